package unnamed;

/**
 * Definition of the friction joint (type 9, SpringJoint): two local anchors and the limits on
 * its force and torque.
 */
public class MotionState extends BehaviorDef {	
	public final Vector2D anchorA;
	public final Vector2D anchorB;
	public float maxForce;
	public float maxTorque;

	public MotionState() {
		super();
		// Type 9 identifies this definition; both limits start at zero.
		type = 9;
		anchorA = new Vector2D();
		anchorB = new Vector2D();
		maxForce = 0.0f;
		maxTorque = 0.0f;
	}
}
