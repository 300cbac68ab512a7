package unnamed;

public class SpawnSettings extends BehaviorDef {
    public final Vector2D position = new Vector2D();

    public float rotation;

    public float maxRange;

    public float friction;

    public SpawnSettings() {
        // type is fixed at 5 for this class.
        type = 5;
        position.set(0, 0);
        rotation = 0f;
        maxRange = 5f;
        friction = 0.7f;
    }
}
