/*
 * 3x3 float matrix kept as three column vectors and used both as a full 3x3 and through its
 * upper-left 2x2 block. transform multiplies a vector, solve finds x with A x = b by Cramer's
 * rule, and the inverse methods write into a caller's matrix. Each method that divides by a
 * determinant takes the reciprocal only when it is non-zero, so a singular matrix gives zeros
 * instead of infinities. Output objects must differ from the inputs, as the asserts require.
 */
package unnamed;

public class Matrix32 {
	/**
	 * The column references never change; only their components are written.
	 */
	public final Vector32 column1;
	public final Vector32 column2;

	public Matrix32() {
		this.column1 = new Vector32();
		this.column2 = new Vector32();
		this.column0 = new Vector32();
	}

	public Matrix32(Vector32 c1, Vector32 c2, Vector32 c3) {
		this.column0 = c1.clone();
		this.column1 = c2.clone();
		this.column2 = c3.clone();
	}

	public static final void transform(Matrix32 mat, Vector32 v, Vector32 result) {
		// result must not be v because every component reads all of v while result is being
		// written.
		assert v != result;
		result.x = v.x * mat.column0.x + v.y * mat.column1.x + v.z
				* mat.column2.x;
		result.y = v.x * mat.column0.y + v.y * mat.column1.y + v.z
				* mat.column2.y;
		result.z = v.x * mat.column0.z + v.y * mat.column1.z + v.z
				* mat.column2.z;
	}

	/**
	 * Uses only the upper-left 2x2 block, ignoring the third column and all z components.
	 */
	public static final void transform(Matrix32 mat, Vector2D v, Vector2D result) {
		assert v != result;
		result.y = mat.column0.y * v.x + mat.column1.y * v.y;
		result.x = mat.column0.x * v.x + mat.column1.x * v.y;
	}

	public final Vector32 column0;

	/**
	 * Shared instance whose column vectors are mutable, so writing through IDENTITY changes it for
	 * every user.
	 */
	public static final Matrix32 IDENTITY = new Matrix32(
			new Vector32(1, 0, 0), new Vector32(0, 1, 0), new Vector32(
					0, 0, 1));

	/**
	 * Inverts the upper-left 2x2 block [[a, d], [b, e]] as [[e, -d], [-b, a]] / (ae - db); a 2, e
	 * 4, b and d 0 give column0.x 0.5 and column1.y 0.25. All other entries of dest are set to 0.
	 */
	public void invertTo(Matrix32 dest) {
		float a = this.column0.x, d = this.column1.x;
		float b = this.column0.y, e = this.column1.y;
		float m;

		m = a * e - d * b;
		if (m != 0f) {
			m = 1f / m;
		}

		dest.column0.x = m * e;
		dest.column1.x = m * -d;
		dest.column0.z = 0f;

		dest.column0.y = m * -b;
		dest.column1.y = m * a;
		dest.column1.z = 0f;

		dest.column2.x = 0f;
		dest.column2.y = 0f;
		dest.column2.z = 0f;

	}

	/**
	 * det = column0 dot (column1 cross column2), and each unknown swaps one column for b, so x.y =
	 * column0 dot (b cross column2) / det. x is the scratch for the cross products, which is why
	 * it must not be b.
	 */
	public final void solve(Vector32 b, Vector32 x) {
		assert b != x;
		Vector32.cross(this.column1, this.column2, x);
		float det = Vector32.dot(this.column0, x);
		if (det != 0f) {
			det = 1f / det;
		}
		Vector32.cross(this.column1, this.column2, x);
		float x1 = det * Vector32.dot(b, x);
		Vector32.cross(b, this.column2, x);
		float y = det * Vector32.dot(this.column0, x);
		Vector32.cross(this.column1, b, x);
		float z = det * Vector32.dot(this.column0, x);
		x.x = x1;
		x.y = y;
		x.z = z;
	}

	/**
	 * Example: column0 (2, 0), column1 (1, 1) and b (3, 1) give det 2, x.x = (3 - 1) / 2 = 1 and
	 * x.y = (2 - 0) / 2 = 1.
	 */
	public final void solve(Vector2D b, Vector2D x) {
		// computes x = A^-1 * b for the upper 2x2 block
		float a11 = column0.x;
		float a12 = column1.x;
		float a21 = column0.y;
		float a22 = column1.y;
		float det = a11 * a22 - a12 * a21;
		if (det != 0f) {
			det = 1f / det;
		}
		x.x = det * (a22 * b.x - a12 * b.y);
		x.y = det * (a11 * b.y - a21 * b.x);
	}

	// inverse of the matrix taken as symmetric
	public void adjugateTo(Matrix32 out) {
		float a11 = column0.x, a12 = column1.x, a13 = column2.x;
		float a22 = column1.y, a23 = column2.y;
		float a33 = column2.z;
		float detmat = column0.x * (column1.y * column2.z - column1.z * column2.y)
				+ column0.y * (column1.z * column2.x - column1.x * column2.z)
				+ column0.z * (column1.x * column2.y - column1.y * column2.x);
		if (detmat != 0f) {
			detmat = 1f / detmat;
		}
		out.column0.x = (a22 * a33 - a23 * a23) * detmat;
		out.column0.y = (a13 * a23 - a12 * a33) * detmat;
		out.column0.z = (a12 * a23 - a13 * a22) * detmat;

		out.column1.x = out.column0.y;
		out.column1.y = (a33 * a11 - a13 * a13) * detmat;
		out.column1.z = (a13 * a12 - a23 * a11) * detmat;

		out.column2.x = out.column0.z;
		out.column2.y = out.column1.z;
		out.column2.z = detmat * (a11 * a22 - a12 * a12);
	}

	@Override
	public boolean equals(Object object) {
		boolean result = true;
		if (this != object) {
			if (!(object instanceof Matrix32)) {
				result = false;
			} else {
				Matrix32 g = (Matrix32) object;
				if (this.column0 == null) {
					if (g.column0 != null) {
						result = false;
						return result;
					}
				} else if (!this.column0.equals(g.column0)) {
					result = false;
					return result;
				}
				if (this.column1 == null) {
					if (g.column1 != null) {
						result = false;
						return result;
					}
				} else if (!this.column1.equals(g.column1)) {
					result = false;
					return result;
				}
				if (this.column2 == null) {
					if (g.column2 != null) {
						result = false;
						return result;
					}
				} else if (!this.column2.equals(g.column2)) {
					result = false;
					return result;
				}
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		int result;
		if (this.column0 == null) {
			result = 0;
		} else {
			result = this.column0.hashCode();
		}
		final int prime = 31;
		result = prime * (result + prime);
		int l_result = 0;
		if (this.column1 == null) {
			l_result = 0;
		} else {
			l_result = this.column1.hashCode();
		}
		result = result + l_result;
		result = result * prime;
		l_result = 0;
		if (this.column2 == null) {
			l_result = 0;
		} else {
			l_result = this.column2.hashCode();
		}
		result = result + l_result;
		return result;
	}
}
