package unnamed;

import android.app.AlertDialog;

import cn.zenvivik.BaseActivity;

/**
 * Shows the game's message dialog on the UI thread: a title, a message and one button that closes
 * it.
 */
public class ShowMessageRunnable implements Runnable {
	final BaseActivity activity;
	final String title;
	final String buttonText;
	final String message;

	public ShowMessageRunnable(BaseActivity activity, String title, String buttonText, String message) {
		this.activity = activity;
		this.title = title;
		this.buttonText = buttonText;
		this.message = message;
	}

	public void run() {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(buttonText, null).show();
	}
}
