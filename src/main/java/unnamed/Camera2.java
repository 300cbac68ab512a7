/*
 * A camera made of a position and three axis vectors, with -z local mapped to forward.
 * setDirection and steer normalize a new forward and call orthonormalize, which rebuilds right and
 * up from forward and world Y. yawBy, pitchBy and rollBy instead write one axis straight from the
 * angle and recompute another by a cross product. toWorld and toLocal convert points between the
 * camera's axes and world space.
 */
package unnamed;

public class Camera2 extends NamedEntity {
	public Vector3 position;
	public Vector3 right, up, forward;
	

	public Camera2() {
		super("");
		position = new Vector3();
		right = new Vector3(1f, 0f, 0f);
		up = new Vector3(0f, 1f, 0f);
		forward = new Vector3(0f, 0f, -1f);
	}
	public Camera2(String name) {
		super(name);
		position = new Vector3();
		right = new Vector3(1f, 0f, 0f);
		up = new Vector3(0f, 1f, 0f);
		forward = new Vector3(0f, 0f, -1f);
	}
	
	private void orthonormalize() {

		Vector3 oldRight = right;
		// Right is rebuilt as forward × world Y. When forward is nearly parallel to Y, the product
		// nearly vanishes (length squared below 0.0001), so the previous right is kept instead of
		// normalizing a near-zero vector.
		right =forward.cross( Vector3.UNIT_Y);
		if (right.lengthSquared() < 0.0001f) {
			// Restore old vector
			right = oldRight;
		} else {
			right.normalize();
		}

		// Up is recomputed from right and forward, so it is perpendicular to both after right has
		// been realigned.
		right.cross(forward,up);
		up.normalize();
	}
	public Vector3 getPosition() {
		return position;
	}
	public void moveForward(float offset){
		position.x+=forward.x*offset;
		position.y+=forward.y*offset;
		position.z+=forward.z*offset;
	}
	public void setPosition(float x, float y, float z) {
		position.x= x;
		position.y= y;
		position.z= z;
	}
	public void lerpPosition(float x, float y, float z,float lerpfactor){
		// Moves a fraction of the remaining distance on each call. With factor 0.5 and a target x
		// of 10, x goes 0, 5, 7.5. Factor 1 lands on the target.
		position.x+=(x-position.x)*lerpfactor;
		position.y+=(y-position.y)*lerpfactor;
		position.z+=(z-position.z)*lerpfactor;
	}
	public void moveBy(float distance, Vector3 direction) {
		position.x+=distance*direction.x;
		position.y+=distance*direction.y;
		position.z+=distance*direction.z;
	}
	public void lookAtVector(Vector3 t) {
		lookAt(t.x,t.y,t.z);
		
	}
	public void lookAtVectorSmooth(Vector3 t, float factor) {
		lookAtSmooth(t.x, t.y, t.z, factor);
	}
	public void rollBy(float radian) {
		// Up's y and z come straight from the angle rather than from rotating the current up, so
		// repeated calls do not accumulate. Up.x is left unchanged.
		up.y=(float) Math.cos(radian);
		up.z=(float) Math.sin(radian);
		// forward = up x right
		forward.x = up.y * right.z - up.z * right.y;
		forward.y = up.z * right.x - up.x * right.z;
		forward.z = up.x * right.y - up.y * right.x;
	}
	public void setDirection(float vx, float vy, float vz) {
		// First normalize the vertor
		float d = 1 / (float) Math.sqrt(vx * vx + vy * vy + vz * vz);
		// Set the new forward vector
		forward.x = d * vx;
		// Example: a direction of (0, 0, -2) gives d = 0.5 and forward (0, 0, -1). The input must
		// be non-zero, because zero length makes d infinite.
		forward.y = d * vy;
		forward.z = d * vz;
		orthonormalize();
	}
	public void steer(float x, float y, float z, float factor) {
		// Calculate lenght.
		float d = (float) Math.sqrt(x * x + y * y + z * z);

		// A length outside 0.0001 to 1000000 is only printed; normalization still goes ahead with
		// that length.
		if (d < 0.0001f || d > 1000000) {
			System.out.println("odd situaton in calculte s");
		}

		// Normalize result
		d = 1 / d;
		float vx = d * x;
		float vy = d * y;
		float vz = d * z;
		// Smooth new vector
		forward.x += factor * (vx - forward.x);
		forward.y += factor * (vy - forward.y);
		forward.z += factor * (vz - forward.z);
		// Blending toward the unit target shortens forward, so it is renormalized. Factor 1 snaps
		// to the target direction, and 0 keeps the old one.
		forward.normalize();
		if (forward.length() < 0.0001f || forward.length() > 300) {
			System.out.println("odd situaton in calculte Front Vector");
		}
		orthonormalize();
	}
	public Vector3 toWorld(Vector3 src) {
		Vector3 dest = new Vector3();
		// Local x runs along right, y along up and -z along forward, so a local (0, 0, -1) maps to
		// the forward vector itself.
		dest.x = right.x * src.x + up.x * src.y + forward.x * (-src.z);
		dest.y = right.y * src.x + up.y * src.y + forward.y * (-src.z);
		dest.z = right.z * src.x + up.z * src.y + forward.z * (-src.z);
		return dest;
	}
	public void yawBy(float radians) {
		// Only right's x and z are overwritten (angle 0 gives 1 and 0); right.y is kept and right
		// is not renormalized.
		right.x=(float) Math.cos(radians);
		right.z=(float) Math.sin(radians);
		// forward = right x up
		forward.x = right.z * up.y - right.y * up.z;
		forward.y = right.x * up.z - right.z * up.x;
		forward.z = right.y * up.x - right.x * up.y;
	}
	public void lookAt(float x, float y, float z) {

		// The direction from the camera to the target point goes to setDirection, which normalizes
		// it.
		float vx = x - position.x;
		float vy = y - position.y;
		float vz = z - position.z;

		setDirection(vx, vy, vz);
	}
	public void lookAtSmooth(float x, float y, float z, float factor) {
		// Same camera-to-target direction as lookAt, but steer turns only a factor of the way
		// toward it.
		float vx = x - position.x;
		float vy = y - position.y;
		float vz = z - position.z;
		steer(vx, vy, vz, factor);
	}
	public Vector3 toLocal(Vector3 v) {
		Vector3 trans = new Vector3();

		// Dot products with each axis project v onto them. Z is negated so points ahead of the
		// camera get negative z, which inverts toWorld while the axes are orthonormal.
		trans.x = v.x * right.x + v.y * right.y + v.z * right.z;
		trans.y = v.x * up.x + v.y * up.y + v.z * up.z;
		trans.z = -(v.x * forward.x + v.y * forward.y + v.z * forward.z);
		return trans;
	}
	/**
	 * One step of the camera's own motion; dt is the step in seconds. A plain camera does not
	 * move by itself; the karts (Unit) override it.
	 */
	public void update(float dt) {
	}

	/**
	 * Hands what this camera carries to the scene for this frame; a plain camera carries nothing.
	 * The karts (Unit) add their body, wheels and effects.
	 */
	public void render(Scene scene) {
	}

	public void pitchBy(float radians) {
		// Right's x and y are set from the angle, and up is then recomputed from right and
		// forward; forward itself is unchanged.
		right.x=(float) Math.cos(radians);
		right.y=(float) Math.sin(radians);
		// up = right x forward
		up.x = right.y * forward.z - right.z * forward.y;
		up.y = right.z * forward.x - right.x * forward.z;
		up.z = right.x * forward.y - right.y * forward.x;
	}

}
