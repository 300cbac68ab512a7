package unnamed;

public class BoundingBoxShape extends Shape {
	public final Vector22 pointC = new Vector22();;
	public final Vector22 pointD = new Vector22();;
	public final Vector22 pointA = new Vector22();;
	public final Vector22 pointB = new Vector22();;
	public boolean rotated = false;
	public boolean flipped = false;

	public BoundingBoxShape() {
		// radius 0.01 pads the box on every side in computeAabb.
		super((byte) 2);
		this.radius = 1E-2f;
	}

	@Override
	public int getShapeType() {
		return 1;
	}

	private final Vector22 scratch = new Vector22();

	@Override
	public Shape collide(float scaleX, float scaleY, float rotation,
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
	public void computeAabb(AABB aabb, Transform2 xf, int childIndex) {
		Vector22 lower = aabb.lowerBound;
		Vector22 upper = aabb.upperBound;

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
	public Shape clone() {
		BoundingBoxShape shape = new BoundingBoxShape();
		shape.radius = this.radius;
		shape.rotated = this.rotated;
		shape.flipped = this.flipped;
		shape.pointC.set(this.pointC);
		shape.pointA.set(this.pointA);
		shape.pointB.set(this.pointB);
		shape.pointD.set(this.pointD);
		return shape;
	}
}
