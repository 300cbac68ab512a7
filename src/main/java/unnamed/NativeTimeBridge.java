package unnamed;

/**
 * Platform time conversion bridge; the instance is supplied by the engine.
 */
public abstract class NativeTimeBridge {
	public abstract void nativeTimeToVar(int varsrsion, int targetType,
			int varsaimHour, int varsaimNegOne, int varsresult);

	public abstract void nativeVarToMonthTime(int varsYear, int varsMonth,
			int varsDay, int varsHour, int varsMiniter, int varsresult);

	public abstract void nativeVarToTimeDayTime(int varsYear, int varsMonth,
			int varsDay, int varsHour, int varsresult);

	public abstract void nativeVarToWeekTime(int varsYear, int varsMonth,
			int varsDay, int varsWeek, int varsWeek0, int varsresult);

	public abstract void nativeVarToSpecialDay(int varsJavaTimeYear,
			int varsJavaTimeMouth, int varsday, int varsjavaTimeWeek,
			int varsweekTime, int varsDayTime, int varsType, int varsresult);

	public abstract void nativeCountTime(String varsyear,
			String varsmouth, int varsday, int varshour, int varshourLeft,
			int varsresult);

	private static NativeTimeBridge ins;

	/**
	 * Created lazily on first call without locking, so the first call should come from one thread.
	 */
	public static NativeTimeBridge getIns() {
		if (ins == null) {
			ins = Engine.getInstance().provideNativeTimeBridge();
		}
		return ins;
	}
}
