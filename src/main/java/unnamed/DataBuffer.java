package unnamed;

/**
 * A fixed-size buffer of values handed to GL: capacity slots, of which start..end is the part in
 * use. clear makes the whole buffer the part in use again.
 */
public abstract class DataBuffer {
	public int capacity;
	public int start;
	public int end;

	public DataBuffer(int capacity) {
		this.capacity = capacity;
		this.end = capacity;
	}

	public DataBuffer clear() {
		start = 0;
		end = capacity;
		return this;
	}
}
