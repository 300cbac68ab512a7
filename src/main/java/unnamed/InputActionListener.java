package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Ends a TextInputPopup's input when its keyboard's action (done) is pressed: the text, even an
 * empty one, goes into the script string variable, and the popup and keyboard close.
 */
public class InputActionListener implements TextView.OnEditorActionListener {
	final TextInputPopup popup;
	final int varIndex;
	final int keyCode;

	public InputActionListener(TextInputPopup popup, int varIndex, int keyCode) {
		this.popup = popup;
		this.varIndex = varIndex;
		this.keyCode = keyCode;
	}

	/**
	 * Every action id, and a null event, end the input in the same way.
	 */
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// The text is stored before the popup closes, so it is in place by the time the script
		// runs on.
		GameResources.getInstance().strings[varIndex] = view.getText().toString();
		// The keyboard is hidden while the popup still exists, since hiding uses its field's
		// window token.
		new KeyboardTask(popup, false).run();
		popup.popupWindow.dismiss();
		popup.popupWindow = null;
		return true;
	}
}
