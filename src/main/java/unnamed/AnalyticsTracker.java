/*
 * Static facade over a single tracker created on first use. Each static call gets the instance
 * from getInstance and forwards to one abstract method: trackLevel calls trackCount, and
 * trackScore calls trackTime.
 */
package unnamed;

public abstract class AnalyticsTracker {
	private static AnalyticsTracker instance = null;
	
	public static void flush() {
		getInstance().flushNow();
	}
	
	public static void trackLevel(int level) {
		getInstance().trackCount(level);
	}
	
	public static void trackEvent(String category, String action, String label, int value) {
		getInstance().trackEventNow(category, action, label, value);
	}
	  
	private static AnalyticsTracker getInstance() {
	    // The provider is asked only while instance is null, so if it returns null it is asked
	    // again on the next call.
	    if (instance == null) {  
	      instance = Engine.getInstance().provideAnalyticsTracker();  
	    }  
	    return instance;  
	}

	public static void trackScore(int score) {
		getInstance().trackTime(score);
	}
	  
	public abstract void trackCount(int level);
	public abstract void trackTime(int score);
	public abstract void trackEventNow(String category, String action, String label, int value);
	public abstract void flushNow();
}
