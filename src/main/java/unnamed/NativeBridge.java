package unnamed;

public abstract class NativeBridge {

	public static final int SHOW_LOADINGBAR = 1;
	public static final int CANCEL_LOADINGBAR = 2;

	private static NativeBridge instance = null;

	public abstract void nativeSendLoadingBarMsg(byte type, int progressCode, String text, boolean isLongShow);

	/**
	 * Shows a script's message as a short toast (type 1), as ShowMessageAction asks; the toast has
	 * no place on the screen, so y and x are not used.
	 */
	public void show(String message, int y, int x) {
		nativeSendLoadingBarMsg((byte) 1, 0, message, false);
	}

	/**
	 * Shows a script's string as a toast, as SetSlotAction asks; see show(String, int, int).
	 */
	public static void show(int x, int y, String text) {
		getIns().show(text, y, x);
	}

	/**
	 * Requires Engine.setInstance first. A null result is not cached, so it is retried on the
	 * next call.
	 */
	public static NativeBridge getIns() {
		if (instance == null)
			instance = Engine.getInstance().provideNativeBridge();
		return instance;
	}
}
