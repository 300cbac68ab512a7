/*
 * Stack-style pool of preallocated PoolItem objects. take hands out items by advancing top, and
 * discard moves top back so those items can be reused.
 */
package unnamed;

public class ObjectPool4 {

	private final int capacity;

	private final PoolItem[] items;

	private int top;
	private final PoolItem[] buffer;


	public ObjectPool4(int capacity, int bufferSize) {
		this.capacity = capacity;
		this.items = new PoolItem[capacity];

		for (int i = 0; i < capacity; i++) {
			this.items[i] = new PoolItem();
		}

		this.top = 0;
		this.buffer = new PoolItem[bufferSize];
	}

	public final PoolItem take() {
		// There is no bounds check; taking more than capacity items throws.
		return items[top++];
	}


	public final void discard(int size) {
		// Discarding more than was taken makes top negative.
		top -= size;
	}
}
