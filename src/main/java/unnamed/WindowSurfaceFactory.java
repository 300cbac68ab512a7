/*
 * Creates and destroys EGL window surfaces for the libGDX GLSurfaceViewAPI18 view. Surfaces are
 * created with the given display, config and native window and no attribute list.
 */
package unnamed;

import android.util.Log;

import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceViewAPI18;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class WindowSurfaceFactory implements GLSurfaceViewAPI18.EGLWindowSurfaceFactory {
	
	public WindowSurfaceFactory() {
	}
	
	@Override
	public EGLSurface createWindowSurface(final EGL10 egl, final EGLDisplay eglDisplay, final EGLConfig config, final Object nativeWindow) {
		EGLSurface eglSurface = null;
		try {
			// An IllegalArgumentException from EGL is logged and the method returns null, so
			// callers must treat null as a failed creation.
			eglSurface = egl.eglCreateWindowSurface(eglDisplay, config, nativeWindow, null);
		}
		catch (IllegalArgumentException ex) {
			Log.e("GLSurfaceViewAPI18", "eglCreateWindowSurface", ex);
		}
		return eglSurface;
	}
	
	@Override
	public void destroySurface(final EGL10 egl, final EGLDisplay eglDisplay, final EGLSurface eglSurface) {
		// The surface is destroyed on the same display it was created on.
		egl.eglDestroySurface(eglDisplay, eglSurface);
	}
}
