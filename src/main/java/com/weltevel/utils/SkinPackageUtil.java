/*
 * Loads a skin description from JSON into one static SkinPackageBean and serves its fund-section
 * colours and button image, with fixed fallbacks, plus a helper that recolours bitmaps.
 * parseSkinPackage replaces the held bean and clears the cached integer colour. getSkinPackage
 * builds the bean from defaultJson if nothing has been parsed yet, and every string getter goes
 * through it, so they all work before any parse. getSkin_color caches its parsed int until the
 * next parseSkinPackage call.
 */
package com.weltevel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

public class SkinPackageUtil {

    public static SkinPackageBean mSkinPackageBean;
    static Context sContext;
    static Gson sGson = new Gson();


    /**
     * Keeps the incoming JSON only when its fundSkinInfo value is an object. Otherwise, for
     * example with {"returncode":"0"}, the whole package is replaced by defaultJson, and the
     * incoming return code and skinInfo are dropped. A null argument returns early and leaves both
     * the bean and the colour cache unchanged.
     */
    public static void parseSkinPackage(JSONObject json) {

       if (json == null) return;
        boolean containsKey = json.optJSONObject("fundSkinInfo") != null;
        // Cleared before the bean is swapped so that the next getSkin_color call parses the new
        // skin_color instead of returning the old cached value.
        skin_colors = -1;
        if (!containsKey) {
            mSkinPackageBean = new Gson().fromJson(defaultJson, SkinPackageBean.class);
        }else {
            mSkinPackageBean = new Gson().fromJson(json.toString(), SkinPackageBean.class);
        }

    }

    /**
     * The text carries end-of-line comments, which Gson's lenient parsing in fromJson skips. It
     * has no table_ keys.
     */
    public static final String defaultJson = "{\"fundSkinInfo\": {\n" +
            "    \"fund_title_fontcolor\": \"#000000\",   //标题字颜色\n" +
            "    \"fund_title_tagcolor\": \"#ff7f34\",\t//右边自选按钮\n" +
            "    \"skin_color\": \"#ff7f34\",//主题色\n" +
            "    \"fund_title_bgcolor\": \"#ffffff\",\t\t//标题背景\n" +
            "    \"fund_title_checkcolor\": \"#ff7f34\",\t//选中颜色\n" +
            "    \"long_btn_bg\": \"http://file.skinhost.example/skin/1/long_btn_bg.png\"\n" +
            "  }}";


    /**
     * Parses defaultJson on first use, so callers get a bean even before parseSkinPackage runs;
     * that bean is reused until the next parse.
     */
    public static SkinPackageBean getSkinPackage() {
        if (mSkinPackageBean == null){
            mSkinPackageBean = new Gson().fromJson(defaultJson, SkinPackageBean.class);
        }
        return mSkinPackageBean;
    }

    /**
     * -1 marks "not yet parsed": getSkin_color fills it once and parseSkinPackage resets it.
     */
    private static int skin_colors = -1;
    public static int getSkin_color() {
        if (skin_colors == -1){
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
            // malformed skin_color fails here rather than at parse time.
            skin_colors = Color.parseColor(getSkin_colors());
        }
        return skin_colors;
    }

    /**
     * Each getter below reads its field from fundSkinInfo if that group exists, then replaces null
     * or empty with a fixed default. For example, fundSkinInfo {"skin_color":""} yields "#ff7f34".
     * The defaults match defaultJson where it has the key; the table getters use values
     * defaultJson lacks.
     */
    public static String getSkin_colors() {
        String skin_color = null;
        if (getSkinPackage().getFundSkinInfo() != null) skin_color = getSkinPackage().getFundSkinInfo().getSkin_color();
        skin_color = TextUtils.isEmpty(skin_color) ? "#ff7f34" : skin_color;
        return skin_color;
    }

    public static String getFund_title_bgcolor() {
        String fund_title_bgcolor = null;
        if (getSkinPackage().getFundSkinInfo() != null) fund_title_bgcolor = getSkinPackage().getFundSkinInfo().getFund_title_bgcolor();
        fund_title_bgcolor = TextUtils.isEmpty(fund_title_bgcolor) ? "#ffffff" : fund_title_bgcolor;
        return fund_title_bgcolor;
    }

    public static String getFund_title_fontcolor() {
        String fund_title_fontcolor = null;
        if (getSkinPackage().getFundSkinInfo() != null) fund_title_fontcolor = getSkinPackage().getFundSkinInfo().getFund_title_fontcolor();
        fund_title_fontcolor = TextUtils.isEmpty(fund_title_fontcolor) ? "#000000" : fund_title_fontcolor;
        return fund_title_fontcolor;
    }

    public static String getFund_title_checkcolor() {
        String fund_title_checkcolor = null;
        if (getSkinPackage().getFundSkinInfo() != null) fund_title_checkcolor = getSkinPackage().getFundSkinInfo().getFund_title_checkcolor();
        fund_title_checkcolor = TextUtils.isEmpty(fund_title_checkcolor) ? "#ff7f34" : fund_title_checkcolor;
        return fund_title_checkcolor;
    }

    public static String getFund_title_tagcolor() {
        String fund_title_tagcolor = null;
        if (getSkinPackage().getFundSkinInfo() != null) fund_title_tagcolor = getSkinPackage().getFundSkinInfo().getFund_title_tagcolor();
        fund_title_tagcolor = TextUtils.isEmpty(fund_title_tagcolor) ? "#ff7f34" : fund_title_tagcolor;
        return fund_title_tagcolor;
    }

    public static String getTable_bg_color() {
        String table_bg_color = null;
        if (getSkinPackage().getFundSkinInfo() != null) table_bg_color = getSkinPackage().getFundSkinInfo().getTable_bg_color();
        table_bg_color = TextUtils.isEmpty(table_bg_color) ? "#ff7f34" : table_bg_color;
        return table_bg_color;
    }

    public static String getTable_font_color() {
        String table_font_color = null;
        if (getSkinPackage().getFundSkinInfo() != null) table_font_color = getSkinPackage().getFundSkinInfo().getTable_font_color();
        table_font_color = TextUtils.isEmpty(table_font_color) ? "#ff7f34" : table_font_color;
        return table_font_color;
    }

    public static String getLong_btn_bg() {
        String long_btn_bg = null;
        if (getSkinPackage().getFundSkinInfo() != null) long_btn_bg = getSkinPackage().getFundSkinInfo().getLong_btn_bg();
        long_btn_bg = TextUtils.isEmpty(long_btn_bg) ? "http://file.skinhost.example/skin/1/long_btn_bg.png": long_btn_bg;
        return long_btn_bg;
    }

    /**
     * 图片变色
     */
    public static Bitmap tintBitmap(Bitmap source, int dstColor){
        // A null source returns null instead of throwing.
        if (source == null) {
            return null;
        }
        // 创建一个同尺寸的新位图
        Bitmap tmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        // Drawing goes into a fresh bitmap of the source's size and config, so the source is left
        // unchanged and a new copy is returned.
        Canvas canvas = new Canvas(tmp);
        // SRC_IN keeps each pixel's alpha and replaces its colour with dstColor. For example, an
        // opaque red dstColor turns a half-transparent grey pixel into half-transparent red, and
        // fully transparent pixels stay transparent.
        Paint paint = new Paint();
        // 设置颜色过滤器
        paint.setColorFilter(new PorterDuffColorFilter(dstColor, PorterDuff.Mode.SRC_IN));
        // 绘制位图到有过滤器的画布
        canvas.drawBitmap(source, 0, 0, paint);
        return tmp;
    }
}
