package unnamed;

/**
 * Global shared state; GameTime raises ticks once per fixed tick and reads elapsedTime for its
 * frame average.
 */
public class Clock {

	public static float frameTime = 0.0f;
	public static float elapsedTime = 0.0f;
	public static boolean cameraEnabled = true;
	public static int ticks = 0;
	/** Set while the game is in the foreground: from the activity's resume to its pause (GameAppBase). */
	public static boolean active = false;
	public static boolean menuOpen = false;
	public static boolean debugMode = false;
	public static boolean hidden = false;
	public static int counter = 0;
	public static String label = "";
	public static String hint = "";
	public static String title = "";
	public static boolean ready = false;
	/** Set while the renderer waits to resume after a suspension. */
	public static boolean resumePending = false;
	/** The last frame's length in ms, as the renderer measured it. */
	public static int frameDelta = 0;
	/** Set by the renderer for screens larger than 560x720 pixels. */
	public static boolean highPerformance = false;
	/**
	 * The reminder a script sets (ServerEventAction): when enabled, leaving the game schedules a
	 * notification after the delay in variable timeIndex, with the title, the ticker text and the
	 * content.
	 */
	public static boolean enabled = false;
	public static int timeIndex = 0;
	public static String text = "";
	public static String content = "";
	/** The switch FlagAction sets; FlagAction also copies it into switch 218 for the scripts. */
	public static boolean switchState = false;

	public static void setSwitch(boolean on) {
		Clock.switchState = on;
	}

	public static float getFrameTime() {
		return frameTime;
	}

	public static void setCameraEnabled(boolean enabled) {
		Clock.cameraEnabled = enabled;
	}

	public static float getElapsedTime() {
		return elapsedTime;
	}

	public static void setMenuOpen(boolean menuOpen) {
		Clock.menuOpen = menuOpen;
	}

	public static void setDebugMode(boolean debugMode) {
		Clock.debugMode = debugMode;
	}

	public static boolean isCameraEnabled() {
		return cameraEnabled;
	}

	public static int getTicks() {
		return ticks;
	}

	public static boolean isRunning() {
		// A disabled camera always reads as inactive, whatever active holds.
		return !isCameraEnabled() ? false : active;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}
}
