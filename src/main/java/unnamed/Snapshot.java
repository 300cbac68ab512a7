package unnamed;

public class Snapshot {
    public final Vector2D position;
    public float scale;
    public float rotation;
    public final ByteQuad velocity;

    public Snapshot() {
        this.position = new Vector2D();
        this.scale = 0.0F;
        this.rotation = 0.0F;
        this.velocity = new ByteQuad();
    }

    /**
     * Values are copied into this snapshot's own position and velocity objects, so no state is
     * shared with other.
     */
    public void copyFrom(Snapshot other) {
        this.position.set(other.position);
        this.rotation = other.rotation;
        this.scale = other.scale;
        this.velocity.copyFrom(other.velocity);
    }
}
