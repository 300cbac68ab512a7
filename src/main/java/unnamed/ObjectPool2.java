/*
 * Fixed-size pool that fills every main slot with a new PoolItem at construction and allocates an
 * overflow array whose slots start null.
 */
package unnamed;

public class ObjectPool2 {
	private final int capacity;
	private final PoolItem[] items;

	private int index;

	private final PoolItem[] overflow;

	public ObjectPool2(int capacity, int overflowCapacity) {
		this.capacity = capacity;
		items = new PoolItem[ capacity];
		for (int i = 0; i <  capacity; i++)
			items[i] = new PoolItem();
		index = 0;
		overflow = new PoolItem[overflowCapacity];
	}
}
