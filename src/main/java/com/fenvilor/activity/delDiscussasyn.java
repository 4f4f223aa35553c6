/*
 * Deletes one discussion by discuss_id for the logged-in token, showing a dialog until the reply
 * or error arrives. On returncode "0" a non-finishing WenDaActivity host gets deldiscuss(postion)
 * with the list position the caller passed. Any other code toasts the server's returnmsg, and a
 * transport error toasts the no-network string. The position is never sent; it only tells the
 * activity which row to drop.
 */
package com.fenvilor.activity;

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
import com.zenvafen.home.activity.WenDaActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class delDiscussasyn {
	//变量//////////////////////////////////////////////////////////////
	private Context context;
	
	//初始化//////////////////////////////////////////////////////////////////////////
	public delDiscussasyn(Context context) {
		this.context = context;
	}
	
	//请求数据/////////////////////////////////////////////////////////////////////////
	public void postHttp(RequestQueue mQueue,String discuss_id,final int postion) {
		
		DensityUtil.showDialog(context);

		Map<String, String> logindata = new HashMap<String, String>();
		// The token is read from shared preferences each time a request is built.
		logindata.put("token", SPFUtile.getSharePreferensFinals("token", context));
		logindata.put("discuss_id", discuss_id);

		// The token and id are appended as query parameters; getParams below contributes nothing.
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",logindata);
         
		MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.delDiscuss,
				url,
				new Response.Listener<JSONObject>() {
					
					@Override
					public void onResponse(JSONObject response) {
						DensityUtil.dismissDialog();
						try {
							// Only the string "0" counts as success; any other value, or a number,
							// shows returnmsg.
							if ("0".equals(response.get("returncode"))) {
								if (context instanceof WenDaActivity&&!((WenDaActivity)context).isFinishing()) {
									((WenDaActivity)context).deldiscuss(postion);
								}
							} else
								Toast.makeText(context,
										response.getString("returnmsg"),
										Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						DensityUtil.dismissDialog();
						Toast.makeText(context, R.string.app_nonetwork,
								Toast.LENGTH_SHORT).show();
					}
				},context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};
		// A 15000 ms timeout with Volley's default retries and backoff.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(jsObjRequest);
	}
}
