package unnamed;

/**
 * A sound effect (db.bin audio names ending ".wav" or ".ogg", other than music). The platform
 * plays it (SoundPoolSound on Android).
 */
public abstract class SoundEffect extends AudioResource {
	public abstract void play();

	public abstract void stop();

	public abstract void setVolume(float volume);

	/**
	 * Plays without end at the given volume.
	 */
	public abstract void loop(float volume);

	public abstract void setPitch(float pitch);
}
