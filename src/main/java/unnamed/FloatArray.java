package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The game's float buffer for GL (not libGDX's FloatArray), such as the 16 floats of a matrix
 * upload, in native order. Filled like a FloatBuffer: clear, put, then flip, after which
 * getBuffer covers what was put.
 */
public class FloatArray extends DataBuffer {
	FloatBuffer buffer;

	public FloatArray(int size) {
		super(size);
		// Four bytes per float, in native order so GL reads the floats as written.
		this.buffer = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/**
	 * Writes the values from the current start, which moves past them.
	 */
	public FloatArray put(float[] values) {
		((Buffer) buffer).position(start);
		((Buffer) buffer).limit(capacity);
		// Position and limit are set first so the values land after earlier puts; more values than
		// capacity minus start throw BufferOverflowException.
		buffer.put(values);
		start += values.length;
		return this;
	}

	/**
	 * Makes what was put the part in use.
	 */
	public FloatArray flip() {
		// After 16 floats are put, start is 16; flip makes end 16 and start 0, so the next put
		// starts over at 0.
		end = start;
		start = 0;
		return this;
	}

	/**
	 * The buffer with position and limit at start and end.
	 */
	public FloatBuffer getBuffer() {
		((Buffer) buffer).position(start);
		((Buffer) buffer).limit(end);
		// Position and limit are set again on each call, so a read that moved the position does
		// not affect the next call.
		return buffer;
	}
}
