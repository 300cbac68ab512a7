/*
 * Builds contact manifolds for circle–circle, polygon–circle, edge–polygon and polygon–polygon
 * pairs by separating-axis tests. Each collide sets pointCount to zero first and returns early
 * with that count when some axis shows a gap larger than the summed skin radii. Scratch vectors
 * and clip arrays are instance fields reused on every call, so calls on one instance must not
 * overlap. The polygon pair runs findMaxSeparation for both shapes, which leaves the best face in
 * separationEdge. It then runs findIncidentEdge, which fills incidentEdge, and two
 * clipSegmentToLine passes.
 */
package unnamed;

/**
 * Narrow-phase collision of two shapes into a contact manifold (SnapshotState), in the shapes'
 * local frames: type 0 means two circles, 1 a face of shape A, 2 a face of shape B; localNormal
 * and localPoint lie on the reference shape, and each manifold point holds its localPoint on
 * the other shape and its feature id (ByteQuad: the feature indexA and indexB on A and B, and
 * their types typeA and typeB; 0 vertex, 1 face). A contact gets it from its pool
 * (PoolSource.getCollision()).
 */
public class Collision {
	private static final float MAX_FLOAT = Float.MAX_VALUE;
	private final Vector2D tmpA = new Vector2D();
	private final Vector2D tmpB = new Vector2D();
	private final Vector2D tmpC = new Vector2D();
	private final Vector2D tmpD = new Vector2D();
	/**
	 * World-space endpoints of the incident face, with feature ids, written by findIncidentEdge
	 * and read by the first clip pass.
	 */
	private final TransformState[] incidentEdge = { new TransformState(), new TransformState() };
	private final TransformState[] clipPoints1 = { new TransformState(), new TransformState() };
	/**
	 * Output of the second clip pass, the final candidate contact points.
	 */
	private final TransformState[] clipPoints2 = { new TransformState(), new TransformState() };
	/**
	 * Reused two-vertex polygon into which the edge–polygon collide copies the edge.
	 */
	private final PolygonCollisionShape edgePolygon = new PolygonCollisionShape();
	/**
	 * Set by each findMaxSeparation call, so it must be read right after the call, before the next
	 * one overwrites it.
	 */
	private int separationEdge;

	/** Two circles. */
	public final void collide(SnapshotState manifold, CircleCollisionShape circleA, Transform2 xfA,
			CircleCollisionShape circleB, Transform2 xfB) {
		manifold.pointCount = 0;
		Transform2.transformPoint(xfA, circleA.center, tmpA);
		Transform2.transformPoint(xfB, circleB.center, tmpB);
		float dx = tmpB.x - tmpA.x;
		float dy = tmpB.y - tmpA.y;
		float radius = circleA.radius + circleB.radius;
		// Squared distances avoid a square root, and centres exactly a radius sum apart still
		// count as touching.
		if (dx * dx + dy * dy > radius * radius) {
			return;
		}
		manifold.type = 0;
		manifold.localPoint.set(circleA.center);
		manifold.localNormal.setZero();
		manifold.pointCount = 1;
		manifold.points[0].localPoint.set(circleB.center);
		// A circle pair has a single feature, so the id is just cleared.
		manifold.points[0].id.clear();
	}

