package unnamed;

import com.badlogic.gdx.math.MathUtils;

/** Encapsulates a 3D projective transformation matrix.
 * 
 * <p> The value at row 2 column 1 is named m21. Arrays read or written in column major order use this layout: <br>
 * <br>
 * 
 * <pre>
 *  0  4  8 12
 *   1  5  9 13
 *   2  6 10 14
 *   3  7 11 15
 * </pre>
 */
public class Filter {
	/**
	 * Shared scratch objects used by the look-at methods and transpose. Every instance writes the
	 * same ones, so one call overwrites what another left there.
	 */
	static Vector3 tmpVec1 = new Vector3();
	static Vector3 tmpVec2 = new Vector3();
	static Vector3 tmpVec3 = new Vector3();
	static Filter tmpMat = new Filter();

	static float[] tmpValues = new float[16];

	/** the identity matrix */
	public final static Filter IDENTITY = new Filter();

	/** the zero matrix */
	public final static Filter ZERO = new Filter(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

	/** the matrix values **/
	public float m00, m11, m22, m33;
	public float m01, m02, m03;
	public float m10, m12, m13;
	public float m20, m21, m23;
	public float m30, m31, m32;

	/** Constructs an identity matrix */
	public Filter() {
		m00 = 1;
		m11 = 1;
		m22 = 1;
		m33 = 1;
	}

	/** Constructs a matrix from the given matrix.
	 * 
	 * @param matrix The matrix to copy. (This matrix is not modified) */
	public Filter(Filter matrix) {
		this.copyFrom(matrix);
	}

	/** Constructs and initializes the matrix with the given values. */
	public Filter(float m00, float m10, float m20, float m30, float m01, float m11, float m21, float m31, float m02, float m12,
			float m22, float m32, float m03, float m13, float m23, float m33) {
		this.m00 = m00;
		this.m01 = m01;
		this.m02 = m02;
		this.m03 = m03;

		this.m10 = m10;
		this.m11 = m11;
		this.m12 = m12;
		this.m13 = m13;

		this.m20 = m20;
		this.m21 = m21;
		this.m22 = m22;
		this.m23 = m23;

		this.m30 = m30;
		this.m31 = m31;
		this.m32 = m32;
		this.m33 = m33;
	}

	/** Transforms the vector as a position by the matrix. Translations will be applied too, while
	 * {@link #mulDirection(Vector3)} only applies rotation and scaling.
	 * @param out receives the result; a new vector is created if null
	 * @return the result vector */
	public Vector3 mulPosition(Vector3 vec, Vector3 out) {
		if (out == null) {
			out = new Vector3();
		}
		// Copies the components first so vec and out may be the same object. Row 3 is ignored and
		// there is no divide by w, so only affine matrices give a correct position.
		float x = vec.x;
		float y = vec.y;
		float z = vec.z;
		out.x = m00 * x + m01 * y + m02 * z + m03;
		out.y = m10 * x + m11 * y + m12 * z + m13;
		out.z = m20 * x + m21 * y + m22 * z + m23;
		return out;

	}

	/** Transforms the vector in place as a position, translation included. */
	public void mulPosition(Vector3 vec) {
		float x = vec.x;
		float y = vec.y;
		float z = vec.z;
		vec.x = m00 * x + m01 * y + m02 * z + m03;
		vec.y = m10 * x + m11 * y + m12 * z + m13;
		vec.z = m20 * x + m21 * y + m22 * z + m23;
	}

	/** Copies the given matrix into this matrix
	 * @param mat the matrix
	 * @return this matrix for the purpose of chaining methods together. */
	public Filter set(Filter mat) {
		this.copyFrom(mat);
		return this;
	}

	/** Stores the product of this matrix and mata in out.
	 * @param mata the matrix this one is multiplied with.
	 * @param out receives the result; a new matrix is created if null.
	 * @return the result matrix. */
	public Filter mul(Filter mata, Filter out) {
		if (out == null) {
			out = new Filter();
		}
		// Every entry is computed before out is written, so out may be this or mata. The result is
		// this × mata.
		float m00 = mata.m00 * this.m00 + mata.m10 * this.m01 + mata.m20 * this.m02 + mata.m30 * this.m03;
		float m10 = mata.m00 * this.m10 + mata.m10 * this.m11 + mata.m20 * this.m12 + mata.m30 * this.m13;
		float m20 = mata.m00 * this.m20 + mata.m10 * this.m21 + mata.m20 * this.m22 + mata.m30 * this.m23;
		float m30 = mata.m00 * this.m30 + mata.m10 * this.m31 + mata.m20 * this.m32 + mata.m30 * this.m33;

		float m01 = mata.m01 * this.m00 + mata.m11 * this.m01 + mata.m21 * this.m02 + mata.m31 * this.m03;
		float m11 = mata.m01 * this.m10 + mata.m11 * this.m11 + mata.m21 * this.m12 + mata.m31 * this.m13;
		float m21 = mata.m01 * this.m20 + mata.m11 * this.m21 + mata.m21 * this.m22 + mata.m31 * this.m23;
		float m31 = mata.m01 * this.m30 + mata.m11 * this.m31 + mata.m21 * this.m32 + mata.m31 * this.m33;

		float m02 = mata.m02 * this.m00 + mata.m12 * this.m01 + mata.m22 * this.m02 + mata.m32 * this.m03;
		float m12 = mata.m02 * this.m10 + mata.m12 * this.m11 + mata.m22 * this.m12 + mata.m32 * this.m13;
		float m22 = mata.m02 * this.m20 + mata.m12 * this.m21 + mata.m22 * this.m22 + mata.m32 * this.m23;
		float m32 = mata.m02 * this.m30 + mata.m12 * this.m31 + mata.m22 * this.m32 + mata.m32 * this.m33;

		float m03 = mata.m03 * this.m00 + mata.m13 * this.m01 + mata.m23 * this.m02 + mata.m33 * this.m03;
		float m13 = mata.m03 * this.m10 + mata.m13 * this.m11 + mata.m23 * this.m12 + mata.m33 * this.m13;
		float m23 = mata.m03 * this.m20 + mata.m13 * this.m21 + mata.m23 * this.m22 + mata.m33 * this.m23;
		float m33 = mata.m03 * this.m30 + mata.m13 * this.m31 + mata.m23 * this.m32 + mata.m33 * this.m33;

		out.m00 = m00;
		out.m10 = m10;
		out.m20 = m20;
		out.m30 = m30;

		out.m01 = m01;
		out.m11 = m11;
		out.m21 = m21;
		out.m31 = m31;

		out.m02 = m02;
		out.m12 = m12;
		out.m22 = m22;
		out.m32 = m32;

		out.m03 = m03;
		out.m13 = m13;
		out.m23 = m23;
		out.m33 = m33;
		return out;

	}

	/** Sets the matrix to the identity matrix */
	public void setIdentity() {
		identity();
	}

	/** Scale matrix by scalar.
	 * @param v scalar factor. */
	public void scale(float v) {
		// Only the upper 3x3 is scaled; translation and row 3 stay as they are. This matches a
		// full scale product only while m30, m31 and m32 are zero.
		m00 *= v;
		m10 *= v;
		m20 *= v;
		m01 *= v;
		m11 *= v;
		m21 *= v;
		m02 *= v;
		m12 *= v;
		m22 *= v;
	}

	/** Scales the this matrix by the given x,y and z component */
	public void scale(float scaleX, float scaleY, float scaleZ) {
		m00 *= scaleX;
		m10 *= scaleX;
		m20 *= scaleX;
		m01 *= scaleY;
		m11 *= scaleY;
		m21 *= scaleY;
		m02 *= scaleZ;
		m12 *= scaleZ;
		m22 *= scaleZ;
	}

	/** Post-multiplies this matrix by a rotation matrix.
	 * @param degrees the rotation angle
	 * @param adX the x-axis component of the rotation axis
	 * @param adY the y-axis component of the rotation axis
	 * @param adZ the z-axis component of the rotation axis */
	public void rotate(float degrees, float adX, float adY, float adZ) {

		float l_vecLength, l_angle, l_rs, l_rc;
		float l_a00, l_a01, l_a02;
		float l_a10, l_a11, l_a12;
		float l_a20, l_a21, l_a22;
		float l_xx, l_yy, l_zz;
		float l_xy, l_yz, l_zx;
		float l_xs, l_ys, l_zs;
		float l_mt00, l_mt01, l_mt02;
		float l_mt10, l_mt11, l_mt12;
		float l_mt20, l_mt21, l_mt22;

		// A zero-length axis makes this factor infinite and the axis NaN, so every rotated entry
		// becomes NaN.
		l_vecLength = 1f / MathHelper.sqrt(adX * adX + adY * adY + adZ * adZ);
		adX *= l_vecLength;
		adY *= l_vecLength;
		adZ *= l_vecLength;

		l_angle = MathHelper.toRadians(degrees);
		l_rs = MathHelper.sin(l_angle);
		l_rc = MathHelper.cos(l_angle);
		// The old 3x3 is copied because each new entry reads a whole old row. Translation and row
		// 3 are left as they are.
		l_a00 = this.m00;
		l_a01 = this.m01;
		l_a02 = this.m02;
		l_a10 = this.m10;
		l_a11 = this.m11;
		l_a12 = this.m12;
		l_a20 = this.m20;
		l_a21 = this.m21;
		l_a22 = this.m22;
		l_xx = adX * adX;
		l_yy = adY * adY;
		l_zz = adZ * adZ;
		l_xy = adX * adY;
		l_yz = adY * adZ;
		l_zx = adZ * adX;
		l_xs = adX * l_rs;
		l_ys = adY * l_rs;
		l_zs = adZ * l_rs;
		// Axis-angle rotation matrix for the normalized axis. The result is this × rotation.
		l_mt00 = l_xx * (1 - l_rc) + l_rc;
		l_mt01 = l_xy * (1 - l_rc) - l_zs;
		l_mt02 = l_zx * (1 - l_rc) + l_ys;
		l_mt10 = l_xy * (1 - l_rc) + l_zs;
		l_mt11 = l_yy * (1 - l_rc) + l_rc;
		l_mt12 = l_yz * (1 - l_rc) - l_xs;
		l_mt20 = l_zx * (1 - l_rc) - l_ys;
		l_mt21 = l_yz * (1 - l_rc) + l_xs;
		l_mt22 = l_zz * (1 - l_rc) + l_rc;
		this.m00 = l_a00 * l_mt00 + l_a01 * l_mt10 + l_a02 * l_mt20;
		this.m10 = l_a10 * l_mt00 + l_a11 * l_mt10 + l_a12 * l_mt20;
		this.m20 = l_a20 * l_mt00 + l_a21 * l_mt10 + l_a22 * l_mt20;
		this.m01 = l_a00 * l_mt01 + l_a01 * l_mt11 + l_a02 * l_mt21;
		this.m11 = l_a10 * l_mt01 + l_a11 * l_mt11 + l_a12 * l_mt21;
		this.m21 = l_a20 * l_mt01 + l_a21 * l_mt11 + l_a22 * l_mt21;
		this.m02 = l_a00 * l_mt02 + l_a01 * l_mt12 + l_a02 * l_mt22;
		this.m12 = l_a10 * l_mt02 + l_a11 * l_mt12 + l_a12 * l_mt22;
		this.m22 = l_a20 * l_mt02 + l_a21 * l_mt12 + l_a22 * l_mt22;
	}

	/** Sets all values of this matrix, given column by column. */
	public void set(float m00, float m10, float m20, float m30, float m01, float m11, float m21, float m31, float m02, float m12,
			float m22, float m32, float m03, float m13, float m23, float m33) {
		this.m00 = m00;
		this.m01 = m01;
		this.m02 = m02;
		this.m03 = m03;

		this.m10 = m10;
		this.m11 = m11;
		this.m12 = m12;
		this.m13 = m13;

		this.m20 = m20;
		this.m21 = m21;
		this.m22 = m22;
		this.m23 = m23;

		this.m30 = m30;
		this.m31 = m31;
		this.m32 = m32;
		this.m33 = m33;
	}

	/** Sets this matrix to an orthographic or perspective projection given by its near, far, left, right, top and bottom
	 * planes */
	public void setProjection(float near, float far, float left, float right, float  top, float bottom, boolean ortho) {
		// Starts from identity so entries not set below keep their identity values.
		this.identity();
		if(ortho) {
			// Maps [left, right] to [-1, 1]. For example, left -2 and right 2 give m00 0.5 and m03
			// 0. Equal bounds give infinite or NaN entries.
			m00 = 2f / (right - left);
			m11 = 2f / (top - bottom);
		
			m22 = -2f / (far - near);
			m33 = 1f;

			m03 = -(right + left) / (right - left);
			m13 = -(top + bottom) / (top - bottom);
			m23 = -(far + near) / (far - near);
		}else{

			m00 = 2f * near / (right - left);
			m11 = 2f * near / (top - bottom);

			// This row makes w = -z. With near 1 and far 3, m22 is -2 and m23 is -3. Then z = -1
			// maps to -1/1 = -1, and z = -3 maps to 3/3 = 1.
			m32 = -1;
			m33 = -0f;

			m02 = (right + left) / (right - left);
			m12 = (top + bottom) / (top - bottom);
			m22 = -(far + near) / (far - near);
			m23 = -(2f * far * near) / (far - near);
		}
	}

	/** Post-multiplies this matrix by a translation. */
	public void translate(float x, float y, float z) {
		// Post-multiplies, so the offset passes through the existing 3x3. With m00 = 2,
		// translate(1, 0, 0) adds 2 to m03.
		m03 += m00 * x + m01 * y + m02 * z;
		m13 += m10 * x + m11 * y + m12 * z;
		m23 += m20 * x + m21 * y + m22 * z;
	}

	/** Multiplies the vector in place with the upper 3x3 part of the matrix; no translation is applied. */
	public void mulDirection(Vector3 vector) {
		float x = vector.x;
		float y = vector.y;
		float z = vector.z;
		vector.x = m00 * x + m01 * y + m02 * z;
		vector.y = m10 * x + m11 * y + m12 * z;
		vector.z = m20 * x + m21 * y + m22 * z;
	}

	/** Sets a perspective projection from a vertical field of view in degrees. */
	public void setPerspective(int fov, float aspect, float near, float far) {
		// Half the field of view gives top, the half-height at the near plane.
		float top = MathHelper.tan(fov * MathUtils.degreesToRadians * 0.5f)*near;
		// The frustum is symmetric: top 1 and aspect 2 give x from -2 to 2 and y from -1 to 1.
		float right = top * aspect;
		this.setProjection(near, far, -right,right, top, -top, false);
	}

	/**
	 * Overwrites the translation column and leaves the 3x3 untouched, unlike translate.
	 */
	public void setTranslation(float x, float y, float z) {
		m03 = x;
		m13 = y;
		m23 = z;
	}

	/**
	 * Post-multiplies by a rotation about y, changing only columns 0 and 2. Both results are
	 * computed before either column is written. Row 3 is not rotated.
	 */
	public void rotateY(float radians) {
		final float cosx = MathHelper.cos(radians);
		final float sinx = MathHelper.sin(radians);
		float r00 = m00 * cosx - m02 * sinx;
		float r02 = m00 * sinx + m02 * cosx;
		float r10 = m10 * cosx - m12 * sinx;
		float r12 = m10 * sinx + m12 * cosx;
		float r20 = m20 * cosx - m22 * sinx;
		float r22 = cosx * m22 + sinx * m20;
		m00 = r00;
		m02 = r02;
		m10 = r10;
		m12 = r12;
		m20 = r20;
		m22 = r22;
	}
	/**
	 * Same as rotateY, but only columns 1 and 2 change.
	 */
	public void rotateX(float radians) {
		final float cosx = MathHelper.cos(radians);
		final float sinx = MathHelper.sin(radians);
		float r01 = m01 * cosx + m02 * sinx;
		float r02 = m02 * cosx - m01 * sinx;
		float r11 = m11 * cosx + m12 * sinx;
		float r12 = m12 * cosx - m11 * sinx;
		float r21 = m21 * cosx + m22 * sinx;
		float r22 = cosx * m22 - sinx * m21;
		m01 = r01;
		m02 = r02;
		m11 = r11;
		m12 = r12;
		m21 = r21;
		m22 = r22;
	}

	/**
	 * Same as rotateY, but only columns 0 and 1 change.
	 */
	public void rotateZ(float radians) {
		final float cosx = MathHelper.cos(radians);
		final float sinx = MathHelper.sin(radians);
		float r00 = m00 * cosx + m01 * sinx;
		float r01 = m01 * cosx - m00 * sinx;
		float r10 = m10 * cosx + m11 * sinx;
		float r11 = m11 * cosx - m10 * sinx;
		float r20 = m20 * cosx + m21 * sinx;
		float r21 = cosx * m21 - sinx * m20;
		m00 = r00;
		m01 = r01;
		m10 = r10;
		m11 = r11;
		m20 = r20;
		m21 = r21;
	}
	
	@Override
	public int hashCode () {
		int result = 37;
		// floatToIntBits makes 0f and -0f hash differently, while all NaN values hash alike.
		result = 37 * result + Float.floatToIntBits(m00);
		result = 37 * result + Float.floatToIntBits(m10);
		result = 37 * result + Float.floatToIntBits(m20);
		result = 37 * result + Float.floatToIntBits(m30);
		result = 37 * result + Float.floatToIntBits(m01);
		result = 37 * result + Float.floatToIntBits(m11);
		result = 37 * result + Float.floatToIntBits(m21);
		result = 37 * result + Float.floatToIntBits(m31);
		result = 37 * result + Float.floatToIntBits(m02);
		result = 37 * result + Float.floatToIntBits(m12);
		result = 37 * result + Float.floatToIntBits(m22);
		result = 37 * result + Float.floatToIntBits(m32);
		result = 37 * result + Float.floatToIntBits(m03);
		result = 37 * result + Float.floatToIntBits(m13);
		result = 37 * result + Float.floatToIntBits(m23);
		result = 37 * result + Float.floatToIntBits(m33);
		return result;
	}

	/**
	 * u0, u1 and u2 become columns 0 to 2 and zero becomes the translation. So mulPosition maps
	 * (1, 0, 0) to zero + u0.
	 */
	public void setFromBasis(Vector3 zero, Vector3 u0, Vector3 u1, Vector3 u2) {
		m00 = u0.x;
		m01 = u1.x;
		m02 = u2.x;
		m03 = zero.x;
		m10 = u0.y;
		m11 = u1.y;
		m12 = u2.y;
		m13 = zero.y;
		m20 = u0.z;
		m21 = u1.z;
		m22 = u2.z;
		m23 = zero.z;
		m30 = 0;
		m31 = 0;
		m32 = 0;
		m33 = 1;

	}

	/** Sets this matrix to a view matrix at pos looking along dir, with an extra roll about the view axis. */
	public void setToLookAtRolled(Vector3 pos, Vector3 dir, Vector3 up, float roll) {
		identity();
		// The rows are built from dir and up as given; nothing here rescales them to unit length.
		Vector3 rt = tmpVec1.set(dir);
		Vector3 u = tmpVec2.set(rt).crossLocal(up);
		Vector3 v = tmpVec3.set(u).crossLocal(rt);

		m00 = u.x;
		m01 = u.y;
		m02 = u.z;
		m10 = v.x;
		m11 = v.y;
		m12 = v.z;
		m20 = -rt.x;
		m21 = -rt.y;
		m22 = -rt.z;

		// Transposing turns the u and v rows into columns 0 and 1. rotateZ mixes those, which
		// rolls about the view axis, and the second transpose puts them back as rows.
		this.transpose();
		this.rotateZ(roll);
		this.transpose();

		// tmpMat is shared scratch space. The product is rotation × translation, so points are
		// moved by -pos before they are rotated.
		Filter translation = tmpMat;
		translation.identity();
		translation.m03 = -pos.x;
		translation.m13 = -pos.y;
		translation.m23 = -pos.z;

		this.mulLeft(translation);
	}

	/** Sets this matrix to a view matrix at pos looking along dir. */
	public void setToLookAt(Vector3 pos, Vector3 dir, Vector3 up) {
		identity();
		Vector3 rt = tmpVec1.set(dir);
		Vector3 u = tmpVec2.set(rt).crossLocal(up);
		Vector3 v = tmpVec3.set(u).crossLocal(rt);

		m00 = u.x;
		m01 = u.y;
		m02 = u.z;
		m10 = v.x;
		m11 = v.y;
		m12 = v.z;
		m20 = -rt.x;
		m21 = -rt.y;
		m22 = -rt.z;

		Filter translation = tmpMat;
		translation.identity();
		translation.m03 = -pos.x;
		translation.m13 = -pos.y;
		translation.m23 = -pos.z;

		this.mulLeft(translation);
	}

	/**
	 * Defaults to column major, the layout shown in the class comment.
	 */
	public void set(float[] values) {
		this.set(values, true);
	}

	/** Sets this matrix from the given float array. Arrays with fewer than 16 elements are ignored; otherwise the first 16 are
	 * used.
	 * @param values The values to read
	 * @param columnMajor whether the matrix is in column major format (OpenGL style). */
	public void set(float[] values, boolean columnMajor) {

		// A shorter array leaves the matrix unchanged; a null array throws NullPointerException.
		if(values.length < 16) {
			return;
		}
		if (columnMajor) {
			m00 = values[0];
			m01 = values[4];
			m02 = values[8];
			m03 = values[12];
			m10 = values[1];
			m11 = values[5];
			m12 = values[9];
			m13 = values[13];
			m20 = values[2];
			m21 = values[6];
			m22 = values[10];
			m23 = values[14];
			m30 = values[3];
			m31 = values[7];
			m32 = values[11];
			m33 = values[15];
		} else {
			m00 = values[0];
			m01 = values[1];
			m02 = values[2];
			m03 = values[3];
			m10 = values[4];
			m11 = values[5];
			m12 = values[6];
			m13 = values[7];
			m20 = values[8];
			m21 = values[9];
			m22 = values[10];
			m23 = values[11];
			m30 = values[12];
			m31 = values[13];
			m32 = values[14];
			m33 = values[15];
		}

	}

	/** Multiplies the vector with the transpose of the upper 3x3 part of the matrix. Does not apply translation.
	 * @param vec The 3D direction vector to multiply.
	 * @param out receives the result; a new vector is created if null
	 * @return the result vector */
	public Vector3 mulTransposedDirection(Vector3 vec,Vector3 out) {
		// For a pure rotation the transpose is the inverse, so this undoes mulDirection.
		if (out == null) {
			out = new Vector3();
		}
		float x = vec.x;
		float y = vec.y;
		float z = vec.z;
		out.x = m00 * x + m10 * y + m20 * z;
		out.y = m01 * x + m11 * y + m21 * z;
		out.z = m02 * x + m12 * y + m22 * z;
		return out;
	}
	public void identity() {
		m30 = m20 = m10 = m31 = m21 = m01 = m32 = m12 = m02 = m23 = m13 = m03 = 0f;
		m33 = m22 = m11 = m00 = 1f;
	}

	/** Transposes this matrix in place.
	 * @return this matrix */
	public Filter transpose() {
		// Writing row major and reading back column major swaps every mij with mji.
		writeTo(tmpValues,false);
		this.set(tmpValues);
		return this;
	}

	/** Post-multiplies this matrix by the given matrix.
	 * @return this matrix for chaining */
	public Filter mulLeft(Filter matrix) {
		// Computes this × matrix in place; mul reads every entry before it writes any.
		return this.mul(matrix, this);
	}

	/** Writes this matrix times matrix into values, column major (as GL takes it). Uses the shared tmpMat. */
	public void multiply(Filter matrix, float[] values) {
		this.mul(matrix, tmpMat).writeTo(values);
	}

	public void writeTo(float[] values) {
		this.writeTo(values, true);
	}

	/** Copies the float values from this matrix to the given float array. Arrays with fewer than 16 elements are left untouched;
	 * otherwise the first 16 will be overwritten.
	 * @param values float array
	 * @param columnMajor whether the matrix is in column major format (OpenGL style). */
	public void writeTo (float[] values,boolean columnMajor) {
		if(values.length < 16) {
			return;
		}
		if (columnMajor) {
			values[0] = m00;
			values[4] = m01;
			values[8] = m02;
			values[12] = m03;
			values[1] = m10;
			values[5] = m11;
			values[9] = m12;
			values[13] = m13;
			values[2] = m20;
			values[6] = m21;
			values[10] = m22;
			values[14] = m23;
			values[3] = m30;
			values[7] = m31;
			values[11] = m32;
			values[15] = m33;
		} else {
			values[0] = m00;
			values[1] = m01;
			values[2] = m02;
			values[3] = m03;
			values[4] = m10;
			values[5] = m11;
			values[6] = m12;
			values[7] = m13;
			values[8] = m20;
			values[9] = m21;
			values[10] = m22;
			values[11] = m23;
			values[12] = m30;
			values[13] = m31;
			values[14] = m32;
			values[15] = m33;
		}
	}

	/** Copies the values of the given matrix into this matrix; a null matrix sets the identity.
	 * @param other The matrix to copy the values from. */
	public void copyFrom(Filter other) {
		// A null source yields the identity, so new Filter(null) is an identity matrix.
		if (other == null) {
			identity();
		}else{
			m00 = other.m00;
			m01 = other.m01;
			m02 = other.m02;
			m03 = other.m03;
			m10 = other.m10;
			m11 = other.m11;
			m12 = other.m12;
			m13 = other.m13;
			m20 = other.m20;
			m21 = other.m21;
			m22 = other.m22;
			m23 = other.m23;
			m30 = other.m30;
			m31 = other.m31;
			m32 = other.m32;
			m33 = other.m33;
		}
	}

}
