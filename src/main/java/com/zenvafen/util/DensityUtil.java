/*
 * Static helpers for an Android UI layer: dp/px conversion from display density, screen size
 * lookups, sizing views to an aspect ratio from the screen width minus a margin, time and number
 * formatting, connectivity checks, runtime permission checks, HTML text and rounded backgrounds.
 * Most sizing methods build their result from getScreenWidth, so they follow the app's current
 * display metrics. The only shared state is the static progressDialog. showDialog or
 * showDialogStyle fill it, and dismissDialog closes whatever it last held, so each show should be
 * paired with a dismiss.
 */
package com.zenvafen.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Quarovex.R;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;

public class DensityUtil {


    /**
     * @return String
     * @name 将秒转成字符串
     */
    public static String convertSecToTimeString(long time) {
        // Hours come from whole seconds and are not capped, so 90000 gives "25:00:00". Minutes and
        // seconds come from the remainder below an hour. For example, 3725 gives hour 1, remainder
        // 125, minute 2 and second 5, which is "01:02:05". A negative input gives negative fields.
        long hour = 0;
        long minute = 0;
        long second = 0;
        hour = time / 3600;
        second = time % 3600;
        second = second % 60;
        minute = time % 3600 / 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 将 "\\uXXXX" 形式的字符串转成对应字符
     */
    public static String unicodeToCn(String unicode) {
        String[] parts = unicode.split("\\\\u");
        String result = "";
        for (int i = 1; i < parts.length; i++) {
            result = result + (char) Integer.valueOf(parts[i], 16).intValue();
        }
        return result;
    }




    /**
     * The year, month and day getters each read the clock separately and add no zero padding.
     * Their hyphen suffixes let callers concatenate them into a year-month-day string.
     */
    public static String getYear(){
        return Calendar.getInstance().get(Calendar.YEAR)+"-";
    }public static String getMonth(){
        // Calendar.MONTH is zero-based. Because + is evaluated left to right, the int addition
        // happens before the string concatenation, so the third month gives 2 + 1 = 3 and then
        // "3-".
        return Calendar.getInstance().get(Calendar.MONTH)+1+"-";
    }
    public static String getDay(){
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+"";
    }


    /**
     *
     * @param activity              设置刘海屏对象，非刘海屏直接返回null
     */

    @TargetApi(Build.VERSION_CODES.P)
    public static DisplayCutout isAndroidP(Activity activity){
        // Returns null below API 28, when the decor view has no root insets yet (before it is
        // attached to a window), or when the display reports no cutout. Call it only after the
        // window is attached.
        View decorView = activity.getWindow().getDecorView();
        DisplayCutout displayCutout = null;
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                displayCutout = windowInsets.getDisplayCutout();
            }
        }
        return displayCutout;
    }

    /**
     * The width is the screen width less viewWidth px, and the height keeps the high/width ratio.
     * Multiplying before the integer division keeps precision: a 1080 screen with viewWidth 40 and
     * a 16:9 ratio gives 1040*9/16 = 585. A width of 0 throws ArithmeticException. The view's
     * parent must accept LinearLayout params.
     */
    public static int widthOrhigh(Context mContext, View view, int width, int high, int viewWidth) {
        android.widget.LinearLayout.LayoutParams linearParams = new android.widget.LinearLayout.LayoutParams(
                getScreenWidth(mContext) - viewWidth, (getScreenWidth(mContext) - viewWidth) * high / width);
        view.setLayoutParams(linearParams);
        return (getScreenWidth(mContext) - viewWidth) * high / width;
    }
    /**
     * Computes the same height as widthOrhigh but leaves every view untouched and only returns the
     * value.
     */
    public static int widthOrhighNoView(Context mContext, int width, int high, int viewWidth) {
        android.widget.LinearLayout.LayoutParams linearParams = new android.widget.LinearLayout.LayoutParams(
                getScreenWidth(mContext) - viewWidth, (getScreenWidth(mContext) - viewWidth) * high / width);
        return (getScreenWidth(mContext) - viewWidth) * high / width;
    }
    /**
     * Same computation as widthOrhigh, but it sets RelativeLayout params, so the parent must be a
     * RelativeLayout.
     */
    public static int widthOrhighRelativeLayout(Context mContext, View view, int width,
                                                int high, int viewWidth) {
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
                getScreenWidth(mContext) - viewWidth, (getScreenWidth(mContext) - viewWidth) * high / width);
        view.setLayoutParams(params);
        return (getScreenWidth(mContext) - viewWidth) * high / width;
    }

    /**
     * Unlike the other helpers, width and high here are absolute dp sizes converted through
     * dip2px, not a ratio applied to the screen width.
     */
    public static void widthOrhighLinearLayout(Context mContext, View view, int width, int high, int viewWidth)
    {
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                dip2px(mContext, width), dip2px(mContext, high));
        view.setLayoutParams(params);
    }
    /**
     * Uses half the available width for a two-column grid. With 1080 px and viewWidth 40, half is
     * 520, and 520*9/16 = 292.5 truncates to 292.
     */
    public static int grideviewHeight(Context mContext, View view, int width, int high, int viewWidth) {
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
                (getScreenWidth(mContext) - viewWidth)/2, (getScreenWidth(mContext) - viewWidth)/2 * high / width);
        view.setLayoutParams(params);
        return (getScreenWidth(mContext) - viewWidth)/2 * high / width;
    }
    /**
     * LinearLayout-parent version of grideviewHeight, with the same truncating half-width
     * arithmetic.
     */
    public static int grideviewHeightLinear(Context mContext, View view, int width, int high, int viewWidth) {
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                (getScreenWidth(mContext) - viewWidth)/2, (getScreenWidth(mContext) - viewWidth)/2 * high / width);
        view.setLayoutParams(params);
        return (getScreenWidth(mContext) - viewWidth)/2 * high / width;
    }
    /**
     * Counts how many 14dp slots fit in the screen width after reserving 71dp, using floor
     * division. At density 3 on a 1080 px screen, (1080 - 213) / 42 = 20.
     */
    public static int getTextViewHeight(Context mContext){
        return (getScreenWidth(mContext) - DensityUtil.dip2px(mContext,71.0f)) / DensityUtil.dip2px(mContext,14.0f);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. At density
     * 2.75, 10dp gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // The inverse of dip2px with the same rounding. At density 2.75, 28 px gives 10.18 + 0.5,
        // which truncates to 10 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取手机的屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Resource display metrics give the width of the app's current display configuration. This
        // can differ from the full physical width that getScreenHeight's real metrics report for
        // height.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context mContext) {
        // getRealMetrics fills dm with the whole display size, including areas taken by system
        // bars.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Takes milliseconds. Zero, negative values and anything of a full day or more all return
     * "00:00".
     */
    public static String formatTime(long time) {
        if (time <= 0 || time >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // With 3,725,000 ms, timeI is 3725, giving hour 1, minute 2 and second 5, formatted
        // "1:02:05" with an unpadded hour. 65,000 ms has hour 0 and takes the short form "01:05".
        long timeI = time / 1000;
        long second = timeI % 60;
        long minute = timeI / 60 % 60;
        long hour = timeI / 60 / 60;

        StringBuilder stringBuilder = new StringBuilder();
        // The Formatter uses the default locale, so digits follow the device's locale.
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hour > 0) {
            return mFormatter.format("%d:%02d:%02d", hour, minute, second)
                    .toString();
        } else {
            return mFormatter.format("%02d:%02d", minute, second).toString();
        }
    }


    @SuppressLint("NewApi")
    public static boolean isHasNetWork(Context mContext) {
        // The result stays false unless the try block completes. Any exception, including a
        // missing network-state permission, yields false.
        boolean BResult = false;
        try {
            ConnectivityManager cwjManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cwjManager.getActiveNetworkInfo();
            boolean isConnect = info != null && info.isConnected();
            // 漫游时视为有网络；info 为空时抛出异常，返回 false
            BResult = info.isRoaming() ? true : isConnect;
        } catch (Exception e) {
        }

        return BResult;
    }


    /**
     * This field holds only the most recent dialog from showDialog or showDialogStyle. It is what
     * dismissDialog closes.
     */
    static ProgressDialog progressDialog;

    public static View getView(Context mContext, String str) {
        // Inflated without a parent, so the layout's root params are not applied until the dialog
        // sets it as content.
        View view_dialog = LayoutInflater.from(mContext).inflate(R.layout.view_dialog, null);
        TextView tv_dialog_txt = (TextView) view_dialog.findViewById(R.id.loading_text);
        tv_dialog_txt.setText(str);
        return view_dialog;
    }


    public static void showDialog(Context mContext) {

        // Returns early while a dialog is already showing, so repeated calls do not stack
        // spinners.
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                return;
            }
        }
        progressDialog = new ProgressDialog(mContext);

        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog
                .setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();

        // This must come after show(), because ProgressDialog builds its own layout when it is
        // first shown. Setting the content earlier would be overwritten by that layout.
        progressDialog.setContentView(getView(mContext, "数据加载中..."));


        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consumes BACK events with repeat count 0, so the back key never cancels the
                // dialog even though it is cancelable. A touch outside still cancels it.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }

        });

    }

    /**
     * Uses the built-in message layout instead of view_dialog. Unlike showDialog, it replaces the
     * shared field without checking for a showing dialog, so call dismissDialog first or the
     * earlier dialog can no longer be closed through it.
     */
    public static void showDialogStyle(Context mContext) {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("数据加载中...");
        progressDialog.setCancelable(true);
        progressDialog
                .setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();

        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }

        });

    }

    public static void dismissDialog() {
        // The field is never cleared, so the isShowing check is what makes repeated calls
        // harmless. Any exception thrown by dismiss is ignored.
        if (null != progressDialog) {
            if (!progressDialog.isShowing()) {
                return;
            }
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Same guarded dismissal as dismissDialog, but for a dialog the caller keeps itself, leaving
     * the shared field untouched.
     */
    public static void dismissDialogs(ProgressDialog dialog) {
        if (null != dialog) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    public static void setParams(Activity mContext, int widthMX, int heightMX, ImageView actionImageView) {
        // The view must already have layout params (for example, from being inflated into a
        // parent), or the width assignment fails.
        ViewGroup.LayoutParams imageViewLayoutParams = actionImageView.getLayoutParams();
        int width = getScreenWidth(mContext);
        imageViewLayoutParams.width = width;
        // The height is the width divided by widthMX/heightMX, computed in float. A 1080 px width
        // with a 750x400 source gives 1080 / 1.875 = 576.
        imageViewLayoutParams.height = (int) (imageViewLayoutParams.width / ((float) widthMX / heightMX));
        actionImageView.setLayoutParams(imageViewLayoutParams);
    }
    public static void setParamsText(Activity mContext, int widthMX, int heightMX, View actionImageView,int margin) {
        ViewGroup.LayoutParams imageViewLayoutParams = actionImageView.getLayoutParams();
        int width = getScreenWidth(mContext);
        // margin is in pixels and is subtracted before the aspect-ratio height is derived from the
        // reduced width.
        imageViewLayoutParams.width = width - margin;
        imageViewLayoutParams.height = (int) (imageViewLayoutParams.width / ((float) widthMX / heightMX));
        actionImageView.setLayoutParams(imageViewLayoutParams);
    }

    public static void setParamsRelative(Context mContext, int widthMX, int heightMX, View actionImageView) {
        ViewGroup.LayoutParams imageViewLayoutParams = actionImageView.getLayoutParams();
        double width = getScreenWidth(mContext) ;
        // Uses 85% of the screen width, so 1080 px gives 918 px, and derives the height from that
        // width.
        imageViewLayoutParams.width = (int) (width * 0.85);
        imageViewLayoutParams.height = (int) (imageViewLayoutParams.width / ((float) widthMX / heightMX));
        actionImageView.setLayoutParams(imageViewLayoutParams);
    }

    /**
     * 获取当前接入网络状态
     */
    public static String getNetworkState(Context context) {
        // The checks run in a fixed order. No connectivity manager, or no available active
        // network, gives "NW_NONE". A Wi-Fi network that is connected or connecting then wins over
        // mobile. Only after that is the telephony network type classified.
        String ret;
        ConnectivityManager cnnm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == cnnm) {
            return "NW_NONE";
        }

        // 获取活动网络
        NetworkInfo activeNetworkInfo = cnnm.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return "NW_NONE";
        }
        // 判断是否为wifi网络
        NetworkInfo netWifiInfo = cnnm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // This checks the Wi-Fi interface's own state, whatever network is currently the active
        // one.
        if (netWifiInfo != null) {
            NetworkInfo.State wifiState = netWifiInfo.getState();
            if (null != wifiState) {
                if (wifiState == NetworkInfo.State.CONNECTED
                        || wifiState == NetworkInfo.State.CONNECTING) {
                    ret = "NW_WIFI";
                    return ret;
                }
            }
        }

        TelephonyManager tmg = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int type = tmg.getNetworkType();
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                ret = "NW_2G";
                return ret;

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            // The braces hold only the assignment, and the return after them ends this group of
            // cases.
            case TelephonyManager.NETWORK_TYPE_HSUPA: {
                ret = "NW_3G";
            }
            return ret;
            case TelephonyManager.NETWORK_TYPE_LTE:
                ret = "NW_4G";
                return ret;
            // Covers every type not listed above, including unknown types and NETWORK_TYPE_NR, so
            // 5G reports "NW_MOBILE".
            default:
                // 其他移动网络
                ret = "NW_MOBILE";
        }

        return ret;
    }

    public static boolean hasPermission(@NonNull Context context, @NonNull String... permissions) {
        // Returns false at the first permission that is not granted. An empty argument list
        // returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    public static void requestPermission(@NonNull Context context, int requestCode, @NonNull String... permissions) {
        // The context must be an Activity, or the cast throws ClassCastException. The result
        // arrives in that activity's onRequestPermissionsResult with requestCode.
        ActivityCompat.requestPermissions((Activity)context,permissions, requestCode);
    }

    public static void setHtmlString(TextView textView, String content) {

        // FROM_HTML_MODE_LEGACY on API 24 and above gives the same parsing as the one-argument
        // call used on older versions.
        if(android.os.Build.VERSION.SDK_INT>=24){
            textView.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY));
        }else{
            textView.setText(Html.fromHtml(content));
        }
    }

    public static int setHeight(Context mContext, View view, int width, int high,
                                int viewWidth) {
        // Half the screen width less viewWidth px, with the high/width ratio applied. On a 1080 px
        // screen with viewWidth 20, the width is 520.
        android.widget.LinearLayout.LayoutParams linearParams = new android.widget.LinearLayout.LayoutParams(
                getScreenWidth(mContext) / 2 - viewWidth, (getScreenWidth(mContext) / 2 - viewWidth) * high / width);
        view.setLayoutParams(linearParams);
        return (getScreenWidth(mContext) / 2 - viewWidth) * high / width;
    }

    /**
     * double转String
     *
     * @param d double数
     * @return String
     */
    public static String double2Str(Double d) {
        if (null == d) {
            return "";
        } else {
            // The default-locale NumberFormat keeps at most three fraction digits and drops
            // trailing zeros. With grouping off, 1234.5678 gives "1234.568" and 1234567.0 gives
            // "1234567". The decimal separator follows the locale.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            return nf.format(d);
        }
    }

    public static void BitmapDra(View view, int color, float pai) {
        // Builds a solid rounded rectangle, with pai as the corner radius in pixels.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(pai);
        view.setBackgroundDrawable(gradientDrawable);
    }
    public static void BitmapDraS(View view, int color, float pai, int width, int colors) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        // The stroke width is in pixels, and colors is the stroke color.
        gradientDrawable.setStroke(width,colors);
        gradientDrawable.setCornerRadius(pai);
        view.setBackgroundDrawable(gradientDrawable);
    }

    public static boolean isTabletDevice(Context activityContext) {
        // The masked size values rise from small to xlarge, so >= LARGE is true for both large and
        // xlarge screens.
        return (activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void widthOrheight(Context context,View view,double wd,int h,int w){
        // wd is a double, so the height is divided in floating point and only truncated by the
        // cast. The int product (screen - w) * h is still computed first. 1040*9/16.0 gives 585.
        android.widget.LinearLayout.LayoutParams linearParams = new android.widget.LinearLayout.LayoutParams(
                getScreenWidth(context) - w, (int) ((getScreenWidth(context) - w) * h/wd));
        view.setLayoutParams(linearParams);
    }
    public static void widthOrheightr(Context context,View view,double wd,int h,int w){
        // RelativeLayout-parent version of widthOrheight.
        android.widget.RelativeLayout.LayoutParams linearParams = new android.widget.RelativeLayout.LayoutParams(
                getScreenWidth(context) - w, (int) ((getScreenWidth(context) - w) * h/wd));
        view.setLayoutParams(linearParams);}
    public static int getwidthOrheight(Context context,View view,double wd,int h,int w){
        // Same as widthOrheight, but it also returns the height it applied.
        android.widget.LinearLayout.LayoutParams linearParams = new android.widget.LinearLayout.LayoutParams(
                getScreenWidth(context) - w, (int) ((getScreenWidth(context) - w) * h/wd));
        view.setLayoutParams(linearParams);
        return (int) ((getScreenWidth(context) - w) * h/wd);}
}
