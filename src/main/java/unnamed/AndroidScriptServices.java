package unnamed;

import cn.zenvivik.GameAppBase;

/**
 * The platform calls that scripts make (Renderer2) on Android: a script's dialog and message show
 * as Android dialogs and its stat report goes to analytics as a "stat" event. The calls that no
 * script or game code makes do nothing here.
 */
public class AndroidScriptServices extends Renderer2 {
	final GameAppBase activity;

	public AndroidScriptServices(GameAppBase activity) {
		this.activity = activity;
	}

	/**
	 * ShowDialogAction: the title and the non-empty texts below it, one a line, in a dialog with
	 * an OK button. The time, fades, loop, position, animation and waiting are not used by this
	 * platform.
	 */
	public void showDialog(final String title, String subtitle, String body, String footer, int duration, boolean fadeIn, boolean fadeOut, boolean loop, String position, String animation, boolean wait, boolean skippable) {
		final StringBuilder text = new StringBuilder();
		// Null and empty texts are skipped. Subtitle "A", an empty body and footer "B" give
		// "A\nB", with no blank line.
		String[] lines = { subtitle, body, footer };
		for (int i = 0; i < lines.length; i++) {
			if (lines[i] != null && lines[i].length() > 0) {
				if (text.length() > 0)
					text.append('\n');
				text.append(lines[i]);
			}
		}
		// Dialogs are built on the UI thread. The text is fixed before posting, so the dialog
		// shows it as it was at this call.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// title is final so that the runnable can read it.
				new MessageDialogHandler(activity).showDialog(title, text.toString());
			}
		});
	}

	/**
	 * StatEventCommand: the five values as one analytics event.
	 */
	public void reportStat(int first, int second, int third, int fourth, int fifth) {
		((UmengAnalytics) Analytics.getInstance()).send("stat", first, second, third, fourth, fifth);
	}

	/**
	 * PlaySoundAction3: the activity's message dialog (BaseActivity.showMessage).
	 */
	public void showMessage(String title, String message, String buttonText, int buttonEffectValue, boolean payCancelExit, boolean isLocalSms, boolean isShowMap) {
		// All arguments are passed on unchanged.
		activity.showMessage(title, message, buttonText, buttonEffectValue, payCancelExit, isLocalSms, isShowMap);
	}

	/**
	 * No script or game code calls these on this platform, so they do nothing.
	 */
	public void drawMesh(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth, int ninth, int tenth, int eleventh, int twelfth, int thirteenth) {
	}

	public void setState(int state) {
	}

	public void begin() {
	}

	public void drawPatch(int first, int second, int third, int fourth, int fifth, int sixth) {
	}

	public void setBlend(int mode) {
	}
}
