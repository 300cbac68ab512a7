package unnamed;

public abstract class AbstractTransform extends EntityState {
    public static AbstractTransform lookup(byte typeCode) {
        return Engine.getInstance().provideTransform(typeCode);
    }

    public AbstractTransform(byte typeCode) {
        super(typeCode);
    }

    /**
     * The timeDelta argument comes first, followed by six scalar inputs.
     */
    public abstract void apply(float timeDelta, float a, float b, float c, float thresholdA, float thresholdB, float factor);
}
