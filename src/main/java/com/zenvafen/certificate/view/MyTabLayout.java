/*
 * A TabLayout that sets the parent's private scrollable minimum tab width to one fifth of the
 * screen width through reflection, so roughly five tabs fit across before the strip scrolls.
 */
package com.zenvafen.certificate.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class MyTabLayout extends TabLayout {

    public final static int TabViewNumber = 5;

    private final static String SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth";

    public MyTabLayout(Context context) {
        super(context);
        initTabMinWidth();
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabMinWidth();
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabMinWidth();
    }

    /**
     * Runs from every constructor after super. For example, a 1080 px wide screen gives 216 px. If
     * the field lookup or write fails, the stack trace is printed and the default minimum stays.
     */
    private void initTabMinWidth() {
        int tabMinWidth = getResources().getDisplayMetrics().widthPixels / TabViewNumber;
        try {
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this, tabMinWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
