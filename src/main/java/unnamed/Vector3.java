/*
 * A mutable 3D float vector. add, subtract, scale, negate, normalize, lerp, crossLocal, set and
 * the rotations change this vector, most of them returning it for chaining; plus, minus, cross and
 * difference leave it unchanged and return a new vector or fill a given one. set, difference and
 * plus return null for a null argument instead of throwing.
 */
package unnamed;

public class Vector3 {
	/**
	 * These are shared instances with public fields, so a mutating call such as ZERO.add changes
	 * the value that every user of the constant sees.
	 */
	public static final Vector3 ZERO = new Vector3(0.0F, 0.0F, 0.0F);
	public static final Vector3 UNIT_X = new Vector3(1.0F, 0.0F, 0.0F);
	public static final Vector3 UNIT_Y = new Vector3(0.0F, 1.0F, 0.0F);
	public static final Vector3 UNIT_Z = new Vector3(0.0F, 0.0F, 1.0F);
	public static final Vector3 ONE = new Vector3(1.0F, 1.0F, 1.0F);
	public float x;
	public float y;
	public float z;

	public Vector3() {
		this.x = 0.0F;
		this.y = 0.0F;
		this.z = 0.0F;
	}

	public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3(Vector3 v) {
		this.x = v.x;
		this.y = v.y;
		this.z = v.z;
	}

	public float getX() {
		return this.x;
	}

	public final Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	/**
	 * Computes this × (mx, my, mz), allocating result when it is null. result may be this, since
	 * all three components are computed before set.
	 */
	public Vector3 crossInto(float mx, float my, float mz, Vector3 result) {
		if (result == null) {
			result = new Vector3();
		}

		float newX = this.y * mz - this.z * my;
		float newY = this.z * mx - this.x * mz;
		float newZ = this.x * my - this.y * mx;

		result.set(newX, newY, newZ);
		return result;
	}

	public Vector3 set(Vector3 v) {
		if (v == null) {
			return null;
		}
		this.x = v.x;
		this.y = v.y;
		this.z = v.z;
		return this;
	}

	/**
	 * store may be this or v, because each component is read before its own slot is written.
	 */
	public Vector3 difference(Vector3 v, Vector3 store) {
		if (v == null) {
			return null;
		}

		if (store == null) {
			store = new Vector3();
		}

		store.x = (this.x - v.x);
		store.y = (this.y - v.y);
		store.z = (this.z - v.z);
		return store;
	}

	public void setX(float x) {
		this.x = x;
	}

	/**
	 * changeAmnt 0 keeps this, 1 lands on v and 0.5 gives the midpoint; values outside 0 to 1
	 * extrapolate.
	 */
	public final void lerp(Vector3 v, float changeAmnt) {
		this.x += (v.x - this.x) * changeAmnt;
		this.y += (v.y - this.y) * changeAmnt;
		this.z += (v.z - this.z) * changeAmnt;
	}

	public float getY() {
		return this.y;
	}

	public float distance(Vector3 v) {
		float dx = this.x - v.x;
		float dy = this.y - v.y;
		float dz = this.z - v.z;
		return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public Vector3 add(float addX, float addY, float addZ) {
		this.x += addX;
		this.y += addY;
		this.z += addZ;
		return this;
	}

	public Vector3 cross(Vector3 v, Vector3 result) {
		return crossInto(v.x, v.y, v.z, result);
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getZ() {
		return this.z;
	}

	public float distanceSquared(Vector3 v) {
		float dx = this.x - v.x;
		float dy = this.y - v.y;
		float dz = this.z - v.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public Vector3 crossLocal(float x, float y, float z) {
		// newY and newZ are taken before x is overwritten, and x's new value is computed before y
		// and z change; for example, (1,0,0) crossed with (0,1,0) gives (0,0,1).
		float newY = this.z * x - this.x * z;
		float newZ = this.x * y - this.y * x;
		this.x = (this.y * z - this.z * y);
		this.y = newY;
		this.z = newZ;
		return this;
	}

	public void setZ(float z) {
		this.z = z;
	}

	public float length() {
		return MathHelper.sqrt(lengthSquared());
	}

	public Vector3 scale(float scalar) {
		this.x *= scalar;
		this.y *= scalar;
		this.z *= scalar;
		return this;
	}

	public Vector3 add(Vector3 v) {
		this.x += v.x;
		this.y += v.y;
		this.z += v.z;
		return this;
	}

	public float lengthSquared() {
		return this.x * this.x + this.y * this.y + this.z * this.z;
	}

	public Vector3 plus(Vector3 v) {
		return v == null ? null : new Vector3(this.x + v.x, this.y + v.y, this.z + v.z);
	}

	public void rotateX(float theta) {
		// theta is in radians; for example, (0,1,0) at π/2 becomes (0,0,1).
		float cosTheta = (float) Math.cos(theta);
		float sinTheta = (float) Math.sin(theta);

		float ty = this.y;
		float tz = this.z;

		this.y = (-sinTheta * tz + cosTheta * ty);
		this.z = (cosTheta * tz + sinTheta * ty);
	}

	public final Vector3 normalize() {
		float n = lengthSquared();
		// A vector whose squared length is already within 0.0001 of 1 is left as it is, and any
		// squared length at or below Float.MIN_VALUE, zero included, gives the zero vector. For
		// example, (3,0,4) has squared length 25, so the factor is 0.2 and the result is (0.6, 0,
		// 0.8).
		if (MathHelper.abs(n - 1.0F) > 1.0E-4F)
			if (n > Float.MIN_VALUE) {
				n = 1.0F / MathHelper.sqrt(n);
				this.x *= n;
				this.y *= n;
				this.z *= n;
			} else {
				this.x = 0.0F;
				this.y = 0.0F;
				this.z = 0.0F;
			}
		return this;
	}

	public Vector3 subtract(Vector3 v) {
		this.x -= v.x;
		this.y -= v.y;
		this.z -= v.z;
		return this;
	}

	public void rotateY(float theta) {
		// theta is in radians; for example, (1,0,0) at π/2 becomes (0,0,1).
		float cosTheta = (float) Math.cos(theta);
		float sinTheta = (float) Math.sin(theta);

		float tx = this.x;
		float tz = this.z;

		this.x = (-sinTheta * tz + cosTheta * tx);
		this.z = (cosTheta * tz + sinTheta * tx);
	}

	public Vector3 negate() {
		this.x = (-this.x);
		this.y = (-this.y);
		this.z = (-this.z);
		return this;
	}

	public Vector3 minus(Vector3 v) {
		return difference(v, null);
	}

	public float dot(Vector3 v) {
		return this.x * v.x + this.y * v.y + this.z * v.z;
	}

	public int hashCode() {
		// Components are truncated to int and ORed at shifts 16, 8 and 0, so (1,2,3) gives 66051.
		// Values of 256 and above, or negative values, overlap the other components' bits.
		return ((int) this.x << 16 | (int) this.y << 8 | (int) this.z);
	}

	public Vector3 cross(Vector3 v) {
		return cross(v, null);
	}

	public Vector3 crossLocal(Vector3 v) {
		return crossLocal(v.x, v.y, v.z);
	}

	public String toString() {
		return "Vector3f [X=" + this.x + ", Y=" + this.y + ", Z=" + this.z + "]";
	}
}
