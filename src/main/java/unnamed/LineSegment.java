package unnamed;

public class LineSegment extends BehaviorDef {

    public LineSegment() {
        // All vectors start at the origin with unit scale and no angle or speed.
        type = 3;
        start = new Vector2D(0.0F, 0.0F);
        end = new Vector2D(0.0F, 0.0F);
        scale = 1.0F;
        angle = 0.0F;
        speed = 0.0F;
    }

    public void setEndpoints(PhysicsBody first, PhysicsBody second, Vector2D anchorA, Vector2D anchorB) {
        shapeA = first;
        shapeB = second;
        // Anchors are stored in each body's local frame; scale keeps the world distance between
        // them, e.g. anchors (0,0) and (3,4) give 5.
        start.set(shapeA.toLocal(anchorA));
        end.set(shapeB.toLocal(anchorB));
        scale = anchorB.subtract(anchorA).length();
    }

    public final Vector2D start;
    public final Vector2D end;
    public float scale;
    public float angle;
    public float speed;
}
