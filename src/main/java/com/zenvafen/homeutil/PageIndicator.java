package com.zenvafen.homeutil;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPage indicator 接口
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     *  ViewPage绑定indicator
     * @param view
     */
    void setViewPager(ViewPager view);
    /**
     *  ViewPage绑定indicator
     * @param view
     * @param initialPosition
     */
    void setViewPager(ViewPager view, int initialPosition);
    /**
     *  设置当前显示的界面
     * @param item
     */
    void setCurrentItem(int item);
    /**
     *  Set a page change listener.
     *   @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();
}
