/*
 * Keeps two body anchors from drifting farther apart than a fixed length, as a one-sided
 * constraint in the physics solver's step. applyTo must run first each step: it sets the lever
 * arms rA and rB, the unit direction u, the current length and the effective mass, and warm-starts
 * the stored impulse. apply then reuses those fields on each velocity iteration. test corrects
 * positions directly and reports when the stretch is within tolerance.
 */
package unnamed;

/**
 * Rope joint (type 10, made from a PathNode): the anchors localAnchorA on body A and localAnchorB
 * on body B (each in its body's coordinates) may come no farther apart than maxLength; closer they
 * move freely.
 */
public class PathConstraint extends TwoBodyJoint {
	private final Vector2D localAnchorA = new Vector2D();
	private final Vector2D localAnchorB = new Vector2D();
	private final float maxLength;
	private float length;
	private float impulse;
	private final Vector2D u = new Vector2D();
	private final Vector2D rA = new Vector2D();
	private final Vector2D rB = new Vector2D();
	private float mass;

	protected PathConstraint(PoolSource pool, PathNode def) {
		super(pool, def);
		localAnchorA.set(def.localAnchorA);
		localAnchorB.set(def.localAnchorB);
		maxLength = def.maxLength;
	}

	public float getMaxLength() {
		return maxLength;
	}

	@Override
	public void applyTo(SolverState data) {
		captureBodies();
		Bounds posA = data.positions[indexA];
		Bounds posB = data.positions[indexB];
		Velocity velA = data.velocities[indexA];
		Velocity velB = data.velocities[indexB];
		leverArms(posA, posB, localAnchorA, localAnchorB, rA, rB);
		u.set(posB.position).add(rB).subtract(posA.position).subtract(rA);
		length = u.length();
		// Below 0.005 the direction is undefined, so the joint sits idle this step: with mass 0
		// and u zero, apply adds no impulse.
		if (length > 0.005F) {
			u.scale(1.0F / length);
		} else {
			u.setZero();
			mass = 0.0F;
			impulse = 0.0F;
			return;
		}
		float crA = Vector2D.cross(rA, u);
		float crB = Vector2D.cross(rB, u);
		// Inverse effective mass along u: both inverse masses plus each rotational term cross(r,
		// u)^2 times inverse inertia; it is 0 only when neither body can respond.
		float invMass = invMassA + invIA * crA * crA + invMassB + invIB * crB * crB;
		mass = invMass != 0.0F ? 1.0F / invMass : 0.0F;
		if (data.step.warmStarting) {
			// Warm start: the last step's impulse, scaled by dtRatio, is applied at once.
			impulse *= data.step.dtRatio;
			applyImpulse(velA, velB, impulse * u.x, impulse * u.y);
		} else {
			impulse = 0.0F;
		}
	}

	@Override
	public void apply(SolverState data) {
		Velocity velA = data.velocities[indexA];
		Velocity velB = data.velocities[indexB];
		// The speed at which the anchors part.
		float vpAx = velA.linear.x - velA.angular * rA.y;
		float vpAy = velA.linear.y + velA.angular * rA.x;
		float vpBx = velB.linear.x - velB.angular * rB.y;
		float vpBy = velB.linear.y + velB.angular * rB.x;
		float cdot = u.x * (vpBx - vpAx) + u.y * (vpBy - vpAy);
		float c = length - maxLength;
		// Example: length 0.8, maxLength 1 and inv_dt 60 give a bias of -12, so any parting speed
		// up to 12 still yields no pull.
		if (c < 0.0F) {
			// Still slack: allow closing up to the full length within this step.
			cdot += data.step.inv_dt * c;
		}
		float delta = -mass * cdot;
		float oldImpulse = impulse;
		// Clamping the accumulated impulse at 0 or below means the rope only pulls; delta becomes
		// the change actually kept.
		impulse = MathHelper.min(0.0F, impulse + delta);
		delta = impulse - oldImpulse;
		applyImpulse(velA, velB, delta * u.x, delta * u.y);
	}

	@Override
	public boolean test(SolverState data) {
		Bounds posA = data.positions[indexA];
		Bounds posB = data.positions[indexB];
		Vector2D ra = pool.popVector();
		Vector2D rb = pool.popVector();
		Vector2D d = pool.popVector();
		leverArms(posA, posB, localAnchorA, localAnchorB, ra, rb);
		d.set(posB.position).add(rb).subtract(posA.position).subtract(ra);
		float len = d.normalize();
		// Slack gives 0, so there is no push; stretch is corrected at most 0.2 per call (len 1.5,
		// max 1 gives 0.2).
		float c = MathHelper.clamp(len - maxLength, 0.0F, 0.2F);
		float crA = Vector2D.cross(ra, d);
		float crB = Vector2D.cross(rb, d);
		float k = invMassA + invIA * crA * crA + invMassB + invIB * crB * crB;
		float lambda = k != 0.0F ? -c / k : 0.0F;
		float px = lambda * d.x;
		float py = lambda * d.y;
		posA.position.x -= invMassA * px;
		posA.position.y -= invMassA * py;
		posA.angle -= invIA * (ra.x * py - ra.y * px);
		posB.position.x += invMassB * px;
		posB.position.y += invMassB * py;
		posB.angle += invIB * (rb.x * py - rb.y * px);
		// Returns the three vectors popped above; the count must match.
		pool.pushVectors(3);
		return len - maxLength < 0.005F;
	}

	/**
	 * Uses the lever arms from applyTo: -P goes to A and +P to B.
	 */
	private void applyImpulse(Velocity velA, Velocity velB, float px, float py) {
		velA.linear.x -= invMassA * px;
		velA.linear.y -= invMassA * py;
		velA.angular -= invIA * (rA.x * py - rA.y * px);
		velB.linear.x += invMassB * px;
		velB.linear.y += invMassB * py;
		velB.angular += invIB * (rB.x * py - rB.y * px);
	}
}
