package com.torratia.city;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a fling into wheel motion by passing only its vertical velocity to scrollBy.
 */
final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView loopView;

    LoopViewGestureListener(WheelView wheelView) {
        this.loopView = wheelView;
    }

    @Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.loopView.scrollBy(velocityY);
        // Returning true marks the fling as handled.
        return true;
    }
}
