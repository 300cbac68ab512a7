/*
 * Turns a contact manifold into a world-space normal, direction, and up to two contact points
 * between two shapes with radii. Type 0 takes one point from each shape, type 1 uses a face of A
 * against points of B, and type 2 uses a face of B against points of A. Each contact point is the
 * midpoint of the two shapes' surface points.
 */
package unnamed;

public class CurveSolver 
{
	private final Vector2D tmpA;
	private final Vector2D tmpB;

	public final Vector2D direction;
	public final Vector2D[] points;

	public CurveSolver()
	{
		tmpA = new Vector2D();
		tmpB = new Vector2D();
		
		direction = new Vector2D();

		points = new Vector2D[2];
		
		for (int i = 0; i < 2; ++i) 
		{
			points[i] = new Vector2D();
		}
	}

	/**
	 * Writes direction and up to touches.pointCount contact points, at most two. A count of 0 returns
	 * with all outputs unchanged. tmpA and tmpB are scratch reused across calls.
	 */
	public final void solve(SnapshotState touches, Transform2 transformA, float radiusA, Transform2 transformB, float radiusB) 
	{
		int i;
		if (touches.pointCount == 0) 
		{
			return;
		}

		switch (touches.type) 
		{
		case 0: 
		{
			Vector2D pointA = tmpA;
			i = 0;
			Vector2D pointB = tmpB;
			direction.x = 1.0F;
			direction.y = 0.0F;
			Transform2.transformPoint(transformA, touches.localPoint, pointA);
			Transform2.transformPoint(transformB, touches.points[i].localPoint, pointB);
			// When the two points are closer than this tiny squared distance, direction stays
			// (1,0), so normalize never runs on a near-zero vector. Example: A at (0,0) and B at
			// (3,0), each with radius 1, give direction (1,0), surface points (1,0) and (2,0), and
			// contact (1.5,0).
			if (Vector2D.distanceSquared(pointA, pointB) > 1.4210855e-14F) 
			{
				direction.x = pointB.x - pointA.x;
				direction.y = pointB.y - pointA.y;
				direction.normalize();
			}

			float contactAx = direction.x * radiusA + pointA.x;
			float contactAy = direction.y * radiusA + pointA.y;
			float contactBx = -direction.x * radiusB + pointB.x;
			float contactBy = -direction.y * radiusB + pointB.y;
			points[i].x = 0.5F * (contactAx + contactBx);
			points[i].y = 0.5F * (contactAy + contactBy);
		}
		break;
		case 1: 
		{
			Vector2D planePoint = tmpA;
			Rotation2D.rotateInverse(transformA.rotation, touches.localNormal, direction);
			Transform2.transformPoint(transformA, touches.localPoint, planePoint);
			Vector2D clipPoint = tmpB;

			for (i = 0; i < touches.pointCount; ++i) 
			{
				Transform2.transformPoint(transformB, touches.points[i].localPoint, clipPoint);
				// separation is radiusA minus the clip point's signed distance from A's face along
				// the normal, so contactA lands on A's surface. Example: normal (0,1), face at y
				// 0, clip at y -0.5, radiusA 0 and radiusB 0.5 give contactA y 0, contactB y -1
				// and midpoint y -0.5.
				float separation = radiusA - (direction.x * (clipPoint.x - planePoint.x) + direction.y * (clipPoint.y - planePoint.y));
				float contactAx = direction.x * separation + clipPoint.x;
				float contactAy = direction.y * separation + clipPoint.y;
				float contactBx = -direction.x * radiusB + clipPoint.x;
				float contactBy = -direction.y * radiusB + clipPoint.y;
				points[i].x = 0.5F * (contactAx + contactBx);
				points[i].y = 0.5F * (contactAy + contactBy);
			}
		}
		break;
		case 2: 
		{
			Vector2D planePoint = tmpA;
			Rotation2D.rotateInverse(transformB.rotation, touches.localNormal, direction);
			Transform2.transformPoint(transformB, touches.localPoint, planePoint);
			Vector2D clipPoint = tmpB;

			for (i = 0; i < touches.pointCount; ++i) {
				Transform2.transformPoint(transformA, touches.points[i].localPoint, clipPoint);
				float separation = radiusB - (direction.x * (clipPoint.x - planePoint.x) + direction.y * (clipPoint.y - planePoint.y));
				float contactBx = direction.x * separation + clipPoint.x;
				float contactBy = direction.y * separation + clipPoint.y;
				float contactAx = -direction.x * radiusA + clipPoint.x;
				float contactAy = -direction.y * radiusA + clipPoint.y;
				points[i].x = 0.5F * (contactBx + contactAx);
				points[i].y = 0.5F * (contactBy + contactAy);
			}
			
			// B's normal is negated so that the result points the same A-to-B way as in case 0.
			direction.x = -direction.x;
			direction.y = -direction.y;
		}
		break;
		default: 
			break;
		}

	}
}
