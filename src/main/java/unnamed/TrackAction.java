package unnamed;

/**
 * Joint template type 8: a weld joint (ShapeDef) holding the second bone to the first at an anchor
 * on each, at the angle between them when built.
 */
public class TrackAction extends Action2 {
	public int anchorAX, anchorAY, anchorBX, anchorBY;

	public int getType() {
		return 8;
	}

	public BehaviorDef build(Assets assets, PlayableSceneNode owner) {
		ShapeDef def = new ShapeDef();
		super.apply(def, owner);
		def.localAnchorA.set(anchorAX * first.getScaleX(), anchorAY * first.getScaleY());
		def.localAnchorB.set(anchorBX * second.getScaleX(), anchorBY * second.getScaleY());
		def.referenceAngle = MathHelper.toRadians(second.getRotation() - first.getRotation());
		return def;
	}

	/** After the base fields: four shorts (the anchors). */
	public void readFrom(DataReader r) {
		super.readFrom(r);
		anchorAX = r.readShort();
		anchorAY = r.readShort();
		anchorBX = r.readShort();
		anchorBY = r.readShort();
	}
}
