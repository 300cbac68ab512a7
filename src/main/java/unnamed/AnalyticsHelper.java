/*
 * Turns off the analytics library's logging and then asks it to update its online configuration
 * for the given activity.
 */
package unnamed;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;

public class AnalyticsHelper {
	public static void initAnalytics(Activity mainActivity){
		Log.LOG = false;
		MobclickAgent.updateOnlineConfig(mainActivity);
	}
}
