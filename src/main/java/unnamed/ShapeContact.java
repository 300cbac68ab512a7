/*
 * Holds the state for one pair of fixtures that a step of contact solving reads and writes: the
 * fixtures, the mixed friction and restitution, and the current manifold. Solver-only arrays cache
 * the normal, lever arms, effective masses and bounce bias for up to two points. init resets an
 * instance for a new pair, update refreshes the manifold and touching flag, and isSolid decides
 * whether the pair is solved. Within a step, initVelocityConstraint must run before
 * solveVelocityConstraint, because it fills the caches that the solve reads.
 * solvePositionConstraint rebuilds its own geometry from positions. All solving works on the
 * SolverState arrays, indexed by each body's islandIndex, not on the bodies.
 */
package unnamed;

/**
 * A contact between two fixtures (RenderNode) of the physics world whose boxes overlap. Each
 * subclass collides one pair of shape forms (evaluate); the world keeps the contact while the
 * boxes overlap, updates its manifold every step, tells the ContactListener when touching starts
 * and ends, and solves it as a non-penetration constraint with friction and restitution.
 */
public abstract class ShapeContact {
	/** Below this approach speed a contact does not bounce. */
	private static final float VELOCITY_THRESHOLD = 1.0F;
	/**
	 * Overlap tolerated without correction; position passes aim for a separation of minus this,
	 * and the finish test allows three times it.
	 */
	private static final float LINEAR_SLOP = 0.005F;
	/**
	 * Fraction of the remaining penetration removed in one position pass.
	 */
	private static final float BAUMGARTE = 0.2F;
	/**
	 * Cap on a single pass's correction, so a deep overlap is pushed out over several passes
	 * rather than in one jump.
	 */
	private static final float MAX_LINEAR_CORRECTION = 0.2F;

	protected final PoolSource pool;
	public RenderNode fixtureA;
	public RenderNode fixtureB;
	public int indexA;
	public int indexB;
	public final SnapshotState manifold = new SnapshotState();
	/**
	 * The manifold as it was before the latest update, kept only to match points by id and carry
	 * their impulses over.
	 */
	private final SnapshotState oldManifold = new SnapshotState();
	public boolean touching;
	public boolean enabled;
	public float friction;
	public float restitution;

	/**
	 * World-space normal and points, rebuilt from the manifold at the current solver positions.
	 */
	private final CurveSolver worldManifold = new CurveSolver();
	private final Vector2D normal = new Vector2D();
	/**
	 * Lever arms from each body's centre of mass to each contact point; there are only two slots,
	 * so the manifold may hold at most two points.
	 */
	private final Vector2D[] rA = { new Vector2D(), new Vector2D() };
	private final Vector2D[] rB = { new Vector2D(), new Vector2D() };
	/**
	 * Per-point inverse effective masses and bounce targets, filled by initVelocityConstraint for
	 * solveVelocityConstraint.
	 */
	private final float[] normalMass = new float[2];
	private final float[] tangentMass = new float[2];
	private final float[] velocityBias = new float[2];
	/**
	 * Scratch objects reused by every call rather than allocated per call.
	 */
	private final Transform2 xfA = new Transform2();
	private final Transform2 xfB = new Transform2();
	private final Vector2D tmp = new Vector2D();
	private final Vector2D planePoint = new Vector2D();
	private final Vector2D clipPoint = new Vector2D();

	public ShapeContact(PoolSource pool) {
		this.pool = pool;
	}

	/**
	 * Zero points means the first update has no old impulses to match; not touching means the
	 * first overlap found raises beginContact.
	 */
	public void init(RenderNode a, int ia, RenderNode b, int ib) {
		fixtureA = a;
		indexA = ia;
		fixtureB = b;
		indexB = ib;
		manifold.pointCount = 0;
		touching = false;
		enabled = true;
		// Friction mixes by the geometric mean, restitution by the larger.
		friction = (float) Math.sqrt(a.friction * b.friction);
		// Restitution 0.2 and 0.7 give 0.7.
		restitution = a.restitution > b.restitution ? a.restitution : b.restitution;
	}

	/** Writes the manifold of the two shapes at the given transforms. */
	public abstract void evaluate(SnapshotState manifold, Transform2 xfA, Transform2 xfB);

	public boolean isTouching() {
		return touching;
	}

	public RenderNode getFixtureA() {
		return fixtureA;
	}

	public RenderNode getFixtureB() {
		return fixtureB;
	}

