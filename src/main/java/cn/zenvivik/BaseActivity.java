/*
 * Activity base that, on its first start, reads package settings from a bundled asset, classifies
 * the SIM operator into simType, and initializes the payment and SDK helpers in a fixed order. The
 * started flag makes that setup run once even when onStart is called again, including the explicit
 * call GameAppBase makes from onCreate. Static accessors expose the context, the sim type and
 * payment launch to code holding an instance. showMessage resets a game value slot and posts a
 * dialog to the UI thread.
 */
package cn.zenvivik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.io.IOException;
import java.util.HashMap;

import mm.sms.purchasesdk.SMSPurchase;

import unnamed.AssetLoader;
import unnamed.DataReader;
import unnamed.GameResources;
import unnamed.MessageDialogHandler;
import unnamed.PayResultListener;
import unnamed.SdkHelper;
import unnamed.SdkInitRunnable;
import unnamed.ShowMessageRunnable;

public class BaseActivity extends Activity {

    private ProgressDialog progressDialog;
    public SdkHelper sdkHelper;
    private Context context;
    /**
     * 0 before onStart, then 1 to 3 for the three recognized operator code groups, and 4 for any
     * other code, no SIM, or a lookup failure.
     */
    private int simType = 0;

    public static SMSPurchase smsPurchase;

    /**
     * Set in onStart from the asset, in this order, and only logged there.
     */
    public boolean enableFlagOne;
    public boolean enableFlagTwo;
    public boolean enableFlagThree;

    public static Context getContext(BaseActivity i) {
        return i.context;
    }

    public static void pay(BaseActivity i, HashMap param) {
        i.launchEgamePay(param);
    }

    /**
     * The payment result comes back through a PayResultListener bound to this activity.
     */
    private void launchEgamePay(HashMap param) {
        EgamePay.pay(this, param, new PayResultListener(this));
    }

    public static int getSimType(BaseActivity i) {
        return i.simType;
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    public void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Last button effect value passed to showMessage.
     */
    public int currentValue = 0;

    /**
     * The value slot numbered buttonEffectValue is zeroed before the dialog with title, message
     * and button text is posted via runOnUiThread, so callers on other threads can use this
     * method.
     */
    public void showMessage(final String title, final String message, final String buttonText, int buttonEffectValue, boolean payCancelExit, boolean isLocalSms, boolean isShowMap) {
        this.currentValue = buttonEffectValue;
        GameResources.getInstance().setSpeedValue(buttonEffectValue, 0f);
        runOnUiThread(new ShowMessageRunnable(this, title, buttonText, message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private boolean started = false;

    @Override
    protected void onStart() {
        super.onStart();
        if (!this.started) {
            this.started = true;

            // context is set only here, so getContext returns null until the first onStart.
            this.context = this;
            // The asset holds, in order, an int package type, the app name, the app id and three
            // booleans; the reads must keep this order.
            DataReader dr = new DataReader(AssetLoader.open("mmunicomdx"));
            int packageType = dr.readInt();
            String appName = dr.readString();
            String appId = dr.readString();

            this.enableFlagOne = dr.readBoolean();
            this.enableFlagTwo = dr.readBoolean();
            this.enableFlagThree = dr.readBoolean();

            System.out.println("packageType:" + packageType + " " + enableFlagOne + " " + enableFlagTwo + " " + enableFlagThree);

            // A close failure is only logged, since all values are already read.
            try {
                dr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            simType = 0;

            try {
                // A null service or null operator string throws and lands in the catch, giving
                // simType 4.
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                String SimOperator = tm.getSimOperator();
                Log.i("info", "getSimType SimOperator == " + SimOperator);
                // Example: operator code 46001 gives 2, and an empty string gives 4.
                if (SimOperator.equals("46000")
                        || SimOperator.equals("46002")
                        || SimOperator.equals("46007")) {
                    simType = 1; // 中国移动
                } else if (SimOperator.equals("46001")) {
                    simType = 2; // 中国联通
                } else if (SimOperator.equals("46003")) {
                    simType = 3; // 中国电信
                } else {
                    simType = 4; // 海外SIM卡或无卡
                }
            } catch (Exception e) {
                simType = 4;
            }

            // Every sim type takes the same default branch, so setup does not depend on the
            // operator.
            switch (simType) {
                case 1:
                case 2:
                case 3:
                case 4:
                default:
                    // Order: payment init, then the dialog handler and SdkHelper, then the name
                    // and id init posted to the UI thread, then the second SDK with the package
                    // type.
                    EgamePay.init(this);

                    MessageDialogHandler myhandler = new MessageDialogHandler(this);

                    sdkHelper = new SdkHelper(this, myhandler);
                    runOnUiThread(new SdkInitRunnable(this, appName, appId));


                    // Package types other than 0 or 1 are forced to 1, so 2 becomes 1.
                    if (packageType == 0 || packageType == 1) {

                    } else {
                        packageType = 1;
                    }
                    Utils.getInstances().initSDK(this, packageType);

                    break;
            }
        }
    }
}
