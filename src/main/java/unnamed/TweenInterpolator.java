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
	public Object interpolate(Object startValue, Object endValue, float passedTime, float totalTime) 
	{
		Transform a = (Transform) startValue;
		Transform z = (Transform) endValue;
		
		// passedTime/totalTime is the fraction of the way from a to z. Example: x from 0 to 10 with
		// passedTime 2 and totalTime 4 gives 5. A totalTime of 0 gives a non-finite result.
		value.setX(a.getX() + (z.getX()-a.getX())*passedTime/totalTime);
		value.setY(a.getY() + (z.getY()-a.getY())*passedTime/totalTime);
		value.setZ(a.getZ() + (z.getZ()-a.getZ())*passedTime/totalTime);
		value.setScaleX(a.getScaleX() + (z.getScaleX()-a.getScaleX())*passedTime/totalTime);
		value.setScaleY(a.getScaleY() + (z.getScaleY()-a.getScaleY())*passedTime/totalTime);
		
		// value is scratch shared by every call, so callers get a new Transform instead.
		return new Transform(value);
	}
	
	@Override
	public Object readValue(DataReader reader, TaggedValue key) 
	{
		Transform transform = new Transform();
		
		// The stream order is x, y, z, scaleX, scaleY.
		transform.x =  reader.readFloat();
		transform.y =  reader.readFloat();
		transform.z =  reader.readFloat();
		transform.scaleX =  reader.readFloat();
		transform.scaleY =  reader.readFloat();
		
		return transform;
	}
	
	@Override
	public void addKey(Object value, float time) 
	{
		// Keys are added in time order, after the existing ones.
		TaggedValue key = new TaggedValue();
		key.time = time;
		key.value = value;
		keys.addElement(key);
	}
}
