/*
 * Declares the tracking calls that a concrete analytics backend must implement, covering events,
 * screens, users, purchases, product details, sessions, errors and timings. It also hands out one
 * shared instance, which the engine provides.
 */
package unnamed;

public abstract class Analytics {

	private static Analytics instance;

	public static Analytics getInstance(){

		// The first call asks Engine for the implementation and later calls return the same
		// object; if the provider returns null, it is asked again on the next call.
		if (instance == null)
			instance = Engine.getInstance().provideAnalytics();

		return instance;

	}//getInstance

	public abstract void trackEvent(int type, int action, int label);

	public abstract void trackScreen(String name);

	public abstract void trackUser(String name, String value);

	public abstract void trackPurchase(String id, String category, String price);

	public abstract void trackDetails(String id, String name, String category,
			String brand, String variant, String price, String quantity,
			String coupon, String index, String list, String count);

	public abstract void trackSession(String orderId, String total, String tax,
			boolean screen, boolean step, boolean category, boolean label,
			boolean rate, boolean quantity, boolean price, boolean type,
			boolean user, boolean id, int sessionTimer);

	public abstract void trackError(String exception);

	public abstract void trackTiming(String category, String name, String label);

}
