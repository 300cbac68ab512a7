package unnamed;

/**
 * Joint template type 5: a mouse joint (SpawnSettings) pulling the second bone towards a target
 * point given in the scene node's own frame.
 */
public class MirrorAction extends Action2 {
	public int targetX, targetY;
	public float maxForce, frequency, damping;

	public int getType() {
		return 5;
	}

	public BehaviorDef build(Assets assets, PlayableSceneNode owner) {
		SpawnSettings def = new SpawnSettings();
		super.apply(def, owner);
		// The owner's transform is written into the shared Sprite2, which then maps the target
		// from the node's frame into world coordinates.
		Sprite2 transform = RenderSession.getShared();
		owner.writeTransform(transform);
		def.target.set(Sprite2.transformPoint(transform, new Vector2D(targetX, targetY)));
		// The force read from data goes into the joint's maxImpulse field unchanged.
		def.maxImpulse = maxForce;
		def.frequency = frequency;
		def.dampingRatio = damping;
		return def;
	}

	/** After the base fields: two shorts (the target), then max force, frequency and damping as floats. */
	public void readFrom(DataReader r) {
		// The base fields come first; this read order is the data layout.
		super.readFrom(r);
		targetX = r.readShort();
		targetY = r.readShort();
		maxForce = r.readFloat();
		frequency = r.readFloat();
		damping = r.readFloat();
	}
}