	/**
	 * Recomputes the manifold, carries the impulses of matching points over for warm starting, and
	 * tells the listener when touching begins or ends. A sensor only touches, it gets no manifold.
	 */
	void update(ContactListener listener) {
		// The copy must come before evaluate overwrites the manifold, or no old impulses would
		// remain to match.
		oldManifold.copyFrom(manifold);
		boolean wasTouching = touching;
		PhysicsBody bodyA = fixtureA.getOwner();
		PhysicsBody bodyB = fixtureB.getOwner();
		// Sensor pairs never wake the bodies here. Setting pointCount to 0 after reading touching
		// leaves the solver loops, which run up to pointCount, nothing to do.
		if (fixtureA.isSensor() || fixtureB.isSensor()) {
			// Sensors test overlap only.
			evaluate(manifold, bodyA.transform, bodyB.transform);
			touching = manifold.pointCount > 0;
			manifold.pointCount = 0;
		} else {
			evaluate(manifold, bodyA.transform, bodyB.transform);
			touching = manifold.pointCount > 0;
			// Each new point starts with zero impulses and takes the old ones only when a point
			// with the same id existed; a point that stays in contact keeps its impulse, a new one
			// starts from zero.
			for (int i = 0; i < manifold.pointCount; i++) {
				Snapshot mp = manifold.points[i];
				mp.normalImpulse = 0.0F;
				mp.tangentImpulse = 0.0F;
				for (int j = 0; j < oldManifold.pointCount; j++) {
					Snapshot old = oldManifold.points[j];
					if (old.id.sameAs(mp.id)) {
						mp.normalImpulse = old.normalImpulse;
						mp.tangentImpulse = old.tangentImpulse;
						break;
					}
				}
			}
			// Waking both bodies on any change lets a sleeping body react to a contact it gained
			// or lost.
			if (touching != wasTouching) {
				bodyA.setAwake(true);
				bodyB.setAwake(true);
			}
		}
		// The callbacks fire after touching is final, so the listener sees the new state; sensor
		// pairs get them too.
		if (listener != null) {
			if (!wasTouching && touching) {
				listener.beginContact(this);
			}
			if (wasTouching && !touching) {
				listener.endContact(this);
			}
		}
	}

	/** True when this contact pushes: touching, enabled, and neither fixture a sensor. */
	final boolean isSolid() {
		return touching && enabled && !fixtureA.isSensor() && !fixtureB.isSensor();
	}

	/** Prepares the velocity constraint from the current positions and applies the warm start. */
	final void initVelocityConstraint(SolverState data) {
		PhysicsBody bodyA = fixtureA.getOwner();
		PhysicsBody bodyB = fixtureB.getOwner();
		int iA = bodyA.islandIndex;
		int iB = bodyB.islandIndex;
		Bounds posA = data.positions[iA];
		Bounds posB = data.positions[iB];
		Velocity velA = data.velocities[iA];
		Velocity velB = data.velocities[iB];
		float mA = bodyA.invMass;
		float mB = bodyB.invMass;
		float iIA = bodyA.invInertia;
		float iIB = bodyB.invInertia;
		// Transforms are built from solver positions, not the bodies' own transforms, so the world
		// points match where the solver has the bodies now.
		setTransform(xfA, posA, bodyA.sweep.localCenter);
		setTransform(xfB, posB, bodyB.sweep.localCenter);
		worldManifold.solve(manifold, xfA, fixtureA.getShape().radius, xfB, fixtureB.getShape().radius);
		normal.set(worldManifold.direction);
		// The tangent is the normal turned a quarter turn clockwise: normal (0, 1) gives tangent
		// (1, 0).
		float tangentX = normal.y;
		float tangentY = -normal.x;
		for (int j = 0; j < manifold.pointCount; j++) {
			Vector2D point = worldManifold.points[j];
			rA[j].set(point).subtract(posA.position);
			rB[j].set(point).subtract(posB.position);
			float rnA = Vector2D.cross(rA[j], normal);
			float rnB = Vector2D.cross(rB[j], normal);
			// When both bodies have zero inverse mass and inertia, k is 0 and the mass is set to
			// 0, so impulses at that point come out zero instead of dividing by zero.
			float kNormal = mA + mB + iIA * rnA * rnA + iIB * rnB * rnB;
			normalMass[j] = kNormal > 0.0F ? 1.0F / kNormal : 0.0F;
			float rtA = rA[j].x * tangentY - rA[j].y * tangentX;
			float rtB = rB[j].x * tangentY - rB[j].y * tangentX;
			float kTangent = mA + mB + iIA * rtA * rtA + iIB * rtB * rtB;
			tangentMass[j] = kTangent > 0.0F ? 1.0F / kTangent : 0.0F;
			// Relative velocity of B's point to A's point: each body's linear velocity plus its
			// angular velocity crossed with its lever arm.
			float dvx = velB.linear.x - velB.angular * rB[j].y - velA.linear.x + velA.angular * rA[j].y;
			float dvy = velB.linear.y + velB.angular * rB[j].x - velA.linear.y - velA.angular * rA[j].x;
			float vRel = normal.x * dvx + normal.y * dvy;
			// Bounce is only for approach faster than the threshold: vRel -3 with restitution 0.5
			// gives a target separating speed of 1.5, while vRel -0.5 gives 0.
			velocityBias[j] = vRel < -VELOCITY_THRESHOLD ? -restitution * vRel : 0.0F;
			// Warm start with the impulses kept from the last step.
			Snapshot mp = manifold.points[j];
			// Kept impulses are scaled by the step's dtRatio and applied at once, so the
			// iterations start from last step's result; with warm starting off, they start at
			// zero.
			if (data.step.warmStarting) {
				mp.normalImpulse *= data.step.dtRatio;
				mp.tangentImpulse *= data.step.dtRatio;
			} else {
				mp.normalImpulse = 0.0F;
				mp.tangentImpulse = 0.0F;
			}
			float px = mp.normalImpulse * normal.x + mp.tangentImpulse * tangentX;
			float py = mp.normalImpulse * normal.y + mp.tangentImpulse * tangentY;
			applyImpulse(velA, velB, mA, mB, iIA, iIB, rA[j], rB[j], px, py);
		}
	}

