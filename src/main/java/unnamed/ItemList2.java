/*
 * A growable list of short slots into a pool's item array, with a cursor for iteration. add takes
 * an object from the pool and records its value as a slot, next returns pool.items at the stored
 * slot, and clear gives every listed object back to the pool.
 */
package unnamed;

public class ItemList2 {
    public short size = 0;
    public int cursor = 0;
    public ObjectPool6 pool;
    public int capacity;
    public short[] items;

    public ItemList2(int capacity, ObjectPool6 pool) {
        this.pool = pool;
        this.capacity = capacity;
        items = new short[capacity];
    }

    public ShortValue add() {
        ShortValue value = pool.obtain();
        if (value == null) {
            value = null;
        } else {
            // The array grows by 10 when full; for example, capacity 4 becomes 14.
            if (size >= capacity) {
                capacity += 10;
                short[] grown = new short[capacity];
                System.arraycopy(items, 0, grown, 0, items.length);
                items = grown;
            }

            items[size++] = value.getValue();
        }

        return value;
    }

    /**
     * Gives the object back to the pool and moves the last entry into the slot the cursor just
     * passed, stepping the cursor back so the moved entry is visited next. This fits a call made
     * right after next returned value.
     */
    public void remove(ShortValue value) {
        pool.release(value);
        items[--cursor] = items[--size];
    }

    public short size() {
        return size;
    }

    public void reset() {
        cursor = 0;
    }

    public boolean hasNext() {
        return cursor < size;
    }

    public ShortValue next() {
        return pool.items[items[cursor++]];
    }

    public void clear() {
        cursor = 0;

        while(cursor < size) {
            pool.release(pool.items[items[cursor]]);
            ++cursor;
        }

        size = 0;
    }
}
