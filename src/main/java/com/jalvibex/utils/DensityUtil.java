/*
 * Gathers static Android helpers that callers use without creating an instance: dp and pixel
 * conversion, sizing views from the screen width and an aspect ratio, time and number formatting,
 * network and permission checks, and a loading dialog. Most sizing helpers read getScreenWidth,
 * subtract a pixel margin, derive a height with integer arithmetic and install new layout params
 * on the view. The static progressDialog is the only shared state: showDialog and showDialogStyle
 * write it and dismissDialog clears it, so only the most recently created dialog can be reached
 * through it. getNetworkState also supplies the nettype header that MyJsonObjectRequest sends.
 */
package com.jalvibex.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalvibex.R;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;

public class DensityUtil {
    /**
     * Holds the dialog created by showDialog or showDialogStyle until dismissDialog sets it back
     * to null. Because it is static, it keeps the dialog, and the Context that dialog was built
     * with, reachable until it is cleared.
     */
    static ProgressDialog progressDialog;
    /**把秒转化为时分秒*/
    public static String convertSecToTimeString(long seconds) {
        // Splits whole seconds into hours, minutes and seconds, with no cap on the hours. For
        // example, 3725 gives 1, 2 and 5, formatted as "01:02:05". 360000 gives "100:00:00"
        // because %02d only sets a minimum width.
        long lsh = seconds / 3600, lsm = seconds % 3600 / 60, lss = seconds % 3600 % 60;
        return String.format("%02d:%02d:%02d", lsh, lsm, lss);
    }
	/**
	 * Rebuilds text from literal backslash-u escapes, one char per escape. The regex matches a
	 * backslash followed by u, so backslash-u-0041 backslash-u-0042 splits into "", "0041" and
	 * "0042" and yields "AB". Piece 0, the text before the first escape, is always skipped, so
	 * input without any escape returns "". A piece with trailing non-hex text, such as "0041x",
	 * makes Integer.valueOf throw NumberFormatException.
	 */
	public static String unicodeToCn(String str) {
        String[] strs = str.split("\\\\u");
        String rsStr ="";
        for(int i=1;i < strs.length;i++){
            rsStr=rsStr+(char) Integer.valueOf(strs[i], 16).intValue();
        }
        return rsStr;
    }
    /**
     * 获取当前年月日
     */
    public static  String getYear() {
        Calendar a = Calendar.getInstance();
        return a.get(Calendar.YEAR) + "-";
    }
    public static String getMonth() {
        Calendar a = Calendar.getInstance();
        // Calendar.MONTH counts January as 0, which is why one is added before formatting.
        int curMonth = a.get(Calendar.MONTH);
        curMonth = curMonth + 1;
        return curMonth + "-";
    }
    public static String getDay() {
        Calendar a = Calendar.getInstance();
        int curDay = a.get(Calendar.DATE);
        return curDay + "";
    }
    @TargetApi(Build.VERSION_CODES.P)
    public static DisplayCutout isAndroidP(Activity mc){
        final View decorView = mc.getWindow().getDecorView();
        DisplayCutout cutout = null;
        if (decorView != null && Build.VERSION.SDK_INT >= 28) {
            WindowInsets insets = decorView.getRootWindowInsets();
            if(insets == null){
                return null;
            }else{
                cutout = insets.getDisplayCutout();
            }
            return cutout;
        }
        return cutout;
    }

    /** 按屏幕宽度减去 dp 和宽高比 bili:qiu 设置控件尺寸，返回高度**/
    public static int widthOrhigh(Context context,View view,int bili,int qiu,int dp){
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(getScreenWidth(context)-dp,
                ((getScreenWidth(context)-dp))*qiu/bili);
        view.setLayoutParams(linearParams);
        return (getScreenWidth(context)-dp) *qiu/bili;
    }
    /** 按屏幕宽度减去 dp 和宽高比 bili:qiu 计算高度**/
    public static int widthOrhighNoView(Context context,int bili,int qiu,int dp){
        new LinearLayout.LayoutParams(getScreenWidth(context)-dp, ((getScreenWidth(context)-dp))*qiu/bili);
        return (getScreenWidth(context)-dp) *qiu/bili;
    }


    /** 按屏幕宽度减去 dp 和宽高比 bili:qiu 设置控件尺寸，返回高度**/
    public static int widthOrhighRelativeLayout(Context context,View view,int bili,int qiu,int dp){
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(getScreenWidth(context)-dp,
                ((getScreenWidth(context)-dp))*qiu/bili);
        view.setLayoutParams(linearParams);
        return (getScreenWidth(context)-dp) *qiu/bili;
    }

