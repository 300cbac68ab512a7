package unnamed;

/**
 * Plays the game's sound effects by their index in GameResources (loaded there on first use).
 */
public class SoundLibrary {
	public static void play(int soundId) {
		// GameResources loads the effect on the first use of this id; every call plays that same
		// object.
		GameResources.getInstance().getSoundObj(soundId).play();
	}
}
