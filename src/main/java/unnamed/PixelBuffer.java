package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Pixel bytes for a texture upload (four RGBA bytes a pixel), in native memory for GL. They are
 * written at the offset, which then moves on; GL reads them from the offset on, so the offset is
 * set back to 0 (setOffset, clear or flip) before the upload.
 */
public class PixelBuffer extends FloatBufferWriter {
	private ByteBuffer bytes;

	public PixelBuffer(int capacity) {
		super(capacity);
		// Direct and in native byte order, so GL can read the memory and the floats from putFloats
		// come out as the platform lays them out.
		bytes = ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
	}

	public FloatBufferWriter putByteAt(int index, byte b) {
		// An absolute write: the offset stays where it is, unlike putFloats.
		bytes.put(index, b);
		return this;
	}

	/**
	 * Writes count floats of f from start on at the offset, four bytes each.
	 */
	public void putFloats(float[] f, int start, int count) {
		for (int i = 0; i < count; i++) {
			bytes.putFloat(position, f[start + i]);
			position += 4;
		}
	}

	/**
	 * GL_RGBA: four bytes a pixel.
	 */
	public int getFormat() {
		return 6408;
	}

	public void clear() {
		setOffset(0);
	}

	/**
	 * Makes what was written readable from the start.
	 */
	public void flip() {
		setOffset(0);
	}

	/**
	 * The bytes from the offset on.
	 */
	public ByteBuffer getBuffer() {
		// The ByteBuffer's own position is moved to the offset only here.
		bytes.position(position);
		return bytes;
	}
}
