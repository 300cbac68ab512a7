package unnamed;

public class LineSegment extends BehaviorDef {

    public LineSegment() {
        // Both anchors start at the origin, with rest length 1 and no frequency or damping.
        type = 3;
        localAnchorA = new Vector2D(0.0F, 0.0F);
        localAnchorB = new Vector2D(0.0F, 0.0F);
        restLength = 1.0F;
        frequency = 0.0F;
        damping = 0.0F;
    }

    public void setEndpoints(PhysicsBody first, PhysicsBody second, Vector2D anchorA, Vector2D anchorB) {
        shapeA = first;
        shapeB = second;
        // Anchors are stored in each body's local frame; restLength keeps the world distance
        // between them, e.g. anchors (0,0) and (3,4) give 5.
        localAnchorA.set(shapeA.toLocal(anchorA));
        localAnchorB.set(shapeB.toLocal(anchorB));
        restLength = anchorB.subtract(anchorA).length();
    }

    public final Vector2D localAnchorA;
    public final Vector2D localAnchorB;
    public float restLength;
    public float frequency;
    public float damping;
}
