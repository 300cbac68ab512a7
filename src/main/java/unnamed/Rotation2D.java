/*
 * A 2D rotation stored as its sine and cosine, starting at identity (sin 0, cos 1). The static
 * helpers apply a rotation to a vector or combine two rotations into an output object. rotate
 * computes y into a temporary first, so in and out may be the same vector.
 */
package unnamed;

public class Rotation2D {

	public static final void rotate (Rotation2D rot, Vector2D in, Vector2D out) {
		float tmp = rot.sin * in.x + rot.cos * in.y;
		out.x = rot.cos * in.x - rot.sin * in.y;
		out.y = tmp;
	}

	public static final void rotateInverse (Rotation2D rot, Vector2D in, Vector2D out) {
		out.x = rot.cos * in.x - rot.sin * in.y;
		out.y = rot.sin * in.x + rot.cos * in.y;
	}

	public static final void rotateTranspose (Rotation2D rot, Vector2D in, Vector2D out) {
		out.x = rot.cos * in.x + rot.sin * in.y;
		out.y = -rot.sin * in.x + rot.cos * in.y;
	}

	public static final void multiply (Rotation2D a, Rotation2D b, Rotation2D out) {
		// The result is the rotation by b's angle minus a's angle. For example, a at 30° and b at
		// 90° give sin 60° and cos 60°.
		out.sin = a.cos*b.sin - a.sin*b.cos;
		out.cos = a.cos*b.cos + a.sin*b.sin;
	}

	/** the components of the matrix. */
	public float sin, cos;

	public Rotation2D () {
		reset();
	}

	public Rotation2D reset() {
		sin = 0;
		cos = 1;
		return this;
	}

	public Rotation2D setAngle (float angle) {
		sin = MathHelper.sin(angle);
		cos = MathHelper.cos(angle);
		return this;
	}

	public Rotation2D set (Rotation2D mat) {
		this.sin = mat.sin;
		this.cos = mat.cos;
		return this;
	}

	 @Override
	 public Rotation2D clone() {
		 Rotation2D m = new Rotation2D();
		 m.sin = sin;
		 m.cos = cos;
		 return m;
	 }

	@Override
	public String toString() {
		return "Rot(s:"+sin+", c:"+cos+")";
	} 

}
