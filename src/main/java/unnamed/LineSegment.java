package unnamed;

public class LineSegment extends ConstraintDef {

    public LineSegment() {
        // All vectors start at the origin with unit scale and no angle or speed.
        type = 3;
        start = new Vec2(0.0F, 0.0F);
        end = new Vec2(0.0F, 0.0F);
        scale = 1.0F;
        angle = 0.0F;
        speed = 0.0F;
    }

    public void setEndpoints(Body first, Body second, Vec2 anchorA, Vec2 anchorB) {
        bodyA = first;
        bodyB = second;
        // Anchors are stored in each body's local frame; scale keeps the world distance between
        // them, e.g. anchors (0,0) and (3,4) give 5.
        start.set(bodyA.toLocal(anchorA));
        end.set(bodyB.toLocal(anchorB));
        scale = anchorB.subtract(anchorA).length();
    }

    public final Vec2 start;
    public final Vec2 end;
    public float scale;
    public float angle;
    public float speed;
}
