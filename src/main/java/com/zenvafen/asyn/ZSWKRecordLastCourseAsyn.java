/*
 * Reports the user's viewing position and time for a course in a series, and on success resets the
 * locally saved progress. postHttp builds the parameters into a query string through its own
 * appendParameter and queues the request without any dialog. On returncode "0" it clears the
 * stored playback position when view_speed is 0, always clears the stored view time, tells
 * ZSWKInformationActivity the elapsed time, and shows a gift message when give_zt is "1". Failures
 * are silently ignored.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.citypicker.JZUtils;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ZSWKInformationActivity;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智识WK,记录用户上次观看课程
 * 
 */
public class ZSWKRecordLastCourseAsyn {
	private Context context;

	public ZSWKRecordLastCourseAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, final long viewtime,final long viewspeed,
			final String course_id,final String series_id) {

		//创建参数
		Map<String, String> map = new HashMap<String, String>();
		// view_speed 为 0 时清除播放记录
		map.put("view_speed", viewspeed + "");// 观看进度
		// Milliseconds are turned into whole seconds by integer division, so 65432 ms is sent as
		// "65".
		map.put("view_time", (viewtime / 1000) + "");// 观看时长
		map.put("course_id", course_id);// 课程ID
		map.put("series_id", series_id);// 所属系列课ID

		String url = appendParameter("http://route.showapi.com/213-3", map);

		//成功回调
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if ("0".equals(response.get("returncode"))) {
						// Position key is memid + series_id + course_id; a viewspeed of 0 sets it
						// back to 0.
						if (viewspeed == 0L) {// =0时清除保存的播放位置
							JZUtils.saveProgress(context, SPFUtile
									.getSharePreferensFinals("memid", context)
									+ series_id + course_id, 0L);
						}
						// The view-time key is the same key with the prefix "viewtime", reset to 0
						// after every accepted report.
						JZUtils.saveProgress(context, "viewtime"+ SPFUtile.getSharePreferensFinals("memid", context)
								+ series_id + course_id, 0L);
						
						if (context instanceof ZSWKInformationActivity && !((Activity) context).isFinishing()) {
							ZSWKInformationActivity m = (ZSWKInformationActivity) context;
							// The activity receives the original millisecond value, not the
							// seconds that were sent.
							m.getRecordCourseTime(viewtime);//获取浏览时长
						}
						
						// Comes last because a missing give_zt throws JSONException, which skips
						// only this toast; the earlier resets have already run.
						if(response.get("give_zt").equals("1")){//赠送提示
							String give_zt = response.get("give_msg").toString();
							ToastUtils.show(context, give_zt);
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		};

		//失败回调
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			// Nothing is shown here, and with no dialog opened there is nothing to close.
			@Override
			public void onErrorResponse(VolleyError arg0) {

			}
		};
		
		// The empty anonymous body keeps MyJsonObjectRequest's own getParams, unlike the other
		// requests that return an empty map.
		MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(ConstGloble.zs_WK_recordLastCourse, url, listener, errorListener, context) {
		};
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
		mQueue.add(jsonRequest);
	}

	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Set<Map.Entry<String, String>> entrys = params.entrySet();
		for (Map.Entry<String, String> entry : entrys) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// Returns only the encoded query part, e.g. "view_speed=0&course_id=7", without scheme,
		// host or path; the order follows the HashMap's iteration.
		return builder.build().getQuery();

	}

}
