/*
 * Asks the server to put a member into a group and reports the outcome to the group-selection
 * screen. postHttp shows the shared progress dialog, sends the token, member id and group id, and
 * queues the request with a 15-second timeout and one retry. The response listener closes the
 * dialog before branching. A returncode of "0" calls SelectGroupActivity.jjxz_two, and any other
 * code shows returnmsg in a toast. A transport failure shows the no-network string instead.
 */
package com.ralnenor.shapan;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 砂盘孙子接口
 */
public class ChooseGroupasyn {
	List<GetGroupListBean> list = new ArrayList<GetGroupListBean>();
	private Context context;

	public ChooseGroupasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String group_id, String member_id) {
		DensityUtil.showDialog(context);

		// 系统的URL
		String url = "http://route.showapi.com/213-3";

		// 请求的接口
		String action = ConstGloble.chooseGroup;

		// 请求参数 Map
		Map<String, String> dataMap = new HashMap<String, String>();
		// The token is read from shared preferences on each call, so a token saved after this
		// object was built is still used.
		dataMap.put("token", SPFUtile.getSharePreferensFinals("token", context));
		dataMap.put("member_id", member_id);
		dataMap.put("group_id", group_id);

		url = MyJsonObjectRequest.appendParameter(url, dataMap);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				DensityUtil.dismissDialog();
				try {
					// The comparison is against the string "0"; a numeric returncode never matches
					// it and goes to the toast branches.
					if ("0".equals(jsonObject.get("returncode"))) {
						// The callback fires only for a SelectGroupActivity that is not finishing.
						// It receives the returncode as text, which in this branch is always "0".
						if (context instanceof SelectGroupActivity) {
							if (!((Activity) context).isFinishing()) {
								((SelectGroupActivity) context).jjxz_two(jsonObject.get("returncode").toString());
							}
						}
					} else if ("-3".equals(jsonObject.get("returncode"))) {
						// "-3" and every other non-zero code end in the same toast. A missing
						// returnmsg raises JSONException, which is printed after the dialog is
						// already gone.
						Toast.makeText(context, jsonObject.getString("returnmsg") , Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, jsonObject.getString("returnmsg") , Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(action, url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return new HashMap<String, String>();
			}
		};
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f));
		mQueue.add(myJsonObjectRequest);
	}
}
