package unnamed;

import java.util.Vector;

/**
 * A running particle effect. Each step it spawns particles from its definition's shapes at the
 * header's rate while it emits, lets the behaviours act on them, moves and ages them, frees the
 * ones whose life is over, and runs the effect's modifiers over the rest.
 */
public class Emitter {
	/** The effect definition. */
	public Session screen;
	/** The live particles and the emitter's clocks (offsetX: time since start, offsetY: path time). */
	public CameraView view;
	public boolean stopped = false;
	/** Time gathered towards the next spawn. */
	public float spawnTime = 0.0f;
	private int nextShape = 0;

	public Emitter() {
	}

	public Emitter(Session session) {
		this.screen = session;
		this.view = new CameraView(this);
	}

	/**
	 * A stopped emitter spawns nothing new; the particles it has live out their life.
	 */
	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	public void update(float dt) {
		EmitContext header = screen.getHeader();
		view.offsetX += dt;
		view.offsetY += dt;
		// Only a looping effect with a positive duration wraps its start clock, and by one
		// duration per step; a step longer than that leaves the clock past the end, so nothing
		// spawns in that step.
		if (header.loop && header.duration > 0 && view.offsetX >= header.duration) {
			view.offsetX -= header.duration;
		}
		// Spawning needs a positive interval and the start clock inside the duration; a
		// non-looping effect stops spawning once it has run that long.
		if (!stopped && view.offsetX < header.duration && header.interval > 0) {
			spawnTime += dt;
			// One step can spawn several particles and carries the rest over: interval 0.1 and dt
			// 0.25 spawn two and leave 0.05.
			while (spawnTime >= header.interval) {
				spawnTime -= header.interval;
				spawn();
			}
		}
		ItemList2 list = view.camera;
		list.reset();
		while (list.hasNext()) {
			Particle p = (Particle) list.next();
			screen.behaviors.apply(p, dt);
			p.update(dt);
			// A particle is freed in the step its remaining life reaches 0 or below, after the
			// behaviours and its own update have run on it.
			if (p.lifeRemaining <= 0) {
				list.remove(p);
			}
		}
		screen.getSettings().applyTo(list);
	}

	/**
	 * Takes a particle from the pool and places it with the next shape, in turn. Its life is the
	 * duration parameter at age 0. Nothing spawns when there is no shape or the pool is empty.
	 */
	public Particle spawn() {
		Vector shapes = screen.getShapes().shapes;
		if (shapes.isEmpty()) {
			return null;
		}
		Particle p = (Particle) view.camera.add();
		if (p == null) {
			return null;
		}
		p.reset();
		// The per-particle factors that the modifiers multiply by start at 1.
		p.scaleFactor = 1.0f;
		p.alphaFactor = 1.0f;
		p.rotationFactor = 1.0f;
		p.lifeTotal = screen.getSettings().duration.valueAt(0.0f);
		p.lifeRemaining = p.lifeTotal;
		// Shapes are taken in turn: with 3 shapes, spawns 0, 1, 2, 3 use shapes 0, 1, 2, 0.
		Shape shape = (Shape) shapes.elementAt(nextShape++ % shapes.size());
		shape.draw(p, view);
		return p;
	}
}
