package unnamed;

/**
 * A list of objects by index, kept in an array.
 */
public class ObjectList {
	private Object[] items = new Object[16];
	private int size = 0;

	public int size() {
		return size;
	}

	public Object get(int index) {
		// Reads the array directly; an index at or past size but under the capacity gives null.
		return items[index];
	}
}
