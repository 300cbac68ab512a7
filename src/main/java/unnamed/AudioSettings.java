package unnamed;

/**
 * The player's sound switches: sound effects and music each play only while on. Scripts set them
 * (ToggleEffect: mode 0 the first, 1 the second, 2 both); that the first is the sound effects and
 * the second the music is a guess.
 */
public class AudioSettings {
	/**
	 * Both start on, so sound and music play until a script switches them off.
	 */
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;

	/**
	 * Switches music on or off; off stops the music that is playing. On starts nothing: the next
	 * play does (a guess).
	 */
	public static void setMusicEnabled(boolean on) {
		musicEnabled = on;
		// Only switching off acts at once, by stopping the music playing now.
		if (!on)
			SoundManager.getInstance().stopMusic();
	}
}
