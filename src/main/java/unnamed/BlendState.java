/*
 * Holds one blend setup and pushes it to a Canvas2: an enabled flag, colour and alpha equations,
 * and separate source and destination factors for colour and alpha. apply sends all of it.
 * applyDelta copies a new state into this one and sends only the groups that changed, so if this
 * holds what the canvas last received, repeated setup calls are skipped.
 */
package unnamed;

import com.badlogic.gdx.graphics.GL20;

public class BlendState {
    /**
     * Both factor pairs are set from the two arguments: the first is the source factor for colour
     * and alpha, the second the destination factor.
     */
    public static final BlendState ADDITIVE = new BlendState(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
    public static final BlendState STANDARD = new BlendState(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    public static final BlendState REPLACE = new BlendState(GL20.GL_ONE, GL20.GL_ZERO);
    /**
     * No constructor sets the equations, so they start at 0; the factor defaults of 1 are always
     * overwritten by the constructor.
     */
    public byte colorEquation = 0;
    public byte alphaEquation = 0;
    public boolean enabled = true;
    public int srcAlpha = 1;
    public int srcColor = 1;
    public int dstAlpha = 1;
    public int dstColor = 1;

    public BlendState(int src, int dst) {
        this.srcAlpha = src;
        this.srcColor = src;
        this.dstAlpha = dst;
        this.dstColor = dst;
    }

    public int getSrcAlpha() {
        return srcAlpha;
    }

    public void setSrcAlpha(int srcAlpha) {
        this.srcAlpha = srcAlpha;
    }

    /**
     * Afterwards every field of this equals next. Going from STANDARD to ADDITIVE, only the two
     * destination factors differ, so exactly one setBlendFunc call is made, with no setBlending or
     * setBlendEquation call. This instance is overwritten, so calling the method on a shared
     * constant such as STANDARD changes that constant for all its users.
     */
    public void applyDelta(BlendState next, Canvas2 canvas) {
        boolean equationChanged = false;
        boolean factorChanged = false;

        if (next.enabled != this.enabled) {
            this.enabled = next.enabled;
            canvas.setBlending(this.enabled);
        }

        // The equations and the factors are sent by different calls, each only when its own group
        // changed.
        if (next.colorEquation != this.colorEquation) {
            this.colorEquation = next.colorEquation;
            equationChanged = true;
        }
        if (next.alphaEquation != this.alphaEquation) {
            this.alphaEquation = next.alphaEquation;
            equationChanged = true;
        }
        if (equationChanged) {
            this.applyEquations(canvas);
        }

        if (next.srcAlpha != this.srcAlpha) {
            this.srcAlpha = next.srcAlpha;
            factorChanged = true;
        }
        if (next.srcColor != this.srcColor) {
            this.srcColor = next.srcColor;
            factorChanged = true;
        }
        if (next.dstAlpha != this.dstAlpha) {
            this.dstAlpha = next.dstAlpha;
            factorChanged = true;
        }
        if (next.dstColor != this.dstColor) {
            this.dstColor = next.dstColor;
            factorChanged = true;
        }
        if (factorChanged) {
            this.applySeparateFactors(canvas);
        }
    }

    /**
     * Sends every group unconditionally, in this order: blending flag, equations, factors.
     */
    public void apply(Canvas2 canvas) {
        canvas.setBlending(enabled);
        applyEquations(canvas);
        applySeparateFactors(canvas);
    }

    public int getDstAlpha() {
        return dstAlpha;
    }

    public void setSrcColor(int srcColor) {
        this.srcColor = srcColor;
    }

    public void applyEquations(Canvas2 canvas) {
        canvas.setBlendEquation(this.colorEquation, this.alphaEquation);
    }

    public void setDstAlpha(int dstAlpha) {
        this.dstAlpha = dstAlpha;
    }

    /**
     * The factors go out in the order source alpha, source colour, destination alpha, destination
     * colour.
     */
    public void applySeparateFactors(Canvas2 canvas) {
        canvas.setBlendFunc(srcAlpha, srcColor, this.dstAlpha, this.dstColor);
    }

    public void setDstColor(int dstColor) {
        this.dstColor = dstColor;
    }
}
