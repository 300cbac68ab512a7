package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zenvivik.BaseActivity;

import java.util.HashMap;

/**
 * Shows the game's message dialog on the UI thread: a title, a message and one button, which
 * starts the payment (BaseActivity.pay) whose result goes into the variable that showMessage
 * cleared. The payment's parameters are not in the sources: it is asked with none (a guess).
 */
public class ShowMessageRunnable implements Runnable, DialogInterface.OnClickListener {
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
		// Android builds dialogs on the UI thread, which is why this is a Runnable posted there.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(buttonText, this).show();
	}

	public void onClick(DialogInterface dialog, int which) {
		// Runs for the positive button, the only one the dialog sets. which is not checked, so any
		// click starts the payment.
		BaseActivity.pay(activity, new HashMap());
	}
}
