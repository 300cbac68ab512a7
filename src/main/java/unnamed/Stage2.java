package unnamed;

/**
 * An animation definition of GameResources (tileDefs), read from db.bin.
 */
public class Stage2 {
	/**
	 * Set when a frame showing this animation is made: the karts' effects and the track's markers
	 * set it; a one-shot follower (TargetFollower) clears it.
	 */
	public boolean enabled;

	/**
	 * The layout is not known yet (no reader of it is in the sources), so this refuses instead of
	 * guessing it.
	 */
	public void read(DataReader reader) {
		throw new UnsupportedOperationException("Stage2: the animation definition layout is not known yet");
	}
}
