/*
 * EGL config chooser for a libGDX GLSurfaceView. The constructor adjusts the attribute list once.
 * chooseConfig then queries EGL twice, first for the count of matching configs and then for the
 * configs themselves, before the subclass's chooseBestConfig picks one. A failed query, no matches
 * or no pick each throw IllegalArgumentException.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import java.lang.reflect.Field;

import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceViewAPI18;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public abstract class ConfigChooserBase implements GLSurfaceView.EGLConfigChooser {
	final GLSurfaceViewAPI18 surfaceView;
	protected int[] configSpec;

	public ConfigChooserBase (GLSurfaceViewAPI18 surfaceView, int[] configSpec) {
		this.surfaceView = surfaceView;
		// Reads the view's client version during construction, so that field must already hold its
		// final value; a reflection failure surfaces as RuntimeException.
		this.configSpec = adjustConfigSpec(configSpec);
	}

	// The view keeps its client version in a private field, which only its own inner classes can
	// name; this class reads it by reflection.
	private int eglContextClientVersion () {
		try {
			Field version = GLSurfaceViewAPI18.class.getDeclaredField("mEGLContextClientVersion");
			version.setAccessible(true);
			return version.getInt(this.surfaceView);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// for ES2 contexts, replaces the terminating EGL_NONE with a renderable type request
	private int[] adjustConfigSpec (int[] configSpec) {
		if (eglContextClientVersion() == 2) {
			int len = configSpec.length;
			int[] adjustedConfigSpec = new int[len + 2];
			// Copies all but the last entry, the EGL_NONE terminator, then appends the
			// renderable-type pair and a new terminator; e.g. a 5-entry spec becomes 7 entries,
			// with the pair at indices 4 and 5.
			System.arraycopy(configSpec, 0, adjustedConfigSpec, 0, len - 1);
			adjustedConfigSpec[len - 1] = EGL10.EGL_RENDERABLE_TYPE;
			adjustedConfigSpec[len] = EGL14.EGL_OPENGL_ES2_BIT;
			// EGL_NONE
			adjustedConfigSpec[len + 1] = EGL10.EGL_NONE;
			configSpec = adjustedConfigSpec;
		}
		return configSpec;
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int[] num_config = new int[1];
		// The first call passes a null array only to learn how many configs match.
		if (!egl.eglChooseConfig(display, configSpec, null, 0, num_config)) {
			throw new IllegalArgumentException("eglChooseConfig failed");
		}

		int numConfigs = num_config[0];

		if (numConfigs <= 0) {
			throw new IllegalArgumentException("No configs match configSpec");
		}

		EGLConfig[] configs = new EGLConfig[numConfigs];
		// The second call fills an array sized to that count.
		if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config)) {
			throw new IllegalArgumentException("eglChooseConfig#2 failed");
		}
		EGLConfig config = chooseBestConfig(egl, display, configs);
		if (config == null) {
			throw new IllegalArgumentException("No config chosen");
		}
		return config;
	}

	/**
	 * Subclasses pick from the matching configs; returning null makes chooseConfig throw.
	 */
	abstract EGLConfig chooseBestConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs);
}
