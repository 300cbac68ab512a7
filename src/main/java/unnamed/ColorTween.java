package unnamed;

public class ColorTween extends KeyframeTrack {
	RgbColor color;

	/**
	 * Starts with a single white key at time 0.
	 */
	public ColorTween() {
		color = new RgbColor();
		this.addKey(
				new RgbColor(1.0f, 1.0f, 1.0f),
				0.0f);
	}

	@Override
	public Object interpolate(Object startValue, Object endValue, float passedTime, float totalTime) {
		RgbColor keyA = (RgbColor) startValue;
		RgbColor keyB = (RgbColor) endValue;
		// Linear blend by passedTime / totalTime; totalTime of 0 gives NaN or infinity.
		color.setRed(keyA.getRed() + (keyB.getRed() - keyA.getRed()) * passedTime / totalTime);
		color.setGreen(keyA.getGreen() + (keyB.getGreen() - keyA.getGreen()) * passedTime / totalTime);
		color.setBlue(keyA.getBlue() + (keyB.getBlue() - keyA.getBlue()) * passedTime / totalTime);
		// Returns a fresh copy so callers never hold the reused scratch colour.
		return new RgbColor(color);
	}

	@Override
	public Object readValue(DataReader d, Keyframe k) {
		RgbColor v = new RgbColor();
		v.red = d.readFloat();
		v.green = d.readFloat();
		v.blue = d.readFloat();
		return v;
	}
	@Override
	public void addKey(Object value, float time) {
		// Every addKey clears the existing keys, so a track holds at most one key.
		this.keys.removeAllElements();
		Keyframe k = new Keyframe();
		k.time = time;
		k.value = value;
		this.keys.addElement(k);
	}
}
