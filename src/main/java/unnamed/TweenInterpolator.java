package unnamed;

public class TweenInterpolator extends KeyframeTrack
{
	Transform value = new Transform();
	
	public TweenInterpolator() 
	{
		// The track starts with one key at time 0; a next key at time 0 takes its place, as the
		// interval between them adds no samples.
		addKey(new Transform(), 0.0f);
	}
	
	@Override
	public Object interpolate(Object l, Object r, float alpha, float maximum) 
	{
		Transform a = (Transform) l;
		Transform z = (Transform) r;
		
		// alpha/maximum is the fraction of the way from l to r. Example: x from 0 to 10 with alpha
		// 2 and maximum 4 gives 5. A maximum of 0 gives a non-finite result.
		value.setX(a.getX() + (z.getX()-a.getX())*alpha/maximum);
		value.setY(a.getY() + (z.getY()-a.getY())*alpha/maximum);
		value.setZ(a.getZ() + (z.getZ()-a.getZ())*alpha/maximum);
		value.setScaleX(a.getScaleX() + (z.getScaleX()-a.getScaleX())*alpha/maximum);
		value.setScaleY(a.getScaleY() + (z.getScaleY()-a.getScaleY())*alpha/maximum);
		
		// value is scratch shared by every call, so callers get a new Transform instead.
		return new Transform(value);
	}
	
	@Override
	public Object readValue(DataReader s, TaggedValue info) 
	{
		Transform transform = new Transform();
		
		// The stream order is x, y, z, scaleX, scaleY.
		transform.x =  s.readFloat();
		transform.y =  s.readFloat();
		transform.z =  s.readFloat();
		transform.scaleX =  s.readFloat();
		transform.scaleY =  s.readFloat();
		
		return transform;
	}
	
	@Override
	public void addKey(Object scale, float localTime) 
	{
		// Keys are added in time order, after the existing ones.
		TaggedValue key = new TaggedValue();
		key.number = localTime;
		key.tag = scale;
		keys.addElement(key);
	}
}
