/*
 * Reads the app's theme color choice from stored preferences and paints views with rounded
 * GradientDrawable backgrounds. The instance methods color, rgb and getColors return the stored
 * custom value only when the IS_CUSTOM entry is "1" and the matching entry is non-empty. Otherwise
 * they fall back to the juhuang color resource or fixed defaults, and each keeps its result in a
 * field. The static helpers build a new drawable on every call, so no two views share one; they
 * differ only in fill, stroke and which corners are rounded.
 */
package com.weltevel.utils;

import com.jalvibex.utils.DensityUtil;
import com.renrolin.util.SPFUtile;
import static com.weltevel.utils.ConstGloble_Live.COLOR;
import static com.weltevel.utils.ConstGloble_Live.IS_CUSTOM;
import static com.weltevel.utils.ConstGloble_Live.RGB;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.weltevel.R;

public class ChangeColorUtil {
    public int textColor;
    Context context;
    /**
     * These are the defaults rgb returns when no custom value applies. They also keep the last
     * parsed components, so a later stored string with fewer than three parts reuses the missing
     * ones from the earlier call.
     */
    int r = 255, g = 128, b = 52;
    public String getColor = "#ff8132";

    public ChangeColorUtil(Context context) {
        this.context = context;
    }

    /**
     * 获取颜色值
     */
    public int color() {
        if (SPFUtile.getSharePreferensFinals(IS_CUSTOM, context).equals("1")) {
            if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(COLOR, context))) {
                textColor = ContextCompat.getColor(context, R.color.juhuang);
            } else {
                // Color.parseColor throws IllegalArgumentException when the stored string is not a
                // color it can parse, such as six hex digits without a leading #.
                textColor = Color.parseColor(SPFUtile.getSharePreferensFinals(COLOR, context));
            }
        } else {
            textColor = ContextCompat.getColor(context, R.color.juhuang);
        }
        return textColor;
    }

    /**
     * 获取rgb值
     */

    public int[] rgb() {
        int array[] = new int[3];
        if (SPFUtile.getSharePreferensFinals(IS_CUSTOM, context).equals("1")) {
            if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(RGB, context))) {
                r = 255;
                g = 128;
                b = 52;
            } else {
                // The stored string is split on commas and read by position: "10,20,30" yields
                // {10, 20, 30}, and parts after the third are ignored. A part that is not a plain
                // integer, including one with spaces, makes Integer.valueOf throw
                // NumberFormatException.
                String args[] = SPFUtile.getSharePreferensFinals(RGB, context).split(",");
                for (int i = 0; i < args.length; i++) {
                    if (i == 0) {
                        r = Integer.valueOf(args[0]);
                    }
                    if (i == 1) {
                        g = Integer.valueOf(args[1]);
                    }
                    if (i == 2) {
                        b = Integer.valueOf(args[2]);
                    }

                }
            }
        } else {
            r = 255;
            g = 128;
            b = 52;
        }
        // A new array is built on each call, so callers can change it without touching r, g and b.
        array[0] = r;
        array[1] = g;
        array[2] = b;
        return array;
    }

    /**
     * 获取颜色值字符串
     */
    public String getColors() {
        if (SPFUtile.getSharePreferensFinals(IS_CUSTOM, context).equals("1")) {
            if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(COLOR, context))) {
                getColor = "#ff8132";
            } else {
                // The stored string is returned unchecked, unlike color, which parses it and
                // throws on a malformed value.
                getColor = SPFUtile.getSharePreferensFinals(COLOR, context);
            }
        } else {
            getColor = "#ff8132";
        }
        return getColor;
    }

    /**
     * 背景改变
     */
    public static void setBackColor(Context context, View view) {
        // Picks the fill the same way color does but does not store it, and rounds all corners by
        // 5 dp.
        GradientDrawable gd = new GradientDrawable();
        if (SPFUtile.getSharePreferensFinals(IS_CUSTOM, context).equals("1")) {
            if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(COLOR, context))) {
                gd.setColor(ContextCompat.getColor(context, R.color.juhuang));
            } else {
                gd.setColor(Color.parseColor(SPFUtile.getSharePreferensFinals(COLOR, context)));
            }
        } else {
            gd.setColor(ContextCompat.getColor(context, R.color.juhuang));
        }

        gd.setCornerRadius(DensityUtil.dip2px(context, 5));
        view.setBackgroundDrawable(gd);
    }

    /**
     * Unlike the setBackColor overload below, this applies the given color whatever the custom
     * flag holds, and it does not use context.
     */
    public static void setBackMediaColor(Context context, View view, int angle, int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(angle);
        view.setBackgroundDrawable(gd);
    }

    /**
     * 背景改变
     *
     * @param angle 圆角
     * @param color 颜色
     */
    public static void setBackColor(Context context, View view, int angle, int color) {
        GradientDrawable gd = new GradientDrawable();
        // The caller's color is used only when the custom flag is "1"; otherwise the juhuang
        // resource replaces it, so a non-custom theme gets the default fill whatever color is
        // passed.
        if (SPFUtile.getSharePreferensFinals(IS_CUSTOM, context).equals("1")) {
            gd.setColor(color);
        } else {
            gd.setColor(ContextCompat.getColor(context, R.color.juhuang));
        }

        gd.setCornerRadius(angle);
        view.setBackgroundDrawable(gd);
    }


    /**
     * 背景纯色描边
     *
     * @param corberadiu   圆角
     * @param strokidth    描边宽度
     * @param strokocolors 描边颜色
     */
    public static void getBitmap(View view, int color, float corberadiu, int strokidth, int strokocolors) {
        // setStroke takes the outline width in pixels first, then its color; BitmapDraS builds an
        // identical drawable.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setStroke(strokidth, strokocolors);
        gd.setCornerRadius(corberadiu);
        view.setBackgroundDrawable(gd);
    }

    /**
     * 背景纯色
     *
     * @param corberadiu 圆角
     */
    public static void BitmapDra(View view, int color, float corberadiu) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(corberadiu);
        view.setBackgroundDrawable(gd);
    }

    /**
     * 背景纯色描边
     *
     * @param corberadiu      圆角
     */
    public static void BitmapDraS(View view, int color, float corberadiu, int strokidth, int strokocolors) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setStroke(strokidth, strokocolors);
        gd.setCornerRadius(corberadiu);
        view.setBackgroundDrawable(gd);
    }

    /**
     * 背景纯色-部分圆角
     *
     * @param corberadiu 圆角
     */
    public static void BitmapDraSb(View view, int color, float corberadiu) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        // Rounds only the top two corners. The Sbtwo variant rounds the left side, Sbthree the
        // right side and Sbfour the bottom.
        setCornerRadii(gd, corberadiu, corberadiu, 0, 0);
        view.setBackgroundDrawable(gd);
    }
    public static void BitmapDraSbtwo(View view, int color, float corberadiu) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        setCornerRadii(gd, corberadiu, 0, 0, corberadiu);
        view.setBackgroundDrawable(gd);
    }
    public static void BitmapDraSbthree(View view, int color, float corberadiu) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        setCornerRadii(gd, 0, corberadiu, corberadiu, 0);
        view.setBackgroundDrawable(gd);
    }
    public static void BitmapDraSbfour(View view, int color, float corberadiu) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        setCornerRadii(gd, 0, 0, corberadiu, corberadiu);
        view.setBackgroundDrawable(gd);
    }

    public static void setCornerRadii(GradientDrawable drawable, float tl, float tr, float br, float bl) {
        // GradientDrawable expects eight values, an x and a y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left. Each radius is written twice so that
        // every corner stays circular.
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
    }
}
