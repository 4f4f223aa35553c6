/*
 * Lays its children out in one horizontal row and shows one at a time by scrolling the layout
 * itself. While the finger drags, the content follows it directly. On release, snapToScreen picks
 * the previous, same or next page and animates there through the Scroller, and computeScroll
 * applies each step on redraw. currentScreen is set when a snap starts, so getCurScreen reports
 * the target page while the animation runs.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/** The guide pages of the welcome screen: children side by side, one screen wide each, swiped page by page. */
public class WellcomeScrollLayout extends ViewGroup {
	private final Scroller scroller;
	private int currentScreen;
	private float lastX, downX;

	public WellcomeScrollLayout(Context context) {
		this(context, null);
	}

	public WellcomeScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child is measured with the layout's own specs, so a child that matches its
			// parent is one page wide; onLayout places pages by these widths.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
				left += child.getMeasuredWidth();
			}
		}
	}

	public int getCurScreen() {
		return currentScreen;
	}

	public void snapToScreen(int screen) {
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		// Clamps to a valid page (0 when there are no children) and scrolls the remaining distance
		// at one millisecond per pixel. With width 1080 and scrollX 1080, page 2 gives dx 1080 and
		// a 1080 ms animation.
		int dx = screen * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
		currentScreen = screen;
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = downX = event.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive dx, which scrolls toward later pages.
			int dx = (int) (lastX - event.getX());
			lastX = event.getX();
			scrollBy(dx, 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float moved = event.getX() - downX;
			// A release more than a quarter width from the down point changes page (270 px at
			// width 1080). A rightward drag goes back, a leftward one forward.
			if (moved > getWidth() / 4f) {
				snapToScreen(currentScreen - 1);
			} else if (moved < -getWidth() / 4f) {
				snapToScreen(currentScreen + 1);
			} else {
				snapToScreen(currentScreen);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
