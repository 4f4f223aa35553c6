/*
 * Wraps the platform DatePickerDialog between two bounds given as "yyyy-MM-dd HH:mm" strings. It
 * reports the picked day to a ResultHandler as a string whose pattern depends on mode. The bounds
 * are parsed once in the constructor. show may be called repeatedly; each call builds a new
 * dialog.
 */
package fund;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date picker bounded by a start and an end time ("yyyy-MM-dd HH:mm"); hands the chosen date to
 * the ResultHandler as "yyyy-MM-dd" (mode YMD) or "yyyy-MM-dd HH:mm" (mode YMDHM, time 00:00).
 */
public class TimeSelector {

    public enum MODE {
        YMD, YMDHM
    }

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private MODE mode = MODE.YMDHM;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        start.setTime(parse(startDate));
        end.setTime(parse(endDate));
    }

    /**
     * An unparsable bound becomes the current moment instead of failing, so a bad start or end
     * string bounds the picker at now.
     */
    private static Date parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        // The picker opens on today, or on the end bound when today is already past it.
        if (now.after(end)) {
            now = (Calendar) end.clone();
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                // clear() zeroes the time fields, so YMDHM always reports the picked day at 00:00.
                // The month from DatePicker is 0-based, as Calendar expects, so it is passed
                // unchanged.
                c.clear();
                c.set(year, month, dayOfMonth);
                // mode is read when a day is picked, so setMode after show still changes the
                // output.
                String pattern = mode == MODE.YMD ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
                handler.handle(new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime()));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.show();
    }
}
