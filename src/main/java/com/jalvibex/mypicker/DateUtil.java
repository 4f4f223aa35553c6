package com.jalvibex.mypicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers for the pickers: splits a date text such as "2024-3-7" (any non-digit separates the
 * parts) into [year, month, day].
 */
public class DateUtil {

    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<Integer>();
        for (String part : date.split("\\D+")) {
            if (part.length() > 0) {
                list.add(Integer.valueOf(part));
            }
        }
        Calendar c = Calendar.getInstance();
        if (list.size() < 1) list.add(c.get(Calendar.YEAR));
        if (list.size() < 2) list.add(c.get(Calendar.MONTH) + 1);
        if (list.size() < 3) list.add(c.get(Calendar.DAY_OF_MONTH));
        return list;
    }

    /** Number of days of the month (1-based) in the year. */
    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The date in the given SimpleDateFormat pattern, e.g. "yyyy-MM". */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** A play time in seconds as mm:ss, or h:mm:ss from one hour on (e.g. 65 -> "01:05"). */
    public static String parseMediaTime(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
}
