package unnamed;

public class FloatDataNode extends GameObject {
	public float[] values;
	public Filter pose=new Filter();
	int index=-1;
	@Override
	public int getLayer()
	{return 0;}
	@Override
	public boolean isDrawable()
	{return false;}
	@Override
	public void setPose(short[] poseTable){}
	@Override
	public void draw(Canvas2 canvas){}
	@Override
	public void setFrame(int value, boolean force){}
	@Override
	public int getType(){return 41;}
	@Override
	public void load(DataReader r)
	{
		super.load(r);
		values = r.readFloatArray();
	}

	@Override
	public GameObject copy() {
		FloatDataNode newObj = new FloatDataNode();
		copyTo(newObj);
		newObj.values = values;
		return newObj;
	}
}
