/*
 * Helpers for signed time differences, the current hour, an offset from now and strict parsing.
 */
package com.solreren.workerhome.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * 根据不同的类型来获取两个日期之间相差多少小时、分钟或秒
	 * 
	 * @param mStartDate
	 *            日期1
	 * @param mEndDate
	 *            日期2
	 * @param format
	 *            类型(0:相差多少小时;1:相差多少分钟;2:相差多少秒;其他返回0)
	 * @return 返回相差小时数、分钟数或秒数
	 */
	public static int getTimeDifference(Date mStartDate, Date mEndDate, int format) {
		// Each result is start minus end, negative when start is earlier, truncated toward zero:
		// 90 minutes apart gives 1 hour, 90 minutes or 5400 seconds; any other format gives 0.
		int hours = (int) ((mStartDate.getTime() - mEndDate.getTime()) / (3600 * 1000));
		int result = 0;
		switch (format) {
			case 0:
				// 相差多少小时
				result = hours;
				break;
			case 1:
				// 相差多少分钟
				result = (int) ((mStartDate.getTime() - mEndDate.getTime()) / (60 * 1000));
				break;
			case 2:
				// 相差多少秒
				result = (int) ((mStartDate.getTime() - mEndDate.getTime()) / 1000);
				break;

			default:
				break;
		}
		return result;
	}

	public static Integer getCurrentHour() {
		// HH is the 24-hour field, so the result runs 0 to 23 in the default time zone.
		SimpleDateFormat df = new SimpleDateFormat("HH");
		// 获取当前时间
		Date currentTime = new Date(System.currentTimeMillis());
		return Integer.parseInt(df.format(currentTime));
	}

	/**
	 * 获取指定小时后的Date
	 * 
	 * @param hours
	 *            所传入的int类型的小时数
	 * @return 指定小时数后的 时间-Date类型
	 */
	public static Date getDateOffsetHours(int hours) {

		long currentTime = System.currentTimeMillis();
		// 3600L forces long arithmetic; with int, 600 hours (2,160,000,000 ms) would overflow.
		return new Date(currentTime + hours * 3600L * 1000);
	}

	public static Date parseDate(String dateString, String pattern) {
		SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.ENGLISH);
		// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
		// over; any parse failure returns null.
		df.setLenient(false);
		try {
			return df.parse(dateString);
		} catch (ParseException e) {
			return null;
		}
	}

}
