/*
 * Volley JSON request used by the asyn classes: it POSTs a prebuilt form string, attaches device,
 * session and navigation headers, and parses the reply into a JSONObject. Navigation headers come
 * from MyApplication.class_activity, a list of activities that the constructor prunes of finishing
 * entries before getHeaders walks it through from(). now() saves a tag as asyn_name in
 * preferences, which a later request's from header can read. A returncode of -99 is turned into an
 * error after DialogActivity is opened.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.main.activity.DialogActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.MaiDianUtil;
import com.renrolin.util.SPFUtile;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonObjectRequest extends JsonRequest<JSONObject> {
	/**
	 * Must be an Activity, because now() and from() cast it.
	 */
	Context context;
	String url = null;
	String stringRequest = null;
	MyApplication application;
    /**
     * Kept between calls to from(); when no list entry matches, it holds its last value, starting
     * as empty.
     */
    String from = "";//上个activity
	public MyJsonObjectRequest(String url,String stringRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,Context context) {
		super(Method.POST, url,stringRequest, listener, errorListener);
		this.context = context;
		this. url = url;
		System.out.println("url:::"+url);
		this.stringRequest = stringRequest;
		// Throws ClassCastException unless the application object is MyApplication.
		application = (MyApplication) context.getApplicationContext();
		// Removing shifts later entries down, so i-- rechecks the same index; for [A finishing,
		// B], A is removed and the next pass checks B at index 0.
		for( int i = 0; i < application.class_activity.size();i++ ){
			if(application.class_activity.get(i).isFinishing()){
				application.class_activity.remove(i);
				i--;
			}
		}

	}
	
	public String version(){
		PackageManager manager = context.getPackageManager();
		String version = "1.0";
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// versionName of this package, sent as the appVersion header.
		version = info.versionName;
		return version;
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("deviceid", SPFUtile.getSharePreferensFinals("device_id", context));
		headers.put("cert_token", SPFUtile.getSharePreferensFinals("cert_token", context));
		headers.put("deviceName", android.os.Build.MODEL);
		headers.put("nettype", DensityUtil.getNetworkState(context));
		// groupid and class_id both carry the stored welcome_class_id.
		headers.put("groupid", SPFUtile.getSharePreferensFinals("welcome_class_id", context));
		headers.put("class_id", SPFUtile.getSharePreferensFinals("welcome_class_id", context));
		headers.put("osversion", Build.VERSION.RELEASE);//操作系统版本号
		headers.put("platform", "Android");
		headers.put("source", "zhlcs");
		headers.put("appVersion", version());
		headers.put("token", SPFUtile.getSharePreferensFinals(
				"token", context));
		// When the previous screen maps to Main, the stored asyn_name from an earlier now() names
		// the origin instead, if it is set.
		if("Main".equals(MaiDianUtil.activityName(from()))){
			if(TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("asyn_name", context))){
				headers.put("from", MaiDianUtil.activityName(from()));
			}else{
				headers.put("from", SPFUtile.getSharePreferensFinals("asyn_name", context));
			}
		}else{
			headers.put("from", MaiDianUtil.activityName(from()));
		}
		// now() runs after the from header is built, so any asyn_name it writes affects only later
		// requests.
		headers.put("now", now());
		return headers;
	}
	
	public void sp( String s ){
		HashMap<String, String> asynNameMap = new HashMap<String, String>();
		asynNameMap.put("asyn_name", s);
		SPFUtile.saveSharePreferensFinals(asynNameMap, context);
	}
	
	/**
	 * Three known URLs get a fixed tag that is also saved as asyn_name; any other URL falls back
	 * to the mapped simple name of the calling activity.
	 */
	public String now(){
		if(url.equals(ConstGloble.customIndex)){
			sp("class");
			return "class";
		}
		if(url.equals(ConstGloble.commonIndex)){
			sp("find");
			return "find";
		}
		if(url.equals(ConstGloble.getMemInfo)){
			sp("personal");
			return "personal";
		}
		return MaiDianUtil.activityName(((Activity) context).getClass()
				.getSimpleName());
	}
	
	public String from(){
		for (int i = 0; i < application.class_activity.size(); i++) {
			// Tested inside the loop, so an empty list never sets Main and from keeps its prior
			// value.
			if(application.class_activity.size() <= 1){
				from = "Main";
			}else{
				// Matches by component class name and reports the previous list entry, or the
				// entry itself at index 0; for [Main, List, Detail] with context Detail, from
				// becomes List.
				if (application.class_activity.get(i).getComponentName()
						.getClassName()
						.equals(((Activity) context).getComponentName().getClassName())) {
					if( i == 0 ){
						from =  application.class_activity.get(i).getClass().getSimpleName();
					}else{
						from =  application.class_activity.get(i-1).getClass().getSimpleName();
					}
				}
			}
		}
		return from;
	}


	@Override
    public String getBodyContentType() {  
        // The body is the query string from appendParameter, so it is labelled as form data in the
        // request's params encoding.
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }
	@Override
	protected Response<JSONObject> parseNetworkResponse(
			NetworkResponse response) {
		try {
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			System.out.println("data:::"+jsonString);
			JSONObject arg0 = new JSONObject(jsonString);
			// returncode -99 opens DialogActivity in a new task from the network thread and
			// ends the request as an error.
			if(arg0.optString("returncode").equals("-99")){
				Intent i = new Intent(context, DialogActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
				// Returning an error makes the caller's ErrorListener run, which in the asyn
				// classes dismisses the dialog and shows the no-network toast.
				return Response.error(new ParseError(response));
			}
			// The text is parsed a second time here; cache headers from the response are passed on
			// to Volley's cache.
			return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}

	public static String appendParameter(String url,
			Map<String, String> params) {
		
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Null values are replaced in the caller's map itself, so they are sent as empty
			// values.
			if (entry.getValue() == null) {
				entry.setValue("");
			}
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// getQuery drops the base address and returns only the parameters, in HashMap iteration
		// order, for example group_id=7&token=abc.
		return builder.build().getQuery();
	}
	
}
