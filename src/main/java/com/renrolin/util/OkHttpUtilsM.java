/*
 * Builds the header map sent with HTTP requests. It combines values stored in shared preferences
 * (device id, cert token, group id, login token) with the device model, OS release, network state,
 * a fixed platform name and the app's version name. Each call creates a new map and rereads every
 * value.
 */
package com.renrolin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenvafen.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class OkHttpUtilsM {
    public static Map<String, String> getHeaders(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = packInfo.versionName;
        Map<String, String> headers;
        headers = new HashMap<>();
        headers.put("deviceid", SPFUtile.getSharePreferensFinals("device_id", context));
        headers.put("cert_token", SPFUtile.getSharePreferensFinals("cert_token", context));
        headers.put("deviceName", android.os.Build.MODEL);
        headers.put("nettype", DensityUtil.getNetworkState(context));
        headers.put("groupid", SPFUtile.getSharePreferensFinals("welcome_class_id", context));
        headers.put("osversion", android.os.Build.VERSION.RELEASE);
        headers.put("platform", "Android");
        headers.put("appVersion", versionName);
        headers.put("token", SPFUtile.getSharePreferensFinals("token", context));
        return headers;
    }
}
