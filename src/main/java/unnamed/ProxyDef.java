package unnamed;

/**
 * Gear joint definition (type 6): it links two joints, attachmentA and attachmentB, each a revolute
 * (PointerJoint) or prismatic (LimitedJoint) joint, so that the coordinate of the first plus range
 * times the coordinate of the second stays constant. shapeA and shapeB are the moving bodies of
 * the two joints.
 */
public class ProxyDef extends BehaviorDef {
	public Behavior2 attachmentA;
	public Behavior2 attachmentB;
	/**
	 * With the default ratio of 1, any change of one joint's coordinate is cancelled by an equal
	 * and opposite change of the other.
	 */
	public float range = 1.0F;

	public ProxyDef() {
		type = 6;
	}
}
