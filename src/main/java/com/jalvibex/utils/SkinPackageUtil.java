/*
 * Keeps one process-wide skin configuration in static fields, parsed by Gson either from a
 * supplied JSON object or from the embedded defaultJson. parseSkinPackage replaces the stored bean
 * and clears the cached theme color. getSkinPackage parses defaultJson on first use if nothing has
 * been stored. Each value getter reads the fundSkinInfo part and returns a hard-coded fallback
 * when the value is null or empty. tintBitmap stands apart from this state and only recolors a
 * bitmap.
 */
package com.jalvibex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

public class SkinPackageUtil {
    static Gson sGson = new Gson();
    static Context sContext;
    /**
     * Public and mutable, so any caller can replace it directly; doing so skips the reset of
     * skin_colors that parseSkinPackage performs.
     */
    public static SkinPackageBean mSkinPackageBean;
    /**
     * Gson's fromJson reads leniently, so the // remarks inside this string are skipped rather
     * than rejected. It sets only fundSkinInfo, so returncode, returnmsg and skinInfo stay null in
     * a default bean.
     */
    public static final String defaultJson = "{\"fundSkinInfo\": {\n" +
            "    \"fund_title_fontcolor\": \"#000000\",   //标题字颜色\n" +
            "    \"fund_title_tagcolor\": \"#ff7f34\",\t//右边自选按钮\n" +
            "    \"skin_color\": \"#ff7f34\",//主题色\n" +
            "    \"fund_title_bgcolor\": \"#ffffff\",\t\t//标题背景\n" +
            "    \"fund_title_checkcolor\": \"#ff7f34\",\t//选中颜色\n" +
            "    \"long_btn_bg\": \"http://file.skin.example/skin/1/long_btn_bg.png\"\n" +
            "  }}";

    /**
     * The presence of a fundSkinInfo object alone picks the branch: with it, the whole input,
     * including skinInfo and the return fields, becomes the new bean; without it, the input is
     * dropped for defaultJson. A null input returns before skin_colors is reset, so both the
     * stored bean and the cached color remain. A value of the wrong JSON type, such as a skinInfo
     * that is a string, makes Gson throw after the reset.
     */
    public static void parseSkinPackage(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        JSONObject optJSONObject = jsonObject.optJSONObject("fundSkinInfo");
        // Cleared before the new bean is built so the next getSkin_color parses the new theme
        // color instead of returning the old cached int.
        skin_colors = -1;
        if (optJSONObject != null) {
            mSkinPackageBean = new Gson().fromJson(jsonObject.toString(), SkinPackageBean.class);

        } else {
            mSkinPackageBean = new Gson().fromJson(defaultJson, SkinPackageBean.class);

        }
    }

    /**
     * Parses defaultJson lazily when nothing has been stored yet, so it does not return null;
     * fundSkinInfo inside it can still be null, which is why every getter below checks it.
     */
    public static SkinPackageBean getSkinPackage() {
        if (mSkinPackageBean == null) {
            mSkinPackageBean = new Gson().fromJson(defaultJson, SkinPackageBean.class);
        }
        return mSkinPackageBean;
    }

    /**
     * -1 means "not yet computed". -1 is also the int for opaque white:
     * Color.parseColor("#ffffff") gives 0xFFFFFFFF. With a white theme color the check keeps
     * passing, so the string is parsed again on each call.
     */
    private static int skin_colors = -1;

    /**
     * Example: "#ff7f34" parses to 0xFFFF7F34 and is cached. A string Color.parseColor does not
     * accept, such as "ff7f34" without '#', throws IllegalArgumentException, and nothing is
     * cached.
     */
    public static int getSkin_color() {
        if (skin_colors == -1) {
            skin_colors = Color.parseColor(getSkin_colors());
        }
        return skin_colors;
    }

