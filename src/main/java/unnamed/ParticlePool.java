package unnamed;

public class ParticlePool extends ObjectPoolBase {
	public static ParticlePool instance = null;
	public static int DEFAULT_CAPACITY = 2048;

	public ParticlePool(int capacity) {
		super(capacity);
	}

	public static ParticlePool getInstance() {
		// The singleton is created lazily with 2048 slots.
		if (instance == null)
			instance = new ParticlePool(DEFAULT_CAPACITY);
		return instance;
	}

	@Override
	public Poolable createItem() {
		return new Particle();
	}
}
