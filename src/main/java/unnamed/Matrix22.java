package unnamed;

/**
 * A 2x2 matrix of the physics solver, stored as two columns: the joints' effective-mass
 * matrices.
 */
public class Matrix22 {
	public final Vector2D column0 = new Vector2D();
	public final Vector2D column1 = new Vector2D();

	/** out = the inverse of this; a singular matrix gives zero. */
	public final void invertInto(Matrix22 out) {
		// The entries are read into locals first, so out may be this matrix.
		float a = column0.x;
		float b = column1.x;
		float c = column0.y;
		float d = column1.y;
		float det = a * d - b * c;
		// A zero determinant stays zero, so every entry comes out 0 rather than infinite or NaN.
		if (det != 0.0F) {
			det = 1.0F / det;
		}
		out.column0.x = det * d;
		out.column1.x = -det * b;
		out.column0.y = -det * c;
		out.column1.y = det * a;
	}

	/** Solves this * out = b; a singular matrix gives zero. out must not be b. */
	public final void solve(Vector2D b, Vector2D out) {
		float a11 = column0.x;
		float a12 = column1.x;
		float a21 = column0.y;
		float a22 = column1.y;
		float det = a11 * a22 - a12 * a21;
		if (det != 0.0F) {
			det = 1.0F / det;
		}
		// out.x is written before b.y and b.x are read again for y, which is why out must not be
		// b.
		out.x = det * (a22 * b.x - a12 * b.y);
		out.y = det * (a11 * b.y - a21 * b.x);
	}

	/** out = m * v; out may be v. */
	public static final void multiplyToOut(Matrix22 m, Vector2D v, Vector2D out) {
		// y is worked out first because writing out.x would change v.x when out is v.
		float tempY = m.column0.y * v.x + m.column1.y * v.y;
		out.x = m.column0.x * v.x + m.column1.x * v.y;
		out.y = tempY;
	}
}
