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

	public static float tan(float radians) {
		return (float) Math.tan(radians);
	}

	public static float abs(float a) {
		// -0.0 is not above zero, so it comes back as 0.0.
		return a > 0.0F ? a : -a;
	}

	public static float max(float a, float b) {
		return a > b ? a : b;
	}

	public static float min(float a, float b) {
		return a < b ? a : b;
	}

	public static int max(int a, int b) {
		return a > b ? a : b;
	}

	public static int min(int a, int b) {
		return a < b ? a : b;
	}

	/** a held between low and high. */
	public static float clamp(float a, float low, float high) {
		// When low is above high, low is returned.
		return max(low, min(a, high));
	}

	public static float sqrt(float a) {
		return (float) Math.sqrt(a);
	}

	public static float atan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}

	public static float toRadians(float degrees) {
		// Multiplies before dividing, all in float.
		return degrees * (float) Math.PI / 180.0F;
	}

	/** -1, 0 or 1 by the sign of a. */
	public static int sign(int a) {
		return a > 0 ? 1 : (a < 0 ? -1 : 0);
	}

	/** An angle in radians as degrees in 0..360. */
	public static float normalizeAngle(float radians) {
		// Java's % keeps the sign of the dividend, so a negative angle stays negative here.
		// Example: -pi/2 gives -90, and 360 is added to give 270.
		float degrees = radians * 180.0F / (float) Math.PI % 360.0F;
		return degrees < 0 ? degrees + 360.0F : degrees;
	}
}
