package unnamed;

/**
 * The platform's clock service, which Engine.provideClock returns. For the scripts it is also the
 * game's stopwatch, on the platform's time in ms (a guess from the calls' names): trigger starts
 * it, flush stops it and keeps what it has counted, reset stops it and sets it back to zero, and
 * update writes the time counted into a script variable.
 */
public abstract class Clock2 {
	/** The ms counted up to the last stop. */
	static long counted = 0L;
	/** When the running stretch started; -1 while the stopwatch is stopped. */
	static long startedAt = -1L;

	/** Starts the stopwatch; a running one goes on as it is. */
	public static void trigger() {
		if (startedAt < 0L) {
			startedAt = System.currentTimeMillis();
		}
	}

	/** Stops the stopwatch, adding the running stretch to the time counted. */
	public static void flush() {
		if (startedAt >= 0L) {
			// With 500 counted and a start 1200 ms ago, counted becomes 1700.
			counted += System.currentTimeMillis() - startedAt;
			startedAt = -1L;
		}
	}

	/** Stops the stopwatch at zero. */
	public static void reset() {
		// Unlike flush, this drops the running stretch instead of adding it.
		counted = 0L;
		startedAt = -1L;
	}

	/** Writes the ms counted, with the running stretch, into script variable index. */
	public static void update(int index) {
		long ms = counted;
		if (startedAt >= 0L) {
			// The running stretch is added without stopping it, so the stopwatch keeps going.
			ms += System.currentTimeMillis() - startedAt;
		}
		GameResources.getInstance().setSpeedValue(index, ms);
	}
}
