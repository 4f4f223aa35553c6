/*
 * Handles JPush notification-open broadcasts by parsing the push extras as JSON and starting a
 * screen chosen by "module". A module of "1" opens the live list, and "2", or "3" with type "1",
 * goes through listVaules. A module of "3" with type "2" opens a Q&A detail screen. Other values
 * start nothing, and any JSON error is printed and swallowed.
 */
package com.zenvafen.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvafen.kecheng.CaiSiInformationActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.weltevel.activity.CaisiNowLiveActivity;
import com.fenvilor.activity.CaiSiWenDaDetailActivity;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器，处理推送通知的点击
 */
public class MyReceiver extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {

		// Broadcasts with any other action are ignored.
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

			String extras = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
			// {"module":"1"}
			try {
				JSONObject jsonObject = new JSONObject(extras);

				// getString throws JSONException when a key is missing, so a payload without
				// "module" ends in the catch below.
				if (jsonObject.getString("module").equals("1")) {
					
					Intent int_live_course = new Intent(context, CaisiNowLiveActivity.class);
					
					

					// Fixed extras: class_id "0", live_type "2", an empty source, and the
					// live-list endpoint as url_path.
					int_live_course.putExtra("class_id", "0");
					int_live_course.putExtra("live_type", "2");
					int_live_course.putExtra("source", "");
					int_live_course.putExtra("url_path", ConstGloble.getLiveList);
					// A receiver's context is not an Activity, so NEW_TASK is needed to start an
					// activity from it; CLEAR_TOP reuses an existing instance of the target.
					int_live_course.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					int_live_course.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					int_live_course.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					context.startActivity(int_live_course);
					
					
				} else if (jsonObject.getString("module").equals("2")) {
					
					
					// Example: {"module":"2","module_type":"1","module_id":"42"} opens
					// NewWebViewtActivity with course_id "42", class_id "0" and top "true".
					listVaules(context, jsonObject.getString("module_type"), jsonObject.getString("module_id"), 0, "0", "true");

				} else if (jsonObject.getString("module").equals("3")) {
					if (jsonObject.getString("type").equals("1")) {
						
						listVaules(context, jsonObject.getString("module_type"), jsonObject.getString("module_id"), 0, "0", "true");

					}else if(jsonObject.getString("type").equals("2")){
						
						Intent int_wenda_detail = new Intent(context, CaiSiWenDaDetailActivity.class);
						// module_id is used as discuss_id here, and class_id must be in the
						// payload or a JSONException is thrown.
						int_wenda_detail.putExtra("discuss_id", jsonObject.getString("module_id"));
						int_wenda_detail.putExtra("class_id", jsonObject.getString("class_id"));
						int_wenda_detail.putExtra("type", "1");
						int_wenda_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						int_wenda_detail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						int_wenda_detail.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						context.startActivity(int_wenda_detail);
						
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void listVaules(Context context, String module_type, String module_id, int intThings, String st_class_id,
			String st_top) {
		Intent intent;
		// module_type "1" or "3" opens the web view, which also gets top; every other value opens
		// the information screen without top.
		if (module_type.equals("1") || module_type.equals("3")) {
			intent = new Intent(context, NewWebViewtActivity.class);
			intent.putExtra("title", "课程详情");
			intent.putExtra("top", st_top);
			intent.putExtra("class_id", st_class_id);
			intent.putExtra("course_id", module_id);
		} else {
			intent = new Intent(context, CaiSiInformationActivity.class);
			intent.putExtra("title", "课程详情");
			intent.putExtra("class_id", st_class_id);
			intent.putExtra("course_id", module_id);
		}
		// Uses the same flags as the other push targets, so a tap from a notification starts
		// outside the recents list.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		 context.startActivity(intent);
		
	}

}
