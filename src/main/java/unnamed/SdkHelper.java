package unnamed;

import cn.zenvivik.BaseActivity;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

/**
 * Hands the SMS billing SDK's results to the activity's message handler, which shows them; the
 * result of initialising is message 10000.
 */
public class SdkHelper implements OnSMSPurchaseListener {
	final MessageDialogHandler handler;

	public SdkHelper(BaseActivity activity, MessageDialogHandler handler) {
		this.handler = handler;
	}

	public void onInitFinish(String result) {
		// The result string arrives as obj with what 10000; the handler processes it on its own
		// thread.
		handler.obtainMessage(10000, result).sendToTarget();
	}
}
