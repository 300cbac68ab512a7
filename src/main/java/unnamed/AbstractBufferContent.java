package unnamed;

/**
 * BufferContent of a fixed capacity whose used part is position..limit.
 */
public abstract class AbstractBufferContent implements BufferContent {
	public int capacity;
	public int position = 0;
	public int limit;

	public AbstractBufferContent(int capacity) {
		this.capacity = capacity;
		this.limit = capacity;
	}

	/**
	 * Restores the full range 0..capacity. capacity itself is left unchanged.
	 */
	public BufferContent reset() {
		position = 0;
		limit = capacity;
		return this;
	}
}
