package unnamed;

public abstract class PlatformBridge {
	private static PlatformBridge instance;

	public static PlatformBridge getInstance() {
		if (instance == null) {
			instance = Engine.instance.providePlatformBridge();
		}
		return instance;
	}

	public abstract void reportEvent(String category, String action, String label, int value, int index, String extra, short level, int timestamp, int duration, String metadata);
}
