package unnamed;

/**
 * The player's sound switches: sound effects and music each play only while on. Scripts set them
 * (ToggleEffect: mode 0 the first, 1 the second, 2 both); that the first is the sound effects and
 * the second the music is a guess.
 */
public class AudioSettings {
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
}
