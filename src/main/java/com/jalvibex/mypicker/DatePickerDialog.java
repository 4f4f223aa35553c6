/*
 * Dialog pinned to the bottom of the screen, with three wheels. The Builder collects settings in a
 * Params object. create() fills the year wheel from minYear to maxYear and the month wheel from 1
 * to 12, then applies any preselection. It fills the day wheel for the chosen year and month and
 * refills it whenever the year or month changes, so the day count follows the month. The wheels
 * are stored in Params, which passes to the dialog, and getSelectedDate reads the wheels back.
 * Finish dismisses the dialog, then reports the date; cancel dismisses it, then calls onCancel.
 */
package com.jalvibex.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalvibex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with year / month / day wheels. The Builder's setSelectYear/Month/Day take the
 * value minus one (as the callers pass it); onDateSelected gets {year, month, day}, month and day
 * counted from 1.
 */
public class DatePickerDialog extends Dialog {

    private Params params;

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    public int[] getSelectedDate() {
        // Converts wheel indexes to values: year index 124 with minYear 1900 gives 2024, and month
        // index 2 gives 3.
        return new int[]{params.minYear + params.loopYear.getSelectedItem(),
                params.loopMonth.getSelectedItem() + 1, params.loopDay.getSelectedItem() + 1};
    }

    private static final class Params {
        private boolean canCancel = true;
        private int minYear = 1900, maxYear = 2100;
        /**
         * -1 means no preselection; that wheel keeps its first item.
         */
        private int selectYear = -1, selectMonth = -1, selectDay = -1;
        private LoopView loopYear, loopMonth, loopDay;
        private OnDateSelectedListener callback;
    }

    public static class Builder {
        private final Context context;
        private final Params params;

        public Builder(Context context) {
            this.context = context;
            params = new Params();
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            params.callback = listener;
            return this;
        }

        public Builder setMinYear(int year) {
            params.minYear = year;
            return this;
        }

        public Builder setMaxYear(int year) {
            params.maxYear = year;
            return this;
        }

        public Builder setSelectYear(int year) {
            params.selectYear = year;
            return this;
        }

        public Builder setSelectMonth(int month) {
            params.selectMonth = month;
            return this;
        }

        public Builder setSelectDay(int day) {
            params.selectDay = day;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_date2, null);
            final LoopView loopYear = (LoopView) view.findViewById(R.id.loop_year);
            final LoopView loopMonth = (LoopView) view.findViewById(R.id.loop_month);
            final LoopView loopDay = (LoopView) view.findViewById(R.id.loop_day);
            List<String> years = new ArrayList<String>();
            for (int y = params.minYear; y <= params.maxYear; y++) {
                years.add(y + "年");
            }
            List<String> months = new ArrayList<String>();
            for (int m = 1; m <= 12; m++) {
                months.add(m + "月");
            }
            loopYear.setItems(years);
            loopMonth.setItems(months);
            if (params.selectYear >= 0) {
                // selectYear is the year minus one, so +1 - minYear gives the index: 2023 becomes
                // 2024 - 1900 = 124. LoopView clamps out-of-range indexes to the first or last
                // year.
                loopYear.setCurrentItem(params.selectYear + 1 - params.minYear);
            }
            if (params.selectMonth >= 0) {
                // selectMonth is already the 0-based month index.
                loopMonth.setCurrentItem(params.selectMonth);
            }
            // The wheels must be stored before fillDays, which reads them through params.
            params.loopYear = loopYear;
            params.loopMonth = loopMonth;
            params.loopDay = loopDay;
            LoopView.OnItemSelectedListener daysFollow = new LoopView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Keeps the current day index but refills for the new year or month. The 31st
                    // moved to April becomes the 30th.
                    fillDays(loopDay.getSelectedItem());
                }
            };
            loopYear.setListener(daysFollow);
            loopMonth.setListener(daysFollow);
            // selectDay is a 0-based index; without one, the first day is selected.
            fillDays(params.selectDay >= 0 ? params.selectDay : 0);

            view.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then hands over the date read from the still-populated
                    // wheels.
                    dialog.dismiss();
                    if (params.callback != null) {
                        params.callback.onDateSelected(dialog.getSelectedDate());
                    }
                }
            });
            View cancel = view.findViewById(R.id.tv_cancel);
            // The cancel view is optional in the layout; without it, only the finish button closes
            // the dialog by choice.
            if (cancel != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (params.callback != null) {
                            params.callback.onCancel();
                        }
                    }
                });
            }
            Window win = dialog.getWindow();
            // Zero decor padding, full width and bottom gravity make the dialog span the screen's
            // bottom edge.
            win.getDecorView().setPadding(0, 0, 0, 0);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            win.setGravity(Gravity.BOTTOM);
            // canCancel defaults to true and no Builder method changes it.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);
            dialog.setParams(params);
            return dialog;
        }

        private void fillDays(int dayIndex) {
            // Month length comes from DateUtil.getMonthDays. For example, year 2024 with month
            // index 1 gives 29.
            int days = DateUtil.getMonthDays(params.minYear + params.loopYear.getSelectedItem(),
                    params.loopMonth.getSelectedItem() + 1);
            List<String> list = new ArrayList<String>();
            for (int d = 1; d <= days; d++) {
                list.add(d + "日");
            }
            params.loopDay.setItems(list);
            // Clamps the day index to the month: index 30 in a 29-day month becomes 28, the 29th.
            params.loopDay.setCurrentItem(Math.min(dayIndex, days - 1));
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }
}
