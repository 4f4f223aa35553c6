/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which Maven Central does not serve.
 * A bottom dialog with one android.widget.NumberPicker per shown column (year, month, day, hour,
 * minute, second), kept inside the allowed range; 确定 hands the chosen time to the listener,
 * 取消 only closes.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Dialog dialog;
    private final Calendar start;
    private final Calendar end;
    private final Calendar value;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        value = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        clamp();

        // The picker is a Dialog window here. The library by default adds its picker as a view on
        // the activity's decor view and uses a dialog only when asked, so its window behaviour can
        // differ.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setGravity(Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            final int column = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    set(column, newVal);
                }
            });
            pickers[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        refresh();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimeSelect(value.getTime(), v);
                }
                dialog.dismiss();
            }
        });
    }

    /** Sets one column (month counted from 1), keeps the day valid and the time in range. */
    private void set(int column, int shown) {
        int field = FIELDS[column];
        int v = field == Calendar.MONTH ? shown - 1 : shown;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = value.get(Calendar.DAY_OF_MONTH);
            value.set(Calendar.DAY_OF_MONTH, 1);
            value.set(field, v);
            value.set(Calendar.DAY_OF_MONTH, Math.min(day, value.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            value.set(field, v);
        }
        clamp();
        refresh();
    }

    private void clamp() {
        if (start != null && value.before(start)) value.setTimeInMillis(start.getTimeInMillis());
        if (end != null && value.after(end)) value.setTimeInMillis(end.getTimeInMillis());
    }

    /** Bounds and values of the shown columns for the current time. */
    private void refresh() {
        int year = value.get(Calendar.YEAR);
        int month = value.get(Calendar.MONTH) + 1;
        int[] min = {start != null ? start.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12, value.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        if (start != null && year == start.get(Calendar.YEAR)) {
            min[1] = start.get(Calendar.MONTH) + 1;
            if (month == min[1]) min[2] = start.get(Calendar.DAY_OF_MONTH);
        }
        if (end != null && year == end.get(Calendar.YEAR)) {
            max[1] = end.get(Calendar.MONTH) + 1;
            if (month == max[1]) max[2] = end.get(Calendar.DAY_OF_MONTH);
        }
        for (int i = 0; i < pickers.length; i++) {
            NumberPicker p = pickers[i];
            if (p == null) continue;
            int shown = FIELDS[i] == Calendar.MONTH ? month : value.get(FIELDS[i]);
            p.setMinValue(Math.min(min[i], max[i]));
            p.setMaxValue(max[i]);
            p.setValue(shown);
        }
    }

    public void show() {
        dialog.show();
    }
}
