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
	/** Whether a playback is still running; advance ends it once it has run the length. */
	public boolean playing;
	/** Seconds played, and the animation's length: 0 until Stage2 carries its frames. */
	public float time, length;

	/**
	 * The layout is not known yet (no reader of it is in the sources), so this refuses instead of
	 * guessing it.
	 */
	public void read(DataReader reader) {
		throw new UnsupportedOperationException("Stage2: the animation definition layout is not known yet");
	}

	/** Plays on by dt seconds; playback stops once the length has been played. */
	public void advance(float dt) {
		time += dt;
		playing = time < length;
	}

	/** A copy with its own playback state, for a widget that plays the definition on its own (SpriteNode). */
	public Stage2 copy() {
		Stage2 c = new Stage2();
		c.enabled = enabled;
		c.playing = playing;
		c.time = time;
		c.length = length;
		return c;
	}
}
