package com.zenvafen.kecheng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The quiz pager: the user can't swipe between questions, the screen moves it with setCurrentItem.
 */
public class MyViewPagerTwo extends ViewPager {

    public MyViewPagerTwo(Context context) {
        super(context);
    }

    public MyViewPagerTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
