package unnamed;

/**
 * Base of the joints the developers wrote (AngleJoint, PathConstraint, PointerJoint, ProxyJoint,
 * RopeJoint, ShapeJoint): what each takes from its two bodies when the solver starts a step (their
 * island indices, local centres, inverse masses and inverse inertias).
 */
public abstract class TwoBodyJoint extends Behavior2 {
	protected int indexA;
	protected int indexB;
	protected final Vector2D localCenterA = new Vector2D();
	protected final Vector2D localCenterB = new Vector2D();
	protected float invMassA;
	protected float invMassB;
	protected float invIA;
	protected float invIB;

	protected TwoBodyJoint(PoolSource pool, BehaviorDef def) {
		super(pool, def);
	}

	/** Takes the two bodies' solver indices, local centres and inverse masses and inertias. */
	protected void captureBodies() {
		indexA = shapeA.islandIndex;
		indexB = shapeB.islandIndex;
		localCenterA.set(shapeA.sweep.localCenter);
		localCenterB.set(shapeB.sweep.localCenter);
		invMassA = shapeA.invMass;
		invMassB = shapeB.invMass;
		invIA = shapeA.invInertia;
		invIB = shapeB.invInertia;
	}
}
