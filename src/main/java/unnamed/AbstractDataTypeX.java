package unnamed;

/**
 * A music track (db.bin audio names ending "_bg.ogg"). The platform plays it (MediaPlayerWrapper
 * on Android); the track's index in GameResources is the id that play takes.
 */
public abstract class AbstractDataTypeX extends AudioResource {
	public abstract void setVolume(float volume);

	/**
	 * Starts the track from where it stands and clears its done flag; the id is its index.
	 */
	public abstract void play(short id);

	public abstract void setLooping(boolean looping);

	public abstract boolean isPlaying();

	public abstract void resume();
}
