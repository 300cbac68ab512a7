package unnamed;

/**
 * A sound effect (db.bin audio names ending ".wav" or ".ogg", other than music). The platform
 * plays it (SoundPoolSound on Android).
 */
public abstract class SoundEffect extends AudioResource {
	/**
	 * Plays the effect once.
	 */
	public abstract void play();

	/**
	 * Plays once at the volume and rate (1 is full volume and the file's own rate).
	 */
	public abstract void play(float volume, float rate);

	public abstract void stop();

	/**
	 * Same scale as play's volume, where 1 is full.
	 */
	public abstract void setVolume(float volume);

	/**
	 * Plays without end at the given volume.
	 */
	public abstract void loop(float volume);

	/**
	 * Changes the pitch of the effect.
	 */
	public abstract void setPitch(float pitch);
}
