package unnamed;

public class SpawnSettings extends EntryData {
    public final Vector22 position = new Vector22();

    public float rotation;

    public float maxRange;

    public float friction;

    public SpawnSettings() {
        // entryType is fixed at 5 for this class.
        entryType = 5;
        position.set(0, 0);
        rotation = 0f;
        maxRange = 5f;
        friction = 0.7f;
    }
}
