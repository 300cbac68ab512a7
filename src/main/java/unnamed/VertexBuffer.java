package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A mesh's interleaved vertex data in native memory for GL. Sizes and positions count bytes, so a
 * vertex attribute can start at any byte of the vertex.
 */
public class VertexBuffer {
	public ByteBuffer buffer;

	public VertexBuffer(int bytes) {
		// The buffer is direct and in native byte order, so GL reads the floats as this platform
		// lays them out.
		buffer = ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
	}

	public void position(int position) {
		buffer.position(position);
	}

	public void clear() {
		buffer.clear();
	}

	/**
	 * Writes count floats of values from offset on, at the current position.
	 */
	public void putFloats(float[] values, int offset, int count) {
		for (int i = 0; i < count; i++) {
			// Each putFloat moves the position 4 bytes, and writing past the capacity throws
			// BufferOverflowException.
			buffer.putFloat(values[offset + i]);
		}
	}
}
