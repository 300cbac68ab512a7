package unnamed;

public class BoxDrawable extends Action2 {
    public int originX;
    public int originY;
    public int extentX;
    public int extentY;
    public float stretchX = 0;
    public float stretchY = 0;

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public BehaviorDef build(Assets assets, PlayableSceneNode params) {
        MotionState c = new MotionState();
        super.apply(c, params);
        // Origin and extent are scaled per axis into the two anchors.
        c.anchorA.set(this.originX * this.first.getScaleX(), this.originY * this.first.getScaleY());
        c.anchorB.set(this.extentX * this.second.getScaleX(), this.extentY * this.second.getScaleY());
        c.maxForce = this.stretchX;
        c.maxTorque = this.stretchY;
        return c;
    }

    @Override
    public void readFrom(DataReader dataReader) {
        super.readFrom(dataReader);
        // Coordinates are stored as shorts and widened to int; the stretch values follow as
        // floats.
        this.originX = dataReader.readShort();
        this.originY = dataReader.readShort();
        this.extentX = dataReader.readShort();
        this.extentY = dataReader.readShort();
        this.stretchX = dataReader.readFloat();
        this.stretchY = dataReader.readFloat();
    }
}
