/*
 * Sends a delete request for one work item through a Volley queue and reports the result to the
 * screen that issued it. A progress dialog is shown before queuing and dismissed in both
 * listeners. When returncode is "0", the work id goes to delect on the hosting activity if it is a
 * CaiSiZuoyeActivity or ZSZuoyeActivity that is not finishing; any other code toasts the server's
 * returnmsg.
 */
package com.ralnenor.zuoye;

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
import com.zenvafen.home.activity.CaiSiZuoyeActivity;
import com.zenvafen.homeutil.ZSZuoyeActivity;
import com.zenvafen.kecheng.GetPracQuesBean;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DelWorkAsyn {

	GetPracQuesBean bean = new GetPracQuesBean();

	private Context context;

	public DelWorkAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, final String work_id, String url) {

		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("work_id", work_id);
		// The token and work_id go only into this query string; getParams below returns an empty
		// map, so no form fields are added.
		String url_send = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// The comparison is against the string "0". A missing returncode throws
					// JSONException, which is only printed, so nothing is shown once the dialog
					// has closed.
					if ("0".equals(response.get("returncode"))) {
						
						
						if(context instanceof CaiSiZuoyeActivity && !((Activity)context).isFinishing() ){
							((CaiSiZuoyeActivity) context).delect(work_id);
							}
						if(context instanceof ZSZuoyeActivity && !((Activity)context).isFinishing() ){
							((ZSZuoyeActivity) context).delect(work_id);
							}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(url, url_send, successListener,
				errorListener, context) {
			/**
			 * post方式提交的数据
			 */
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15 000 ms timeout with one retry; with a 1.0 multiplier the retry's timeout becomes 15
		// 000 + 15 000 × 1.0 = 30 000 ms.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);

	}

}
