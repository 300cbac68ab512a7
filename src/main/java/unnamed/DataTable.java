package unnamed;

/**
 * One table of game data: entries by index (Integer, Boolean, Short, Point or object slots,
 * depending on the set it belongs to) and a default value that the db.bin header gives int and
 * bool tables.
 */
public class DataTable {
	public Object[] values;
	public int size;
	public Object defaultValue;

	public DataTable() {
		this(0);
	}

	public DataTable(int size) {
		this.values = new Object[size];
		this.size = size;
	}

	public Object get(int index) {
		return values[index];
	}

	/**
	 * Sets an entry; setting past the end grows the table, and the entries in between take the
	 * default value.
	 */
	public void set(int index, Object value) {
		if (index >= size) {
			ensureCapacity(index + 1);
			for (int i = size; i < index; ++i) {
				values[i] = defaultValue;
			}
			size = index + 1;
		}
		values[index] = value;
	}

	public void add(Object value) {
		set(size, value);
	}

	public void clear() {
		for (int i = 0; i < size; ++i) {
			values[i] = null;
		}
		size = 0;
	}

	private void ensureCapacity(int capacity) {
		if (values.length < capacity) {
			Object[] grown = new Object[Math.max(capacity, values.length * 2)];
			System.arraycopy(values, 0, grown, 0, size);
			values = grown;
		}
	}
}
