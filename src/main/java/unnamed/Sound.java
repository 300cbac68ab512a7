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

	/**
	 * Stops every sound effect and music track; stopAll calls it.
	 */
	public abstract void stop();

	/**
	 * Plays the sound effect with this index in GameResources, as a script's sound event asks
	 * (EventTriggerAction).
	 */
	public static void trigger(int soundId) {
		// Goes to SoundLibrary directly, not through the platform instance.
		SoundLibrary.play(soundId);
	}

	/**
	 * Plays the sound effect with this index in GameResources (NamedShortAction); the name is the
	 * script's label for it.
	 */
	public static void play(int soundId, String name) {
		// name is not used; only soundId picks the sound.
		SoundLibrary.play(soundId);
	}

	/**
	 * Plays a music file at volume percent, with no tag or group
	 * (NotifyCommand, whose data holds the file, the volume and the three switches; which switch
	 * is which is a guess).
	 */
	public static void play(boolean loop, boolean fadeIn, String soundFile, int volume, boolean stopOthers) {
		// The argument order differs from the abstract play: volume comes before loop, fadeIn and
		// stopOthers. The tag and group are empty.
		getInstance().play(soundFile, "", "", volume, loop, fadeIn, stopOthers);
	}

	/**
	 * Plays a music file; see SoundManager.
	 */
	public abstract void play(String soundFile, String tag, String groupName, int volume, boolean loop, boolean fadeIn, boolean stopOthers);

	/**
	 * Plays a sound effect file once at pitch and volume percent; see SoundManager.
	 */
	public abstract void play(String soundName, int pitch, int volume);
}
