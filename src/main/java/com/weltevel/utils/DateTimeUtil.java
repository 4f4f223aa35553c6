package com.weltevel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings of the live room clock, all in "yyyy-MM-dd HH:mm:ss".
 */
public class DateTimeUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The given time one second later; an unreadable time comes back unchanged.
     */
    public static String getDateAddOneSecond(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        try {
            Date date = format.parse(dateTime);
            return format.format(new Date(date.getTime() + 1000L));
        } catch (ParseException | NullPointerException e) {
            return dateTime;
        }
    }

    /**
     * Time left from now until the booked start as "d天HH:mm:ss" (days only when there are any);
     * "0" once the booked time is reached or when either time can't be read.
     */
    public static String getRemainTime(String now, String booktime) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        long left;
        try {
            left = (format.parse(booktime).getTime() - format.parse(now).getTime()) / 1000L;
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
        if (left <= 0) {
            return "0";
        }
        long days = left / 86400L;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", (left % 86400L) / 3600L, (left % 3600L) / 60L, left % 60L);
        return days > 0 ? days + "天" + hms : hms;
    }
}
