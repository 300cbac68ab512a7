package unnamed;

public abstract class AbstractTransform extends EntityState {
    public static AbstractTransform lookup(byte typeCode) {
        return Engine.getInstance().provideTransform(typeCode);
    }

    public AbstractTransform(byte typeCode) {
        super(typeCode);
    }

    /**
     * Adds one vertex: its position x, y, z, followed by the four other values of its format.
     */
    public abstract void apply(float x, float y, float z, float a, float b, float c, float d);
}
