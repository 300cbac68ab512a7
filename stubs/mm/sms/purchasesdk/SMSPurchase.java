package mm.sms.purchasesdk;

import android.content.Context;

/**
 * Stand-in for the MM SMS billing SDK, which can't be had here. Initialising it answers the listener
 * at once that SMS billing is not available; it sells nothing.
 */
public class SMSPurchase {
	private static final SMSPurchase instance = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void init(Context context, String appName, String appId, OnSMSPurchaseListener listener) {
		listener.onInitFinish(appName + " (" + appId + "): SMS billing is not available");
	}
}
