package unnamed;

/**
 * Measures the signed gap between two vertex sets along a stored axis at an interpolation amount.
 * setup picks the mode: 0 uses one vertex from each set, 1 an edge of the first set, 2 an edge of
 * the second.
 */
class IkSolver {
	public SupportVertices firstBone;
	public SupportVertices secondBone;
	public byte mode;
	public BonePose firstTransform;
	public BonePose secondTransform;

	public final Vector2D midpoint = new Vector2D();

	public final Vector2D planeNormal = new Vector2D();

	private final Vector2D boneVecA = new Vector2D();

	private final Vector2D boneVecB = new Vector2D();

	private final Vector2D projA = new Vector2D();

	private final Vector2D projB = new Vector2D();

	private final Vector2D localA = new Vector2D();

	private final Vector2D localB = new Vector2D();

	private final Vector2D scratch = new Vector2D();

	private final Vector2D diffA = new Vector2D();

	private final Vector2D diffB = new Vector2D();

	private final Vector2D sumVec = new Vector2D();

	private final Transform2 firstLine = new Transform2();
	private final Transform2 secondLine = new Transform2();
	private final Vector2D firstPoint = new Vector2D();
	private final Vector2D secondPoint = new Vector2D();

	/**
	 * Returns the gap for fixed vertex indices; positive means apart along the axis. setup must
	 * have run first.
	 */
	public float solveStep(int firstIndex, int secondIndex, float amount) {
		firstTransform.interpolate(firstLine, amount);
		secondTransform.interpolate(secondLine, amount);

		float result;
		switch (mode) {
			case 0:
				Rotation2D.rotateTranspose(firstLine.rotation, planeNormal, firstPoint);
				// negate flips planeNormal in place, so the next line flips it back; the stored
				// axis must keep its sign for later calls.
				Rotation2D.rotateTranspose(secondLine.rotation, planeNormal.negate(), secondPoint);
				planeNormal.negate();

				boneVecA.set(firstBone.getVertex(firstIndex));
				boneVecB.set(secondBone.getVertex(secondIndex));

				Transform2.transformVector(firstLine, boneVecA, projA);
				Transform2.transformVector(secondLine, boneVecB, projB);

				result = Vector2D.dot(projB.subtract(projA), planeNormal);
				break;

			case 1:
				// In mode 1 planeNormal and midpoint are in the first set's local frame and are
				// moved to world space with its pose on each call.
				Rotation2D.rotateInverse(firstLine.rotation, planeNormal, scratch);
				Transform2.transformVector(firstLine, midpoint, projA);

				Rotation2D.rotateTranspose(secondLine.rotation, scratch.negate(), secondPoint);
				scratch.negate();
				boneVecB.set(secondBone.getVertex(secondIndex));

				Transform2.transformVector(secondLine, boneVecB, projB);

				// Measured from the first set's edge midpoint to the second set's vertex, so the
				// sign follows the normal chosen in setup.
				result = Vector2D.dot(projB.subtract(projA), scratch);
				break;

			case 2:
				Rotation2D.rotateInverse(secondLine.rotation, planeNormal, scratch);
				Transform2.transformVector(secondLine, midpoint, projB);

				Rotation2D.rotateTranspose(firstLine.rotation, scratch.negate(), firstPoint);
				scratch.negate();

				boneVecA.set(firstBone.getVertex(firstIndex));
				Transform2.transformVector(firstLine, boneVecA, projA);

				// Mirror of mode 1: the edge belongs to the second set, so the difference runs the
				// other way.
				result = Vector2D.dot(projA.subtract(projB), scratch);
				break;

			default:
				assert false;
				result = 0.0F;
		}

		return result;
	}

