package unnamed;

/**
 * The platform service that ServiceLocator keeps on Android: it answers the accelerometer's newest
 * x, y and z (m/s^2), which its own SensorInput keeps. Making it makes that input the active one,
 * which tilt steering reads. A guess: VectorNode shows only an x, y and z, and the accelerometer
 * is the one such reading the Android side takes.
 */
public class AccelerometerService extends PlatformService {
	final SensorInput sensor = new SensorInput();

	public float getX() {
		// sensorValues holds x, y and z at indices 0, 1 and 2.
		return sensor.sensorValues[0];
	}

	public float getY() {
		return sensor.sensorValues[1];
	}

	public float getZ() {
		return sensor.sensorValues[2];
	}

	/**
	 * No part of the game reports through this service.
	 */
	public void report(String key, String name, String detail, String extra, int value) {
	}
}
