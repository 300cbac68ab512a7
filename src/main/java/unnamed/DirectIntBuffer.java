/*
 * Backs an IntArray with a direct IntBuffer in native byte order, four bytes per int; get reads
 * the buffer at an absolute index.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class DirectIntBuffer extends IntArray {

	IntBuffer buffer;

	@Override
	public void dispose() {
	}

	public DirectIntBuffer(int size) {
		super(size);

		this.buffer = ByteBuffer.allocateDirect(size * 4)
				.order(ByteOrder.nativeOrder()).asIntBuffer();
	}

	@Override
	public int get(int index) {
		return this.buffer.get(index);
	}

	@Override
	public DataBuffer clear() {
		super.clear();
		((Buffer) this.buffer).clear();
		return this;
	}

	/**
	 * Position and limit are set to the inherited start and end, so callers see only that window
	 * of the one shared buffer.
	 */
	public IntBuffer getBuffer() {
		((Buffer) this.buffer).position(this.start);
		((Buffer) this.buffer).limit(this.end);
		return this.buffer;
	}
}
