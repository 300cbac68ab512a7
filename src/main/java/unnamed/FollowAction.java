package unnamed;

/**
 * Joint template type 3: a distance joint (LineSegment) keeping an anchor on each bone at the
 * distance they start at, springy when frequency is above 0.
 */
public class FollowAction extends AnchoredAction2 {
	public float frequency, damping;

	public int getType() {
		return 3;
	}

	/** The anchors are given in each bone's own frame and placed in the scene through the bone's transform. */
	public BehaviorDef build(Assets assets, PlayableSceneNode owner) {
		LineSegment def = new LineSegment();
		super.apply(def, owner);
		Sprite2 transform = RenderSession.getShared();
		// The shared transform is rewritten for each bone, so pointA is taken before the second
		// bone's transform replaces it.
		first.writeTransform(transform);
		Vector2D pointA = Sprite2.transformPoint(transform, new Vector2D(anchorAX, anchorAY));
		second.writeTransform(transform);
		Vector2D pointB = Sprite2.transformPoint(transform, new Vector2D(anchorBX, anchorBY));
		def.setEndpoints(first.getBody(), second.getBody(), pointA, pointB);
		def.frequency = frequency;
		def.damping = damping;
		return def;
	}

	/** After the anchors: frequency and damping as floats. */
	public void readFrom(DataReader r) {
		super.readFrom(r);
		// Frequency then damping, after the anchors super reads; this order must match the stream.
		frequency = r.readFloat();
		damping = r.readFloat();
	}
}
