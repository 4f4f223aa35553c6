/*
 * A ViewPager that, while scrolling is disabled, consumes move events in which the finger travels
 * left of the last recorded x. Rightward moves still pass through and move the baseline.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ControlScrollViewPager extends ViewPager {
	private boolean isCanScroll = true;
	private float beforeX;

	public ControlScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ControlScrollViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				beforeX=ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				if(!isCanScroll){
					float deltaX = ev.getX() - beforeX;
					if (deltaX < 0) {
						return true;//手指向左滑动时拦截
					} else {
						// A rightward move resets the baseline, so only leftward travel since then
						// is blocked.
						beforeX = ev.getX();
					}
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public boolean isScrollable() {
		return isCanScroll;
	}

	public void setScrollable(boolean enable) {
		isCanScroll = enable;
	}


}
