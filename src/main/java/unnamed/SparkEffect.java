package unnamed;

/**
 * The sparks off the side of the player's kart as it scrapes the track edge, placed by the kart
 * (Unit.render), which also says which side is mirrored while it drifts. Drawn facing the camera
 * as the exhaust is.
 */
public class SparkEffect extends ExhaustEffect {
	/**
	 * Set by the kart while it drifts: the side whose sparks are shown mirrored. The frame itself
	 * is not known yet (see AnimFrame.draw), so nothing is flipped here.
	 */
	public boolean mirrorLeft;
	/**
	 * As mirrorLeft, for the right-hand sparks; the kart sets it while it drifts.
	 */
	public boolean mirrorRight;

	public SparkEffect(Stage2 stage, Unit owner) {
		super(stage, owner);
	}
}
