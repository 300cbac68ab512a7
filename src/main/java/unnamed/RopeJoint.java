/*
 * Solves a pulley constraint within the physics solver's steps. applyTo must run first in each
 * step. It fills the lever arms, the unit rope directions and the effective mass that apply reuses
 * on every velocity iteration, and it warm-starts with the carried impulse. test corrects
 * positions directly, using pooled vectors, but it still rewrites the shared mass field.
 */
package unnamed;

/**
 * Pulley joint (type 4, made from an EdgeDef): the two bodies hang from fixed points by one rope
 * over a pulley, so that the length on A's side plus scale times the length on B's side stays the
 * same.
 */
public class RopeJoint extends TwoBodyJoint {
	private final Vector2D groundAnchorA = new Vector2D();
	private final Vector2D groundAnchorB = new Vector2D();
	private final Vector2D localAnchorA = new Vector2D();
	private final Vector2D localAnchorB = new Vector2D();
	private final float constant;
	private final float ratio;
	private float impulse;
	private final Vector2D uA = new Vector2D();
	private final Vector2D uB = new Vector2D();
	private final Vector2D rA = new Vector2D();
	private final Vector2D rB = new Vector2D();
	private float mass;

	protected RopeJoint(PoolSource pool, EdgeDef def) {
		super(pool, def);
		groundAnchorA.set(def.worldPointA);
		groundAnchorB.set(def.worldPointB);
		localAnchorA.set(def.localPointA);
		localAnchorB.set(def.localPointB);
		ratio = def.scale;
		// The total rope length the constraint keeps. With lengths 3 and 2 and a ratio of 2,
		// constant is 3 + 2 * 2 = 7.
		constant = def.lengthA + ratio * def.lengthB;
	}

	/** Rope directions from the fixed points to the anchors, and the effective mass; returns the error. */
	private float prepare(Bounds posA, Bounds posB, Vector2D ra, Vector2D rb, Vector2D ua, Vector2D ub) {
		leverArms(posA, posB, localAnchorA, localAnchorB, ra, rb);
		ua.set(posA.position).add(ra).subtract(groundAnchorA);
		ub.set(posB.position).add(rb).subtract(groundAnchorB);
		float lengthA = ua.length();
		float lengthB = ub.length();
		// Below 0.05 the direction is set to zero instead of dividing by a near-zero length, so
		// that side gets no impulse until its anchor moves away from the fixed point.
		if (lengthA > 0.05F) {
			ua.scale(1.0F / lengthA);
		} else {
			ua.setZero();
		}
		if (lengthB > 0.05F) {
			ub.scale(1.0F / lengthB);
		} else {
			ub.setZero();
		}
		float ruA = Vector2D.cross(ra, ua);
		float ruB = Vector2D.cross(rb, ub);
		float mA = invMassA + invIA * ruA * ruA;
		float mB = invMassB + invIB * ruB * ruB;
		mass = mA + ratio * ratio * mB;
		// When neither body has inverse mass or inertia along the rope, mass stays 0, and every
		// lambda computed from it is 0.
		if (mass > 0.0F) {
			mass = 1.0F / mass;
		}
		// Positive when the rope is slack. With constant 7, ratio 2, lengthA grown to 4 and
		// lengthB at 2, the error is 7 - 4 - 4 = -1.
		return constant - lengthA - ratio * lengthB;
	}

	@Override
	public void applyTo(SolverState data) {
		captureBodies();
		prepare(data.positions[indexA], data.positions[indexB], rA, rB, uA, uB);
		if (data.step.warmStarting) {
			// Scales the previous step's impulse to the new step length before applying it again.
			impulse *= data.step.dtRatio;
			applyImpulse(data.velocities[indexA], data.velocities[indexB], impulse);
		} else {
			impulse = 0.0F;
		}
	}

	private void applyImpulse(Velocity velA, Velocity velB, float lambda) {
		float pAx = -lambda * uA.x;
		float pAy = -lambda * uA.y;
		float pBx = -ratio * lambda * uB.x;
		float pBy = -ratio * lambda * uB.y;
		velA.linear.x += invMassA * pAx;
		velA.linear.y += invMassA * pAy;
		velA.angular += invIA * (rA.x * pAy - rA.y * pAx);
		velB.linear.x += invMassB * pBx;
		velB.linear.y += invMassB * pBy;
		velB.angular += invIB * (rB.x * pBy - rB.y * pBx);
	}

	@Override
	public void apply(SolverState data) {
		Velocity velA = data.velocities[indexA];
		Velocity velB = data.velocities[indexB];
		float vpAx = velA.linear.x - velA.angular * rA.y;
		float vpAy = velA.linear.y + velA.angular * rA.x;
		float vpBx = velB.linear.x - velB.angular * rB.y;
		float vpBy = velB.linear.y + velB.angular * rB.x;
		// The rate at which the weighted rope length changes, taken from each anchor's velocity v
		// + ω × r projected on its rope direction; lambda drives this rate to zero.
		float cdot = -(uA.x * vpAx + uA.y * vpAy) - ratio * (uB.x * vpBx + uB.y * vpBy);
		float lambda = -mass * cdot;
		impulse += lambda;
		applyImpulse(velA, velB, lambda);
	}

	@Override
	public boolean test(SolverState data) {
		Bounds posA = data.positions[indexA];
		Bounds posB = data.positions[indexB];
		Vector2D ra = pool.popVector();
		Vector2D rb = pool.popVector();
		Vector2D ua = pool.popVector();
		Vector2D ub = pool.popVector();
		float c = prepare(posA, posB, ra, rb, ua, ub);
		// In the example with an error of -1, lambda is positive, so pA = -lambda * uA pulls A
		// back toward its fixed point.
		float lambda = -mass * c;
		float pAx = -lambda * ua.x;
		float pAy = -lambda * ua.y;
		float pBx = -ratio * lambda * ub.x;
		float pBy = -ratio * lambda * ub.y;
		posA.position.x += invMassA * pAx;
		posA.position.y += invMassA * pAy;
		posA.angle += invIA * (ra.x * pAy - ra.y * pAx);
		posB.position.x += invMassB * pBx;
		posB.position.y += invMassB * pBy;
		posB.angle += invIB * (rb.x * pBy - rb.y * pBx);
		// Returns exactly the four vectors popped above, so the count must match.
		pool.pushVectors(4);
		return MathHelper.abs(c) < 0.005F;
	}
}
