/*
 * Builds, on first use, a percentage label stacked above a SeekBar that is disabled and runs from
 * 0 to 100. setProgress clamps the value, sets the bar and the text, and shifts the label sideways
 * so it centres over the thumb. initSeekBar returns early once the bar exists, so it runs at most
 * once. setProgress may be called first because it creates the views, and getProgress reports 0
 * until then.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A study-progress bar that the user can't drag, with the percentage written above its thumb.
 */
public class SeekBarRelativeLayout extends RelativeLayout {

    private SeekBar seekBar;
    private TextView textView;

    public SeekBarRelativeLayout(Context context) {
        super(context);
    }

    public SeekBarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initSeekBar() {
        if (seekBar != null) {
            return;
        }
        textView = new TextView(getContext());
        // The label needs an id so the bar's BELOW rule can refer to it.
        textView.setId(generateViewId());
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(getContext());
        seekBar.setMax(100);
        seekBar.setEnabled(false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, textView.getId());
        addView(seekBar, params);
        setProgress(0);
    }

    public void setProgress(int progress) {
        if (seekBar == null) {
            initSeekBar();
        }
        int value = Math.max(0, Math.min(100, progress));
        seekBar.setProgress(value);
        textView.setText(value + "%");
        int width = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // The label centre is the left padding plus the value's share of the track, minus half the
        // label width. For example, with bar width 220, paddings 10 and 10, value 25 and a 40-wide
        // label: 10 + 200*25/100 - 20 = 40. Widths are read as they stand, so before layout they
        // are 0.
        textView.setTranslationX(seekBar.getPaddingLeft() + width * value / 100f - textView.getWidth() / 2f);
    }

    public int getProgress() {
        return seekBar == null ? 0 : seekBar.getProgress();
    }
}
