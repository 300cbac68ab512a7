/*
 * Hands out preallocated RenderLayer objects in stack order: get returns the next unused one and
 * set puts an object back at the top. When all are out, allocate builds an array twice as large,
 * filled with new objects.
 */
package unnamed;

public class ObjectPool8 implements ValueHolder {
	private int size;
	private int count = 0;
	private RenderLayer[] items = null;
	public PoolSource factory;

	public ObjectPool8(int initialCapacity, PoolSource factory) {
		this.factory = factory;
		allocate(initialCapacity);
	}

	private void allocate(int amount) {
		items = new RenderLayer[amount];

		for (int i = 0; i < amount; i++) {
			items[i] = new RenderLayer(factory);
		}

		this.size = items.length;
	}

	@Override
	public final Object get() {
		if (this.count >= this.size) {
			allocate(this.size * 2);
		}

		return items[this.count++];
	}

	@Override
	public final void set(Object obj) {
		items[--this.count] = (RenderLayer) obj;
	}
}
