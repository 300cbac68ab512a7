package unnamed;

public class BoxDrawable extends ShapeBase {
    public int originX;
    public int originY;
    public int extentX;
    public int extentY;
    public float stretchX = 0;
    public float stretchY = 0;

    @Override
    public int getShapeType() {
        return 9;
    }

    @Override
    public MotionBase createMotion(Assets assets, Params params) {
        MotionState c = new MotionState();
        super.initMotion(c, params);
        // Origin and extent are scaled per axis into the initial velocity and acceleration.
        c.velocity.set(this.originX * this.velocityScale.getScaleX(), this.originY * this.velocityScale.getScaleY());
        c.acceleration.set(this.extentX * this.accelerationScale.getScaleX(), this.extentY * this.accelerationScale.getScaleY());
        c.radiusX = this.stretchX;
        c.radiusY = this.stretchY;
        return c;
    }

    @Override
    public void deserialize(DataReader dataReader) {
        super.deserialize(dataReader);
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
