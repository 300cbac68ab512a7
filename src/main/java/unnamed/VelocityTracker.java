/*
 * Estimates pointer velocity from the last ten movement samples. reset starts a gesture at a point
 * and time. update records each move's position and time deltas in ring buffers. getVelocityX and
 * getVelocityY divide the average distance by the average time. Timestamps are treated as
 * nanoseconds.
 */
package unnamed;

public class VelocityTracker {
	float lastX;
	float lastY;
	public float deltaX;
	public float deltaY;
	public long lastTime;
	int numSamples;
	int windowSize = 10;
	float[] deltaXs = new float[windowSize];
	float[] deltaYs = new float[windowSize];
	/**
	 * Ring buffers indexed by numSamples modulo windowSize, so the 11th sample overwrites slot 0.
	 */
	long[] deltaTimes = new long[windowSize];

	private float averageFloats(float[] buffer, int count) {
		int valid = Math.min(windowSize, count);
		float sum = 0;
		for (int i = 0; i < valid; i++)
			sum += buffer[i];
		// Called with no samples, this divides 0 by 0; the velocity getters still return 0 because
		// the time average is 0 then.
		return sum / valid;
	}

	private long averageLongs(long[] buffer, int count) {
		int valid = Math.min(windowSize, count);
		long sum = 0;
		for (int i = 0; i < valid; i++)
			sum += buffer[i];
		return valid == 0 ? 0 : sum / valid;
	}

	public float getVelocityX() {
		float deltaX = averageFloats(deltaXs, numSamples);
		// Example: three updates each moving 6 units in 16,000,000 ns give an average of 6 over
		// 0.016 s, which is 375 units per second.
		float delta = averageLongs(deltaTimes, numSamples) / 1000000000.0f;
		return delta != 0 ? deltaX / delta : 0;
	}

	public void reset(float x, float y, long timestamp) {
		lastX = x;
		lastY = y;
		deltaX = 0;
		deltaY = 0;
		numSamples = 0;
		for (int i = 0; i < windowSize; i++) {
			deltaXs[i] = 0;
			deltaYs[i] = 0;
			deltaTimes[i] = 0;
		}
		// Call reset before the first update; otherwise the first time delta is measured from
		// lastTime 0.
		lastTime = timestamp;
	}

	public float getVelocityY() {
		float deltaY = averageFloats(deltaYs, numSamples);
		float delta = averageLongs(deltaTimes, numSamples) / 1000000000.0f;
		return delta != 0 ? deltaY / delta : 0;
	}

	public void update(float x, float y, long timestamp) {
		deltaX = x - lastX;
		deltaY = y - lastY;
		lastX = x;
		lastY = y;
		long deltaTime = timestamp - lastTime;
		lastTime = timestamp;
		int index = numSamples % windowSize;
		deltaXs[index] = deltaX;
		deltaYs[index] = deltaY;
		deltaTimes[index] = deltaTime;
		numSamples++;
	}
}
