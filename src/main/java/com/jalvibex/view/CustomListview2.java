package com.jalvibex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView shown at the full height of its rows, used for product and fund lists that sit inside
 * a scrolling page.
 */
public class CustomListview2 extends ListView {

    public CustomListview2(Context context) {
        super(context);
    }

    public CustomListview2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListview2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
