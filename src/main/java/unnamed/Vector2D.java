package unnamed;

/**
 * A 2D point or vector with float coordinates, used by the 2D transforms (Sprite2), input hit
 * tests and the 2D physics world. The instance operations change this vector and return it, so
 * they chain; the static ones write into an out vector.
 */
public class Vector2D {
	public float x;
	public float y;

	public Vector2D() {
	}

	public Vector2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2D(Vector2D v) {
		this.x = v.x;
		this.y = v.y;
	}

	public Vector2D set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/**
	 * This does the same as set(Vector2D).
	 */
	public Vector2D setFrom(Vector2D v) {
		this.x = v.x;
		this.y = v.y;
		return this;
	}

	public Vector2D setZero() {
		this.x = 0.0F;
		this.y = 0.0F;
		return this;
	}

	public Vector2D set(Vector2D v) {
		this.x = v.x;
		this.y = v.y;
		return this;
	}

	public Vector2D add(Vector2D v) {
		this.x += v.x;
		this.y += v.y;
		return this;
	}

	public Vector2D add(float dx, float dy) {
		this.x += dx;
		this.y += dy;
		return this;
	}

	public Vector2D subtract(Vector2D v) {
		this.x -= v.x;
		this.y -= v.y;
		return this;
	}

	public Vector2D scale(float s) {
		this.x *= s;
		this.y *= s;
		return this;
	}

	public Vector2D negate() {
		this.x = -this.x;
		this.y = -this.y;
		return this;
	}

	public float length() {
		// The sum is rooted in double and cast back, so (3, 4) gives 5.
		return (float) Math.sqrt(x * x + y * y);
	}

	public float lengthSquared() {
		return x * x + y * y;
	}

	/**
	 * Makes this a unit vector and returns the length it had; a vector shorter than float epsilon
	 * is left as it is and 0 is returned.
	 */
	public float normalize() {
		float length = length();
		// 1.1920929E-7 is the float epsilon, 2^-23. Below it the vector is left unchanged, so
		// callers must check for 0.
		if (length < 1.1920929E-7F) {
			return 0.0F;
		}
		float invLength = 1.0F / length;
		x *= invLength;
		y *= invLength;
		return length;
	}

	public float distanceTo(float px, float py) {
		float dx = px - x;
		float dy = py - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/** True when neither coordinate is NaN or infinite. */
	public boolean isValid() {
		// NaN fails every comparison, so both checks are needed for each coordinate.
		return !Float.isNaN(x) && !Float.isInfinite(x) && !Float.isNaN(y) && !Float.isInfinite(y);
	}

	@Override
	public Vector2D clone() {
		// This returns a new vector, so changes to it leave this one alone.
		return new Vector2D(x, y);
	}

	/** Reads x then y, two floats. */
	public void read(DataReader reader) {
		x = reader.readFloat();
		y = reader.readFloat();
	}

	public static float distanceSquared(Vector2D a, Vector2D b) {
		float dx = a.x - b.x;
		float dy = a.y - b.y;
		return dx * dx + dy * dy;
	}

	public static float dot(Vector2D a, Vector2D b) {
		return a.x * b.x + a.y * b.y;
	}

	/** The z of the 3D cross product of a and b. */
	public static float cross(Vector2D a, Vector2D b) {
		// The result is positive when b lies anticlockwise of a: (1, 0) x (0, 1) = 1.
		return a.x * b.y - a.y * b.x;
	}

	/** out = a x s, the vector a turned a quarter clockwise and scaled by s; out may be a. */
	public static void crossToOut(Vector2D a, float s, Vector2D out) {
		// tempY is taken before out.x is written, which is what lets out be a. For example, (1, 0)
		// with s = 1 gives (0, -1).
		float tempY = -s * a.x;
		out.x = s * a.y;
		out.y = tempY;
	}

	/** out = s x a, the vector a turned a quarter anticlockwise and scaled by s; out may be a. */
	public static void crossToOut(float s, Vector2D a, Vector2D out) {
		// As above, out may be a. For example, (1, 0) with s = 1 gives (0, 1).
		float tempY = s * a.x;
		out.x = -s * a.y;
		out.y = tempY;
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + ")";
	}

	/** Keeps the smaller of each coordinate of this and v. */
	public Vector2D min(Vector2D v) {
		// Each axis is taken on its own, so (1, 5) min (3, 2) gives (1, 2).
		x = Math.min(x, v.x);
		y = Math.min(y, v.y);
		return this;
	}

	/** Keeps the larger of each coordinate of this and v. */
	public Vector2D max(Vector2D v) {
		x = Math.max(x, v.x);
		y = Math.max(y, v.y);
		return this;
	}
}
