/*
 * Abstract bridge for platform date and time conversions. Its methods take int indexes, and the
 * counting method also takes two date strings; what they mean is set by the implementation the
 * engine supplies.
 */
package unnamed;

/**
 * Platform time conversion bridge; the instance is supplied by the engine.
 */
public abstract class NativeTimeBridge {
	public abstract void nativeTimeToVar(int timeIndex, int hourIndex,
			int minuteIndex, int secondIndex, int millisecondIndex);

	public abstract void nativeVarToMonthTime(int refTimeIndex, int dayIndex,
			int hourIndex, int minuteIndex, int secondIndex, int resultIndex);

	public abstract void nativeVarToTimeDayTime(int refTimeIndex, int hourIndex,
			int minuteIndex, int secondIndex, int resultIndex);

	public abstract void nativeVarToWeekTime(int refTimeIndex, int weekdayIndex,
			int hourIndex, int minuteIndex, int secondIndex, int resultIndex);

	public abstract void nativeVarToSpecialDay(int yearIndex,
			int monthIndex, int dayIndex, int hourIndex,
			int minuteIndex, int secondIndex, int millisecondIndex, int resultIndex);

	public abstract void nativeCountTime(String endDate,
			String startDate, int hourIndex, int minuteIndex, int secondIndex,
			int timeType);

	private static NativeTimeBridge ins;

	public static NativeTimeBridge getIns() {
		// The first non-null instance is cached; if the engine returns null, it is asked again on
		// the next call.
		if (ins == null) {
			ins = Engine.getInstance().provideNativeTimeBridge();
		}
		return ins;
	}
}
