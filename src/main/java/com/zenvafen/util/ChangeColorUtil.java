/*
 * Picks the app's theme colour and paints view backgrounds with rounded GradientDrawable shapes.
 * The instance methods and setBackColor read shared-preference values. They use a stored value
 * only when "is_custom" is "1" and that value is non-empty. Otherwise they fall back to
 * R.color.juhuang, the string "#ff8132" or the numbers 255,128,52. The static helpers take colour
 * and radius directly and differ only in stroke and in which corners are rounded. Each call builds
 * a new drawable and sets it as the view's whole background, replacing the one it had.
 */
package com.zenvafen.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalvibex.R;
import com.renrolin.util.SPFUtile;

public class ChangeColorUtil {
    Context context;
    /**
     * These are the defaults for rgb(). Because they are fields and not locals, a value read in
     * one rgb() call carries over to the next.
     */
    int r=255, g=128, b=52;
    /**
     * Holds the last string returned by getColors(); textColor likewise holds the last int from
     * color().
     */
    public String getColor ="#ff8132";
    public int textColor;
    public ChangeColorUtil(Context context) {
        this.context = context;
    }

    public int color() {
        // Any value other than "1" selects R.color.juhuang, even if a colour is stored.
        if (SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")) {
            if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("color", context))) {
                textColor = ContextCompat.getColor(context,R.color.juhuang);
            } else {
                // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", for example "#ff8132". A
                // malformed string makes it throw IllegalArgumentException.
                textColor = Color.parseColor(SPFUtile.getSharePreferensFinals("color", context));
            }
        } else {
            textColor = ContextCompat.getColor(context,R.color.juhuang);
        }
        return textColor;
    }

    public int[] rgb() {
        int[] rgb = new int[3];
        if (SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")) {
            if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("rgb", context))) {
                // Splits on commas, and each part must be a plain integer, since Integer.valueOf
                // throws NumberFormatException on spaces or other text. Parts after the third are
                // ignored, and a missing part keeps the field's current value: "10,20" on a fresh
                // object gives {10, 20, 52}.
                String[] str = SPFUtile.getSharePreferensFinals("rgb", context).split(",");
                for (int i = 0; i < str.length; i++) {
                    if (i == 0) {
                        r = Integer.valueOf(str[0]);
                    }
                    if (i == 1) {
                        g = Integer.valueOf(str[1]);
                    }
                    if (i == 2) {
                        b = Integer.valueOf(str[2]);
                    }
                }
            } else {
                r = 255;
                g = 128;
                b = 52;
            }
        } else {
            r = 255;
            g = 128;
            b = 52;
        }
        rgb[0] = r;
        rgb[1] = g;
        rgb[2] = b;
        return rgb;
    }

    public String getColors() {
        if (SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")) {
            if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("color", context))) {
                getColor = "#ff8132";
            } else {
                getColor = SPFUtile.getSharePreferensFinals("color", context);
            }
        } else {
            getColor = "#ff8132";
        }
        return getColor;
    }

    /**
     * 按钮背景
     *
     * @param context
     * @param view
     */
    public static void setBackColor(Context context, View view) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        // Picks the colour the same way color() does, then applies it with a fixed 5 dp corner
        // radius.
        if (SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")) {
            if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("color", context))) {
                gradientDrawable.setColor(ContextCompat.getColor(context,R.color.juhuang));
            } else {
                gradientDrawable.setColor(Color.parseColor(SPFUtile.getSharePreferensFinals("color", context)));
            }
        } else {
            gradientDrawable.setColor(ContextCompat.getColor(context,R.color.juhuang));
        }
        gradientDrawable.setCornerRadius(DensityUtil.dip2px(context, 5));
        view.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 播放背景
     *
     * @param context
     * @param view
     */
    public static void setBackMediaColor(Context context, View view,int heder,int color) {
        // Uses neither context nor the preferences; heder is the corner radius in pixels.
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(heder);
        view.setBackgroundDrawable(gradientDrawable);
    }
    /**
     * 按钮背景
     *
     * @param context
     * @param view
     */
    public static void setBackColor(Context context, View view,int heder,int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        // The color argument is used only when "is_custom" is "1"; otherwise it is ignored and
        // R.color.juhuang is used.
        if (SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")) {
                 gradientDrawable.setColor(color);
        } else {
            gradientDrawable.setColor(ContextCompat.getColor(context,R.color.juhuang));
        }
        gradientDrawable.setCornerRadius(heder);
        view.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 按钮背景
     *
     * @param view
     */
    public static void getBitmap(View view, int colors, float heder, int size, int stroke) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setColor(colors);
        // size is the stroke width and stroke is its colour, in the order
        // GradientDrawable.setStroke(width, color) expects.
        gradientDrawable.setStroke(size, stroke);
        gradientDrawable.setCornerRadius(heder);
        view.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 按钮背景
     *
     * @param view
     */
    public static void BitmapDra(View view, int colors, float heder) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setColor(colors);
        gradientDrawable.setCornerRadius(heder);
        view.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 按钮背景
     *
     * @param view
     */
    public static void BitmapDraS(View view, int colors, float heder, int size, int stroke) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setColor(colors);
        // Paints the same shape as getBitmap: fill, stroke, then one radius for all corners.
        gradientDrawable.setStroke(size, stroke);
        gradientDrawable.setCornerRadius(heder);
        view.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 四个角的圆角度数不同的背景
     *
     * @param view
     * @param heder 圆角的弧度
     */
    public static void BitmapDraSb(View view, int colors, float heder) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setColor(colors);
        // Rounds only the top-left and top-right corners.
        setCornerRadii(gradientDrawable, heder, heder, 0, 0);
        view.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 四个角的圆角度数不同的背景
     *
     * @param view
     * @param heder 圆角的弧度
     */
    public static void BitmapDraSbtwo(View view, int colors, float heder) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setColor(colors);
        // Rounds only the left side, top-left and bottom-left.
        setCornerRadii(gradientDrawable, heder, 0, 0, heder);
        view.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 四个角的圆角度数不同的背景
     *
     * @param view
     * @param heder 圆角的弧度
     */
    public static void BitmapDraSbthree(View view, int colors, float heder) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setColor(colors);
        // Rounds only the right side, top-right and bottom-right.
        setCornerRadii(gradientDrawable, 0, heder, heder, 0);
        view.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 四个角的圆角度数不同的背景
     *
     * @param view
     * @param heder 圆角的弧度
     */
    public static void BitmapDraSbfour(View view, int colors, float heder) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setColor(colors);
        // Rounds only the bottom-right and bottom-left corners.
        setCornerRadii(gradientDrawable, 0, 0, heder, heder);
        view.setBackgroundDrawable(gradientDrawable);
    }

    public static void setCornerRadii(GradientDrawable drawable, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // GradientDrawable takes eight values, an x and a y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left. Each corner here gets equal x and y, so
        // it is a circular arc.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
    }
}