	/**
	 * Like solveStep, but also picks the deepest vertex of each set along the axis and writes its
	 * index; -1 marks the side represented by the edge midpoint.
	 */
	public float solveIndices(int[] indices, float amount) {
		firstTransform.interpolate(firstLine, amount);
		secondTransform.interpolate(secondLine, amount);

		float result;
		switch (mode) {
			case 0:
				Rotation2D.rotateTranspose(firstLine.rotation, planeNormal, firstPoint);
				Rotation2D.rotateTranspose(secondLine.rotation, planeNormal.negate(), secondPoint);
				planeNormal.negate();

				// Support points are searched in each set's local frame, which is why the axis was
				// rotated into both frames first.
				indices[0] = firstBone.findSupportIndex(firstPoint);
				indices[1] = secondBone.findSupportIndex(secondPoint);

				boneVecA.set(firstBone.getVertex(indices[0]));
				boneVecB.set(secondBone.getVertex(indices[1]));

				Transform2.transformVector(firstLine, boneVecA, projA);
				Transform2.transformVector(secondLine, boneVecB, projB);

				result = Vector2D.dot(projB.subtract(projA), planeNormal);
				break;

			case 1:
				Rotation2D.rotateInverse(firstLine.rotation, planeNormal, scratch);
				Transform2.transformVector(firstLine, midpoint, projA);

				Rotation2D.rotateTranspose(secondLine.rotation, scratch.negate(), secondPoint);
				scratch.negate();
				indices[0] = -1;
				indices[1] = secondBone.findSupportIndex(secondPoint);

				boneVecB.set(secondBone.getVertex(indices[1]));

				Transform2.transformVector(secondLine, boneVecB, projB);

				result = Vector2D.dot(projB.subtract(projA), scratch);
				break;

			case 2:
				Rotation2D.rotateInverse(secondLine.rotation, planeNormal, scratch);
				Transform2.transformVector(secondLine, midpoint, projB);

				Rotation2D.rotateTranspose(firstLine.rotation, scratch.negate(), firstPoint);
				scratch.negate();

				indices[1] = -1;
				indices[0] = firstBone.findSupportIndex(firstPoint);

				boneVecA.set(firstBone.getVertex(indices[0]));
				Transform2.transformVector(firstLine, boneVecA, projA);

				result = Vector2D.dot(projA.subtract(projB), scratch);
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
	 * trackingState.index must be 1 or 2; minValues index the first set, maxValues the second.
	 */
	public float setup(
			TrackingState trackingState,
			SupportVertices firstBone, BonePose firstTransform,
			SupportVertices secondBone, BonePose secondTransform,
			float amount
	) {
		this.firstBone = firstBone;
		this.secondBone = secondBone;

		int count = trackingState.index;
		assert count > 0 && count < 3;

		this.firstTransform = firstTransform;
		this.secondTransform = secondTransform;

		this.firstTransform.interpolate(firstLine, amount);
		this.secondTransform.interpolate(secondLine, amount);

		float distance;
		if (count == 1) {
			mode = 0;
			boneVecA.set(firstBone.getVertex(trackingState.minValues[0]));
			boneVecB.set(this.secondBone.getVertex(trackingState.maxValues[0]));

			Transform2.transformVector(firstLine, boneVecA, projA);
			Transform2.transformVector(secondLine, boneVecB, projB);

			planeNormal.set(projB).subtract(projA);
			// The value returned by normalize becomes the distance.
			distance = planeNormal.normalize();
		} else if (trackingState.minValues[0] == trackingState.minValues[1]) {
			mode = 2;

			diffA.set(this.secondBone.getVertex(trackingState.maxValues[0]));
			diffB.set(this.secondBone.getVertex(trackingState.maxValues[1]));

			sumVec.set(diffB).subtract(diffA);
			// The edge direction crossed with 1 gives its perpendicular, kept in the second set's
			// local frame.
			Vector2D.crossToOut(sumVec, 1.0F, planeNormal);
			planeNormal.normalize();

			Rotation2D.rotateInverse(secondLine.rotation, planeNormal, scratch);
			// The midpoint stays in local coordinates so later calls can move it with the
			// interpolated pose.
			midpoint.set(diffA).add(diffB).scale(0.5F);
			Transform2.transformVector(secondLine, midpoint, projB);
			boneVecA.set(firstBone.getVertex(trackingState.minValues[0]));
			Transform2.transformVector(firstLine, boneVecA, projA);

			sumVec.set(projA).subtract(projB);
			distance = Vector2D.dot(sumVec, scratch);

			// Flip so the normal points from the edge toward the other set; the returned distance
			// is then never negative.
			if (distance < 0.0F) {
				planeNormal.negate();
				distance = -distance;
			}
		} else {
			mode = 1;
			localA.set(this.firstBone.getVertex(trackingState.minValues[0]));
			localB.set(this.firstBone.getVertex(trackingState.minValues[1]));

			sumVec.set(localB).subtract(localA);
			Vector2D.crossToOut(sumVec, 1.0F, planeNormal);
			planeNormal.normalize();

			Rotation2D.rotateInverse(firstLine.rotation, planeNormal, scratch);
			midpoint.set(localA).add(localB).scale(0.5F);
			Transform2.transformVector(firstLine, midpoint, projA);
			boneVecB.set(this.secondBone.getVertex(trackingState.maxValues[0]));
			Transform2.transformVector(secondLine, boneVecB, projB);

			sumVec.set(projB).subtract(projA);
			distance = Vector2D.dot(sumVec, scratch);

			if (distance < 0.0F) {
				planeNormal.negate();
				distance = -distance;
			}
		}

		return distance;
	}
}
