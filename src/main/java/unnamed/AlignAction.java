package unnamed;

/**
 * Joint template type 7: a line joint (JointDef) letting the second bone slide along an axis of the
 * first, between optional limits.
 */
public class AlignAction extends AnchoredAction2 {
	public int axisX, axisY;
	public boolean enableLimit;
	public float lowerLimit, upperLimit;

	public int getType() {
		return 7;
	}

	/** Anchors are scaled per axis by their bone; the joint normalizes the axis. */
	public BehaviorDef build(Assets assets, PlayableSceneNode owner) {
		JointDef def = new JointDef();
		super.apply(def, owner);
		// Anchors are in unscaled bone units. For example, anchorAX 10 on a bone of x scale 2
		// gives 20.
		def.anchor1.set(anchorAX * first.getScaleX(), anchorAY * first.getScaleY());
		def.anchor2.set(anchorBX * second.getScaleX(), anchorBY * second.getScaleY());
		// The axis is not scaled. Only its direction counts once the joint normalizes it, so (0,
		// 5) and (0, 1) are the same axis.
		def.axis.set(axisX, axisY);
		def.enableLimit = enableLimit;
		def.lowerLimit = lowerLimit;
		def.upperLimit = upperLimit;
		return def;
	}

	/** After the anchors: two shorts (the axis), a boolean and two floats (the limit). */
	public void readFrom(DataReader r) {
		// The base fields and the anchors come first, and this order must match the data.
		super.readFrom(r);
		axisX = r.readShort();
		axisY = r.readShort();
		enableLimit = r.readBoolean();
		lowerLimit = r.readFloat();
		upperLimit = r.readFloat();
	}
}
