package unnamed;

import cn.zenvivik.BaseActivity;

import mm.sms.purchasesdk.SMSPurchase;

/**
 * Initialises the SMS billing SDK on the UI thread with the app's name and id, reporting to the
 * activity's SdkHelper.
 */
public class SdkInitRunnable implements Runnable {
	final BaseActivity activity;
	final String appName;
	final String appId;

	public SdkInitRunnable(BaseActivity activity, String appName, String appId) {
		this.activity = activity;
		this.appName = appName;
		this.appId = appId;
	}

	public void run() {
		// The instance is stored on BaseActivity before init so other code reaches the same one.
		// activity.sdkHelper must already be set when this runs.
		BaseActivity.smsPurchase = SMSPurchase.getInstance();
		BaseActivity.smsPurchase.init(activity, appName, appId, activity.sdkHelper);
	}
}
