/*
 * Requests documents for a theme and passes them to KeChengManageActivity.firstpagetwo or
 * KeChengWenZhangMoreActivity.firstpage, depending on which one is the stored context. postHttp
 * puts page, limit, theme and the stored token into the URL, then queues the request on the
 * caller's queue. On returncode "0" the listener maps each docList element to a hotListBean with
 * Gson. No progress dialog is shown or dismissed here.
 */
package com.ralnenor.kechengku;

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
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;
import com.galrero.bean.hotListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getDocByThemeAsyn {
	private Context context;
	public getDocByThemeAsyn(Context context) {
		this.context=context;
	}
	/**
	 * Results accumulate in this field across calls on one instance, because nothing empties it
	 * before the loop adds to it.
	 */
	List<hotListBean> list= new ArrayList<hotListBean>();
	hotListBean hotbean;
	String limits;
	/**
	 * The argument order is limit before page, the reverse of the course request, so callers must
	 * not swap them.
	 */
	public void postHttp(RequestQueue mQueue,
			 String limit,String  page,String theme) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		params.put("limit", limit);
		params.put("theme", theme);
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));

		String url = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// Only the string "0" counts as success; any other code shows the server's
					// returnmsg as a toast.
					if ("0".equals(response.get("returncode"))) {
						JSONArray jsonArray= (JSONArray) response.get("docList");
						Gson gson=new Gson();
						for (int i = 0; i < jsonArray.length(); i++) {
							String strO = jsonArray.optJSONObject(i)
									.toString();
							hotListBean model=gson.fromJson(strO, hotListBean.class);
							list.add(model);
						}
						// Both checks run in turn, but one context can match at most one of them,
						// so one callback fires.
						if(context instanceof KeChengManageActivity && !((Activity)context).isFinishing()){
							((KeChengManageActivity)context).firstpagetwo(list);
						}
						if(context instanceof KeChengWenZhangMoreActivity && !((Activity)context).isFinishing()){
							((KeChengWenZhangMoreActivity)context).firstpage(list);
						}
					} else {
						Toast.makeText(context,
								response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A missing key throws JSONException and is only printed, so the screen
					// receives nothing.
					e.printStackTrace();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context,
						R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest mRequest = new MyJsonObjectRequest(
				ConstGloble.getDocByTheme, url, listener, errorListener,
				context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Returning an empty map leaves the request body without parameters; everything
				// has already been placed in the URL.
				return new HashMap<String, String>();
			}

		};
		// Each attempt waits 15 s, with a single retry at the same timeout because the multiplier
		// is 1.0.
		mRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(mRequest);
	}
}
