package unnamed;

/**
 * The distance between two convex shapes (SupportVertices) by the GJK algorithm: a simplex of up
 * to three points of the Minkowski difference is moved towards the origin. The simplex is kept in
 * a TrackingState between calls (its count, indexA/indexB = the vertex indices on A and B,
 * metric = a size measure of the simplex) so that the next query starts from it. A pool
 * hands it out (PoolSource.getDistanceSolver()).
 */
public class DistanceSolver {
	private static final int MAX_ITERATIONS = 20;
	private static final float EPSILON = 1.1920929E-7F;

	/** One point of the simplex: the support points on A and B, their difference, and its weight. */
	private static class SimplexVertex {
		final Vector2D wA = new Vector2D();
		final Vector2D wB = new Vector2D();
		final Vector2D w = new Vector2D();
		float a;
		int indexA;
		int indexB;

		void set(SimplexVertex v) {
			wA.set(v.wA);
			wB.set(v.wB);
			w.set(v.w);
			a = v.a;
			indexA = v.indexA;
			indexB = v.indexB;
		}
	}

	private final SimplexVertex[] vertices = { new SimplexVertex(), new SimplexVertex(), new SimplexVertex() };
	private int count;
	private final int[] saveA = new int[3];
	private final int[] saveB = new int[3];
	private final Vector2D closestPoint = new Vector2D();
	private final Vector2D direction = new Vector2D();
	private final Vector2D temp = new Vector2D();
	private final Vector2D normal = new Vector2D();
	private final Vector2D e12 = new Vector2D();
	private final Vector2D e13 = new Vector2D();
	private final Vector2D e23 = new Vector2D();

	/**
	 * Writes the closest points and distance of input.proxyA at input.transformA and
	 * input.proxyB at input.transformB; with input.useRadii set the shapes' radii are taken off.
	 */
	public final void computeDistance(DistanceOutput output, TrackingState cache, RenderState input) {
		SupportVertices proxyA = input.proxyA;
		SupportVertices proxyB = input.proxyB;
		Transform2 xfA = input.transformA;
		Transform2 xfB = input.transformB;
		readCache(cache, proxyA, xfA, proxyB, xfB);
		int iter = 0;
		while (iter < MAX_ITERATIONS) {
			int saveCount = count;
			for (int i = 0; i < saveCount; i++) {
				saveA[i] = vertices[i].indexA;
				saveB[i] = vertices[i].indexB;
			}
			if (count == 2) {
				solve2();
			} else if (count == 3) {
				solve3();
			}
			if (count == 3) {
				// The origin is inside the triangle: the shapes overlap.
				break;
			}
			searchDirection(direction);
			if (direction.lengthSquared() < EPSILON * EPSILON) {
				break;
			}
			SimplexVertex vertex = vertices[count];
			Rotation2D.rotateTranspose(xfA.rotation, temp.set(direction).negate(), normal);
			vertex.indexA = proxyA.findSupportIndex(normal);
			Transform2.transformPoint(xfA, proxyA.getVertex(vertex.indexA), vertex.wA);
			Rotation2D.rotateTranspose(xfB.rotation, direction, normal);
			vertex.indexB = proxyB.findSupportIndex(normal);
			Transform2.transformPoint(xfB, proxyB.getVertex(vertex.indexB), vertex.wB);
			vertex.w.set(vertex.wB).subtract(vertex.wA);
			iter++;
			boolean duplicate = false;
			for (int i = 0; i < saveCount; i++) {
				if (vertex.indexA == saveA[i] && vertex.indexB == saveB[i]) {
					duplicate = true;
					break;
				}
			}
			if (duplicate) {
				break;
			}
			count++;
		}
		witnessPoints(output.pointA, output.pointB);
		output.distance = (float) Math.sqrt(Vector2D.distanceSquared(output.pointA, output.pointB));
		output.iterations = iter;
		writeCache(cache);
		if (input.useRadii) {
			float rA = proxyA.radius;
			float rB = proxyB.radius;
			if (output.distance > rA + rB && output.distance > EPSILON) {
				output.distance -= rA + rB;
				normal.set(output.pointB).subtract(output.pointA);
				normal.normalize();
				output.pointA.x += rA * normal.x;
				output.pointA.y += rA * normal.y;
				output.pointB.x -= rB * normal.x;
				output.pointB.y -= rB * normal.y;
			} else {
				output.pointA.add(output.pointB).scale(0.5F);
				output.pointB.set(output.pointA);
				output.distance = 0.0F;
			}
		}
	}

	private void readCache(TrackingState cache, SupportVertices proxyA, Transform2 xfA, SupportVertices proxyB,
			Transform2 xfB) {
		count = cache.count;
		for (int i = 0; i < count; i++) {
			SimplexVertex v = vertices[i];
			v.indexA = cache.indexA[i];
			v.indexB = cache.indexB[i];
			Transform2.transformPoint(xfA, proxyA.getVertex(v.indexA), v.wA);
			Transform2.transformPoint(xfB, proxyB.getVertex(v.indexB), v.wB);
			v.w.set(v.wB).subtract(v.wA);
			v.a = 0.0F;
		}
		if (count > 1) {
			// A simplex that grew or shrank much since it was cached is dropped.
			float metric1 = cache.metric;
			float metric2 = metric();
			if (metric2 < 0.5F * metric1 || 2.0F * metric1 < metric2 || metric2 < EPSILON) {
				count = 0;
			}
		}
		if (count == 0) {
			SimplexVertex v = vertices[0];
			v.indexA = 0;
			v.indexB = 0;
			Transform2.transformPoint(xfA, proxyA.getVertex(0), v.wA);
			Transform2.transformPoint(xfB, proxyB.getVertex(0), v.wB);
			v.w.set(v.wB).subtract(v.wA);
			v.a = 1.0F;
			count = 1;
		}
	}

