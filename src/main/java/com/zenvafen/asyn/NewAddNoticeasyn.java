/*
 * Posts a performance notice to a group's blackboard and tells SmallBlackboardActivity on success.
 * postHttp sends the token, group id and notice text as form data through MyJsonObjectRequest on
 * the caller's queue. Returncode 0 calls addboard if the screen is still open, other codes show
 * returnmsg, and transport or parse errors show the no-network text.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.performancemanage.SmallBlackboardActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//小黑板添加绩效通知asyn
public class NewAddNoticeasyn {
	private Context context;

	public NewAddNoticeasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue queue, final String group_id, final String notice) {
		String myurl = ConstGloble.NewAddNotice;
		DensityUtil.showDialog(context);
		Map<String, String> p = new HashMap<String, String>();
		p.put("token",SPFUtile.getSharePreferensFinals("token", context));
		p.put("group_id", group_id);
		// The text goes under notice_content; a null becomes an empty value in appendParameter.
		p.put("notice_content", notice);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					// returncode must be a JSON string; a numeric 0 is handled as a failure.
					if ("0".equals(arg0.get("returncode"))) {
						if (context instanceof SmallBlackboardActivity
								&& !((Activity) context).isFinishing()) {
							((SmallBlackboardActivity) context).addboard();
						}
					} else {
						String msg = arg0.getString("returnmsg") + "";
						Toast.makeText(context, msg, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					// Reached when returncode or returnmsg is missing; the dialog is already
					// dismissed and no toast appears.
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener listener2 = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		
		String stringRequest = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", p);
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(myurl,
				stringRequest, listener, listener2, context) {
			// The constructor's body string is what gets sent, so this empty map does not affect
			// the request.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> p = new HashMap<String, String>();
				return p;
			}
		};
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(jsonObjectRequest);
	}
}
