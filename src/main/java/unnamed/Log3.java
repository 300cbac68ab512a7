package unnamed;

// Logging is disabled; all messages are discarded.
public class Log3 {
	
	public static void log(String message)
	{
	}
	
	public static void logFormatted(String message, Object...args)
	{
	}
}
