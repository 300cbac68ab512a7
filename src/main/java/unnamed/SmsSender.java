/*
 * Sends a text message through the default SmsManager, then blocks the calling thread until the
 * sent field is set or a time limit passes. registerReceivers must run first, so that broadcasts
 * carrying sentAction and deliveredAction reach SmsResultReceiver instances that hold this sender.
 * The outcome is kept in the public fields sent, delivered, timedOut, status and statusText.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

public class SmsSender {
       private Context context = null;
       public String statusText;
       public int status = 0;//0 未发送 2 发送失败
       /**
        * null means no answer yet; waitForResult polls this field.
        */
       public Boolean sent;
       public Boolean delivered;
       public Boolean timedOut;
       String sentAction = "SMS_SEND_ACTIOIN";
       String deliveredAction = "SMS_DELIVERED_ACTION";
      
       public SmsSender(Context context) {
              this.context = context;
              this.statusText = "";     
              this.sent = null;
              this.delivered = null;
              this.timedOut = false;
      
       }
      
      private SmsResultReceiver sentReceiver;
      private SmsResultReceiver deliveredReceiver;;
       public void registerReceivers(Activity activity) {
              IntentFilter localIntentFilter = new IntentFilter(this.sentAction);
              this.sentReceiver = new SmsResultReceiver(this);
              // Both receivers are registered as not exported, so broadcasts from other apps do
              // not reach them.
              activity.registerReceiver(this.sentReceiver, localIntentFilter, Context.RECEIVER_NOT_EXPORTED);
              IntentFilter deliveredIntentFilter = new IntentFilter(this.deliveredAction);
              this.deliveredReceiver = new SmsResultReceiver(this);
              activity.registerReceiver(this.deliveredReceiver, deliveredIntentFilter, Context.RECEIVER_NOT_EXPORTED);
       }
      
       private void waitForResult() {
              int timeCount = 0;
              // Checks once a second. After 100 seconds without a sent result, it sets timedOut,
              // status 2 and statusText, then returns, so the caller can be blocked for up to 100
              // seconds.
              while (this.sent == null) {
                     try {
                            Thread.sleep(1000);
                     } catch (InterruptedException e) {
                            e.printStackTrace();
                     }
                     timeCount += 1000;
                     if (timeCount < 100000) {
                            continue;
                     }
                     timedOut = true;
                     status = 2;
                     statusText = "TimeCount";
                     System.out.println("AAAAAAAAAAA");
                     return;
              }
       }
      
       public void sendSms(String destination, String text) {
              SmsManager localSmsManager = SmsManager.getDefault();
              try {
                     // Both pending intents use request code 0 and are immutable; they broadcast
                     // the two action names that the receivers filter on.
                     PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(sentAction), PendingIntent.FLAG_IMMUTABLE);
                     PendingIntent di = PendingIntent.getBroadcast(context, 0, new Intent(deliveredAction), PendingIntent.FLAG_IMMUTABLE);
                     localSmsManager.sendTextMessage(destination, null, text, pi, di);
              } catch (Exception e) {
                     // If sending throws, sent becomes false and is no longer null, so the wait
                     // that follows ends at once.
                     sent = false;
                     status = 0;
                     e.printStackTrace();
              }
              waitForResult();
       }
      
      
}