	/** A polygon (shape A) and a circle (shape B). */
	public final void collide(SnapshotState manifold, PolygonCollisionShape polygon, Transform2 xfA,
			CircleCollisionShape circle, Transform2 xfB) {
		manifold.pointCount = 0;
		Vector2D c = tmpA;
		Vector2D cLocal = tmpB;
		Transform2.transformPoint(xfB, circle.center, c);
		// The circle center goes into the polygon's frame so the polygon's vertices and normals
		// can be used without transforming them.
		Transform2.inverseTransformPoint(xfA, c, cLocal);
		int normalIndex = 0;
		float separation = -MAX_FLOAT;
		float radius = polygon.radius + circle.radius;
		int vertexCount = polygon.vertexCount;
		Vector2D[] vertices = polygon.points;
		Vector2D[] normals = polygon.normals;
		for (int i = 0; i < vertexCount; i++) {
			float s = normals[i].x * (cLocal.x - vertices[i].x) + normals[i].y * (cLocal.y - vertices[i].y);
			// A face whose plane the center clears by more than the skins is a separating axis, so
			// there is no contact.
			if (s > radius) {
				return;
			}
			if (s > separation) {
				separation = s;
				normalIndex = i;
			}
		}
		int vertIndex1 = normalIndex;
		// The last face wraps back to vertex 0.
		int vertIndex2 = vertIndex1 + 1 < vertexCount ? vertIndex1 + 1 : 0;
		Vector2D v1 = vertices[vertIndex1];
		Vector2D v2 = vertices[vertIndex2];
		manifold.type = 1;
		manifold.points[0].localPoint.set(circle.center);
		manifold.points[0].id.clear();
		if (separation < 1.1920929E-7F) {
			// The center is inside the polygon.
			manifold.pointCount = 1;
			manifold.localNormal.set(normals[normalIndex]);
			manifold.localPoint.set(v1).add(v2).scale(0.5F);
			return;
		}
		// u1 projects the center onto the face direction from v1, and u2 does the same from v2. A
		// value at or below zero puts the center beyond that end, so the vertex is the nearest
		// feature. Example: face (0,0)–(2,0), center (−1,0.5): u1 = −2, so v1 is used.
		float u1 = (cLocal.x - v1.x) * (v2.x - v1.x) + (cLocal.y - v1.y) * (v2.y - v1.y);
		float u2 = (cLocal.x - v2.x) * (v1.x - v2.x) + (cLocal.y - v2.y) * (v1.y - v2.y);
		if (u1 <= 0.0F) {
			if (distanceSquared(cLocal, v1) > radius * radius) {
				return;
			}
			manifold.pointCount = 1;
			manifold.localNormal.set(cLocal).subtract(v1).normalize();
			manifold.localPoint.set(v1);
		} else if (u2 <= 0.0F) {
			if (distanceSquared(cLocal, v2) > radius * radius) {
				return;
			}
			manifold.pointCount = 1;
			manifold.localNormal.set(cLocal).subtract(v2).normalize();
			manifold.localPoint.set(v2);
		} else {
			Vector2D faceCenter = tmpC.set(v1).add(v2).scale(0.5F);
			// Between the ends, the distance to the face line is measured from the face midpoint.
			float s = (cLocal.x - faceCenter.x) * normals[vertIndex1].x + (cLocal.y - faceCenter.y) * normals[vertIndex1].y;
			if (s > radius) {
				return;
			}
			manifold.pointCount = 1;
			manifold.localNormal.set(normals[vertIndex1]);
			manifold.localPoint.set(faceCenter);
		}
	}

	/** An edge (shape A, two-sided) and a polygon (shape B): the edge is collided as a flat polygon. */
	public final void collide(SnapshotState manifold, EdgeCollisionShape edge, Transform2 xfA,
			PolygonCollisionShape polygon, Transform2 xfB) {
		PolygonCollisionShape flat = edgePolygon;
		flat.vertexCount = 2;
		flat.points[0].set(edge.pointA);
		flat.points[1].set(edge.pointB);
		tmpD.set(edge.pointB).subtract(edge.pointA);
		Vector2D.crossToOut(tmpD, 1.0F, flat.normals[0]);
		flat.normals[0].normalize();
		// The reversed second normal gives the flat polygon a face on each side, so the edge
		// collides from both sides.
		flat.normals[1].set(flat.normals[0]).negate();
		flat.radius = edge.radius;
		collide(manifold, flat, xfA, polygon, xfB);
	}

