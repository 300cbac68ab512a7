/*
 * Holds doubles in a direct, native-order buffer of maxCapacity * 8 bytes; getBuffer applies the
 * parent's position and limit before returning it.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;

public  class DoubleBufferData extends AbstractBufferContent{

DoubleBuffer buffer;

	
	public DoubleBufferData(int maxCapacity){
		super(maxCapacity);
		buffer = ByteBuffer.allocateDirect(maxCapacity * 8). order(ByteOrder.nativeOrder()).asDoubleBuffer();
	}
	
	@Override
	public BufferContent reset() {
		// Clearing resets the buffer's own position and limit to the full capacity.
		super.reset();
		((Buffer) buffer).clear();
		
		return this;
	}

	@Override
	public void apply() {
	}


	public DoubleBuffer getBuffer(){
		((Buffer) buffer).position(position);
		((Buffer) buffer).limit(limit);
		return buffer;
	}
	
}
