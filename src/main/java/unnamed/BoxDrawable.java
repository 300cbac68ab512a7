package unnamed;

public class BoxDrawable extends Action2 {
    public int anchorAX;
    public int anchorAY;
    public int anchorBX;
    public int anchorBY;
    public float maxForce = 0;
    public float maxTorque = 0;

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public BehaviorDef build(Assets assets, PlayableSceneNode owner) {
        MotionState def = new MotionState();
        super.apply(def, owner);
        // The anchors are scaled per axis by first and second.
        def.anchorA.set(this.anchorAX * this.first.getScaleX(), this.anchorAY * this.first.getScaleY());
        def.anchorB.set(this.anchorBX * this.second.getScaleX(), this.anchorBY * this.second.getScaleY());
        def.maxForce = this.maxForce;
        def.maxTorque = this.maxTorque;
        return def;
    }

    @Override
    public void readFrom(DataReader dataReader) {
        super.readFrom(dataReader);
        // Coordinates are stored as shorts and widened to int; the two limits follow as floats.
        this.anchorAX = dataReader.readShort();
        this.anchorAY = dataReader.readShort();
        this.anchorBX = dataReader.readShort();
        this.anchorBY = dataReader.readShort();
        this.maxForce = dataReader.readFloat();
        this.maxTorque = dataReader.readFloat();
    }
}
