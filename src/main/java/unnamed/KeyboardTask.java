/*
 * Chosen at construction, the show flag makes run either ask the popup activity's
 * InputMethodManager to show input on the edit field, or hide the keyboard by that field's window
 * token.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for a TextInputPopup's text field.
 */
public class KeyboardTask implements Runnable {
	final TextInputPopup popup;
	final boolean show;

	public KeyboardTask(TextInputPopup popup, boolean show) {
		this.popup = popup;
		this.show = show;
	}

	public void run() {
		InputMethodManager imm = (InputMethodManager) popup.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show)
			imm.showSoftInput(popup.editField, 0);
		else
			imm.hideSoftInputFromWindow(popup.editField.getWindowToken(), 0);
	}
}
