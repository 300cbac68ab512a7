package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Value;

/**
 * A Value that returns the width of a fixed reference actor multiplied by a factor.
 * The actor passed to <code>get(Actor actor)</code> is ignored.
 */
public class ProportionalWidthValue extends Value {
    private final Actor referenceActor;
    private final float scale;

    /**
     * @param referenceActor the actor whose width is used
     * @param scale          the factor applied to that width, where 1.0f means equal width, 0.5f half width and 2.0f double width
     */
    public ProportionalWidthValue(Actor referenceActor, float scale) {
        this.referenceActor = referenceActor;
        this.scale = scale;
    }

    @Override
    public float get(Actor context) {

        // The width is read on every call, so resizes of the reference actor are followed. The
        // context argument is never touched.
        return referenceActor.getWidth() * this.scale;
    }
}