	/** One pass of the friction and then the non-penetration impulses. */
	final void solveVelocityConstraint(SolverState data) {
		PhysicsBody bodyA = fixtureA.getOwner();
		PhysicsBody bodyB = fixtureB.getOwner();
		Velocity velA = data.velocities[bodyA.islandIndex];
		Velocity velB = data.velocities[bodyB.islandIndex];
		float mA = bodyA.invMass;
		float mB = bodyB.invMass;
		float iIA = bodyA.invInertia;
		float iIB = bodyB.invInertia;
		float tangentX = normal.y;
		float tangentY = -normal.x;
		// Friction is solved first, bounded by friction times the normal impulse so far: friction
		// 0.5 and normal impulse 4 limit the total tangent impulse to plus or minus 2.
		for (int j = 0; j < manifold.pointCount; j++) {
			Snapshot mp = manifold.points[j];
			float dvx = velB.linear.x - velB.angular * rB[j].y - velA.linear.x + velA.angular * rA[j].y;
			float dvy = velB.linear.y + velB.angular * rB[j].x - velA.linear.y - velA.angular * rA[j].x;
			float vt = dvx * tangentX + dvy * tangentY;
			float lambda = -tangentMass[j] * vt;
			float maxFriction = friction * mp.normalImpulse;
			// Clamping the accumulated total rather than each increment lets later iterations undo
			// earlier ones while the sum stays in bounds; only the change is applied.
			float newImpulse = MathHelper.clamp(mp.tangentImpulse + lambda, -maxFriction, maxFriction);
			lambda = newImpulse - mp.tangentImpulse;
			mp.tangentImpulse = newImpulse;
			applyImpulse(velA, velB, mA, mB, iIA, iIB, rA[j], rB[j], lambda * tangentX, lambda * tangentY);
		}
		for (int j = 0; j < manifold.pointCount; j++) {
			Snapshot mp = manifold.points[j];
			float dvx = velB.linear.x - velB.angular * rB[j].y - velA.linear.x + velA.angular * rA[j].y;
			float dvy = velB.linear.y + velB.angular * rB[j].x - velA.linear.y - velA.angular * rA[j].x;
			float vn = dvx * normal.x + dvy * normal.y;
			// The bias makes the target normal velocity the bounce speed rather than zero.
			float lambda = -normalMass[j] * (vn - velocityBias[j]);
			// The accumulated normal impulse never goes negative, so contacts push but never pull:
			// an accumulated 2 with lambda -3 becomes 0, applying -2.
			float newImpulse = MathHelper.max(mp.normalImpulse + lambda, 0.0F);
			lambda = newImpulse - mp.normalImpulse;
			mp.normalImpulse = newImpulse;
			applyImpulse(velA, velB, mA, mB, iIA, iIB, rA[j], rB[j], lambda * normal.x, lambda * normal.y);
		}
	}

