/*
 * Sends a collect or uncollect request for one question and routes the reply to whichever known
 * screen the context is. postHttp shows a progress dialog and adds the stored token, subject id,
 * question id and operate code to a fixed URL. It then queues the request, and each listener
 * dismisses the dialog. A success reply calls the matching activity's refresh method and then
 * toasts the server message. A failure reply, a JSON error or a network error shows only a toast.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSCollectOperateasyn {
	private Context context;
	
	/**
	 * The context must be an Activity for the callbacks below to run, since the reply is
	 * dispatched on its concrete type.
	 */
	public ZSCollectOperateasyn(Context context){
		this.context=context;
	}
	

	/**
	 * op is final because the response listener passes it on to the two New... activities.
	 */
	public void postHttp(RequestQueue mQueue,String subject_id, String qstid, final String op) {
		DensityUtil.showDialog(context);
		Map<String, String> regmap = new HashMap<String, String>();
		// The token comes from shared preferences and is sent with every request.
		String token = SPFUtile.getSharePreferensFinals("token", context);
		regmap.put("token", token);
		regmap.put("subject_id", subject_id);
		regmap.put("qstid", qstid);
		regmap.put("operate", op);
	
		// All four values travel as URL query parameters built from this map.
		String regisUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",
				regmap);
		Response.Listener<JSONObject> l = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					// get returns an Object, so this matches only when returncode is the string
					// "0"; a JSON number 0 falls to the else branch.
					if ("0".equals(arg0.get("returncode"))) {
						 // The checks are independent ifs, so each type that matches is called. A
						 // finishing activity is skipped so its views are not touched.
						 if(context instanceof MyCollectRadioActivity){
	                        	if(!((Activity)context).isFinishing()){
	                        		((MyCollectRadioActivity)context).quxiao();
	                        	}
	                    }
						 if(context instanceof MyCollectMoreActivity){
	                        	if(!((Activity)context).isFinishing()){
	                        		((MyCollectMoreActivity)context).quxiaodu();
	                        	}
	                    }
						 if(context instanceof MyCollectShortActivity){
	                        	if(!((Activity)context).isFinishing()){
	                        		((MyCollectShortActivity)context).quxiaojianda();
	                        	}
	                    }
						if (context instanceof WrongTitleRadioActivity) {
							if (!((Activity) context).isFinishing()) {
								((WrongTitleRadioActivity) context)
										.quxiaojianda();
							}
						}
						if (context instanceof WrongTitleMoreActivity) {
							if (!((Activity) context)
									.isFinishing()) {
								((WrongTitleMoreActivity) context)
										.quxiaojianda();
							}
						}
						// Unlike the screens above, the two New... screens also receive the server
						// message and the operate code that was sent.
						if(context instanceof NewWrongTitleRadioActivity){
                        	if(!((Activity)context).isFinishing()){
                        		((NewWrongTitleRadioActivity)context).quxiaojianda(arg0.getString("returnmsg"),op);
                        	}
                    }
						if(context instanceof NewWrongTitleMoreActivity){
                        	if(!((Activity)context).isFinishing()){
                        		((NewWrongTitleMoreActivity)context).quxiaojianda(arg0.getString("returnmsg"),op);
                        	}
                    }
						Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
				}

			}
		};

		Response.ErrorListener el = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();

			}
		};
		// getParams returns an empty map, so no form fields are added and the URL query carries
		// everything.
		MyJsonObjectRequest jor = new MyJsonObjectRequest(ConstGloble.zs_collectoperate, regisUrl, l,
				el, context) {

			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				
				Map<String, String> map = new HashMap<String, String>();

				return map;
			}
		};
		// The timeout starts at 15000 ms with at most one retry. With a backoff multiplier of 1,
		// the retry waits 15000 + 15000*1 = 30000 ms.
		jor.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1));
		mQueue.add(jor);

	}

	
}
