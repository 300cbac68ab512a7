/*
 * Hands out ShapeContactHandler objects from a stack counter: get returns the slot at count and
 * moves up, while set writes into the slot below count.
 */
package unnamed;

public class ObjectPool implements ValueHolder {

	/** 容量 */
	private int capacity;

	/** 计数 */
	private int count = 0;

	/** 物体列表 */
	private ShapeContactHandler[] pool = null;

	public PoolSource source;

	public ObjectPool(int capacity,PoolSource source) {
		this.source = source;
		allocatePool(capacity);
	}

	private void allocatePool(int size) {

		pool = new ShapeContactHandler[size];

		for (int i = 0; i < size; i++) {
			pool[i] = new ShapeContactHandler(source);
		}

		capacity = pool.length;

	}

	@Override
	public final Object get() {
		if (count >= capacity) {
			// Growing builds a fresh array of new handlers at double size, for example 8 to 16.
			allocatePool(capacity * 2);
		}

		return pool[count++];
	}

	@Override
	public final void set(Object obj) {
		pool[--count] = (ShapeContactHandler) obj;
	}

}
