/*
 * Measures the separation between two convex vertex sets as they move along their sweeps, at a
 * given fraction of the step. setup reads one or two tracked index pairs and picks a mode: 0
 * measures point to point, 1 uses an edge of the first set as the face, and 2 uses an edge of the
 * second. It stores the unit axis, and for modes 1 and 2 the edge midpoint in localPoint, then
 * returns the starting distance. solveIndices later searches each set for a vertex with
 * findSupportIndex and returns the signed gap, and solveStep measures the gap for given indices.
 * Both reuse the proxies, sweeps, mode and axis that setup stored, so setup runs first. Every
 * vector is a shared field, so calls on one instance must not overlap.
 */
package unnamed;

class IkSolver {
	public SupportVertices proxyA;
	public SupportVertices proxyB;
	public byte mode;
	public BonePose sweepA;
	public BonePose sweepB;

	public final Vector2D localPoint = new Vector2D();

	public final Vector2D axis = new Vector2D();

	private final Vector2D localPointA = new Vector2D();

	private final Vector2D localPointB = new Vector2D();

	private final Vector2D pointA = new Vector2D();

	private final Vector2D pointB = new Vector2D();

	private final Vector2D localPointA1 = new Vector2D();

	private final Vector2D localPointA2 = new Vector2D();

	private final Vector2D scratch = new Vector2D();

	private final Vector2D localPointB1 = new Vector2D();

	private final Vector2D localPointB2 = new Vector2D();

	private final Vector2D delta = new Vector2D();

	private final Transform2 xfA = new Transform2();
	private final Transform2 xfB = new Transform2();
	private final Vector2D axisA = new Vector2D();
	private final Vector2D axisB = new Vector2D();

	/**
	 * Recomputes the gap at time amount for fixed vertices, without any search. firstIndex is
	 * ignored in mode 1 and secondIndex in mode 2, because that side's point comes from
	 * localPoint.
	 */
	public float solveStep(int firstIndex, int secondIndex, float amount) {
		// Both sweeps are evaluated at the same fraction into the xfA and xfB poses, which every
		// branch uses.
		sweepA.interpolate(xfA, amount);
		sweepB.interpolate(xfB, amount);

		float result;
		switch (mode) {
			case 0:
				Rotation2D.rotateTranspose(xfA.rotation, axis, axisA);
				// negate flips axis in place, so the next line flips it back; the stored
				// axis must keep its sign for later calls.
				Rotation2D.rotateTranspose(xfB.rotation, axis.negate(), axisB);
				axis.negate();

				localPointA.set(proxyA.getVertex(firstIndex));
				localPointB.set(proxyB.getVertex(secondIndex));

				Transform2.transformVector(xfA, localPointA, pointA);
				Transform2.transformVector(xfB, localPointB, pointB);

				// The result is positive when B lies on the axis side of A. For example, pointA
				// (0,0), pointB (0,3) and axis (0,1) give 3.
				result = Vector2D.dot(pointB.subtract(pointA), axis);
				break;

			case 1:
				// In mode 1 axis and localPoint are in the first set's local frame and are
				// moved to world space with its pose on each call.
				Rotation2D.rotateInverse(xfA.rotation, axis, scratch);
				Transform2.transformVector(xfA, localPoint, pointA);

				Rotation2D.rotateTranspose(xfB.rotation, scratch.negate(), axisB);
				scratch.negate();
				localPointB.set(proxyB.getVertex(secondIndex));

				Transform2.transformVector(xfB, localPointB, pointB);

				// scratch is the face normal in world space, so the result is how far B's vertex
				// lies beyond A's face along that normal.
				result = Vector2D.dot(pointB.subtract(pointA), scratch);
				break;

			case 2:
				Rotation2D.rotateInverse(xfB.rotation, axis, scratch);
				Transform2.transformVector(xfB, localPoint, pointB);

				Rotation2D.rotateTranspose(xfA.rotation, scratch.negate(), axisA);
				scratch.negate();

				localPointA.set(proxyA.getVertex(firstIndex));
				Transform2.transformVector(xfA, localPointA, pointA);

				// Mode 2 mirrors mode 1: A's vertex is measured from B's face, so the difference
				// is taken as A minus B.
				result = Vector2D.dot(pointA.subtract(pointB), scratch);
				break;

			// A mode outside 0 to 2 returns 0, and trips the assertion when assertions are
			// enabled.
			default:
				assert false;
				result = 0.0F;
		}

		return result;
	}

