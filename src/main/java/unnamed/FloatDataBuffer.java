package unnamed;

/**
 * A DataBuffer of floats, read and written by index.
 */
public abstract class FloatDataBuffer extends DataBuffer {

	public FloatDataBuffer(int size) {
		super(size);
	}

	public abstract float get(int index);

	/**
	 * Returns the buffer so sets can chain; invalidate is a separate call after changing values.
	 */
	public abstract FloatDataBuffer set(int index, float value);

	/**
	 * Called when the values changed, so a copy made of them earlier is stale.
	 */
	public abstract void invalidate();
}
