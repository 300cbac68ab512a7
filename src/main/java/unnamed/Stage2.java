package unnamed;

/**
 * An animation definition of GameResources (animDefs), read from db.bin.
 */
public class Stage2 {
	/**
	 * Set when a frame showing this animation is made: the karts' effects and the track's markers
	 * set it; a one-shot follower (TargetFollower) clears it. A guess at its meaning: a set
	 * animation plays on for as long as its frame is shown (AnimFrame.draw), a clear one plays
	 * its length.
	 */
	public boolean enabled;
	/** Whether a playback is still running; advance ends it once it has run the length. */
	public boolean playing;
	/** Seconds played, and the animation's length (read). */
	public float time, length;

	/**
	 * Reads the definition as its callers use it: its length in seconds, a float. A guess, the
	 * plainest layout: the frames are not read, as nothing reads them (AnimFrame.draw draws a
	 * placeholder).
	 */
	public void read(DataReader reader) {
		// Only the length is read.
		length = reader.readFloat();
	}

	/** Plays on by dt seconds; playback stops once the length has been played. */
	public void advance(float dt) {
		// time is never reset here; only a new or copied definition starts elsewhere.
		time += dt;
		// playing turns false once time reaches length; a length of 0 or less ends at the first
		// advance.
		playing = time < length;
	}

	/** A copy with its own playback state, for a widget that plays the definition on its own (SpriteNode). */
	public Stage2 copy() {
		Stage2 c = new Stage2();
		// The copy carries the current time too, so it plays on from where this one is.
		c.enabled = enabled;
		c.playing = playing;
		c.time = time;
		c.length = length;
		return c;
	}
}
