/*
 * Builds a bottom-anchored dialog with two LoopView wheels and a finish control. create wires them
 * so that choosing a cycle on the left swaps the item list on the right. On finish, the dialog
 * closes first; then, if a listener is set, it is called with the texts and 1-based positions of
 * both wheels. The builder's listener field is read only when finish is tapped, so a listener set
 * after create still applies.
 */
package com.jalvibex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalvibex.R;
import com.jalvibex.mypicker.LoopView;

import java.util.List;

/**
 * Bottom dialog picking a regular-investment period: the left wheel is the cycle (the "list"
 * array: monthly, weekly, every two weeks, daily = codes 1..4), the right wheel the day within it
 * (listd for monthly, listw for the weekly cycles, listweek for daily). onTimeSelected gets
 * {cycle text, day text, cycle code, day code}, codes counted from 1.
 */
public class TimePickerDialog extends Dialog {

    public TimePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds only the context and the listener; the four item lists go straight to create.
     */
    public static class Builder {
        private final Context context;
        private OnTimeSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnTimeSelectedListener(OnTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerDialog create(final List<String> list, final List<String> listw,
                                       final List<String> listweek, final List<String> listd) {
            // Uses a no-title dialog theme; the window is stretched to full width and pinned to
            // the bottom further down.
            final TimePickerDialog dialog = new TimePickerDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_time, null);
            final LoopView loopUnit = (LoopView) view.findViewById(R.id.loop_hour);
            final LoopView loopDay = (LoopView) view.findViewById(R.id.loop_min);
            loopUnit.setItems(list);
            // The day wheel starts with the list daysOf gives for cycle index 0, which is listd.
            loopDay.setItems(daysOf(0, listw, listweek, listd));
            loopUnit.setListener(new LoopView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Replaces the day items on every cycle change. How the day wheel's selection
                    // carries over depends on LoopView.
                    loopDay.setItems(daysOf(index, listw, listweek, listd));
                }
            });
            view.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the callback, so the listener runs while the dialog is
                    // already closing.
                    dialog.dismiss();
                    if (listener != null) {
                        int unit = loopUnit.getSelectedItem();
                        int day = loopDay.getSelectedItem();
                        // The cycle text comes from the list and the day text from the wheel. For
                        // example, cycle index 2 and day index 4 give the codes "3" and "5".
                        listener.onTimeSelected(new String[]{list.get(unit), loopDay.getSelectedText(),
                                String.valueOf(unit + 1), String.valueOf(day + 1)});
                    }
                }
            });
            View cancel = view.findViewById(R.id.tv_cancel);
            // The layout may lack a cancel view; this check keeps a null from being dereferenced.
            if (cancel != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            Window win = dialog.getWindow();
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            win.setGravity(Gravity.BOTTOM);
            return dialog;
        }

        /**
         * Index 0 maps to listd and 3 maps to listweek. Every other index, including 1 and 2, maps
         * to listw.
         */
        private static List<String> daysOf(int unit, List<String> listw, List<String> listweek, List<String> listd) {
            if (unit == 0) {
                return listd;
            }
            return unit == 3 ? listweek : listw;
        }
    }

    public interface OnTimeSelectedListener {
        /**
         * The array has four strings: cycle text, day text, cycle code, day code.
         */
        void onTimeSelected(String[] times);
    }
}
