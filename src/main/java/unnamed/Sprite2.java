/*
 * 2D affine transform made of a position and a 2x2 matrix. Static helpers apply it, its matrix
 * part alone or its inverse to points, and instance methods add rotations, translations and scales
 * in the local frame. INSTANCE is one shared, mutable transform that is reset when the class
 * loads.
 */
package unnamed;

public class Sprite2 {

	public static Sprite2 INSTANCE = new Sprite2();
	static {
		Sprite2.INSTANCE.reset();  
	}
	
	public Vector2D position = new Vector2D();
	public Matrix2 matrix = new Matrix2();
	
	public static Vector2D transformPoint(Sprite2 transformation, Vector2D point) {
		
		// Result = position + matrix*point, returned as a new vector.
		float x = transformation.position.x + transformation.matrix.m00*point.x + transformation.matrix.m01*point.y;
		float y = transformation.position.y + transformation.matrix.m10*point.x + transformation.matrix.m11*point.y;
		
		return new Vector2D(x, y);
	}
	
	public static void transformPointInPlace(Sprite2 transformation, Vector2D point) {
		
		float x = transformation.position.x + transformation.matrix.m00*point.x + transformation.matrix.m01*point.y;
		float y = transformation.position.y + transformation.matrix.m10*point.x + transformation.matrix.m11*point.y;
		
		point.set(x, y);
	}

	public static void rotateVectorInPlace(Sprite2 transformation, Vector2D vector) {
		
		// Uses only the matrix and leaves out position, as suited to directions.
		float x = transformation.matrix.m00*vector.x + transformation.matrix.m01*vector.y;
		float y = transformation.matrix.m10*vector.x + transformation.matrix.m11*vector.y;
		
		vector.set(x, y);
	}
	
	public static Vector2D inverseTransformPoint(Sprite2 transformation, Vector2D point) {
		
		// Solves matrix*p = point - position by Cramer's rule. With matrix diag(2,2), position
		// (1,1) and point (5,3): det 4, det2 8, det3 4, giving (2,1). A zero det yields infinite
		// or NaN components.
		float x = point.x - transformation.position.x;
		float y = point.y - transformation.position.y;
				
		float det = transformation.matrix.m00*transformation.matrix.m11 - transformation.matrix.m01*transformation.matrix.m10;
		
		float det2 = transformation.matrix.m11*x - transformation.matrix.m01*y;
		
		float det3 = transformation.matrix.m00*y - transformation.matrix.m10*x;
		
		return new Vector2D(det2/det, det3/det);
	}
	
	/**
	 * Same math as inverseTransformPoint, but it overwrites point instead of allocating a new
	 * vector.
	 */
	public static void inverseTransformPointInPlace(Sprite2 transformation, Vector2D point) {
		
		float x = point.x - transformation.position.x;
		float y = point.y - transformation.position.y;
				
		float det = transformation.matrix.m00*transformation.matrix.m11 - transformation.matrix.m01*transformation.matrix.m10;
		
		float det2 = transformation.matrix.m11*x - transformation.matrix.m01*y;
		
		float det3 = transformation.matrix.m00*y - transformation.matrix.m10*x;
		
		point.set(det2/det, det3/det);
	}
	
	public void reset() {
		position.setZero();
		matrix.setIdentity();
	}
	
	/**
	 * Right-multiplies the matrix by a rotation of angle, so the rotation acts in the local frame.
	 */
	public void rotate(float angle) {
		
		float c = MathHelper.cos(angle);
		float s = MathHelper.sin(angle);
		
		// All four products are computed from the old entries before any field is written, because
		// each new entry needs old values from both columns.
		float a00 = matrix.m00*c + matrix.m01*s;
		float a01 = matrix.m01*c - matrix.m00*s;
		
		float a10 = matrix.m10*c + matrix.m11*s;
		float a11 = c*matrix.m11 - s*matrix.m10;
		
		this.matrix.m00 = a00;
		this.matrix.m01 = a01;
		this.matrix.m10 = a10;
		this.matrix.m11 = a11;
	}
	
	public void translate(float x, float y) {
		
		// The offset goes through the matrix first. After rotate(90 degrees) from identity,
		// translate(1,0) moves the position from (0,0) to (0,1).
		this.position.x = matrix.m00*x + matrix.m01*y + position.x;
		this.position.y = matrix.m10*x + matrix.m11*y + position.y;
	}
	
	public void set(Sprite2 t) {
		
		this.position.setFrom(t.position);
		this.matrix.setFrom(t.matrix);
	}
	
	public void load(float[] m) {
		
		// Takes elements 0, 2, 8 and 10 of the array for the matrix and 12 and 14 for the
		// position, so the array must hold at least 15 floats.
		this.matrix.m00 = m[0];
		this.matrix.m10 = m[2];
		
		this.matrix.m01 = m[8];
		this.matrix.m11 = m[10];
		
		this.position.x = m[12];
		this.position.y = m[14];
	}
	
	public void scale(float sX, float sY) {
		// The first column is scaled by sX and the second by sY, which is a scale in the local
		// frame.
		this.matrix.m00 *= sX;
		this.matrix.m10 *= sX;
		this.matrix.m01 *= sY;
		this.matrix.m11 *= sY;
	}
	
	/** Whether t holds the same position and matrix as this transform. */
	public boolean sameAs(Sprite2 t) {
		return position.x == t.position.x && position.y == t.position.y && matrix.m00 == t.matrix.m00
				&& matrix.m01 == t.matrix.m01 && matrix.m10 == t.matrix.m10 && matrix.m11 == t.matrix.m11;
	}

	@Override
	public String toString() {
		String out = "XForm:\n";
		
		out += "Position: " + this.position + "\n";
		out += "R: \n" + this.matrix + "\n";
		
		return out;
	}
}
