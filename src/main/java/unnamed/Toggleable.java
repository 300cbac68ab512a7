package unnamed;

/**
 * The two global switches, primary and secondary, that scripts set (ToggleEffect).
 */
public class Toggleable {
	public static boolean primary = false;
	public static boolean secondary = false;

	public static void setPrimary(boolean on) {
		primary = on;
	}

	public static void setSecondary(boolean on) {
		secondary = on;
	}
}
