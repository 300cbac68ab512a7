/*
 * Rigid 2D transform of a position and a rotation stored as cos/sin. The forward maps compute
 * (cos*x - sin*y + px, sin*x + cos*y + py). The inverse maps subtract the position and apply the
 * transposed rotation. multiply writes into a separate out and uses a static scratch vector shared
 * by all callers.
 */
package unnamed;

public class Transform2 {

	private static Vector2D tmpVector = new Vector2D();

	public final Vector2D position = new Vector2D();
	public final Rotation2D rotation = new Rotation2D();

	public static final void transformPoint (Transform2 xf, Vector2D in, Vector2D out) {
		float tempX, tempY;
		// Results go to temporaries first, so in and out may be the same vector; a 90° rotation
		// with position (1, 0) maps (1, 0) to (1, 1).
		tempY = xf.rotation.sin * in.x + xf.rotation.cos * in.y + xf.position.y;
		tempX = xf.rotation.cos * in.x - xf.rotation.sin * in.y + xf.position.x;
		out.x = tempX;
		out.y = tempY;
	}

	public static final void multiply (Transform2 a, Transform2 b, Transform2 out) {
		// Assert that out is unique

		assert out != a;
		assert out != b;

		Rotation2D.multiply(a.rotation, b.rotation, out.rotation);

		// out's position is b's position relative to a, expressed in a's rotated frame.
		tmpVector.set(b.position).subtract(a.position);
		Rotation2D.rotateTranspose(a.rotation, tmpVector, out.position);
	}

	public static final void transformVector (Transform2 xf, Vector2D in, Vector2D out) {
		// Assert that in != out
		assert in != out;

		out.x = xf.rotation.cos * in.x - xf.rotation.sin * in.y + xf.position.x;
		out.y = xf.rotation.sin * in.x + xf.rotation.cos * in.y + xf.position.y;
	}

	public static final void inverseTransformPoint (Transform2 xf, Vector2D in, Vector2D out) {
		float tempX = in.x - xf.position.x;
		float tempY = in.y - xf.position.y;
		// With the 90° example, (1, 1) gives temp (0, 1) and maps back to (1, 0).
		out.x = xf.rotation.cos * tempX + xf.rotation.sin * tempY;
		out.y = -xf.rotation.sin * tempX + xf.rotation.cos * tempY;
	}

	public static final void inverseTransformVector (Transform2 xf, Vector2D in, Vector2D out) {
		// Assert that in != out
		assert in != out;

		float tempX = in.x - xf.position.x;
		float tempY = in.y - xf.position.y;
		out.x = xf.rotation.cos * tempX + xf.rotation.sin * tempY;
		out.y = -xf.rotation.sin * tempX + xf.rotation.cos * tempY;
	}

	public final Transform2 set (Transform2 xf) {
		position.set(xf.position);
		rotation.set(xf.rotation);
		return this;
	}

	public final void setPose (Vector2D position, float angle) {
		this.position.set(position);
		rotation.setAngle(angle);
	}

	public final String toString () {
		String out = "XForm:\n";
		out += "Position: " + position + "\n";
		out += "R: \n" + rotation + "\n";
		return out;
	}

}