    /** 按半个屏幕宽度和宽高比 bili:qiu 设置控件尺寸，返回高度**/
    public static int grideviewHeight(Context context,View view,int bili,int qiu,int dp){
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams((getScreenWidth(context)-dp)/2,
                ((getScreenWidth(context)-dp)/2)*qiu/bili);
        view.setLayoutParams(linearParams);
        return (getScreenWidth(context)-dp)/2 *qiu/bili;
    }
    /** 按半个屏幕宽度和宽高比 bili:qiu 设置控件尺寸，返回高度**/
    public static int grideviewHeightLinear(Context context,View view,int bili,int qiu,int dp){
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((getScreenWidth(context)-dp)/2,
                ((getScreenWidth(context)-dp)/2)*qiu/bili);
        view.setLayoutParams(linearParams);
        return (getScreenWidth(context)-dp)/2 *qiu/bili;
    }
    /** 按屏幕宽度估算一行可容纳的文字数**/
    public static int getTextViewHeight(Context context){
        return (getScreenWidth(context)-dip2px(context,71))/dip2px(context,14f);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast. At density 2.625, 14dp is
     * 36.75 px and becomes 37.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
	 /**
	  * Inverse of dip2px with the same rounding: 100 px at density 3 is 33.33 dp and becomes 33.
	  */
	 public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    /**获取屏幕宽度**/
    public static int getScreenWidth(Context context){
        // 获取屏幕分辨率
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Reads the width from the resources' display metrics, whereas getScreenHeight measures
        // the real display, so the two values do not come from the same source.
        return dm.widthPixels;
    }
    /**获取屏幕高度**/
    public static int getScreenHeight(Context context){
        // 获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        // getRealMetrics covers the whole physical display with system bars included, so this
        // height can be larger than the app's usable area.
        return dm.heightPixels;
    }
    /**
     * 毫秒格式化为时:分:秒
     *
     * @param time
     * @return
     */
    public static String formatTime(long time) {
        String strTime = "00:00";
        // Zero, negative values and anything of 24 hours or more all return "00:00", so the hour
        // shown here never exceeds 23.
        if (time > 0 && time < 24*60*60*1000) {
            long second = (time / 1000) % 60;
            long minute = (time / 60000) % 60;
            long hour = (time / 3600000);
            StringBuilder formatBuilder = new StringBuilder();
            Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
            if (hour > 0) {
                strTime = formatter.format("%d:%02d:%02d", hour, minute, second).toString();
            } else {
                strTime = formatter.format("%02d:%02d", minute, second).toString();
            }
        }
        return strTime;
    }


    /**
     * 判断是否有网络连接
     * @param context
     * @return
     */
    @SuppressLint("NewApi")
    public static boolean isHasNetWork(Context context) {
        try
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            boolean b = false;
            boolean b2 = false;
            if (ni != null) {
                b = ni.isConnected();
                b2 = ni.isRoaming() && ni.isConnected();
            }
            b = b || b2;
            return b;
        }
        catch (Exception e)
        {
            return false;
        }
    }
    /**
     * Inflates the loading layout with a null root, so the attributes on that layout's root
     * element are not applied. It then writes str into the loading_text view.
     */
    public static View getView(Context context,String str){
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_dialog, null);
        TextView Loding_text = v.findViewById(R.id.loading_text);
        Loding_text.setText(str);
        return v;
    }

    /**
     * Dismisses any dialog shown earlier through the shared reference before replacing it.
     */
    public static void showDialog(Context mc){
        dismissDialog();
        progressDialog = new ProgressDialog(mc);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
        // The custom content is set only after show(), because the dialog installs its default
        // layout the first time it is shown and would replace content set earlier.
        progressDialog.setContentView(getView(mc, "数据加载中..."));
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consumes back-key events with repeat count 0, which covers an ordinary press, so
                // the back key does not close the dialog. Touching outside still cancels it
                // because canceledOnTouchOutside is true.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the platform spinner with a text message instead of the custom view. Unlike
     * showDialog, it does not call dismissDialog before assigning progressDialog.
     */
    public static void showDialogStyle(Context mc){
        progressDialog = new ProgressDialog(mc);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("数据加载中...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Can be called at any time; when no dialog is held, or the held one is already hidden, only
     * the field is reset.
     */
    public static void dismissDialog() {
        // Exceptions from dismiss are swallowed. The reference is cleared after dismissal.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        progressDialog = null;
    }
    /**
     * Dismisses a dialog the caller keeps itself; the shared progressDialog field is neither read
     * nor cleared.
     */
    public static void dismissDialogs(ProgressDialog progressDialogs) {
        if (progressDialogs != null && progressDialogs.isShowing()) {
            try {
                progressDialogs.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resizes the image to the full screen width and a height of width ÷ (x ÷ y). It edits the
     * existing params object, so the parent's params type is kept, and the image must already have
     * params. Example: 1080 wide with x 16 and y 9 gives 1080 ÷ 1.777… = 607.5, truncated to 607.
     * A y of 0 makes the ratio infinite and the height 0.
     */
    public static void setParams(Activity mActivity,int x,int y,ImageView image){
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = DensityUtil.getScreenWidth(mActivity);
        params.height = (int) (params.width / ((float) x / y));
        image.setLayoutParams(params);
    }
    /**
     * Uses the same ratio as setParams, but the width is the screen width minus dp raw pixels.
     */
    public static void setParamsText(Activity mActivity,int x,int y,View view,int dp){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = DensityUtil.getScreenWidth(mActivity)-dp;
        params.height = (int) (params.width / ((float) x / y));
        view.setLayoutParams(params);
    }
    /**
     * Uses 85% of the screen width. A width of 1080 becomes 918, and with x 4 and y 3 the height
     * is 918 ÷ 1.333… = 688.5, truncated to 688.
     */
    public static void setParamsRelative(Context mActivity,int x,int y,View view){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (DensityUtil.getScreenWidth(mActivity)*0.85);
        params.height = (int) (params.width / ((float) x / y));
        view.setLayoutParams(params);
    }

    /**
     * Classifies the connection as "NW_NONE", "NW_WIFI", "NW_2G", "NW_3G", "NW_4G" or "NW_MOBILE".
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager connectManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectManager == null)
            return "NW_NONE";

        NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
        // Wi-Fi is checked before any cellular type, so a Wi-Fi network that is connected or still
        // connecting is reported even when a different network is the active one.
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            // wifi
            NetworkInfo wifiInfo = connectManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) {
                NetworkInfo.State state = wifiInfo.getState();
                if (state != null) {
                    if (state == NetworkInfo.State.CONNECTED
                            || state == NetworkInfo.State.CONNECTING) {
                        return "NW_WIFI";
                    }
                }
            }
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Any cellular type not listed below falls through to "NW_MOBILE".
            int networkType = telephonyManager.getNetworkType();
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EDGE://(EDGE 2.75G)
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN: // ~ 25 kbps 	 2G
                    return "NW_2G";

                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EHRPD: // ~ 1-2 Mbps 	 3G
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    return "NW_3G";
                case 13: //LTE
                    return "NW_4G";
                default:
                    return "NW_MOBILE";
            }
        } else {// 没有网
            return "NW_NONE";
        }
    }
    /**
     * 检查是否具备所需权限
     *
     * @param context     上下文
     * @param permissions 需要检测的权限组
     * @return 是否已有所需权限
     */
    public static boolean hasPermission(Context context, String... permissions) {
        // Stops at the first permission that is not granted; with no permissions passed, the loop
        // is skipped and the method returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求相关权限
     *
     * @param context  上下文
     * @param code     请求码
     * @param requests 需要请求的权限组
     */
    public static void requestPermission(Context context, int code, String... requests) {
        // The context is cast, so it must be an Activity. The result arrives in that activity's
        // onRequestPermissionsResult with the given code.
        ActivityCompat.requestPermissions(((Activity) context), requests, code);
    }

    @SuppressWarnings("deprecation")
	public   static void setHtmlString(TextView view, String string){
        // On API 24 and later it passes FROM_HTML_MODE_LEGACY, the mode that matches the older
        // single-argument fromHtml used on earlier levels.
        view.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(string,Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(string));
    }
    /** 按半个屏幕宽度减去 dp 和宽高比 bili:qiu 设置控件尺寸**/
    public static int setHeight(Context context, View view, int bili, int qiu, int dp){
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((getScreenWidth(context)/2)-dp,
                (((getScreenWidth(context)/2)-dp))*qiu/bili);
        view.setLayoutParams(linearParams);
        return ((getScreenWidth(context)/2)-dp) *qiu/bili;
    }

    /**
     * Formats without grouping separators, using the default locale and NumberFormat's default of
     * at most three fraction digits. For example, 1234567.891 gives "1234567.891", 1.23456 gives
     * "1.235" and 2.0 gives "2". A null value returns "".
     */
    public static String double2Str(Double value){
        if (value==null) return "";
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        String lastString = nf.format(value);

        return lastString;
    }
}
