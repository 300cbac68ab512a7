package unnamed;

public abstract class PlatformBridge {
	private static PlatformBridge instance;

	/**
	 * The bridge is taken from Engine.instance on the first call and cached for every later call.
	 */
	public static PlatformBridge getInstance() {
		if (instance == null) {
			instance = Engine.instance.providePlatformBridge();
		}
		return instance;
	}

	/**
	 * Opens the platform's text input for the script string variable varIndex, with no length
	 * limit (ByteShortCommand mode 0). The bridge's one request is requestInput, whose mode 0 the
	 * Android bridge (TextInputPopup) serves as the text input for a string variable, where a
	 * maxLength of 0 means no limit.
	 */
	public static void openTextInput(int varIndex) {
		openTextInput(varIndex, 0);
	}

	/**
	 * Opens the platform's text input for the script string variable varIndex, taking at most
	 * maxLength characters, 0 meaning no limit (ByteShortCommand mode 1).
	 */
	public static void openTextInput(int varIndex, int maxLength) {
		// Empty strings and zeros fill the arguments this path leaves unused; the mode argument is
		// 0 here.
		getInstance().requestInput("", "", "", 0, varIndex, "", (short) 0, 0, maxLength, "");
	}

	public abstract void requestInput(String title, String positiveText, String negativeText, int keyCode, int varIndex, String hint, short sid, int mode, int maxLength, String extra);
}
