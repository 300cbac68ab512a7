package unnamed;

/**
 * Audio that GameResources loads by asset name and caches: a music track (AbstractDataTypeX) or a
 * sound effect (SoundEffect).
 */
public abstract class AudioResource {
	/** The asset name it was loaded under. */
	public String name;

	/**
	 * Frees what the platform holds for it. A resource that was never played holds nothing;
	 * the platform's players override this.
	 */
	public void release() {
	}
}
