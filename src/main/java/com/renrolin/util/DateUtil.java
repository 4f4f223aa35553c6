/*
 * Formats and parses day strings with a new SimpleDateFormat for each call, using the China
 * locale; stringTocalendar chains parseDate and getDate to rewrite a day in another pattern.
 */
package com.renrolin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Day strings for the welcome ad count and the report titles. */
public class DateUtil {

	/** Today as yyyy-MM-dd. */
	public static String todayTime() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	public static String getToday() {
		return todayTime();
	}

	public static Date parseDate(String day) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day);
		} catch (ParseException e) {
			// Text that does not parse as yyyy-MM-dd falls back to the current moment, so
			// stringTocalendar then prints today's date.
			return new Date();
		}
	}

	public static String getDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** "2020-05-07" gives "2020年05月07日". */
	public static String stringTocalendar(String day) {
		return getDate(parseDate(day), "yyyy年MM月dd日");
	}
}
