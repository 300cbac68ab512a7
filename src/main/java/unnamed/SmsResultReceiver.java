package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the sent and delivered broadcasts of the text message that an SmsSender sends, and
 * stores the result in it; the sent result ends the sender's wait.
 */
public class SmsResultReceiver extends BroadcastReceiver {
	final SmsSender sender;

	public SmsResultReceiver(SmsSender sender) {
		this.sender = sender;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only RESULT_OK counts as success; any other code is a failure for both sent and
		// delivered.
		boolean ok = getResultCode() == Activity.RESULT_OK;
		// Broadcasts with any other action are ignored.
		if (sender.sentAction.equals(intent.getAction())) {
			// 1 sent, 2 failed, as SmsSender.status counts them.
			sender.status = ok ? 1 : 2;
			sender.statusText = ok ? "Sent" : "SendFailed:" + getResultCode();
			// Set after status and statusText, which already hold the outcome.
			sender.sent = Boolean.valueOf(ok);
		} else if (sender.deliveredAction.equals(intent.getAction())) {
			// Delivery does not change status or statusText.
			sender.delivered = Boolean.valueOf(ok);
		}
	}
}
