/*
 * Deletes one wrong-answer record on the server and tells the requesting screen. postHttp reads
 * the token through the field context, but the dialog, the toasts and the callbacks use the
 * context_2 argument, so these may be two different objects. On success it tests the screen
 * against four activity types in turn: the two older types get a bare delScuess call, and the two
 * newer ones receive the server's returnmsg. Other codes show returnmsg as a toast, and transport
 * errors show the no-network string.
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
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//删除错题记录
public class deleteWrongRecordAsyn {
	/**
	 * Only used to read the stored token; all UI work goes through context_2.
	 */
	private Context context;

	public deleteWrongRecordAsyn(Context context) {
		this.context = context;
	}

	/**
	 * context_2 is final because the anonymous listeners below capture it.
	 */
	public void postHttp(RequestQueue queue,String wrong_id, final Context context_2,int page,String SHOWAPI_APPID) {
		DensityUtil.showDialog(context_2);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("wrong_id", wrong_id);
		String url = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", map);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					Object status = arg0.get("returncode");
					// Only the string "0" counts as success; a numeric returncode is not equal to
					// "0" and ends in the toast branch.
					if ("0".equals(status)) {
						// These are separate ifs, not else-if, so the activity gets the callback
						// of every type it matches.
						if(context_2 instanceof WrongTitleRadioActivity)
						{
							if (!((Activity) context_2).isFinishing()) {
								((WrongTitleRadioActivity) context_2).delScuess();
							}
						}
						if(context_2 instanceof WrongTitleMoreActivity)
						{
							if (!((Activity) context_2).isFinishing()) {
								((WrongTitleMoreActivity) context_2).delScuess();
							}
						}
						//新错题本
						if(context_2 instanceof NewWrongTitleRadioActivity)
						{
							// getString throws JSONException when returnmsg is absent; the catch
							// below only prints the trace, and the dialog has already been
							// dismissed.
							if (!((Activity) context_2).isFinishing()) {
								((NewWrongTitleRadioActivity) context_2).delScuess(arg0.getString("returnmsg"));
							}
						}
						if(context_2 instanceof NewWrongTitleMoreActivity)
						{
							if (!((Activity) context_2).isFinishing()) {
								((NewWrongTitleMoreActivity) context_2).delScuess(arg0.getString("returnmsg"));
							}
						}
					}else {
						Toast.makeText(context_2, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context_2,R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(SHOWAPI_APPID,
				url, listener, errorListener,context_2) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// An empty map means getParams adds nothing, so wrong_id and the token reach the
				// server only through the URL built by appendParameter.
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// 15 s timeout and one retry; the default backoff multiplier of 1 doubles the retry's
		// timeout to 30 s.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15*1000,1 ,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(myJsonObjectRequest);
	}
}
