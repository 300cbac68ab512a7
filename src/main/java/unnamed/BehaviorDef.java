package unnamed;

/**
 * The definition a joint (Behavior2) is made from by PhysicsWorld.createBehavior: type selects the
 * joint (Behavior2.create), shapeA and shapeB are the two bodies it joins, and enabled lets the
 * two bodies still collide with each other.
 */
public class BehaviorDef {
	public byte type;
	public Object userData;
	public PhysicsBody shapeA;
	public PhysicsBody shapeB;
	/**
	 * False by default, so joined bodies do not collide unless this is set.
	 */
	public boolean enabled;
}
