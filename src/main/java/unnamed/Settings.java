/*
 * Static front for a settings backend that Engine.getInstance().provideSettings() supplies on the
 * first isSupported or isEnabled call; every later call reuses that instance.
 */
package unnamed;

public abstract class Settings {
	private static Settings instance;

	private static Settings getInstance() {
		if (Settings.instance == null) {
			Settings.instance = Engine.getInstance().provideSettings();
		}
		return Settings.instance;
	}

	public static boolean isSupported(String key, String value) {
		return Settings.getInstance().matches(key, value);
	}

	public static boolean isEnabled(String key) {
		return Settings.getInstance().isEnabledFlag(key);
	}

	public abstract boolean isEnabledFlag(String key);

	public abstract boolean matches(String key, String value);
}
