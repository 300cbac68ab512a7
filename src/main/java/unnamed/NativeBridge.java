package unnamed;

public abstract class NativeBridge {

	public static final int SHOW_LOADINGBAR = 1;
	public static final int CANCEL_LOADINGBAR = 2;

	private static NativeBridge instance = null;

	public abstract void nativeSendLoadingBarMsg(byte type, int aType, String text, boolean showCancel);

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
