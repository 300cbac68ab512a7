package unnamed;

/**
 * Keyframe track of RGB colors that starts with one white key at time 0, reads each further key as
 * three floats and interpolates linearly between two keys.
 */
public class ColorTween extends KeyframeTrack {
	Color2 color;

	public ColorTween() {
		color = new Color2();
		this.addKey(
				new Color2(1.0f, 1.0f, 1.0f),
				0.0f);
	}

	@Override
	public Object interpolate(Object startValue, Object endValue, float passedTime, float totalTime) {
		Color2 keyA = (Color2) startValue;
		Color2 keyB = (Color2) endValue;
		// Each channel moves passedTime/totalTime of the gap; e.g. red 0 to 1 at passedTime 1 of
		// totalTime 4 gives 0.25. The color field is scratch, and a new Color2 built from it is
		// returned.
		color.setRed(keyA.getRed() + (keyB.getRed() - keyA.getRed()) * passedTime / totalTime);
		color.setGreen(keyA.getGreen() + (keyB.getGreen() - keyA.getGreen()) * passedTime / totalTime);
		color.setBlue(keyA.getBlue() + (keyB.getBlue() - keyA.getBlue()) * passedTime / totalTime);
		return new Color2(color);
	}

	@Override
	public Object readValue(DataReader reader, TaggedValue key) {
		Color2 v = new Color2();
		v.red = reader.readFloat();
		v.green = reader.readFloat();
		v.blue = reader.readFloat();
		return v;
	}
	@Override
	public void addKey(Object value, float time) {
		// Keys are added in time order, after the existing ones.
		TaggedValue key = new TaggedValue();
		key.time = time;
		key.value = value;
		this.keys.addElement(key);
	}
}
