package unnamed;

/**
 * Base of the joint templates that hold an anchor on each bone (AlignAction, FollowAction,
 * LinkAction, TrackAction): after Action2's fields, four shorts, the anchors' x and y on the first
 * bone and then on the second.
 */
public abstract class AnchoredAction2 extends Action2 {
	public int anchorAX, anchorAY, anchorBX, anchorBY;

	public void readFrom(DataReader r) {
		// Action2's fields come first. Subclasses read theirs after these four shorts.
		super.readFrom(r);
		anchorAX = r.readShort();
		anchorAY = r.readShort();
		anchorBX = r.readShort();
		anchorBY = r.readShort();
	}
}
