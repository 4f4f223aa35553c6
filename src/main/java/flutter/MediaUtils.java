/*
 * Gathers proxy, server URL, device, session and skin settings into one map and sends it to
 * Flutter as a single event. Values come from the system proxy, Build, shared preferences read
 * through SPFUtile, and SkinPackageUtil. version() supplies the app version name for the request
 * header. FlutterMediator calls this after plugins register, and PageRouter calls it before every
 * Flutter page opens, so Flutter receives fresh values each time.
 */
package flutter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.jalvibex.utils.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.ToastUtils;
import com.zenvafen.application.MyApplication;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;
import java.util.Map;

public class MediaUtils {
    public static void defaultDataToFlutter() {
        Map<String, Object> arguments = new HashMap<String, Object>();

        if (!TextUtils.isEmpty(Proxy.getDefaultHost())) {
            arguments.put("vpnUrl", Proxy.getDefaultHost() + ":" + Proxy.getDefaultPort());
            ToastUtils.show(MyApplication.getInstance(),Proxy.getDefaultHost() + ":" + Proxy.getDefaultPort());
        }
        arguments.put("baseurl", "http://api.example/fund_module/");
        // The replace only changes a URL that starts with "https:", so this literal is stored
        // unchanged.
        String hosturl = "http://web.example/".replace("https:", "http:");
        arguments.put("webHostUrl", hosturl);//H5地址
        String device_id = SPFUtile.getSharePreferensFinals("device_id", MyApplication.getInstance());
        String cert_token = SPFUtile.getSharePreferensFinals("cert_token", MyApplication.getInstance());
        String deviceName = android.os.Build.MODEL;
        String osversion = android.os.Build.VERSION.RELEASE;
        String nettype = DensityUtil.getNetworkState(MyApplication.getInstance());
        String welcome_class_id = SPFUtile.getSharePreferensFinals("welcome_class_id", MyApplication.getInstance());

        // The header map is nested under the "header" key and carries device, network, session and
        // version values for Flutter's requests.
        Map<String, Object> header = new HashMap<>();
        header.put("deviceid", device_id);
        header.put("cert_token", cert_token);
        header.put("deviceName", deviceName);
        header.put("nettype", nettype);
        header.put("groupid", welcome_class_id);
        // The same welcome_class_id preference value is sent under both groupid and class_id.
        header.put("class_id", welcome_class_id);
        header.put("osversion", osversion);
        header.put("platform", "Android");
        header.put("source", "zhlcs");
        header.put("appVersion", version());
        header.put("token",SPFUtile.getSharePreferensFinals("token", MyApplication.getInstance()));

        arguments.put("header", header);

        // Skin colours and the long-button background name are nested under "skinInfo".
        Map<String, Object> skininfo = new HashMap<>();
        skininfo.put("skin_color", SkinPackageUtil.getSkin_colors());
        skininfo.put("fund_title_bgcolor", SkinPackageUtil.getFund_title_bgcolor());
        skininfo.put("fund_title_fontcolor", SkinPackageUtil.getFund_title_fontcolor());
        skininfo.put("fund_title_checkcolor", SkinPackageUtil.getFund_title_checkcolor());
        skininfo.put("fund_title_tagcolor", SkinPackageUtil.getFund_title_tagcolor());
        skininfo.put("long_btn_bg", SkinPackageUtil.getLong_btn_bg());
        arguments.put("skinInfo", skininfo);//皮肤配置

        // The whole map goes out as one event on this channel name. Its keys are vpnUrl (only when
        // a proxy is set), baseurl, webHostUrl, header and skinInfo.
        FlutterBoost.instance().channel().sendEvent("Flutter_Module_Eventchannel", arguments);

    }

    /**
     * Returns the versionName from this app's own PackageInfo, looked up by package name.
     */
    public static String version() {
        // 包管理操作管理类
        PackageManager pm = MyApplication.getInstance().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(MyApplication.getInstance().getPackageName(), 0x00004000);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }
}
