/*
 * Draws an animation frame attached to an entity, and only when a window test on the entity's x
 * fails. Each draw rebuilds the frame's transform from the entity's, raises it 20 units on z and
 * turns it -π/2 about x. It then maps the 3D camera's right and up directions into that space as
 * billboard axes before the base draw.
 */
package unnamed;

public class ViewportRenderer extends AnimFrame {
    Entity actor;
    /** The billboard's axes in the frame's own space: the camera's right and up taken into it. */
    final BillboardAxes view = new BillboardAxes();

    /** The two axes a billboard's quad is laid along. */
    static class BillboardAxes {
        final Vector3 axisX = new Vector3();
        final Vector3 axisY = new Vector3();
    }

    public ViewportRenderer(final Stage2 stage, final Entity actor) {
        super(stage);
        this.setFlag(2048, true);
        this.actor = actor;
    }
    
    @Override
    public void setLayer(final int n) {
    }
    
    @Override
    public void draw(final Canvas2 canvas2) {
        if (!GameScreen.instance.isWithinWindow(this.actor.x, 1000, 200)) {
            transform.setIdentity();
            // Resetting to identity before copying guarantees that nothing from the previous
            // frame's transform survives.
            transform.copyFrom(this.actor.transform);
            transform.translate(0.0f, 0.0f, 20.0f);
            transform.rotateX(-1.5707964f);
            final JointChain camera = TileMap3d.current.camera;
            // The transposed transform takes the camera's world directions into the frame's space,
            // so the quad faces the camera after the transform is applied.
            transform.mulTransposedDirection(camera.right, view.axisX);
            transform.mulTransposedDirection(camera.up, view.axisY);
            view.axisX.normalize();
            view.axisY.normalize();
            super.draw(canvas2);
            // A second test with the narrower margin of 500 sets the screen's animateFlagD when it
            // also fails.
            if (!GameScreen.instance.isWithinWindow(this.actor.x, 500, 200)) {
                GameScreen.instance.animateFlagD = true;
            }
        }
    }
}
