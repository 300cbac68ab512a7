package unnamed;

import java.util.HashMap;
import java.util.Vector;

/**
 * The particle effects that scripts start (ExecuteEventAction, and EffectCallAction through spawn).
 * An effect's definition (a Session) is read once, on first use, from the asset its script names,
 * and kept by its id. Each play runs an Emitter on it, which emits for the time the script gives
 * (0: for the effect's own time) and is dropped once it has ended and its last particle has died.
 * GameTime steps the running effects every world tick and draws them every frame over the world,
 * lower categories first. The category as a drawing order and a time of 0 as no limit are
 * guesses: ExecuteEventAction shows only the numbers.
 * <p>
 * Each effect is drawn at its place (0, 0 unless spawn gives one), moved and scaled as a whole by
 * its transform track at the effect's time. That the track acts on the whole effect as it is
 * drawn is a guess; its z is not used, as the effects are drawn on the 2D canvas. What
 * EffectCallAction's values mean is a guess too, said at spawn.
 */
public class EffectManager {
	private static EffectManager instance;

	/** The effect definitions read so far, by id. */
	public HashMap<Integer, Session> effects = new HashMap<Integer, Session>();
	/** The running effects, in drawing order. */
	public Vector<Running> running = new Vector<Running>();

	/**
	 * A playing effect: its emitter, its category, the milliseconds it still emits (0: no limit),
	 * and its place on the screen.
	 */
	public static class Running {
		public Emitter emitter;
		public int category;
		public int timeLeft;
		public int x;
		public int y;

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
	public Running play(int effectId, String effectName, int categoryId, int durationMs) {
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
		Running started = new Running(new Emitter(effect), categoryId, durationMs);
		running.insertElementAt(started, at);
		return started;
	}

	/**
	 * EffectCallAction's call: starts effect effectId in category layer, placed at x, y, for the
	 * effect's own time. Guesses, as no line shows what the values mean: the first two of the ten
	 * values are the place, the others and flags are not used, and an effect not read yet is read
	 * from the asset named by its number.
	 */
	public void spawn(int layer, int effectId, int x, int y, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int flags) {
		Running effect = play(effectId, String.valueOf(effectId), layer, 0);
		effect.x = x;
		effect.y = y;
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
	 * Draws each live particle as its effect's sprite, centred on the particle, in its colour,
	 * at its scale and rotation.
	 */
	public void render(Canvas2 canvas) {
		for (int i = 0; i < running.size(); i++) {
			Running effect = running.get(i);
			Emitter emitter = effect.emitter;
			SpriteDef sprite = emitter.screen.getSprite();
			Transform track = (Transform) emitter.screen.getTransformTrack().valueAt(emitter.view.offsetX);
			canvas.pushTransform();
			canvas.translate(effect.x + track.getX(), effect.y + track.getY());
			canvas.scale(track.getScaleX(), track.getScaleY());
			ItemList2 list = emitter.view.camera;
			list.reset();
			while (list.hasNext()) {
				Particle p = (Particle) list.next();
				int argb = p.argb();
				canvas.drawRegion(sprite.image, 0, 0, sprite.srcWidth, sprite.srcHeight, 0, (int) p.position.x, (int) p.position.y,
						GlRenderBackend.HCENTER | GlRenderBackend.VCENTER, argb >>> 24, p.currentScale, p.currentScale, (int) p.rotation, argb);
			}
			canvas.popTransform();
		}
	}
}
