/*
 * Loads a practice question and sends the result to AntiAnswerQuesActivity. Two contexts are
 * involved: context shows the dialog and supplies the token, while mContext receives the callbacks
 * and toasts and is passed to the request. The url argument becomes the request's first
 * constructor value, and url2 is the address built from the parameters.
 */
package com.ralnenor.onlinekaoshi;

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
import com.zenvafen.kecheng.GetPracQuesBean;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AntiGetQuseAsyn {
	private Context context;
	public AntiGetQuseAsyn(Context context) {
		this.context=context;
	}

	/**
	 * isfirst is sent as given; the activity passes "1".
	 */
	public void postHttp(RequestQueue mQueue,String isfirst,final Context mContext,String url) {
		DensityUtil.showDialog(context);
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		params.put("isfirst", isfirst);
		
		String url2 = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// Code "0" parses the whole response, not one field, into GetPracQuesBean, so
					// the bean's fields must match top-level keys.
					if ("0".equals(response.get("returncode"))) {
						GetPracQuesBean result = new Gson().fromJson(response.toString(),
								GetPracQuesBean.class);
						if(mContext instanceof AntiAnswerQuesActivity && !((Activity)mContext).isFinishing()){
							((AntiAnswerQuesActivity)mContext).join(result);
						}
					}else if("1".equals(response.get("returncode"))){
						if(mContext instanceof AntiAnswerQuesActivity && !((Activity)mContext).isFinishing()){
							((AntiAnswerQuesActivity)mContext).joinString(response.getString("returnmsg"));
						}
					}else {
						Toast.makeText(mContext,
								response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A missing returncode or returnmsg only prints a trace, so the activity shows
					// neither a question nor a message.
					e.printStackTrace();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(mContext,
						R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest mRequest = new MyJsonObjectRequest(
				url, url2, listener, errorListener,
				mContext) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return new HashMap<String, String>();
			}

		};
		// 15 s per attempt with one retry.
		mRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(mRequest);
	}
}
