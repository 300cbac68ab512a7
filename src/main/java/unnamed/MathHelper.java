package unnamed;

/**
 * Float maths helpers. Angles are in radians.
 */
public class MathHelper {

	public static float sin(float radians) {
		return (float) Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}
}
