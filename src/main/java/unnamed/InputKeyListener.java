/*
 * Closes a TextInputPopup on the back key, hiding its keyboard and dismissing its window without
 * storing the typed text.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Lets the back key close a TextInputPopup without keeping what was typed.
 */
public class InputKeyListener implements View.OnKeyListener {
	final TextInputPopup popup;
	final int keyCode;

	public InputKeyListener(TextInputPopup popup, int keyCode) {
		this.popup = popup;
		this.keyCode = keyCode;
	}

	public boolean onKey(View view, int code, KeyEvent event) {
		// Other keys return false so the view still handles them.
		if (code != KeyEvent.KEYCODE_BACK)
			return false;
		// Both down and up are consumed, but only the release closes the popup, so it closes once
		// per press.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			new KeyboardTask(popup, false).run();
			popup.popupWindow.dismiss();
			popup.popupWindow = null;
		}
		return true;
	}
}
