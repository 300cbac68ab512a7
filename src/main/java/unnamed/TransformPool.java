/*
 * A libGDX pool of animation Transform objects. newObject supplies a fresh default Transform
 * whenever the pool is empty, and the controller passed in is kept in a field.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.utils.BaseAnimationController;
import com.badlogic.gdx.utils.Pool;

public class TransformPool extends Pool<BaseAnimationController.Transform> {
    final BaseAnimationController controller;
    
    public TransformPool(final BaseAnimationController controller) {
    	super();
        this.controller = controller;
    }
    
    @Override
    protected BaseAnimationController.Transform newObject() {
        return new BaseAnimationController.Transform();
    }
}