	private void writeCache(TrackingState cache) {
		cache.metric = metric();
		cache.count = count;
		for (int i = 0; i < count; i++) {
			cache.indexA[i] = vertices[i].indexA;
			cache.indexB[i] = vertices[i].indexB;
		}
	}

	private float metric() {
		switch (count) {
		case 2:
			return (float) Math.sqrt(Vector2D.distanceSquared(vertices[0].w, vertices[1].w));
		case 3:
			e12.set(vertices[1].w).subtract(vertices[0].w);
			e13.set(vertices[2].w).subtract(vertices[0].w);
			return Vector2D.cross(e12, e13);
		default:
			return 0.0F;
		}
	}

	/** The direction from the simplex towards the origin. */
	private void searchDirection(Vector2D out) {
		if (count == 1) {
			out.set(vertices[0].w).negate();
			return;
		}
		e12.set(vertices[1].w).subtract(vertices[0].w);
		out.set(vertices[0].w).negate();
		float sgn = Vector2D.cross(e12, out);
		if (sgn > 0.0F) {
			Vector2D.crossToOut(1.0F, e12, out);
		} else {
			Vector2D.crossToOut(e12, 1.0F, out);
		}
	}

	private void witnessPoints(Vector2D pA, Vector2D pB) {
		SimplexVertex v1 = vertices[0];
		SimplexVertex v2 = vertices[1];
		SimplexVertex v3 = vertices[2];
		switch (count) {
		case 1:
			pA.set(v1.wA);
			pB.set(v1.wB);
			break;
		case 2:
			pA.set(v1.wA.x * v1.a + v2.wA.x * v2.a, v1.wA.y * v1.a + v2.wA.y * v2.a);
			pB.set(v1.wB.x * v1.a + v2.wB.x * v2.a, v1.wB.y * v1.a + v2.wB.y * v2.a);
			break;
		default:
			pA.set(v1.wA.x * v1.a + v2.wA.x * v2.a + v3.wA.x * v3.a, v1.wA.y * v1.a + v2.wA.y * v2.a + v3.wA.y * v3.a);
			pB.set(pA);
			break;
		}
	}

	/** The closest point of a segment to the origin, by barycentric weights. */
	private void solve2() {
		Vector2D w1 = vertices[0].w;
		Vector2D w2 = vertices[1].w;
		e12.set(w2).subtract(w1);
		float d12n2 = -Vector2D.dot(w1, e12);
		if (d12n2 <= 0.0F) {
			vertices[0].a = 1.0F;
			count = 1;
			return;
		}
		float d12n1 = Vector2D.dot(w2, e12);
		if (d12n1 <= 0.0F) {
			vertices[1].a = 1.0F;
			count = 1;
			vertices[0].set(vertices[1]);
			return;
		}
		float inv = 1.0F / (d12n1 + d12n2);
		vertices[0].a = d12n1 * inv;
		vertices[1].a = d12n2 * inv;
		count = 2;
	}

	/** The closest feature of a triangle to the origin, by barycentric weights. */
	private void solve3() {
		Vector2D w1 = vertices[0].w;
		Vector2D w2 = vertices[1].w;
		Vector2D w3 = vertices[2].w;
		e12.set(w2).subtract(w1);
		float d12n1 = Vector2D.dot(w2, e12);
		float d12n2 = -Vector2D.dot(w1, e12);
		e13.set(w3).subtract(w1);
		float d13n1 = Vector2D.dot(w3, e13);
		float d13n2 = -Vector2D.dot(w1, e13);
		e23.set(w3).subtract(w2);
		float d23n1 = Vector2D.dot(w3, e23);
		float d23n2 = -Vector2D.dot(w2, e23);
		float n123 = Vector2D.cross(e12, e13);
		float d123n1 = n123 * Vector2D.cross(w2, w3);
		float d123n2 = n123 * Vector2D.cross(w3, w1);
		float d123n3 = n123 * Vector2D.cross(w1, w2);
		if (d12n2 <= 0.0F && d13n2 <= 0.0F) {
			vertices[0].a = 1.0F;
			count = 1;
			return;
		}
		if (d12n1 > 0.0F && d12n2 > 0.0F && d123n3 <= 0.0F) {
			float inv = 1.0F / (d12n1 + d12n2);
			vertices[0].a = d12n1 * inv;
			vertices[1].a = d12n2 * inv;
			count = 2;
			return;
		}
		if (d13n1 > 0.0F && d13n2 > 0.0F && d123n2 <= 0.0F) {
			float inv = 1.0F / (d13n1 + d13n2);
			vertices[0].a = d13n1 * inv;
			vertices[2].a = d13n2 * inv;
			count = 2;
			vertices[1].set(vertices[2]);
			return;
		}
		if (d12n1 <= 0.0F && d23n2 <= 0.0F) {
			vertices[1].a = 1.0F;
			count = 1;
			vertices[0].set(vertices[1]);
			return;
		}
		if (d13n1 <= 0.0F && d23n1 <= 0.0F) {
			vertices[2].a = 1.0F;
			count = 1;
			vertices[0].set(vertices[2]);
			return;
		}
		if (d23n1 > 0.0F && d23n2 > 0.0F && d123n1 <= 0.0F) {
			float inv = 1.0F / (d23n1 + d23n2);
			vertices[1].a = d23n1 * inv;
			vertices[2].a = d23n2 * inv;
			count = 2;
			vertices[0].set(vertices[2]);
			return;
		}
		float inv = 1.0F / (d123n1 + d123n2 + d123n3);
		vertices[0].a = d123n1 * inv;
		vertices[1].a = d123n2 * inv;
		vertices[2].a = d123n3 * inv;
		count = 3;
	}
}
