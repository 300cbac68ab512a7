package unnamed;

/**
 * Joint template type 1: a revolute joint (PointerState) pinning two bones together at an anchor on
 * each, with an optional angle limit and motor.
 */
public class LinkAction extends AnchoredAction2 {
	public boolean enableLimit;
	public float lowerAngle, upperAngle;
	public boolean enableMotor;
	public float motorSpeed, maxMotorTorque;

	/**
	 * This must match the joint template type id in the data.
	 */
	public int getType() {
		return 1;
	}

	/** Anchors are scaled per axis by their bone; the reference angle is the bones' rotation difference. */
	public BehaviorDef build(Assets assets, PlayableSceneNode owner) {
		PointerState def = new PointerState();
		super.apply(def, owner);
		// Each anchor is scaled per axis by its own bone. Example: anchor (2, 1) on a bone scaled
		// (0.5, 2) gives (1, 2).
		def.localAnchorA.set(anchorAX * first.getScaleX(), anchorAY * first.getScaleY());
		def.localAnchorB.set(anchorBX * second.getScaleX(), anchorBY * second.getScaleY());
		// Bone rotations are in degrees, and the joint takes radians. Example: 30 minus 0 gives
		// about 0.524.
		def.referenceAngle = MathHelper.toRadians(second.getRotation() - first.getRotation());
		// The limit angles are passed on as read, with no degree conversion.
		def.lowerAngle = lowerAngle;
		def.upperAngle = upperAngle;
		def.maxMotorTorque = maxMotorTorque;
		def.motorSpeed = motorSpeed;
		def.enableLimit = enableLimit;
		def.enableMotor = enableMotor;
		return def;
	}

	/** After the anchors: a boolean and two floats (the limit), a boolean and two floats (motor speed, torque). */
	public void readFrom(DataReader r) {
		// The parent reads the anchors first; the fields below must follow in exactly this order.
		super.readFrom(r);
		enableLimit = r.readBoolean();
		lowerAngle = r.readFloat();
		upperAngle = r.readFloat();
		enableMotor = r.readBoolean();
		motorSpeed = r.readFloat();
		maxMotorTorque = r.readFloat();
	}
}
