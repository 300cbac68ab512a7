package unnamed;

/**
 * Weld joint definition (type 8): the anchors localAnchorA on body A and localAnchorB on body B
 * are held together, and B keeps the angle referenceAngle relative to A.
 */
public class ShapeDef extends BehaviorDef {
	/**
	 * Anchor on body A in A's local frame; ShapeJoint copies it when the joint is made.
	 */
	public final Vector2D localAnchorA = new Vector2D();
	public final Vector2D localAnchorB = new Vector2D();
	/**
	 * The angle of B minus the angle of A that the joint holds; ShapeJoint.test measures the
	 * angular error from it.
	 */
	public float referenceAngle;

	public ShapeDef() {
		type = 8;
	}
}
