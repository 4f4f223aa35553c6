/*
 * ViewPager whose height follows the current page's measured height; without a child at that
 * index, the parent's height spec is used unchanged.
 */
package com.renrolin.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FillViewPager extends ViewPager {

    public FillViewPager(Context context) {
        super(context);
    }

    public FillViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = getChildAt(getCurrentItem());
        if (view != null) {
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // For a page that measures 600 px tall with unlimited height, the pager is measured at
            // exactly 600 px, whatever height the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
