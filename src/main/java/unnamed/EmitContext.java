package unnamed;

/**
 * The header of a particle effect: how long it emits, how many particles a second, how many at
 * most, and whether it starts again after duration. The shapes build their paths from it.
 */
public class EmitContext {
	/** Emission time; the shapes' paths span duration times their speed. */
	public float duration = 1.0f;
	/** Particles spawned per unit of time. */
	public float rate = 0.0f;
	/** Room the particle list makes at first; it grows by 10 when full. */
	public int items = 0;
	public boolean loop = false;
	/** Time between two spawns, from rate. */
	public float interval = 0.0f;

	/**
	 * Stream order: duration, rate, items (int), loop.
	 */
	public void read(DataReader reader) {
		duration = reader.readFloat();
		rate = reader.readFloat();
		items = reader.readInt();
		loop = reader.readBoolean();
	}

	/**
	 * Works out the values that follow from the ones read.
	 */
	public void apply() {
		interval = rate > 0 ? 1.0f / rate : 0.0f;
	}
}
