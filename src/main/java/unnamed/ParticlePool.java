/*
 * A lazily created shared pool of Particle objects with a default capacity of 2048; createItem
 * supplies each new particle to the base pool.
 */
package unnamed;

public class ParticlePool extends ObjectPool6 {
	public static ParticlePool instance = null;
	public static int DEFAULT_CAPACITY = 2048;

	public ParticlePool(int capacity) {
		super(capacity);
	}

	public static ParticlePool getInstance() {
		if (instance == null)
			instance = new ParticlePool(DEFAULT_CAPACITY);
		return instance;
	}

	@Override
	public ShortValue createItem() {
		return new Particle();
	}
}
