package unnamed;

import android.hardware.SensorManager;

/**
 * Keeps the newest accelerometer reading (x, y, z) in the SensorInput's sensorValues, for tilt
 * steering.
 */
public class SensorListener implements android.hardware.SensorListener {
	final SensorInput input;

	public SensorListener(SensorInput input) {
		this.input = input;
	}

	/**
	 * Other sensors are ignored. Exactly three values are copied, so both arrays need at least
	 * three slots; values itself is not kept.
	 */
	public void onSensorChanged(int sensor, float[] values) {
		if (sensor == SensorManager.SENSOR_ACCELEROMETER)
			System.arraycopy(values, 0, input.sensorValues, 0, 3);
	}

	public void onAccuracyChanged(int sensor, int accuracy) {
	}
}
