/*
 * Supplies one shared event logger, obtained from the Engine on first use. Both logging methods
 * here discard their arguments.
 */
package unnamed;

public class EventLogger {
  private static EventLogger instance;

  public static EventLogger getInstance() {
    if (instance == null) {
      instance = Engine.getInstance().provideEventLogger();
    }

    return instance;
  }

  public void logEvent(final String eventName, final int value, final String sessionId) {
  }
  
  public void logEventDetailed(final String eventName, final String parameterName, final String parameterValue, final String group, final boolean linked, final int groupId) {
    // Do nothing.
  }
}
