/*
 * Invisible, unselectable game object with type id 41 that carries a float array read after the
 * base object fields.
 */
package unnamed;

public class FloatDataNode extends GameObject {
	public float[] values;
	public Filter pose=new Filter();
	int index=-1;
	@Override
	public int getLayer()
	{return 0;}
	@Override
	public boolean isSelectable()
	{return false;}
	@Override
	public void setValues(short[] poseTable){}
	@Override
	public void draw(Canvas2 canvas){}
	@Override
	public void setState(int value, boolean force){}
	@Override
	public int getTypeId(){return 41;}
	@Override
	public void load(DataReader r)
	{
		super.load(r);
		values = r.readFloats();
	}

	@Override
	public GameObject copy() {
		FloatDataNode newObj = new FloatDataNode();
		copyTo(newObj);
		// The copy shares the same values array, so writes through one are seen by the other.
		newObj.values = values;
		return newObj;
	}
}
