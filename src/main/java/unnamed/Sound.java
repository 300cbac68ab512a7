package unnamed;

/**
 * The platform's sound service, which Engine.provideSound returns (SoundManager on Android).
 */
public abstract class Sound {
	private static Sound instance;

	public static Sound getInstance() {
		// Fetched from the engine on first call and kept.
		if (instance == null) {
			instance = Engine.getInstance().provideSound();
		}
		return instance;
	}

	/**
	 * Silences every sound and every music track that is playing.
	 */
	public static void stopAll() {
		getInstance().stop();
	}

	public abstract void stop();
}
