/*
 * Abstract byte writer. putByte stores at the current position through putByteAt and advances the
 * position, while subclasses supply the storage, bulk float writes and the format.
 */
package unnamed;

public abstract class FloatBufferWriter extends BufferBase {

	public FloatBufferWriter(int capacity) {
		super(capacity);
	}
	
	public FloatBufferWriter putByte(byte b) {
		// The byte goes to the old position, and the position is then one past it.
		return putByteAt(this.position++, b);
	}
	
	@Override
	public byte getDefaultByte() {
		return (byte)0;
	}
	
	public abstract FloatBufferWriter putByteAt(int index, byte b);
	public abstract void putFloats(float[] f, int start, int count);

	/**
	 * The GL pixel format of the bytes, e.g. GL_RGBA.
	 */
	public abstract int getFormat();
}
