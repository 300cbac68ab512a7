/*
 * Receives the payment outcome callbacks for an activity. Each shows a short toast (cancelled,
 * failed with the error code, or succeeded) and passes the activity's currentValue to
 * setSpeedValue, with 2.0 after a cancel or failure and 1.0 after success.
 */
package unnamed;

import android.widget.Toast;

import cn.zenvivik.BaseActivity;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

public class PayResultListener implements EgamePayListener {
	final BaseActivity activity;

	public PayResultListener(BaseActivity activity) {
		this.activity = activity;
	}

	public void payCancel(Map order) {
		Toast.makeText(activity, "支付操作被取消。", Toast.LENGTH_SHORT)
				.show();
		GameResources.getInstance().setSpeedValue(
				activity.currentValue, 2.0F);
	}

	public void payFailed(Map order, int errorInt) {
		Toast.makeText(activity, "支付失败：" + errorInt, Toast.LENGTH_SHORT)
				.show();
		GameResources.getInstance().setSpeedValue(
				activity.currentValue, 2.0F);
	}

	public void paySuccess(Map order) {
		Toast.makeText(activity, "支付成功。", Toast.LENGTH_SHORT).show();
		GameResources.getInstance().setSpeedValue(
				activity.currentValue, 1.0F);
	}
}
