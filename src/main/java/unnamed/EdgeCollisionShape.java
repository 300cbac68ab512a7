package unnamed;

public class EdgeCollisionShape extends CollisionShape {
	public final Vector2D pointC = new Vector2D();;
	public final Vector2D pointD = new Vector2D();;
	public final Vector2D pointA = new Vector2D();;
	public final Vector2D pointB = new Vector2D();;
	public boolean rotated = false;
	public boolean flipped = false;

	public EdgeCollisionShape() {
		// radius 0.01 pads the box on every side in computeAabb.
		super((byte) 2);
		this.radius = 1E-2f;
	}

	@Override
	public int getType() {
		return 2;
	}

	private final Vector2D scratch = new Vector2D();

	@Override
	public CollisionShape transformed(float scaleX, float scaleY, float rotation,
			boolean flipX, boolean flipY) {

		return null;
	}

	@Override
	public void computeMass(MassData massData, float density) {

		// No mass and no inertia. The center is the midpoint of pointA and pointB, e.g. (0,0) and
		// (2,4) give (1,2).
		massData.mass = 0;
		massData.center.set(this.pointA).add(this.pointB).scale(0.5f);
		massData.inertia = 0;
	}

	@Override
	public void computeAABB(AABB aabb, Transform2 xf, int childIndex) {
		Vector2D lower = aabb.lowerBound;
		Vector2D upper = aabb.upperBound;

		// Only pointA and pointB are transformed; pointC and pointD do not affect the box.
		Rotation2D R = xf.rotation;
		float lx = (R.cos * this.pointA.x - R.sin * this.pointA.y)
				+ xf.position.x;
		float ux = (R.cos * this.pointB.x - R.sin * this.pointB.y
				+ xf.position.x);
		float ly = (R.sin * this.pointA.x) + (R.cos * this.pointA.y)
				+ xf.position.y;
		float uy = (R.sin * this.pointB.x) + (R.cos * this.pointB.y)
				+ xf.position.y;
		// Min and max are taken per axis because rotation can swap which end is lower.
		lower.x = lx < ux ? lx : ux;
		lower.y = ly < uy ? ly : uy;
		upper.x = !(lx > ux) ? ux : lx;
		upper.y = !(ly > uy) ? uy : ly;
		// Example: x from 1 to 3 becomes 0.99 to 3.01.
		lower.x -= this.radius;
		lower.y -= this.radius;
		upper.x += this.radius;
		upper.y += this.radius;
	}

	@Override
	public CollisionShape clone() {
		EdgeCollisionShape shape = new EdgeCollisionShape();
		shape.radius = this.radius;
		shape.rotated = this.rotated;
		shape.flipped = this.flipped;
		shape.pointC.set(this.pointC);
		shape.pointA.set(this.pointA);
		shape.pointB.set(this.pointB);
		shape.pointD.set(this.pointD);
		return shape;
	}

	@Override
	public boolean raycast(Mesh output, Pool2 input, Transform2 xf, int childIndex) {
		Vector2D p1 = new Vector2D();
		Vector2D p2 = new Vector2D();
		Transform2.inverseTransformPoint(xf, input.p1, p1);
		Transform2.inverseTransformPoint(xf, input.p2, p2);
		float dx = p2.x - p1.x;
		float dy = p2.y - p1.y;
		float ex = pointB.x - pointA.x;
		float ey = pointB.y - pointA.y;
		Vector2D normal = new Vector2D(ey, -ex);
		normal.normalize();
		float numerator = normal.x * (pointA.x - p1.x) + normal.y * (pointA.y - p1.y);
		float denominator = normal.x * dx + normal.y * dy;
		if (denominator == 0.0F) {
			return false;
		}
		float t = numerator / denominator;
		if (t < 0.0F || input.maxFraction < t) {
			return false;
		}
		float qx = p1.x + t * dx;
		float qy = p1.y + t * dy;
		float rr = ex * ex + ey * ey;
		if (rr == 0.0F) {
			return false;
		}
		float s = ((qx - pointA.x) * ex + (qy - pointA.y) * ey) / rr;
		if (s < 0.0F || 1.0F < s) {
			return false;
		}
		output.fraction = t;
		if (numerator > 0.0F) {
			normal.negate();
		}
		Rotation2D.rotate(xf.rotation, normal, output.normal);
		return true;
	}
}