	/** Two polygons: the face of least penetration is the reference face, the other polygon's
	 * most opposed face is clipped against its side planes. */
	public final void collide(SnapshotState manifold, PolygonCollisionShape polyA, Transform2 xfA,
			PolygonCollisionShape polyB, Transform2 xfB) {
		manifold.pointCount = 0;
		float totalRadius = polyA.radius + polyB.radius;
		float separationA = findMaxSeparation(polyA, xfA, polyB, xfB);
		int edgeA = separationEdge;
		// A gap along one of A's faces means no contact, so B's faces are not tested.
		if (separationA > totalRadius) {
			return;
		}
		float separationB = findMaxSeparation(polyB, xfB, polyA, xfA);
		int edgeB = separationEdge;
		if (separationB > totalRadius) {
			return;
		}
		PolygonCollisionShape poly1;
		PolygonCollisionShape poly2;
		Transform2 xf1;
		Transform2 xf2;
		int edge1;
		boolean flip;
		// A stays the reference unless B separates clearly more, which keeps the choice from
		// flipping when the two are near equal. Example: separationA −0.1 gives a threshold of
		// −0.097, so a separationB of −0.09 makes B the reference and the type 2.
		if (separationB > 0.98F * separationA + 0.001F) {
			poly1 = polyB;
			poly2 = polyA;
			xf1 = xfB;
			xf2 = xfA;
			edge1 = edgeB;
			manifold.type = 2;
			flip = true;
		} else {
			poly1 = polyA;
			poly2 = polyB;
			xf1 = xfA;
			xf2 = xfB;
			edge1 = edgeA;
			manifold.type = 1;
			flip = false;
		}
		findIncidentEdge(poly1, xf1, edge1, poly2, xf2);
		int count1 = poly1.vertexCount;
		Vector2D v11 = poly1.points[edge1];
		Vector2D v12 = poly1.points[edge1 + 1 < count1 ? edge1 + 1 : 0];
		Vector2D localTangent = tmpA.set(v12).subtract(v11);
		localTangent.normalize();
		// The reference normal is the face tangent turned a quarter clockwise. It is kept in
		// poly1's frame for the manifold and turned into world space below for clipping.
		float normalLocalX = localTangent.y;
		float normalLocalY = -localTangent.x;
		float planeX = 0.5F * (v11.x + v12.x);
		float planeY = 0.5F * (v11.y + v12.y);
		Rotation2D r1 = xf1.rotation;
		float tangentX = r1.cos * localTangent.x - r1.sin * localTangent.y;
		float tangentY = r1.sin * localTangent.x + r1.cos * localTangent.y;
		float normalX = tangentY;
		float normalY = -tangentX;
		Vector2D w11 = tmpB;
		Vector2D w12 = tmpC;
		Transform2.transformPoint(xf1, v11, w11);
		Transform2.transformPoint(xf1, v12, w12);
		float frontOffset = normalX * w11.x + normalY * w11.y;
		// The two side planes pass through the face ends, with normals −tangent and +tangent. Each
		// is pushed outward by totalRadius so points within the skin survive the clip.
		float sideOffset1 = -(tangentX * w11.x + tangentY * w11.y) + totalRadius;
		float sideOffset2 = tangentX * w12.x + tangentY * w12.y + totalRadius;
		// The incident edge is clipped to the first side plane; fewer than two points left means
		// no manifold.
		if (clipSegmentToLine(clipPoints1, incidentEdge, -tangentX, -tangentY, sideOffset1, edge1) < 2) {
			return;
		}
		int edge2 = edge1 + 1 < count1 ? edge1 + 1 : 0;
		// The second side plane is tagged with the index of the face's second vertex, the id that
		// any new crossing point gets.
		if (clipSegmentToLine(clipPoints2, clipPoints1, tangentX, tangentY, sideOffset2, edge2) < 2) {
			return;
		}
		manifold.localNormal.set(normalLocalX, normalLocalY);
		manifold.localPoint.set(planeX, planeY);
		int pointCount = 0;
		for (int i = 0; i < 2; i++) {
			Vector2D v = clipPoints2[i].position;
			// Only clipped points within the skins in front of the reference face become contacts.
			// Each is stored in poly2's local frame.
			float separation = normalX * v.x + normalY * v.y - frontOffset;
			if (separation <= totalRadius) {
				Snapshot cp = manifold.points[pointCount];
				Transform2.inverseTransformPoint(xf2, v, cp.localPoint);
				cp.id.copyFrom(clipPoints2[i].id);
				if (flip) {
					// When B was the reference, each id goes through swapPairs.
					cp.id.swapPairs();
				}
				pointCount++;
			}
		}
		manifold.pointCount = pointCount;
	}

