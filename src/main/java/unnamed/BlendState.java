package unnamed;

import com.badlogic.gdx.graphics.GL20;

public class BlendState {
    /**
     * Both factor pairs are set from the two arguments: srcRgb and dstRgb get the first, srcAlpha
     * and dstAlpha the second.
     */
    public static final BlendState ADDITIVE = new BlendState(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
    public static final BlendState STANDARD = new BlendState(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    public static final BlendState REPLACE = new BlendState(GL20.GL_ONE, GL20.GL_ZERO);
    public byte srcFactor = 0;
    public byte dstFactor = 0;
    public boolean enabled = true;
    public int srcRgb = 1;
    public int dstRgb = 1;
    public int srcAlpha = 1;
    public int dstAlpha = 1;

    public BlendState(int srcRgb, int srcAlpha) {
        this.srcRgb = srcRgb;
        this.dstRgb = srcRgb;
        this.srcAlpha = srcAlpha;
        this.dstAlpha = srcAlpha;
    }

    public int getSrcRgb() {
        return srcRgb;
    }

    public void setSrcRgb(int srcRgb) {
        this.srcRgb = srcRgb;
    }

    /**
     * Copies only the fields that differ from next and issues only those canvas calls, so this
     * object tracks the canvas state. apply pushes everything unconditionally.
     */
    public void applyDelta(BlendState next, Canvas2 canvas) {
        boolean blendChanged = false;
        boolean separateChanged = false;

        if (next.enabled != this.enabled) {
            this.enabled = next.enabled;
            canvas.setBlending(this.enabled);
        }

        // The byte factors and the separate int factors are sent by different calls, each only
        // when its own group changed.
        if (next.srcFactor != this.srcFactor) {
            this.srcFactor = next.srcFactor;
            blendChanged = true;
        }
        if (next.dstFactor != this.dstFactor) {
            this.dstFactor = next.dstFactor;
            blendChanged = true;
        }
        if (blendChanged) {
            this.applyFactors(canvas);
        }

        if (next.srcRgb != this.srcRgb) {
            this.srcRgb = next.srcRgb;
            separateChanged = true;
        }
        if (next.dstRgb != this.dstRgb) {
            this.dstRgb = next.dstRgb;
            separateChanged = true;
        }
        if (next.srcAlpha != this.srcAlpha) {
            this.srcAlpha = next.srcAlpha;
            separateChanged = true;
        }
        if (next.dstAlpha != this.dstAlpha) {
            this.dstAlpha = next.dstAlpha;
            separateChanged = true;
        }
        if (separateChanged) {
            this.applySeparateFactors(canvas);
        }
    }

    public void apply(Canvas2 canvas) {
        canvas.setBlending(enabled);
        applyFactors(canvas);
        applySeparateFactors(canvas);
    }

    public int getSrcAlpha() {
        return srcAlpha;
    }

    public void setDstRgb(int dstRgb) {
        this.dstRgb = dstRgb;
    }

    public void applyFactors(Canvas2 canvas) {
        canvas.setBlendEquation(this.srcFactor, this.dstFactor);
    }

    public void setSrcAlpha(int srcAlpha) {
        this.srcAlpha = srcAlpha;
    }

    public void applySeparateFactors(Canvas2 canvas) {
        canvas.setBlendFunc(srcRgb, dstRgb, this.srcAlpha, this.dstAlpha);
    }

    public void setDstAlpha(int dstAlpha) {
        this.dstAlpha = dstAlpha;
    }
}
