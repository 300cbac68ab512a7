package unnamed;

/**
 * Joint definitions are used to construct joints.
 */
public class JointDef extends BehaviorDef{
	/** The first anchor point. */
	public final Vector2D anchor1 = new Vector2D();

	/** The second anchor point. */
	public final Vector2D anchor2 = new Vector2D();

	/** The joint axis. */
	public final Vector2D axis = new Vector2D();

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