	/** The largest separation of poly2 from a face of poly1; the face goes to separationEdge. */
	private float findMaxSeparation(PolygonCollisionShape poly1, Transform2 xf1, PolygonCollisionShape poly2,
			Transform2 xf2) {
		Rotation2D r1 = xf1.rotation;
		float maxSeparation = -MAX_FLOAT;
		int bestIndex = 0;
		Vector2D v1 = tmpA;
		Vector2D v2 = tmpB;
		for (int i = 0; i < poly1.vertexCount; i++) {
			Vector2D n = poly1.normals[i];
			// The face normal and vertex are put in world space, then compared with every
			// world-space vertex of poly2.
			float nx = r1.cos * n.x - r1.sin * n.y;
			float ny = r1.sin * n.x + r1.cos * n.y;
			Transform2.transformPoint(xf1, poly1.points[i], v1);
			// si is the deepest poly2 vertex along this face normal. The best face is the one
			// whose deepest vertex is farthest out, and a positive value means a gap.
			float si = MAX_FLOAT;
			for (int j = 0; j < poly2.vertexCount; j++) {
				Transform2.transformPoint(xf2, poly2.points[j], v2);
				float sij = nx * (v2.x - v1.x) + ny * (v2.y - v1.y);
				if (sij < si) {
					si = sij;
				}
			}
			if (si > maxSeparation) {
				maxSeparation = si;
				bestIndex = i;
			}
		}
		separationEdge = bestIndex;
		return maxSeparation;
	}

	/** The face of poly2 most against the reference face edge1 of poly1, in world coordinates. */
	private void findIncidentEdge(PolygonCollisionShape poly1, Transform2 xf1, int edge1, PolygonCollisionShape poly2,
			Transform2 xf2) {
		Vector2D n = poly1.normals[edge1];
		Rotation2D r1 = xf1.rotation;
		Rotation2D r2 = xf2.rotation;
		float wx = r1.cos * n.x - r1.sin * n.y;
		float wy = r1.sin * n.x + r1.cos * n.y;
		// The reference normal goes to world space through r1, then into poly2's frame through the
		// transpose of r2.
		float nx = r2.cos * wx + r2.sin * wy;
		float ny = -r2.sin * wx + r2.cos * wy;
		int index = 0;
		float minDot = MAX_FLOAT;
		// The most negative dot picks the poly2 face most opposed to the reference face.
		for (int i = 0; i < poly2.vertexCount; i++) {
			float dot = nx * poly2.normals[i].x + ny * poly2.normals[i].y;
			if (dot < minDot) {
				minDot = dot;
				index = i;
			}
		}
		int i1 = index;
		int i2 = i1 + 1 < poly2.vertexCount ? i1 + 1 : 0;
		setClipVertex(incidentEdge[0], xf2, poly2.points[i1], edge1, i1);
		setClipVertex(incidentEdge[1], xf2, poly2.points[i2], edge1, i2);
	}

	private static void setClipVertex(TransformState c, Transform2 xf, Vector2D v, int indexA, int indexB) {
		Transform2.transformPoint(xf, v, c.position);
		c.id.indexA = (byte) indexA;
		c.id.indexB = (byte) indexB;
		// These ids mark face edge1 of the reference shape against a vertex of the incident one.
		c.id.typeA = 1;
		c.id.typeB = 0;
	}

	/** Keeps the part of the segment vIn behind the line normal . p = offset. */
	private static int clipSegmentToLine(TransformState[] vOut, TransformState[] vIn, float normalX, float normalY,
			float offset, int vertexIndexA) {
		int numOut = 0;
		Vector2D p0 = vIn[0].position;
		Vector2D p1 = vIn[1].position;
		float distance0 = normalX * p0.x + normalY * p0.y - offset;
		float distance1 = normalX * p1.x + normalY * p1.y - offset;
		// Endpoints on or behind the line are kept. At most two points come out, since a crossing
		// is added only when exactly one endpoint is kept.
		if (distance0 <= 0.0F) {
			vOut[numOut++].copyFrom(vIn[0]);
		}
		if (distance1 <= 0.0F) {
			vOut[numOut++].copyFrom(vIn[1]);
		}
		if (distance0 * distance1 < 0.0F) {
			// The crossing lies at the fraction where the signed distance reaches zero. Example:
			// distances −1 and 3 give 0.25 of the way from p0.
			float interp = distance0 / (distance0 - distance1);
			TransformState out = vOut[numOut];
			out.position.x = p0.x + interp * (p1.x - p0.x);
			out.position.y = p0.y + interp * (p1.y - p0.y);
			out.id.indexA = (byte) vertexIndexA;
			out.id.indexB = vIn[0].id.indexB;
			out.id.typeA = 0;
			out.id.typeB = 1;
			numOut++;
		}
		return numOut;
	}

	private static float distanceSquared(Vector2D a, Vector2D b) {
		float dx = a.x - b.x;
		float dy = a.y - b.y;
		return dx * dx + dy * dy;
	}
}
