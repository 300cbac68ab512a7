package unnamed;

/**
 * A float parameter of a particle effect: a keyframe curve over the particle's age, optionally with
 * a second curve as the other end of a random range. It is present (and so becomes a modifier)
 * only once its data says so.
 */
public class FloatParam extends DataBlock {

	public FloatParam(float value) {
		primaryData = new FloatTween();
		// Both curves start as one key holding value at age 0, so the parameter reads as that
		// constant until its data says otherwise.
		primaryData.addKey(new FloatHolder(value), 0.0f);
		secondaryData = new FloatTween();
		secondaryData.addKey(new FloatHolder(value), 0.0f);
		reset();
	}

	/**
	 * The value at the given particle age. With hasFlag the curve repeats every duration; with
	 * hasExtra the value falls at random between the primary and the secondary curve.
	 */
	public float valueAt(float age) {
		float t = age;
		if (hasFlag && duration > 0) {
			// Float remainder: duration 2 and age 5 give t = 1.
			t = t % duration;
		}
		float v = ((FloatHolder) primaryData.valueAt(t)).value;
		if (hasExtra) {
			float w = ((FloatHolder) secondaryData.valueAt(t)).value;
			// A new random draw on each call: v 1, w 3 and a draw of 0.5 give 2.
			v += (w - v) * random.nextFloat();
		}
		return v;
	}
}
