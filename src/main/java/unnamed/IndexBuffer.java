package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * The short indices of a mesh's triangles, in native memory for GL. position and limit mark the
 * part drawn.
 */
public class IndexBuffer {
	public ShortBuffer buffer;

	public IndexBuffer(int count) {
		// Each short takes two bytes, so 100 indices need 200 bytes. Native byte order is what GL
		// reads.
		buffer = ByteBuffer.allocateDirect(count * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
	}

	public void put(short index) {
		buffer.put(index);
	}

	public void position(int position) {
		buffer.position(position);
	}

	/**
	 * A limit past the capacity passed to the constructor throws.
	 */
	public void limit(int limit) {
		buffer.limit(limit);
	}
}
