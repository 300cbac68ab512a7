/*
 * When run, passes the dialog's text to the listener, read from the EditText at that moment rather
 * than when the task was made.
 */
package unnamed;

import android.widget.EditText;

import com.badlogic.gdx.Input;

class TextInputConfirmTask implements Runnable {
	final TextInputConfirmListener owner;

	TextInputConfirmTask(TextInputConfirmListener owner,
			Input.TextInputListener listener, EditText text) {
		this.owner = owner;
		this.listener = listener;
		this.text = text;
	}

	private final Input.TextInputListener listener;

	private final EditText text;

	@Override
	public void run() {
		listener.input(text.getText().toString());
	}
}
