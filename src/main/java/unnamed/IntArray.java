package unnamed;

/**
 * The game's buffer of ints (not libGDX's IntArray): a DataBuffer read by index; DirectIntBuffer
 * keeps it in native memory.
 */
public abstract class IntArray extends DataBuffer {

	public IntArray(int size) {
		super(size);
	}

	public abstract int get(int index);

	/**
	 * Frees what the buffer holds outside the Java heap.
	 */
	public abstract void dispose();
}
