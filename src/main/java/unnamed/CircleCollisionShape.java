/*
 * Gives a circle collider its mass and rotational inertia for a density, its world bounding box,
 * its stream read, its copy and its ray test. The center is body-local, so computeAABB and raycast
 * first place it in the world with the body transform.
 */
package unnamed;

/**
 * A circle collision shape: center in body-local coordinates, and radius.
 */
public class CircleCollisionShape extends CollisionShape {
	public final Vector2D center = new Vector2D();

	public CircleCollisionShape() {
		super((byte) 0);
	}

	@Override
	public void computeMass(MassData massData, float density) {
		massData.mass = density * (float) Math.PI * radius * radius;
		massData.center.set(center);
		// Inertia about the local origin: half m r^2 about the center, moved by m c^2.
		massData.inertia = massData.mass * (0.5F * radius * radius + Vector2D.dot(center, center));
	}

	@Override
	public void computeAABB(AABB aabb, Transform2 xf, int childIndex) {
		Rotation2D r = xf.rotation;
		float px = r.cos * center.x - r.sin * center.y + xf.position.x;
		float py = r.sin * center.x + r.cos * center.y + xf.position.y;
		aabb.lowerBound.set(px - radius, py - radius);
		aabb.upperBound.set(px + radius, py + radius);
	}

	/** Stream order: radius, center. */
	@Override
	public void read(DataReader reader) {
		radius = reader.readFloat();
		center.read(reader);
	}

	@Override
	public CollisionShape clone() {
		CircleCollisionShape shape = new CircleCollisionShape();
		shape.center.set(center);
		shape.radius = radius;
		return shape;
	}

	@Override
	public boolean raycast(Mesh output, Pool2 input, Transform2 xf, int childIndex) {
		Vector2D position = new Vector2D();
		Transform2.transformPoint(xf, center, position);
		float sx = input.p1.x - position.x;
		float sy = input.p1.y - position.y;
		float b = sx * sx + sy * sy - radius * radius;
		float rx = input.p2.x - input.p1.x;
		float ry = input.p2.y - input.p1.y;
		float c = sx * rx + sy * ry;
		float rr = rx * rx + ry * ry;
		// The hit solves |s + t·d|² = r² for the segment d = p2 − p1, which is rr·t² + 2c·t + b =
		// 0. A negative sigma means the line misses the circle, and a near-zero rr means the
		// segment has no length.
		float sigma = c * c - rr * b;
		if (sigma < 0.0F || rr < 1.1920929E-7F) {
			return false;
		}
		// a is the nearer root times rr, so the range test needs no division, and a start inside
		// the circle gives a negative a and no hit. Example: unit circle at the origin, p1 (−2,0),
		// p2 (2,0): c −8, rr 16, sigma 16, a 4, fraction 0.25, normal (−1,0).
		float a = -(c + (float) Math.sqrt(sigma));
		if (0.0F <= a && a <= input.maxFraction * rr) {
			a /= rr;
			output.fraction = a;
			output.normal.set(sx + a * rx, sy + a * ry);
			output.normal.normalize();
			return true;
		}
		return false;
	}
}
