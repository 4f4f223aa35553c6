/*
 * Scroll container that negotiates touch interception with its ancestors. On touch-down it can
 * stop the grandparent from intercepting. During a drag it decides on each move whether its direct
 * parent may take over, and on release it hands control back to the grandparent. The flag set
 * through setScroll gates the blocking branches, and canScrollVertically answers true no matter
 * what the content is.
 */
package com.pelvelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FinancialScrollView extends ScrollView {

    /**
     * Y position of the last touch-down; each move is measured against it for both distance and
     * direction.
     */
    private float mPointY;
    private boolean scroll=true;

    public FinancialScrollView(@NonNull Context context) {
        super(context);
    }

    public FinancialScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll){
        this.scroll=scroll;
    }

    /**
     * Reports scrollable in both directions whatever the content, so any ancestor that asks treats
     * this view as scrollable.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                mPointY=ev.getY();
                if (scroll){
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with a 24 px slop: scrolled 120 px down and the finger 30 px from its
                // start, the parent is blocked. At scroll 0 with the finger dragging down, the
                // else branch lets the parent intercept instead.
                if(getScrollY()>0&&scroll&&Math.abs(ev.getY()- mPointY)> ViewConfiguration.get(getContext()).getScaledTouchSlop()){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else if(ev.getY()-mPointY>0&&getScrollY()==0){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
