/*
 * Abstract base for constraints between two physics bodies. create builds the concrete subclass
 * from a definition by switching on def.type. Each instance has predecessor and successor links
 * and two contact caches whose fields all start null. Subclasses implement applyTo, apply and test
 * against a SolverState. update does nothing by default and is called through updateOne.
 */
package unnamed;

public abstract class Behavior2
{
	protected PoolSource pool;
	private final byte type;
	public Behavior2 successor;
	public Behavior2 predecessor;

	protected PhysicsBody shapeA;
	protected PhysicsBody shapeB;

	private boolean collideConnected;

	public boolean dirty;

	public Object userData;

	public ContactCache cacheA;
	public ContactCache cacheB;

	protected Behavior2(PoolSource owner, BehaviorDef def)
	{
		// The two bodies must differ; this is checked only when assertions are enabled.
		assert (def.shapeA != def.shapeB);
		this.pool = owner;
		this.type = def.type;

		this.successor = null;
		this.predecessor = null;

		this.shapeA = def.shapeA;
		this.shapeB = def.shapeB;

		// collideConnected is taken from def.enabled.
		this.collideConnected = def.enabled;
		this.dirty = false;

		this.userData = def.userData;

		cacheA = new ContactCache();
		cacheA.otherRef = null;
		cacheA.bodyRef = null;
		cacheA.flag = null;
		cacheA.tag = null;

		cacheB = new ContactCache();
		cacheB.otherRef = null;
		cacheB.bodyRef = null;
		cacheB.flag = null;
		cacheB.tag = null;
	}

	public final PhysicsBody getShapeA() 
	{
		return shapeA;
	}

	public final PhysicsBody getShapeB() 
	{
		return shapeB;
	}

	public final boolean getCollideConnected() 
	{
		return collideConnected;
	}

	public byte getType() 
	{
		return type;
	}

	//
	// Static
	//

	public static Behavior2 create(PhysicsWorld world, BehaviorDef def)
	{
		Behavior2 behavior = null;

		// Codes 1 to 10 cast def to a matching subtype and pass the world's context; a mismatched
		// def throws ClassCastException. Code 11 receives the world itself. Any other code returns
		// null.
		switch (def.type)
		{
		case 1:
			behavior = new PointerJoint(world.getContext(), (PointerState) def);
			break;
		case 2:
			behavior = new LimitedJoint(world.getContext(), (BodyState) def);
			break;
		case 3:
			behavior = new SpringConstraint(world.getContext(), (LineSegment) def);
			break;
		case 4:
			behavior = new RopeJoint(world.getContext(), (EdgeDef) def);
			break;
		case 5:
			behavior = new SpringMotor(world.getContext(), (SpawnSettings) def);
			break;
		case 6:
			behavior = new ProxyJoint(world.getContext(), (ProxyDef) def);
			break;
		case 7:
			behavior = new AngleJoint(world.getContext(), (JointDef) def);
			break;
		case 8:
			behavior = new ShapeJoint(world.getContext(), (ShapeDef) def);
			break;
		case 9:
			behavior = new SpringJoint(world.getContext(), (MotionState) def);
			break;
		case 10:
			behavior = new PathConstraint(world.getContext(), (PathNode) def);
			break;
		case 11:
			behavior = new CompoundConstraint(world, (CompoundDef) def);
			break;
		default:
			break;
		}

		return behavior;
	}

	public static void updateOne(Behavior2 behavior) 
	{
		behavior.update();
	}

	// Virtual

	public void update() 
	{
	}

	public abstract void applyTo(SolverState solver);

	public abstract void apply(SolverState solver);

	public abstract boolean test(SolverState solver);
}
