/*
 * Keyframe track of floats that starts with a key of 0 at time 0, reads each key as one float and
 * interpolates linearly.
 */
package unnamed;

public class FloatTween extends KeyframeTrack {
	
	FloatHolder value;

	public FloatTween() {
		this.addKey(new FloatHolder(0.0f), 0.0f);
	}

	@Override
	public Object interpolate(Object startValue, Object endValue, float passedTime, float totalTime) {		
		// Example: 2 to 6 at passedTime 1 of totalTime 4 gives 2 + 1 = 3; the result is also kept
		// in value.
		return value = new FloatHolder(
				((FloatHolder)startValue).value + ((((FloatHolder)endValue).value - ((FloatHolder)startValue).value) / totalTime) * passedTime);
	}

	@Override
	public Object readValue(DataReader reader, TaggedValue key) {
		return new FloatHolder(reader.readFloat());
	}
}
