package unnamed;

import java.util.HashMap;
import java.util.Vector;

/**
 * The particle effects that scripts start (ExecuteEventAction). An effect's definition (a Session)
 * is read once, on first use, from the asset its script names, and kept by its id. Each play runs
 * an Emitter on it, which emits for the time the script gives (0: for the effect's own time) and
 * is dropped once it has ended and its last particle has died. GameTime steps the running effects
 * every world tick and draws them every frame over the world, lower categories first. The category
 * as a drawing order and a time of 0 as no limit are guesses: ExecuteEventAction shows only the
 * numbers.
 */
public class EffectManager {
	private static EffectManager instance;

	/** The effect definitions read so far, by id. */
	public HashMap<Integer, Session> effects = new HashMap<Integer, Session>();
	/** The running effects, in drawing order. */
	public Vector<Running> running = new Vector<Running>();

	/** A playing effect: its emitter, its category, and the milliseconds it still emits (0: no limit). */
	public static class Running {
		public Emitter emitter;
		public int category;
		public int timeLeft;

		Running(Emitter emitter, int category, int timeLeft) {
			this.emitter = emitter;
			this.category = category;
			this.timeLeft = timeLeft;
		}

		/**
		 * Ended: stopped, or past the end of an effect that does not loop, and no particle left.
		 */
		boolean isOver() {
			EmitContext header = emitter.screen.getHeader();
			boolean ended = emitter.stopped || (!header.loop && emitter.view.offsetX >= header.duration);
			return ended && emitter.view.camera.size() == 0;
		}
	}

	public static EffectManager getInstance() {
		if (instance == null) {
			instance = new EffectManager();
		}
		return instance;
	}

	/**
	 * Starts the effect effectId (read from the asset effectName the first time) in category
	 * categoryId, emitting for durationMs milliseconds, or for its own time when that is 0.
	 */
	public void play(int effectId, String effectName, int categoryId, int durationMs) {
		Session effect = effects.get(effectId);
		if (effect == null) {
			effect = new Session();
			effect.read(new DataReader(AssetLoader.readBytes(effectName)));
			effects.put(effectId, effect);
		}
		int at = 0;
		while (at < running.size() && running.get(at).category <= categoryId) {
			at++;
		}
		running.insertElementAt(new Running(new Emitter(effect), categoryId, durationMs), at);
	}

	/**
	 * One world tick of delta milliseconds: each effect steps (the emitters count in seconds),
	 * stops emitting when its time is up, and goes once it is over.
	 */
	public void update(int delta) {
		for (int i = running.size() - 1; i >= 0; i--) {
			Running effect = running.get(i);
			effect.emitter.update(delta / 1000.0f);
			if (effect.timeLeft > 0) {
				effect.timeLeft -= delta;
				if (effect.timeLeft <= 0) {
					effect.emitter.setStopped(true);
				}
			}
			if (effect.isOver()) {
				running.remove(i);
			}
		}
	}

	/**
	 * Draws each live particle as its effect's sprite, centred on the particle, at its alpha,
	 * scale and rotation.
	 */
	public void render(Canvas2 canvas) {
		for (int i = 0; i < running.size(); i++) {
			Emitter emitter = running.get(i).emitter;
			SpriteDef sprite = emitter.screen.getStats();
			ItemList2 list = emitter.view.camera;
			list.reset();
			while (list.hasNext()) {
				Particle p = (Particle) list.next();
				canvas.drawRegion(sprite.image, 0, 0, sprite.srcWidth, sprite.srcHeight, 0, (int) p.position.x, (int) p.position.y,
						GlRenderBackend.HCENTER | GlRenderBackend.VCENTER, (int) (p.alpha * 255), p.currentScale, p.currentScale, (int) p.rotation);
			}
		}
	}
}
