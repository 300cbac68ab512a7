package unnamed;

/**
 * A 3-component vector of the physics solver (the joints' three-row impulses), apart from the
 * game's 3D Vector3.
 */
public class Vector32 {
	public float x;
	public float y;
	public float z;

	public Vector32() {
	}

	public Vector32(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector32 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vector32 set(Vector32 v) {
		// This goes through set, so it chains too.
		return set(v.x, v.y, v.z);
	}

	public Vector32 setZero() {
		return set(0.0F, 0.0F, 0.0F);
	}

	/**
	 * The instance operations change this vector and return it, like Vector2D's.
	 */
	public Vector32 add(Vector32 v) {
		x += v.x;
		y += v.y;
		z += v.z;
		return this;
	}

	public Vector32 subtract(Vector32 v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
		return this;
	}

	public Vector32 scale(float s) {
		x *= s;
		y *= s;
		z *= s;
		return this;
	}

	public Vector32 negate() {
		x = -x;
		y = -y;
		z = -z;
		return this;
	}

	@Override
	public Vector32 clone() {
		return new Vector32(x, y, z);
	}

	public static float dot(Vector32 a, Vector32 b) {
		// For example, (1, 2, 3) · (4, 5, 6) = 32.
		return a.x * b.x + a.y * b.y + a.z * b.z;
	}

	/** out = a x b; out must not be a or b. */
	public static void cross(Vector32 a, Vector32 b, Vector32 out) {
		// Later lines read a and b after out has been written, so if out aliases either input the
		// result is corrupted.
		out.x = a.y * b.z - a.z * b.y;
		out.y = a.z * b.x - a.x * b.z;
		out.z = a.x * b.y - a.y * b.x;
	}
}
