/*
 * Float data kept in a Java array and copied into a native FloatBuffer on demand. get and set
 * touch only the array; toBuffer copies the start to end range into the native buffer and returns
 * it, and clear resets both the base state and the native buffer.
 */
package unnamed;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class FloatArrayBuffer extends FloatDataBuffer {
	FloatBuffer buffer;
	float[] values;

	/**
	 * The array and the native buffer both hold layoutSize floats.
	 */
	public FloatArrayBuffer(int layoutSize) {
		super(layoutSize);
		buffer = BufferUtils.newFloatBuffer(layoutSize);
		values = new float[layoutSize];
	}

	@Override
	public float get(int index) {
		return values[index];
	}
	
	@Override
	public FloatDataBuffer set(int index, float value) {
		values[index] = value;
		return this;
	}

	@Override
	public DataBuffer clear() {
		super.clear();
		((Buffer) buffer).clear();
		return this;
	}

	/**
	 * Values written through set reach the native buffer only through this call, so call it after
	 * the last set and before the buffer is used.
	 */
	public FloatBuffer toBuffer() {
		((Buffer) buffer).position(start);
		((Buffer) buffer).limit(end);
		BufferUtils.copy(values, start, buffer, end - start);
		return buffer;
	}

	@Override
	public void invalidate() {
	}
}
