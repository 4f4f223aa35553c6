/*
 * Fills the view with light grey, then draws a gold rectangle whose width is progress / total of
 * the view's width.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The thin play-progress bar of the audio lessons: progress out of a total, drawn as a filled line. */
public class CustomProgress extends View {
	private final Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint front = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mTotalProgress = 100;
	private int progress;

	public CustomProgress(Context context) {
		this(context, null);
	}

	public CustomProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		back.setColor(0xffe5e5e5);
		front.setColor(0xffd8b852);
	}

	public void setmTotalProgress(int total) {
		mTotalProgress = total;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), back);
		// A total of 0 or less draws only the background and so avoids dividing by zero; progress
		// above the total is capped at full width, so 150 of 100 fills the bar.
		if (mTotalProgress > 0) {
			canvas.drawRect(0, 0, getWidth() * Math.min(1f, (float) progress / mTotalProgress), getHeight(), front);
		}
	}
}