	/**
	 * Works like solveStep, but first picks the vertices with findSupportIndex and writes them
	 * into indices, which needs length at least 2. The side whose point comes from the stored face
	 * gets -1.
	 */
	public float solveIndices(int[] indices, float amount) {
		sweepA.interpolate(xfA, amount);
		sweepB.interpolate(xfB, amount);

		float result;
		switch (mode) {
			case 0:
				Rotation2D.rotateTranspose(xfA.rotation, axis, axisA);
				// B is searched with the axis reversed in its own frame, while A is searched along
				// it.
				Rotation2D.rotateTranspose(xfB.rotation, axis.negate(), axisB);
				axis.negate();

				indices[0] = proxyA.findSupportIndex(axisA);
				indices[1] = proxyB.findSupportIndex(axisB);

				localPointA.set(proxyA.getVertex(indices[0]));
				localPointB.set(proxyB.getVertex(indices[1]));

				Transform2.transformVector(xfA, localPointA, pointA);
				Transform2.transformVector(xfB, localPointB, pointB);

				result = Vector2D.dot(pointB.subtract(pointA), axis);
				break;

			case 1:
				Rotation2D.rotateInverse(xfA.rotation, axis, scratch);
				Transform2.transformVector(xfA, localPoint, pointA);

				Rotation2D.rotateTranspose(xfB.rotation, scratch.negate(), axisB);
				scratch.negate();
				// -1 marks that A contributes the face's stored midpoint, not a vertex.
				indices[0] = -1;
				indices[1] = proxyB.findSupportIndex(axisB);

				localPointB.set(proxyB.getVertex(indices[1]));

				Transform2.transformVector(xfB, localPointB, pointB);

				result = Vector2D.dot(pointB.subtract(pointA), scratch);
				break;

			case 2:
				Rotation2D.rotateInverse(xfB.rotation, axis, scratch);
				Transform2.transformVector(xfB, localPoint, pointB);

				Rotation2D.rotateTranspose(xfA.rotation, scratch.negate(), axisA);
				scratch.negate();

				indices[1] = -1;
				indices[0] = proxyA.findSupportIndex(axisA);

				localPointA.set(proxyA.getVertex(indices[0]));
				Transform2.transformVector(xfA, localPointA, pointA);

				result = Vector2D.dot(pointA.subtract(pointB), scratch);
				break;

			default:
				assert false;
				indices[0] = -1;
				indices[1] = -1;
				result = 0.0F;
		}

		return result;
	}

	/**
	 * Builds the axis from tracked vertex indices and returns the starting gap.
	 * cache.count must be 1 or 2; indexA holds the first set's vertices, indexB the second's.
	 */
	public float setup(
			TrackingState cache,
			SupportVertices proxyA, BonePose sweepA,
			SupportVertices proxyB, BonePose sweepB,
			float amount
	) {
		// The proxies and sweeps are kept for the later solve calls.
		this.proxyA = proxyA;
		this.proxyB = proxyB;

		int count = cache.count;
		assert count > 0 && count < 3;

		this.sweepA = sweepA;
		this.sweepB = sweepB;

		this.sweepA.interpolate(xfA, amount);
		this.sweepB.interpolate(xfB, amount);

		float distance;
		// With one pair, the axis is the normalized vector from A's point to B's point. Points
		// (1,1) and (4,5) give (3,4), which normalizes to (0.6,0.8).
		if (count == 1) {
			mode = 0;
			localPointA.set(proxyA.getVertex(cache.indexA[0]));
			localPointB.set(this.proxyB.getVertex(cache.indexB[0]));

			Transform2.transformVector(xfA, localPointA, pointA);
			Transform2.transformVector(xfB, localPointB, pointB);

			axis.set(pointB).subtract(pointA);
			distance = axis.normalize();
		} else if (cache.indexA[0] == cache.indexA[1]) {
			mode = 2;

			localPointB1.set(this.proxyB.getVertex(cache.indexB[0]));
			localPointB2.set(this.proxyB.getVertex(cache.indexB[1]));

			delta.set(localPointB2).subtract(localPointB1);
			// The axis is set perpendicular to the edge in B's local frame, and localPoint becomes
			// the edge midpoint: ends (0,0) and (2,0) give (1,0).
			Vector2D.crossToOut(delta, 1.0F, axis);
			axis.normalize();

			Rotation2D.rotateInverse(xfB.rotation, axis, scratch);
			localPoint.set(localPointB1).add(localPointB2).scale(0.5F);
			Transform2.transformVector(xfB, localPoint, pointB);
			localPointA.set(proxyA.getVertex(cache.indexA[0]));
			Transform2.transformVector(xfA, localPointA, pointA);

			delta.set(pointA).subtract(pointB);
			distance = Vector2D.dot(delta, scratch);

			// A negative distance means A lies behind the face. The axis is flipped so that this
			// result, and later solve results, count positive on A's side.
			if (distance < 0.0F) {
				axis.negate();
				distance = -distance;
			}
		} else {
			// Otherwise A's two distinct indices form the face, and B's first index gives the
			// point.
			mode = 1;
			localPointA1.set(this.proxyA.getVertex(cache.indexA[0]));
			localPointA2.set(this.proxyA.getVertex(cache.indexA[1]));

			delta.set(localPointA2).subtract(localPointA1);
			Vector2D.crossToOut(delta, 1.0F, axis);
			axis.normalize();

			Rotation2D.rotateInverse(xfA.rotation, axis, scratch);
			localPoint.set(localPointA1).add(localPointA2).scale(0.5F);
			Transform2.transformVector(xfA, localPoint, pointA);
			localPointB.set(this.proxyB.getVertex(cache.indexB[0]));
			Transform2.transformVector(xfB, localPointB, pointB);

			delta.set(pointB).subtract(pointA);
			distance = Vector2D.dot(delta, scratch);

			if (distance < 0.0F) {
				axis.negate();
				distance = -distance;
			}
		}

		return distance;
	}
}
