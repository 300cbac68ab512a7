package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * The analytics backend on Android: each tracked thing goes to Umeng as an event named after its
 * kind ("event", "screen", ...), carrying its values under the keys "0", "1", ... in the order
 * given; an error goes as an error report.
 */
public class UmengAnalytics extends Analytics {
	final Context context;

	public UmengAnalytics(Context context) {
		this.context = context;
	}

	void send(String event, Object... values) {
		// Keys are the argument positions as strings, so only the order tells values apart. A null
		// value becomes "null".
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < values.length; i++)
			map.put(String.valueOf(i), String.valueOf(values[i]));
		MobclickAgent.onEvent(context, event, map);
	}

	/**
	 * Ints are boxed and sent as decimal text.
	 */
	public void trackEvent(int type, int action, int label) {
		send("event", type, action, label);
	}

	public void trackScreen(String name) {
		send("screen", name);
	}

	public void trackUser(String name, String kartia) {
		send("user", name, kartia);
	}

	public void trackPurchase(String id, String category, String price) {
		send("purchase", id, category, price);
	}

	public void trackDetails(String id, String name, String category, String brand, String varient, String price, String quantity, String coupon, String index, String list, String count) {
		// There are eleven values, under keys "0" to "10".
		send("details", id, name, category, brand, varient, price, quantity, coupon, index, list, count);
	}

	public void trackSession(String orderId, String total, String tax, boolean screen, boolean step, boolean category, boolean label, boolean rate, boolean quantity, boolean price, boolean type, boolean user, boolean id, int sessionTimer) {
		// There are fourteen values, under keys "0" to "13". Booleans go as "true" or "false", and
		// sessionTimer is "13".
		send("session", orderId, total, tax, screen, step, category, label, rate, quantity, price, type, user, id, sessionTimer);
	}

	public void trackError(String exception) {
		// Errors skip the map and go only as their text.
		MobclickAgent.reportError(context, exception);
	}

	public void trackTiming(String category, String name, String label) {
		send("timing", category, name, label);
	}
}
