/*
 * A LinearLayout whose children stop getting touches while setIntercept(true) is in force; with
 * false it behaves like a plain LinearLayout.
 */
package com.fenvilor.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptLinearLayout extends LinearLayout {

    private boolean intercept = false;//是否拦截触屏事件

    public InterceptLinearLayout(Context context) {
        super(context);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public InterceptLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here makes this layout take the whole gesture, so its children no longer
        // get touch events.
        if (intercept)
            return true;
        else
            return super.onInterceptTouchEvent(ev);
    }
}
