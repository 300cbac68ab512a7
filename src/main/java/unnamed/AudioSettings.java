package unnamed;

/**
 * The player's sound switches: sound effects and music each play only while on.
 */
public class AudioSettings {
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
}
