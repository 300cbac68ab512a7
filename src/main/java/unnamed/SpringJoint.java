package unnamed;

/**
 * Two-body joint solved at velocity level: an angular part limited by maxTorque and a linear part
 * limited by maxForce, both scaled by the step time.
 */
public class SpringJoint extends Behavior2 {

	private final Vector2D offsetA = new Vector2D();
	private final Vector2D offsetB = new Vector2D();
	private final Vector2D localCenterA = new Vector2D();
	private final Vector2D localCenterB = new Vector2D();

	private float angularMass;
	private final Matrix22 massMatrix = new Matrix22();

	private final Vector2D localAnchorA;

	private final Vector2D localAnchorB;

	private final Vector2D linearImpulse;

	private float invInertiaA;

	private float invInertiaB;

	private float angularImpulse;

	private float maxForce;

	private float maxTorque;

	private int bodyIndexA;

	private int bodyIndexB;

	private float invMassA;

	private float invMassB;

	/**
	 * maxForce and maxTorque come from motionState's fields of the same names, and the local
	 * anchors from its anchorA and anchorB.
	 */
	protected SpringJoint(PoolSource pool, MotionState motionState) {
		super(pool, motionState);
		this.localAnchorA = new Vector2D(motionState.anchorA);
		this.localAnchorB = new Vector2D(motionState.anchorB);
		this.linearImpulse = new Vector2D();
		this.angularImpulse = 0;
		this.maxForce = motionState.maxForce;
		this.maxTorque = motionState.maxTorque;
	}

	@Override
	public void applyTo(SolverState solverSection) {

		this.bodyIndexA = shapeA.islandIndex;
		this.bodyIndexB = shapeB.islandIndex;
		this.localCenterA.set(shapeA.sweep.localCenter);
		this.localCenterB.set(shapeB.sweep.localCenter);
		this.invMassA = shapeA.invMass;
		this.invMassB = shapeB.invMass;
		this.invInertiaA = shapeA.invInertia;
		this.invInertiaB = shapeB.invInertia;

		float aA = solverSection.positions[bodyIndexA].angle;

		Vector2D vA = solverSection.velocities[bodyIndexA].linear;
		float wA = solverSection.velocities[bodyIndexA].angular;

		float aB = solverSection.positions[bodyIndexB].angle;

		Vector2D vB = solverSection.velocities[bodyIndexB].linear;
		float wB = solverSection.velocities[bodyIndexB].angular;

		// Each pop here is matched by the pushes at the end: one vector, two rotations and one
		// matrix. The extra vector in the warm-start branch is pushed inside that branch.
		Vector2D temp = pool.popVector();

		Rotation2D rSA = pool.popRotation();

		Rotation2D rSB = pool.popRotation();

		rSA.setAngle(aA);
		rSB.setAngle(aB);
		Rotation2D.rotateInverse(rSA, temp.set(this.localAnchorA).subtract(this.localCenterA), this.offsetA);
		Rotation2D.rotateInverse(rSB, temp.set(this.localAnchorB).subtract(this.localCenterB), offsetB);

		float mA = this.invMassA;
		float mB = this.invMassB;
		float iA = this.invInertiaA;
		float iB = this.invInertiaB;

		Matrix22 symmetricMatrix = pool.popMatrix();

		// 2x2 effective-mass matrix of the linear part, built from mA and mB plus each anchor
		// weighted by iA or iB. It is symmetric, so col2.x copies col1.y.
		symmetricMatrix.column0.x = mA + mB + offsetA.y*iA*offsetA.y + offsetB.y*iB*offsetB.y;
		symmetricMatrix.column0.y = -iA*offsetA.x*offsetA.y - offsetB.x*iB*offsetB.y;
		symmetricMatrix.column1.x = symmetricMatrix.column0.y;
		symmetricMatrix.column1.y = mA + mB + offsetA.x*iA*offsetA.x + offsetB.x*iB*offsetB.x;

		symmetricMatrix.invertInto(massMatrix);

		this.angularMass = iA + iB;
		// Inverse of iA + iB for the angular part. A sum of zero or less is kept as is instead of
		// being divided.
		this.angularMass = angularMass > 0 ? 1.0f/angularMass : angularMass;

		if(solverSection.step.warmStarting) {

			// Warm start: last step's impulses are rescaled by dtRatio so a changed step length
			// does not over-apply them, then applied at once.
			this.linearImpulse.scale(solverSection.step.dtRatio);
			this.angularImpulse *= solverSection.step.dtRatio;

			Vector2D P = pool.popVector();

			P.set(this.linearImpulse);

			temp.set(P).scale(mA);
			vA.subtract(temp);
			wA -=( Vector2D.cross(offsetA, P) + this.angularImpulse)*iA;

			temp.set(P).scale(mB);
			vB.add(temp);
			wB +=( Vector2D.cross(this.offsetB, P) + this.angularImpulse)*iB;
			pool.pushVectors(1);
		} else {

			this.linearImpulse.setZero();
			this.angularImpulse = 0;
		}

		if (solverSection.velocities[bodyIndexA].angular != wA) {
			assert solverSection.velocities[bodyIndexA].angular != wA;
		}
		// vA and vB were changed in place, but wA and wB are local copies and must be stored back.
		solverSection.velocities[bodyIndexA].angular = wA;
		solverSection.velocities[bodyIndexB].angular = wB;

		pool.pushRotations(2);
		pool.pushVectors(1);
		pool.pushMatrices(1);
	}

