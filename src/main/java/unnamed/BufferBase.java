package unnamed;

/**
 * A byte buffer of a fixed capacity written at a moving position (the offset), such as the pixel
 * data GlTexture uploads.
 */
public abstract class BufferBase {
	public int capacity;
	public int position = 0;

	public BufferBase(int capacity) {
		// Only the size is kept here; no bytes are stored by this class.
		this.capacity = capacity;
	}

	/**
	 * Moves the position, e.g. to 0 before the data is read from its first byte.
	 */
	public void setOffset(int offset) {
		this.position = offset;
	}

	/**
	 * The byte a slot holds before anything is written to it.
	 */
	public abstract byte getDefaultByte();
}
