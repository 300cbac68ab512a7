package unnamed;

/**
 * Joint definitions are used to construct joints.
 */
public class JointDef extends JointDefBase{
	/** The first anchor point. */
	public final Vector22 anchor1 = new Vector22();

	/** The second anchor point. */
	public final Vector22 anchor2 = new Vector22();

	/** The joint axis. */
	public final Vector22 axis = new Vector22();

	/** Enable/disable the joint limit. */
	public boolean enableLimit;

	/** The lower limit. */
	public float lowerLimit;

	/** The upper limit. */
	public float upperLimit;

	/** The lower impulse. */
	public float lowerImpulse;

	/** The upper impulse. */
	public float upperImpulse;

	/**
	 * type 7 with the x axis as the default axis. The limits stay 0 until set.
	 */
	public JointDef() {
		type = 7;
		axis.set(1, 0);
		enableLimit = false;
		lowerImpulse = 0.0f;
		upperImpulse = 0.0f;
	}
}
