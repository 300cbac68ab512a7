package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Egame billing SDK, which can't be had here. It charges nothing: every payment
 * answers cancelled on the activity's UI thread. Only a test's own call to approveNextPayment makes
 * the next one answer paid.
 */
public class EgamePay {
	private static boolean approveNext = false;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, final Map params, final EgamePayListener listener) {
		final boolean paid = approveNext;
		approveNext = false;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (paid) {
					listener.paySuccess(params);
				} else {
					listener.payCancel(params);
				}
			}
		});
	}

	/** For tests only: the next payment answers paid. */
	public static void approveNextPayment() {
		approveNext = true;
	}
}
