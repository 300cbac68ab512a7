package unnamed;

/**
 * Joint template type 8: a weld joint (ShapeDef) holding the second bone to the first at an anchor
 * on each, at the angle between them when built.
 */
public class TrackAction extends AnchoredAction2 {
	public int getType() {
		return 8;
	}

	public BehaviorDef build(Assets assets, PlayableSceneNode owner) {
		ShapeDef def = new ShapeDef();
		super.apply(def, owner);
		// Anchors are stored unscaled and multiplied by each bone's current scale, so a bone at
		// scale 2 doubles its anchor offset.
		def.localAnchorA.set(anchorAX * first.getScaleX(), anchorAY * first.getScaleY());
		def.localAnchorB.set(anchorBX * second.getScaleX(), anchorBY * second.getScaleY());
		// The rotations are in degrees, second minus first, so 90 and 30 give 60 degrees in
		// radians.
		def.referenceAngle = MathHelper.toRadians(second.getRotation() - first.getRotation());
		return def;
	}
}