	/**
	 * Pushes the bodies apart along the normal, a fraction of the penetration per call; true when
	 * the deepest point is within three slops.
	 */
	final boolean solvePositionConstraint(SolverState data) {
		PhysicsBody bodyA = fixtureA.getOwner();
		PhysicsBody bodyB = fixtureB.getOwner();
		Bounds posA = data.positions[bodyA.islandIndex];
		Bounds posB = data.positions[bodyB.islandIndex];
		float mA = bodyA.invMass;
		float mB = bodyB.invMass;
		float iIA = bodyA.invInertia;
		float iIB = bodyB.invInertia;
		// Both shapes' radii are subtracted, so separation is measured between the shapes' outer
		// surfaces.
		float radius = fixtureA.getShape().radius + fixtureB.getShape().radius;
		// Starting at 0 means a manifold with no points returns true, and a positive separation
		// never raises the minimum above 0.
		float minSeparation = 0.0F;
		for (int j = 0; j < manifold.pointCount; j++) {
			// Rebuilt inside the loop because each point's correction moves the positions the next
			// point is measured from.
			setTransform(xfA, posA, bodyA.sweep.localCenter);
			setTransform(xfB, posB, bodyB.sweep.localCenter);
			float nx;
			float ny;
			float separation;
			switch (manifold.type) {
			// Type 0: the normal runs from A's point to B's first point, whatever j is, and the
			// contact is at their midpoint.
			case 0:
				Transform2.transformPoint(xfA, manifold.localPoint, planePoint);
				Transform2.transformPoint(xfB, manifold.points[0].localPoint, clipPoint);
				tmp.set(clipPoint).subtract(planePoint);
				separation = tmp.normalize() - radius;
				nx = tmp.x;
				ny = tmp.y;
				clipPoint.add(planePoint).scale(0.5F);
				break;
			// Type 1: the plane is on A, and B's point j is measured along A's rotated normal.
			case 1:
				Rotation2D.rotate(xfA.rotation, manifold.localNormal, tmp);
				nx = tmp.x;
				ny = tmp.y;
				Transform2.transformPoint(xfA, manifold.localPoint, planePoint);
				Transform2.transformPoint(xfB, manifold.points[j].localPoint, clipPoint);
				separation = (clipPoint.x - planePoint.x) * nx + (clipPoint.y - planePoint.y) * ny - radius;
				break;
			// Any other type: the plane is on B and the points are on A. The normal is negated so
			// that, as in the other cases, moving A by minus the impulse and B by plus it
			// increases separation.
			default:
				Rotation2D.rotate(xfB.rotation, manifold.localNormal, tmp);
				Transform2.transformPoint(xfB, manifold.localPoint, planePoint);
				Transform2.transformPoint(xfA, manifold.points[j].localPoint, clipPoint);
				separation = (clipPoint.x - planePoint.x) * tmp.x + (clipPoint.y - planePoint.y) * tmp.y - radius;
				nx = -tmp.x;
				ny = -tmp.y;
				break;
			}
			float rAx = clipPoint.x - posA.position.x;
			float rAy = clipPoint.y - posA.position.y;
			float rBx = clipPoint.x - posB.position.x;
			float rBy = clipPoint.y - posB.position.y;
			minSeparation = MathHelper.min(minSeparation, separation);
			// c is clamped to between -0.2 and 0: separation -0.05 gives 0.2 × -0.045 = -0.009,
			// separation -2 gives -0.399, clamped to -0.2, and any separation at or above -0.005
			// gives 0.
			float c = MathHelper.clamp(BAUMGARTE * (separation + LINEAR_SLOP), -MAX_LINEAR_CORRECTION, 0.0F);
			float rnA = rAx * ny - rAy * nx;
			float rnB = rBx * ny - rBy * nx;
			float k = mA + mB + iIA * rnA * rnA + iIB * rnB * rnB;
			float impulse = k > 0.0F ? -c / k : 0.0F;
			float px = impulse * nx;
			float py = impulse * ny;
			// Positions move in opposite directions, weighted by inverse mass and inertia, so a
			// body with zero for both stays put.
			posA.position.x -= mA * px;
			posA.position.y -= mA * py;
			posA.angle -= iIA * (rAx * py - rAy * px);
			posB.position.x += mB * px;
			posB.position.y += mB * py;
			posB.angle += iIB * (rBx * py - rBy * px);
		}
		// Done when the deepest point is within 0.015 of touching.
		return minSeparation >= -3.0F * LINEAR_SLOP;
	}

	private static void applyImpulse(Velocity velA, Velocity velB, float mA, float mB, float iIA, float iIB,
			Vector2D rA, Vector2D rB, float px, float py) {
		// A loses mA times p and iIA times rA cross p; B gains the same with its own values.
		velA.linear.x -= mA * px;
		velA.linear.y -= mA * py;
		velA.angular -= iIA * (rA.x * py - rA.y * px);
		velB.linear.x += mB * px;
		velB.linear.y += mB * py;
		velB.angular += iIB * (rB.x * py - rB.y * px);
	}

	/** The body transform from a solver position (centre of mass and angle). */
	private static void setTransform(Transform2 xf, Bounds pos, Vector2D localCenter) {
		// pos holds the centre of mass, and the origin is that minus the rotated local centre:
		// angle 0, centre (3, 2) and local centre (1, 0) give origin (2, 2).
		xf.rotation.setAngle(pos.angle);
		Rotation2D r = xf.rotation;
		xf.position.x = pos.position.x - (r.cos * localCenter.x - r.sin * localCenter.y);
		xf.position.y = pos.position.y - (r.sin * localCenter.x + r.cos * localCenter.y);
	}
}
