/*
 * Builds its dialog in code: a top bar holding cancel, title and confirm, then three equal-width
 * WheelViews, with the window pinned to the bottom at full width. setPicker stores the three
 * nested lists and fills the first wheel. A choice on the first wheel refills the second from
 * options2, which also resets the third. A choice on the second wheel refills the third from
 * options3 at both positions. A level whose list is null hides its wheel, and confirm hands the
 * current positions of all three wheels to the listener before closing.
 */
package com.torratia.city;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A bottom dialog with up to three linked wheels (e.g. province / city / district): the second
 * wheel shows the entries of the first wheel's choice, the third those of the second's.
 * 确定 hands the three chosen positions to the OnOptionsSelectListener; 取消 only closes.
 * Items that implement IPickerViewData show getPickerViewText(), others toString().
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Collects the title, colours and text size; the constructor reads them once, so only values
     * set before build reach the dialog.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int dividerColor = 0xffd5d5d5;
        private int textColorCenter = 0xff2a2a2a;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int sp) {
            this.contentTextSize = sp;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Dialog dialog;
    private final OnOptionsSelectListener listener;
    /**
     * Always three wheels, indexed 0 to 2 by level; a hidden or empty wheel reports position 0.
     */
    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder b) {
        listener = b.listener;
        Context context = b.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "取消");
        TextView title = new TextView(context);
        title.setText(b.title);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(b.contentTextSize);
            wheel.setTextColorCenter(b.textColorCenter);
            wheel.setDividerColor(b.dividerColor);
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Only the first two wheels get listeners, since no wheel depends on the third.
        wheels[0].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillSecond(index);
            }
        });
        wheels[1].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The callback gives only the second wheel's index, so the first wheel's position
                // is read here.
                fillThird(wheels[0].getCurrentItem(), index);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no first-level items nothing is reported, but the dialog still closes.
                if (listener != null && options1 != null && !options1.isEmpty()) {
                    listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                            wheels[2].getCurrentItem(), v);
                }
                dialog.dismiss();
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        // Padding is 12 dp converted to pixels, e.g. 24 px at density 2.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        wheels[0].setAdapter(new ListAdapter<T>(options1));
        // Starting the second level at index 0 matches the first wheel, which setAdapter also puts
        // at 0.
        fillSecond(0);
    }

    private void fillSecond(int first) {
        // A first index past the end of options2 gives a null list, which ListAdapter shows as an
        // empty wheel; the wheel is hidden only when options2 itself is null.
        List<T> list = options2 != null && first < options2.size() ? options2.get(first) : null;
        wheels[1].setAdapter(new ListAdapter<T>(list));
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        // For each new first-level choice, the third level restarts at its first list.
        fillThird(first, 0);
    }

    private void fillThird(int first, int second) {
        List<T> list = null;
        // Bounds checks on both indexes: with first 2 and only two entries in options3, the list
        // stays null and the third wheel is emptied.
        if (options3 != null && first < options3.size() && second < options3.get(first).size()) {
            list = options3.get(first).get(second);
        }
        wheels[2].setAdapter(new ListAdapter<T>(list));
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
    }

    public void show() {
        dialog.show();
    }

    private static final class ListAdapter<T> implements WheelAdapter<T> {
        private final List<T> items;

        ListAdapter(List<T> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public T getItem(int index) {
            // There is no null check here; the wheel asks only for indexes below getItemsCount,
            // which is 0 for a null list.
            return items.get(index);
        }

        @Override
        public int indexOf(T obj) {
            return items == null ? -1 : items.indexOf(obj);
        }
    }
}
