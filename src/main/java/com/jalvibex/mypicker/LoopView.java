/*
 * Maps a list of labels onto NumberPicker's integer range 0..size-1 through its displayed values.
 * The selected index is simply the picker value, and the listener receives the new index on each
 * value change.
 */
package com.jalvibex.mypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Wheel of text items used by the date and period pickers (built on the platform NumberPicker).
 */
public class LoopView extends NumberPicker {

    private List<String> items;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        super(context);
        init();
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Keeps the picker's inner text field from taking focus, so the wheel is only scrolled,
        // not typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onItemSelected(newVal);
                }
            }
        });
    }

    public void setItems(List<String> items) {
        this.items = items;
        int current = getValue();
        // Displayed values are cleared before the range changes, so the range is never paired with
        // an array of the wrong length.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        // Wrapping is on only for more than two items.
        setWrapSelectorWheel(items.size() > 2);
        // Keeps the previous index where it still fits: index 30 on a 29-item list becomes 28.
        setValue(Math.min(current, Math.max(0, items.size() - 1)));
    }

    public void setCurrentItem(int position) {
        // Clamps to 0..max, so negative or too-large positions select the first or last item.
        setValue(Math.max(0, Math.min(position, getMaxValue())));
    }

    public int getSelectedItem() {
        return getValue();
    }

    public String getSelectedText() {
        // Returns "" when no items have been set.
        return items == null || items.isEmpty() ? "" : items.get(getValue());
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
