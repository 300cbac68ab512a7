package unnamed;

public class Snapshot {
    public final Vector2D localPoint;
    public float normalImpulse;
    public float tangentImpulse;
    public final ByteQuad id;

    public Snapshot() {
        this.localPoint = new Vector2D();
        this.normalImpulse = 0.0F;
        this.tangentImpulse = 0.0F;
        this.id = new ByteQuad();
    }

    /**
     * Values are copied into this point's own localPoint and id objects, so no state is
     * shared with other.
     */
    public void copyFrom(Snapshot other) {
        this.localPoint.set(other.localPoint);
        this.tangentImpulse = other.tangentImpulse;
        this.normalImpulse = other.normalImpulse;
        this.id.copyFrom(other.id);
    }
}