	@Override
	public void apply(SolverState frame) {

		final Vector2D vA = frame.velocities[bodyIndexA].linear;

		float wA = frame.velocities[bodyIndexA].angular;

		Vector2D vB = frame.velocities[bodyIndexB].linear;

		float wB = frame.velocities[bodyIndexB].angular;

		final float mA = this.invMassA;

		final float mB = this.invMassB;

		final float iA = this.invInertiaA;

		final float iB = this.invInertiaB;

		float dt = frame.step.dt;


		// The angular part runs first, so the linear part below sees the updated wA and wB.
		float Cx = wB - wA;
		float Cd = -angularMass*Cx;

		float lambdaOld = this.angularImpulse;
		float dlambda = this.maxTorque*dt;

		// Clamps the running total, not the increment, and applies only the difference. With total
		// 0.02, Cd 0.05, maxTorque 3 and dt 1/60, the limit is 0.05, the new total 0.05 and the
		// delta 0.03.
		this.angularImpulse = MathHelper.clamp(this.angularImpulse + Cd, -dlambda, dlambda);
		float deltaLambda = this.angularImpulse - lambdaOld;

		wA -= iA*deltaLambda;
		wB += iB*deltaLambda;

		Vector2D P1 = pool.popVector();

		Vector2D P2 = pool.popVector();
		Vector2D.crossToOut(wA, offsetA, P2);
		Vector2D.crossToOut(wB, offsetB, P1);


		// Relative velocity at the anchors: vB + wB x offsetB - vA - wA x offsetA.
		P1.add(vB).subtract(vA).subtract(P2);

		Vector2D newImpulse = pool.popVector();

		Matrix22.multiplyToOut(massMatrix, P1, newImpulse);

		newImpulse.negate();

		Vector2D oldImpulse = pool.popVector();

		oldImpulse.set(linearImpulse);

		linearImpulse.add(newImpulse);

		float maxImpulse = dt*this.maxForce;

		// Limits the accumulated impulse length to maxForce*dt and keeps its direction. For
		// example, 10 * 1/60 gives about 0.167.
		if(this.linearImpulse.lengthSquared() > maxImpulse*maxImpulse) {
			linearImpulse.normalize();
			linearImpulse.scale(maxImpulse);

		}

		newImpulse
			.set(linearImpulse)
			.subtract(oldImpulse);

		P1.set(newImpulse).scale(mA);

		vA.subtract(P1);
		wA -= Vector2D.cross(offsetA, newImpulse)*iA;

		P1.set(newImpulse).scale(mB);

		vB.add(P1);
		wB += Vector2D.cross(offsetB, newImpulse)*iB;

		if (frame.velocities[bodyIndexA].angular != wA) {
			assert frame.velocities[bodyIndexA].angular != wA;
		}

		frame.velocities[bodyIndexA].angular = wA;
		frame.velocities[bodyIndexB].angular = wB;

		// Returns the four vectors popped in this method.
		pool.pushVectors(4);
	}

	@Override
	public boolean test(SolverState frame) {
		return true;
	}

}