    //主题颜色
    public static String getSkin_colors() {
        // With the default bean this returns #ff7f34. The #d8b852 fallback applies only when
        // fundSkinInfo is missing or its skin_color is null or empty, since TextUtils.isEmpty
        // treats both alike.
        String skin_color = null;
        if (getSkinPackage().getFundSkinInfo() != null) {
            skin_color = getSkinPackage().getFundSkinInfo().getSkin_color();
        }
        if (TextUtils.isEmpty(skin_color)) {
            return "#d8b852";
        } else {
            return skin_color;
        }
    }

    public static String getFund_title_bgcolor() {
        String fund_title_bgcolor = null;
        if (getSkinPackage().getFundSkinInfo() != null) {
            fund_title_bgcolor = getSkinPackage().getFundSkinInfo().getFund_title_bgcolor();
        }
        if (TextUtils.isEmpty(fund_title_bgcolor)) {
            return "#ffffff";
        } else {
            return fund_title_bgcolor;
        }
    }

    public static String getFund_title_fontcolor() {
        String fund_title_fontcolor = null;
        if (getSkinPackage().getFundSkinInfo() != null) {
            fund_title_fontcolor = getSkinPackage().getFundSkinInfo().getFund_title_fontcolor();
        }
        if (TextUtils.isEmpty(fund_title_fontcolor)) {
            return "#000000";
        } else {
            return fund_title_fontcolor;
        }
    }

    public static String getFund_title_checkcolor() {
        String fund_title_checkcolor = null;
        if (getSkinPackage().getFundSkinInfo() != null) {
            fund_title_checkcolor = getSkinPackage().getFundSkinInfo().getFund_title_checkcolor();
        }
        if (TextUtils.isEmpty(fund_title_checkcolor)) {
            return "#ff7f34";
        } else {
            return fund_title_checkcolor;
        }
    }

    public static String getFund_title_tagcolor() {
        String fund_title_tagcolor = null;
        if (getSkinPackage().getFundSkinInfo() != null) {
            fund_title_tagcolor = getSkinPackage().getFundSkinInfo().getFund_title_tagcolor();
        }
        if (TextUtils.isEmpty(fund_title_tagcolor)) {
            return "#ff7f34";
        } else {
            return fund_title_tagcolor;
        }
    }

    /**
     * A default parse always reaches the #ff7f34 fallback, because defaultJson carries no
     * table_bg_color key.
     */
    public static String getTable_bg_color() {
        String table_bg_color = null;
        if (getSkinPackage().getFundSkinInfo() != null) {
            table_bg_color = getSkinPackage().getFundSkinInfo().getTable_bg_color();
        }
        if (TextUtils.isEmpty(table_bg_color)) {
            return "#ff7f34";
        } else {
            return table_bg_color;
        }
    }

    public static String getTable_font_color() {
        String table_font_color = null;
        if (getSkinPackage().getFundSkinInfo() != null) {
            table_font_color = getSkinPackage().getFundSkinInfo().getTable_font_color();
        }
        if (TextUtils.isEmpty(table_font_color)) {
            return "#ff7f34";
        } else {
            return table_font_color;
        }
    }

    public static String getLong_btn_bg() {
        String long_btn_bg = null;
        if (getSkinPackage().getFundSkinInfo() != null) {
            long_btn_bg = getSkinPackage().getFundSkinInfo().getLong_btn_bg();
        }
        if (TextUtils.isEmpty(long_btn_bg)) {
            return "http://file.skin.example/skin/1/long_btn_bg.png";
        } else {
            return long_btn_bg;
        }
    }

    /**
     * Returns a new bitmap of the same size and config in which each pixel takes the given color
     * and keeps the source's alpha, so transparent areas stay transparent. The input is left
     * unchanged, and null in gives null out.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        // With an opaque tint, a source pixel of alpha 128 comes out as the tint color at alpha
        // 128, and a fully transparent pixel stays transparent.
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);

        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return outputBitmap;
    }


}
