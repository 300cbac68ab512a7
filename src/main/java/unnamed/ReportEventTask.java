package unnamed;

/**
 * Runs a TextInputPopup request on the UI thread: mode 0 opens the text field for a script string
 * variable, any other mode the confirm dialog.
 */
public class ReportEventTask implements Runnable {
	final TextInputPopup popup;
	final int mode;
	final int keyCode;
	final String hint;
	final int varIndex;
	final String title;
	final String positiveText;
	final String negativeText;
	final short sid;
	final String extra;
	final int maxLength;

	public ReportEventTask(TextInputPopup popup, int mode, int keyCode, String hint, int varIndex, String title, String positiveText, String negativeText, short sid, String extra, int maxLength) {
		this.popup = popup;
		this.mode = mode;
		this.keyCode = keyCode;
		this.hint = hint;
		this.varIndex = varIndex;
		this.title = title;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.sid = sid;
		this.extra = extra;
		this.maxLength = maxLength;
	}

	public void run() {
		// Mode 0 uses the hint, variable index and length limit; every other mode uses the title
		// and button texts instead.
		if (mode == 0)
			popup.showInput(keyCode, varIndex, hint, maxLength);
		else
			popup.createConfirmDialog(title, positiveText, negativeText, keyCode, sid).show();
	}
}
