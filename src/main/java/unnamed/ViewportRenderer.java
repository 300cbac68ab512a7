package unnamed;

public class ViewportRenderer extends AnimFrame {
    Entity actor;

    public ViewportRenderer(final Stage2 stage, final Entity actor) {
        super(stage);
        // Flag 2048 is set at construction. setLayer is a no-op, so the layer cannot change.
        this.setFlag(2048, true);
        this.actor = actor;
    }
    
    @Override
    public void setLayer(final int n) {
    }
    
    @Override
    public void draw(final Canvas2 canvas2) {
        // Renders only when the actor is outside a 1000 by 200 window, and raises animateFlagD
        // when it is also outside 500 by 200.
        if (!GameScreen.instance.isWithinWindow(this.actor.x, 1000, 200)) {
            localMatrix.setIdentity();
            localMatrix.copyFrom(this.actor.transform);
            localMatrix.translate(0.0f, 0.0f, 20.0f);
            // Rotates by -90 degrees in radians before deriving the view axes from the chain.
            localMatrix.rotate(-1.5707964f);
            final JointChain lastLink = TileMap3d.current.camera;
            localMatrix.transform(lastLink.normal, view.axisX);
            localMatrix.transform(lastLink.tangent, view.axisY);
            view.axisX.normalize();
            view.axisY.normalize();
            super.draw(canvas2);
            if (!GameScreen.instance.isWithinWindow(this.actor.x, 500, 200)) {
                GameScreen.instance.animateFlagD = true;
            }
        }
    }
}
