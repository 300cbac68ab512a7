package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a TextInputPopup's text field while it is typed in. The text is only taken when the
 * input ends (InputActionListener), so the changes themselves need nothing done.
 */
public class InputWatcher implements TextWatcher {
	final TextInputPopup popup;

	public InputWatcher(TextInputPopup popup) {
		this.popup = popup;
	}

	/**
	 * All three callbacks are left empty. The text is read only when the input ends.
	 */
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
	}
}
