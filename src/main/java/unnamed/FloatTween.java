package unnamed;

public class FloatTween extends KeyframeTrack {
	
	FloatBox value;

	public FloatTween() {
		this.addKey(new FloatBox(0.0f), 0.0f);
	}

	@Override
	public Object interpolate(Object startValue, Object endValue, float passedTime, float totalTime) {		
		// Linear blend of the two keys, also kept in value; totalTime of 0 divides by zero.
		return value = new FloatBox(
				((FloatBox)startValue).value + ((((FloatBox)endValue).value - ((FloatBox)startValue).value) / totalTime) * passedTime);
	}

	@Override
	public Object readValue(DataReader d, Keyframe k) {
		return new FloatBox(d.readFloat());
	}
}
