package com.renrolin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One line of notice text that keeps scrolling sideways; with click-stop on, a tap pauses and
 * resumes the scrolling.
 */
public class MarqueeView extends TextView {
	private boolean clickStop;

	public MarqueeView(Context context) {
		this(context, null);
	}

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	public void setContent(String content) {
		setText(content);
		setSelected(true);
	}

	public void setClickStop(boolean clickStop) {
		this.clickStop = clickStop;
	}

	@Override
	public boolean performClick() {
		if (clickStop) {
			setSelected(!isSelected());
		}
		return super.performClick();
	}
}
