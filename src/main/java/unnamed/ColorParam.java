package unnamed;

/**
 * A colour parameter of a particle effect: a colour keyframe curve over the particle's age,
 * optionally with a second curve as the other end of a random range.
 */
public class ColorParam extends DataBlock {

	public ColorParam(Color2 color) {
		// Both curves start as the same colour, so hasExtra gives no spread until the secondary
		// curve changes.
		primaryData = new ColorTween();
		primaryData.addKey(new Color2(color), 0.0f);
		secondaryData = new ColorTween();
		secondaryData.addKey(new Color2(color), 0.0f);
		reset();
	}

	/**
	 * A new colour for the given particle age. With hasFlag the curve repeats every duration;
	 * with hasExtra each channel falls at one random point between the two curves.
	 */
	public Color2 sample(float age) {
		float t = age;
		if (hasFlag && duration > 0) {
			// Java's % keeps the sign of age, so a negative age gives a negative t.
			t = t % duration;
		}
		Color2 c = new Color2((Color2) primaryData.valueAt(t));
		if (hasExtra) {
			Color2 o = (Color2) secondaryData.valueAt(t);
			// One random value for all three channels keeps the colour on the line between the two
			// curves.
			float r = random.nextFloat();
			c.red += (o.red - c.red) * r;
			c.green += (o.green - c.green) * r;
			c.blue += (o.blue - c.blue) * r;
		}
		return c;
	}
}
