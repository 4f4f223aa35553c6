/*
 * Pager that claims a horizontal drag from its parent once the finger has moved sideways beyond
 * the system touch slop from its down point. It gives that claim back when the gesture ends or is
 * cancelled.
 */
package com.pelvelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public class FinancialViewPager extends ViewPager {

    private float mPointX,mPointY;
    public FinancialViewPager(Context context) {
        super(context);
    }

    public FinancialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                mPointX=ev.getX();
                mPointY=ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel counts. With a 24 px slop, 30 px sideways blocks the
                // parent, while 30 px down and 10 px sideways leaves the parent free to intercept.
                if(Math.abs(ev.getX()-mPointX)>ViewConfiguration.get(getContext()).getScaledTouchSlop()){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
