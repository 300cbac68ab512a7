package mm.sms.purchasesdk;

/** Stand-in for the MM SMS billing SDK's result callback (see SMSPurchase). */
public interface OnSMSPurchaseListener {
	void onInitFinish(String result);
}
