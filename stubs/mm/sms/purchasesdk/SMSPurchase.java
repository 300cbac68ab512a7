package mm.sms.purchasesdk;

/** Stand-in for the MM SMS billing SDK, which can't be had here; the game only holds a reference. */
public class SMSPurchase {
}
