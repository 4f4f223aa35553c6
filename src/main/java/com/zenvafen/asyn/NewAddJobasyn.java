/*
 * Creates a job post in a group: postHttp sends the token, job name and group id as form data
 * through MyJsonObjectRequest on the caller's queue. On returncode 0 the submitted job_name is
 * handed to CompilePostActivity.addpost if that screen is still open; any other code shows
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
import com.ralnenor.performancemanage.CompilePostActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小组创建岗位asyn
 */
public class NewAddJobasyn {
	private Context context;

	public NewAddJobasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue queue, final String group_id, final String job_name) {
		String myurl = ConstGloble.NewAddJob;
		DensityUtil.showDialog(context);
		Map<String, String> p = new HashMap<String, String>();
		p.put("token",SPFUtile.getSharePreferensFinals("token", context));
		p.put("job_name", job_name);
		p.put("group_id", group_id);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					// A numeric returncode never equals the string 0 and is treated as a failure.
					if ("0".equals(arg0.get("returncode"))) {
						if (context instanceof CompilePostActivity
								&& !((Activity) context).isFinishing()) {
							((CompilePostActivity) context).addpost(job_name);
						}
					} else {
						String msg = arg0.getString("returnmsg") + "";
						Toast.makeText(context, msg, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					// Reached when returncode or returnmsg is missing; the dialog is gone and
					// nothing is shown.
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
		// 15-second initial timeout with Volley's default retry count and backoff multiplier.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(jsonObjectRequest);
	}
}
