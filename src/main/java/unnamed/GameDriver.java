package unnamed;

import com.badlogic.gdx.graphics.GL20;

/**
 * The platform driver that the renderer creates first: it holds the GL and makes the platform's
 * engine. The GL implementation is named by the setting (system property) "zjcs3d2.gl"; by default
 * it is the device's own.
 */
public abstract class GameDriver {
	public static GameDriver instance;
	public GL20 gl;

	protected GameDriver() {
		// Set first, so Engine.createEngine finds the driver made last.
		instance = this;
		try {
			// The class named must implement GL20 and have a public no-argument constructor; any
			// failure is rethrown as RuntimeException.
			gl = (GL20) Class.forName(System.getProperty("zjcs3d2.gl", "com.badlogic.gdx.backends.android.AndroidGL20")).newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public abstract Engine createDeviceServices();

	public void setViewport(int x, int y, int width, int height) {
		gl.glViewport(x, y, width, height);
	}
}
