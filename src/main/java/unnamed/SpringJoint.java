package unnamed;

/**
 * Two-body joint solved at velocity level: an angular part limited by maxLambda and a linear part
 * limited by maxForce, both scaled by the step time.
 */
public class SpringJoint extends Behavior2 {

	private final Vector2D anchorA = new Vector2D();
	private final Vector2D anchorB = new Vector2D();
	private final Vector2D localAnchorA = new Vector2D();
	private final Vector2D localAnchorB = new Vector2D();

	private float effectiveMass;
	private final Matrix22 massMatrix = new Matrix22();

	private final Vector2D localAnchorOriginA;

	private final Vector2D localAnchorOriginB;

	private final Vector2D accumulatedImpulse;

	private float springConstant;

	private float dampingRatio;

	private float accumulatedLambda;

	private float maxForce;

	private float maxLambda;

	private int bodyIndexA;

	private int bodyIndexB;

	private float stiffnessA;

	private float stiffnessB;

	/**
	 * maxForce and maxLambda come from motionState.radiusX and radiusY. The origin anchors are
	 * copied from its velocity and acceleration.
	 */
	protected SpringJoint(PoolSource pool, MotionState motionState) {
		super(pool, motionState);
		this.localAnchorOriginA = new Vector2D(motionState.velocity);
		this.localAnchorOriginB = new Vector2D(motionState.acceleration);
		this.accumulatedImpulse = new Vector2D();
		this.accumulatedLambda = 0;
		this.maxForce = motionState.radiusX;
		this.maxLambda = motionState.radiusY;
	}

	@Override
	public void applyTo(SolverState solverSection) {

		this.bodyIndexA = shapeA.islandIndex;
		this.bodyIndexB = shapeB.islandIndex;
		this.localAnchorA.set(shapeA.sweep.localCenter);
		this.localAnchorB.set(shapeB.sweep.localCenter);
		this.stiffnessA = shapeA.invMass;
		this.stiffnessB = shapeB.invMass;
		this.springConstant = shapeA.invInertia;
		this.dampingRatio = shapeB.invInertia;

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
		Rotation2D.rotateInverse(rSA, temp.set(this.localAnchorOriginA).subtract(this.localAnchorA), this.anchorA);
		Rotation2D.rotateInverse(rSB, temp.set(this.localAnchorOriginB).subtract(this.localAnchorB), anchorB);

		float kA = this.stiffnessA;
		float kB = this.stiffnessB;
		float kS = this.springConstant;
		float bS = this.dampingRatio;

		Matrix22 symmetricMatrix = pool.popMatrix();

		// 2x2 effective-mass matrix of the linear part, built from kA and kB plus each anchor
		// weighted by kS or bS. It is symmetric, so col2.x copies col1.y.
		symmetricMatrix.column0.x = kA + kB + anchorA.y*kS*anchorA.y + anchorB.y*bS*anchorB.y;
		symmetricMatrix.column0.y = -kS*anchorA.x*anchorA.y - anchorB.x*bS*anchorB.y;
		symmetricMatrix.column1.x = symmetricMatrix.column0.y;
		symmetricMatrix.column1.y = kA + kB + anchorA.x*kS*anchorA.x + anchorB.x*bS*anchorB.x;

		symmetricMatrix.invertInto(massMatrix);

		this.effectiveMass = kS + bS;
		// Inverse of kS + bS for the angular part. A sum of zero or less is kept as is instead of
		// being divided.
		this.effectiveMass = effectiveMass > 0 ? 1.0f/effectiveMass : effectiveMass;

		if(solverSection.step.warmStarting) {

			// Warm start: last step's impulses are rescaled by dtRatio so a changed step length
			// does not over-apply them, then applied at once.
			this.accumulatedImpulse.scale(solverSection.step.dtRatio);
			this.accumulatedLambda *= solverSection.step.dtRatio;

			Vector2D P = pool.popVector();

			P.set(this.accumulatedImpulse);

			temp.set(P).scale(kA);
			vA.subtract(temp);
			wA -=( Vector2D.cross(anchorA, P) + this.accumulatedLambda)*kS;

			temp.set(P).scale(kB);
			vB.add(temp);
			wB +=( Vector2D.cross(this.anchorB, P) + this.accumulatedLambda)*bS;
			pool.pushVectors(1);
		} else {

			this.accumulatedImpulse.setZero();
			this.accumulatedLambda = 0;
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

		final float kA = this.stiffnessA;

		final float kB = this.stiffnessB;

		final float kS = this.springConstant;

		final float bS = this.dampingRatio;

		float dt = frame.step.dt;


		// The angular part runs first, so the linear part below sees the updated wA and wB.
		float Cx = wB - wA;
		float Cd = -effectiveMass*Cx;

		float lambdaOld = this.accumulatedLambda;
		float dlambda = this.maxLambda*dt;

		// Clamps the running total, not the increment, and applies only the difference. With total
		// 0.02, Cd 0.05, maxLambda 3 and dt 1/60, the limit is 0.05, the new total 0.05 and the
		// delta 0.03.
		this.accumulatedLambda = MathHelper.clamp(this.accumulatedLambda + Cd, -dlambda, dlambda);
		float deltaLambda = this.accumulatedLambda - lambdaOld;

		wA -= kS*deltaLambda;
		wB += bS*deltaLambda;

		Vector2D P1 = pool.popVector();

		Vector2D P2 = pool.popVector();
		Vector2D.crossToOut(wA, anchorA, P2);
		Vector2D.crossToOut(wB, anchorB, P1);


		// Relative velocity at the anchors: vB + wB x anchorB - vA - wA x anchorA.
		P1.add(vB).subtract(vA).subtract(P2);

		Vector2D newImpulse = pool.popVector();

		Matrix22.multiplyToOut(massMatrix, P1, newImpulse);

		newImpulse.negate();

		Vector2D oldImpulse = pool.popVector();

		oldImpulse.set(accumulatedImpulse);

		accumulatedImpulse.add(newImpulse);

		float maxImpulse = dt*this.maxForce;

		// Limits the accumulated impulse length to maxForce*dt and keeps its direction. For
		// example, 10 * 1/60 gives about 0.167.
		if(this.accumulatedImpulse.lengthSquared() > maxImpulse*maxImpulse) {
			accumulatedImpulse.normalize();
			accumulatedImpulse.scale(maxImpulse);

		}

		newImpulse
			.set(accumulatedImpulse)
			.subtract(oldImpulse);

		P1.set(newImpulse).scale(kA);

		vA.subtract(P1);
		wA -= Vector2D.cross(anchorA, newImpulse)*kS;

		P1.set(newImpulse).scale(kB);

		vB.add(P1);
		wB += Vector2D.cross(anchorB, newImpulse)*bS;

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
