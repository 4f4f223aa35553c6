/*
 * Sends a POST whose body is a ready-made form-encoded string and parses the reply into a
 * JSONObject through Volley. getHeaders attaches device, token and network details read from
 * SPFUtile and DensityUtil, plus screen labels from MaiDianUtil, each time Volley asks for
 * headers. parseNetworkResponse either passes the parsed object to the success listener or, when
 * the reply's returncode is "-99", opens the dialog activity and reports a ParseError instead. The
 * constructor's context must be an Activity, because getHeaders casts it.
 */
package com.jalvibex.utils;

import com.renrolin.util.SPFUtile;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonObjectRequest extends JsonRequest<JSONObject> {
    Context context;
    String url,stringRequest;

    /**
     * The method is always POST, and stringRequest is sent unchanged as the body.
     */
    public MyJsonObjectRequest(String url, String stringRequest,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Context context) {
        //默认方式：post
        super(Request.Method.POST, url, stringRequest, listener, errorListener);
        this.context = context;
        this.url = url;
        System.out.println("url:::"+url);
        this.stringRequest = stringRequest;
    }

    /**
     * 获取版本名 @return 当前应用的版本名
     */
    public String version() {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 16384);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }

    //用来设置请求头
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        HashMap<String, String> map = new HashMap<>();
        map.put("deviceid", SPFUtile.getSharePreferensFinals("device_id", context));
        map.put("cert_token", SPFUtile.getSharePreferensFinals("cert_token", context));
        map.put("deviceName", Build.MODEL);
        map.put("nettype", DensityUtil.getNetworkState(context));
        map.put("groupid", SPFUtile.getSharePreferensFinals("welcome_class_id", context));
        map.put("osversion", Build.VERSION.RELEASE);
        map.put("platform", "Android");
        map.put("source", "zhlcs");
        map.put("appVersion", version());
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        // Both labels come from MaiDianUtil.activityName. "from" is looked up with the class name
        // given by getComponentName and "now" with the simple class name; a name not in the table
        // gives an empty value.
        map.put("from", MaiDianUtil.activityName(((Activity) context).getComponentName().getClassName()));
        map.put("now", MaiDianUtil.activityName(((Activity)context).getClass().getSimpleName()));
        return map;
    }
    /**
     * Stores asyn_name under the key "asyn_name" through SPFUtile.saveSharePreferensFinals.
     */
    public void sp(String asyn_name){
        HashMap<String, String> map = new HashMap<>();
        map.put("asyn_name", asyn_name);
        SPFUtile.saveSharePreferensFinals(map, context);

    }


    //这个方法设置请求体里的内容类型
    @Override
    public String getBodyContentType() {
        // Declares the body as form-encoded instead of JsonRequest's JSON type, with the charset
        // from getParamsEncoding.
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    //用来处理服务器返回过来一堆数据的方法
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            System.out.println("data:::"+str);
            // The body is decoded with the charset from the response headers and parsed as JSON
            // twice: once for this check and again for the success result. A returncode of "-99"
            // starts the dialog activity as a new task and returns an error, so only the error
            // listener is called.
            if(new JSONObject(str).optString("returncode").equals("-99")){
                Intent intent=new Intent(context, Class.forName("com.zenvafen.main.activity.DialogActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return Response.error(new ParseError(response));
            }else{
                return Response.success(new JSONObject(str), HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            // A bad charset, a body that is not a JSON object, or a missing activity class each
            // end up as a ParseError for the error listener.
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        } catch (ClassNotFoundException e) {
            return Response.error(new ParseError(e));
        }
    }

    // 合成参数
    public static String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }
}
