/*
 * Picks an EGL framebuffer config for a GL surface view. The constructor passes the requested
 * channel, depth and stencil sizes to the base class as an attribute list ending in EGL_NONE, and
 * chooseBestConfig then filters the configs it is given against those same sizes.
 */
package unnamed;

import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceViewAPI18;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class RgbaConfigChooser extends ConfigChooserBase {
    final GLSurfaceViewAPI18 view;
    protected int depthSize = 0;
    protected int stencilSize = 0;
    private int[] valueBuffer = new int[1];
    protected int redSize, greenSize, blueSize, alphaSize;

    public RgbaConfigChooser(GLSurfaceViewAPI18 view, int redSize, int greenSize, int blueSize,
                             int alphaSize, int depth, int stencil) {
        super(view, new int[]{EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE,
                blueSize, EGL10.EGL_ALPHA_SIZE, alphaSize, EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_STENCIL_SIZE,
                stencil, EGL10.EGL_NONE});
        this.view = view;
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depth;
        this.stencilSize = stencil;
    }

    /**
     * Reuses one single-element buffer for every query and returns defaultValue when
     * eglGetConfigAttrib reports failure.
     */
    private int readAttrib(EGL10 egl, EGLDisplay display, EGLConfig config,
                           int attribute, int defaultValue) {
        return egl.eglGetConfigAttrib(display, config, attribute, this.valueBuffer)
                ? this.valueBuffer[0]
                : defaultValue;
    }

    /**
     * Returns the first config whose depth and stencil are at least the requested sizes and whose
     * red, green, blue and alpha match exactly, or null if none does; e.g. a request for 8/8/8/8
     * with depth 16 skips a 5/6/5/0 config with depth 24.
     */
    @Override
    public EGLConfig chooseBestConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        for (EGLConfig config : configs) {
            int d = readAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int s = readAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
            if ((d >= depthSize) && (s >= stencilSize)) {
                int r = readAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int g = readAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int b = readAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int a = readAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                if ((r == this.redSize) && (g == this.greenSize)
                        && (b == this.blueSize) && (a == this.alphaSize)) {
                    return config;
                }
            }
        }
        return null;
    }
}
