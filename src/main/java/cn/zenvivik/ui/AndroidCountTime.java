/*
 * Converts between date strings, epoch milliseconds and the game's numbered value slots in
 * GameResources. Date parts are read from slots with getScaled and truncated to int, then
 * assembled into a yyyy-MM-dd HH:mm:ss string. That string is parsed in the device's default time
 * zone and the result is stored with setTimer; differences are written back with setSpeedValue.
 * Parse failures are printed and leave the result slot unchanged, except in countTime, which
 * reports them as false.
 */
package cn.zenvivik.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.GameResources;
import unnamed.NativeTimeBridge;

public class AndroidCountTime extends NativeTimeBridge {

	public AndroidCountTime() {
	}

	/**
	 * Writes the whole-hour, minute and second parts of endDate minus startDate into the three slots;
	 * returns false if either date fails to parse. Example: a gap of 3725 s gives 1, 2 and 5.
	 */
	public boolean countTime(String startDate, String endDate, int hourIndex, int minuteIndex, int secondIndex, int timeType) {
		// Fields with one digit, such as a month of 3, still parse with this pattern.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = sdf.parse(startDate);
			d2 = sdf.parse(endDate);
			long diff = d2.getTime() - d1.getTime();
			long diffSeconds = diff / 1000;
			// The cast binds to diffSeconds before dividing, and hours are not wrapped at 24, so
			// 90000 s gives 25. If end precedes start, all three parts are negative: -3725 s gives
			// -1, -2 and -5.
			int hours = (int) diffSeconds / 60 / 60;
			int mins = (int) (diffSeconds / 60) % 60;
			int secs = (int) diffSeconds % 60;
			GameResources.getInstance().setSpeedValue(hourIndex,
					hours);
			GameResources.getInstance().setSpeedValue(minuteIndex,
					mins);
			GameResources.getInstance().setSpeedValue(secondIndex,
					secs);
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	@Override
	public void nativeCountTime(String endDate, String startDate, int hourIndex, int minuteIndex, int secondIndex, int timeType) {

		String chosenStartDate = startDate;
		switch (timeType) {
		case 0:// 开始时间已经是固定时间的，特殊日计时或是1日计时，所以，开始时间直接赋值即可
			chosenStartDate = startDate;
			break;
		case 1:// 基准时间是当前时间
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			chosenStartDate = sdf.format(date);// 这个方法返回的是当前时间
			break;
		case 2:// 基准时间取自游戏数据中保存的时间戳
			date = new Date(
					GameResources.getInstance()
							.timestamp);
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			chosenStartDate = sdf.format(date);
			break;
		default:
			break;
		}
		// 赋值
		countTime(chosenStartDate, endDate, hourIndex, minuteIndex,
				secondIndex, timeType);
	}

	// 将毫秒值数据转化为小时、分钟、秒、毫秒
	@Override
	public void nativeTimeToVar(int timeIndex, int hourIndex, int minuteIndex, int secondIndex, int millisecondIndex) {
		// Hours are not wrapped into days: 90061001 ms gives 25 h, 1 min, 1 s and 1 ms.
		long endTime = GameResources.getInstance()
				.getLong(timeIndex);

		long totalSecond = endTime / 1000;
		int millisecond = (int) (endTime % 1000);
		int second = (int) (totalSecond % 60);
		long totalMinutes = totalSecond / 60;
		int minute = (int) (totalMinutes % 60);
		long totalHours = totalMinutes / 60;
		int hour = (int) (totalHours % 24);
		int totalDays = (int) (totalHours / 24);
		GameResources.getInstance().setSpeedValue(hourIndex,
				totalHours);
		GameResources.getInstance().setSpeedValue(minuteIndex, minute);
		GameResources.getInstance().setSpeedValue(secondIndex, second);
		GameResources.getInstance().setSpeedValue(millisecondIndex,
				millisecond);
	}

	/**
	 * 月时间
	 */
	@Override
	public void nativeVarToMonthTime(int refTimeIndex, int dayIndex, int hourIndex, int minuteIndex, int secondIndex, int resultIndex) {
		// The target day of month comes from dayIndex. If that day is today or later, this month
		// is used; otherwise next month, with December rolling to January of the next year.
		// Example: reference day 20 in month 12 and target day 5 give deta -15, so day 5 of month
		// 1 of the following year.
		long dayRefTime = GameResources.getInstance()
				.getLong(refTimeIndex);// 基准日时间
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dayRefTime);

		// 如果今天已经计时过了，则到下月计时
		int day = (int) GameResources.getInstance().getScaled(
				dayIndex);

		int hour = (int) GameResources.getInstance().getScaled(
				hourIndex);
		int minute = (int) GameResources.getInstance().getScaled(
				minuteIndex);
		int second = (int) GameResources.getInstance().getScaled(
				secondIndex);
		int deta = day - cal.get(Calendar.DAY_OF_MONTH);// 计时时间与基准日时间的差值，如果大于零则表示今天还没到计时日，直接取这个月
													// 如果小于零，则表示今天已经过了计时日，则取下个月计时
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;// 得到的月是从0开始的
		int nowday = cal.get(Calendar.DAY_OF_MONTH);
		if (deta >= 0) {// 大于0 和等于0的处理方式一样
			if (deta == 0) {// 如果今天恰好为计时日，则直接使用当前时间
				day = nowday;
			}
		} else {
			if (month == 12) {// 如果本月是12月，则下一个月是明年的1月
				month = 1;
				year = year + 1;
			} else {
				month = month + 1;
			}
		}
		String format = year + "-" + month + "-" + day + " " + hour + ":"
				+ minute + ":" + second;
		// Lenient default parsing rolls an overflowing day into the next month, so day 31 in a
		// 30-day month becomes the 1st of the month after.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(format);
			GameResources.getInstance().setTimer(resultIndex,
					d.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 特殊日时间
	 */
	@Override
	public void nativeVarToSpecialDay(int yearIndex, int monthIndex, int dayIndex, int hourIndex, int minuteIndex, int secondIndex, int millisecondIndex, int resultIndex) {

		int year = (int) GameResources.getInstance().getScaled(
				yearIndex);
		int month = (int) GameResources.getInstance().getScaled(
				monthIndex);
		int day = (int) GameResources.getInstance().getScaled(
				dayIndex);
		int hour = (int) GameResources.getInstance().getScaled(
				hourIndex);
		int minute = (int) GameResources.getInstance().getScaled(
				minuteIndex);
		int second = (int) GameResources.getInstance().getScaled(
				secondIndex);
		int millisecond = (int) GameResources.getInstance().getScaled(
				millisecondIndex);

		// Fields are taken as given; lenient parsing normalizes out-of-range values, so month 13
		// becomes January of the next year.
		String format = year + "-" + month + "-" + day + " " + hour + ":"
				+ minute + ":" + second;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(format);
			GameResources.getInstance().setTimer(resultIndex,
					d.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 1日计时
	 */
	@Override
	public void nativeVarToTimeDayTime(int refTimeIndex, int hourIndex, int minuteIndex, int secondIndex, int resultIndex) {
		// Keeps the reference date and replaces its time of day with the slot values; the
		// reference's own time of day is discarded.
		long dayRefTime = GameResources.getInstance()
				.getLong(refTimeIndex);// 基准日时间
		System.out.println("dayRefTime:" + dayRefTime);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dayRefTime);

		// 直接提取出年月日
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;// 得到的月是从0开始的
		int day = cal.get(Calendar.DAY_OF_MONTH);

		int hour = (int) GameResources.getInstance().getScaled(
				hourIndex);
		int minute = (int) GameResources.getInstance().getScaled(
				minuteIndex);
		int second = (int) GameResources.getInstance().getScaled(
				secondIndex);

		String format = year + "-" + month + "-" + day + " " + hour + ":"
				+ minute + ":" + second;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(format);
			GameResources.getInstance().setTimer(resultIndex,
					d.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 星期时间
	 */
	@Override
	public void nativeVarToWeekTime(int refTimeIndex, int weekdayIndex, int hourIndex, int minuteIndex, int secondIndex, int resultIndex) {
		long dayRefTime = GameResources.getInstance()
				.getLong(refTimeIndex);// 基准日时间

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dayRefTime);

		int weekday = (int) GameResources.getInstance().getScaled(
				weekdayIndex);// 得到计时的星期数

		int hour = (int) GameResources.getInstance().getScaled(
				hourIndex);
		int minute = (int) GameResources.getInstance().getScaled(
				minuteIndex);
		int second = (int) GameResources.getInstance().getScaled(
				secondIndex);

		// Calendar counts Sunday as 1, so this maps Monday to 1 through Sunday to 7, the scale the
		// weekday slot is compared on.
		int nowday = cal.get(Calendar.DAY_OF_WEEK) - 1;// 得到基准日期的星期数,Sunday 是第一天
		if (nowday == 0) {
			nowday = 7;
		}

		int deta = weekday - nowday;// 计时时间与基准日时间的差值，如果大于零则表示今天还没到计时日
									// 如果小于零，则表示今天已经过了计时日，则取下个周计时

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;// 得到的月是从0开始的
		int day = cal.get(Calendar.DAY_OF_MONTH);// 基准日期（一个月中的第几天）
		int nextday = 0;// 计时日的日期
		// Example: a reference Friday (5) on day 10 with target Tuesday (2) gives deta -3 and
		// nextday 7 - 5 + 2 + 10 = 14. A nextday past the month's end is carried into the next
		// month by lenient parsing.
		if (deta > 0) {
			nextday = day + deta;
		} else if (deta < 0) {
			nextday = 7 - nowday + weekday + day;// 下个星期计时日的日期
		} else {
			nextday = day;
		}

		String format = year + "-" + month + "-" + nextday + " " + hour + ":"
				+ minute + ":" + second;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(format);
			GameResources.getInstance().setTimer(resultIndex,
					d.getTime());
			cal = Calendar.getInstance();
			cal.setTime(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
