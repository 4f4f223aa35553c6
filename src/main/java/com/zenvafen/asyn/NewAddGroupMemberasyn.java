/*
 * Adds members to a group: postHttp posts the token, group id and the member list serialized to
 * JSON, then on returncode 0 tells ContactListActivity, or shows the server message otherwise. The
 * request goes through MyJsonObjectRequest on the queue the caller passes in, and the progress
 * dialog is dismissed on every reply path.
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
import com.ralnenor.performancemanage.ContactListActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//添加小组成员asyn
public class NewAddGroupMemberasyn {
	private Context context;
	/**
	 * One Gson per instance, used only to serialize the member list.
	 */
	Gson gson = new Gson();
	
	public NewAddGroupMemberasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue queue, final String group_id, final List<HashMap<String, String>> list) {
		String myurl = ConstGloble.NewAddGroupMember;
		DensityUtil.showDialog(context);
		Map<String, String> p = new HashMap<String, String>();
		p.put("token",SPFUtile.getSharePreferensFinals("token", context));
		p.put("group_id", group_id);
		// Each map becomes a JSON object, so a one-member list holding name=a is sent as
		// [{"name":"a"}].
		p.put("member_info", gson.toJson(list));
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					// returncode must be the string 0; a numeric value matches nothing and goes to
					// the else branch with the server message.
					if ("0".equals(arg0.get("returncode"))) {
						if (context instanceof ContactListActivity
								&& !((Activity) context).isFinishing()) {
							((ContactListActivity) context).addScuess();
						}
						
					} else {
						String msg = arg0.getString("returnmsg") + "";
						Toast.makeText(context, msg, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					// A missing returncode or returnmsg ends here with the dialog already gone and
					// no toast.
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
