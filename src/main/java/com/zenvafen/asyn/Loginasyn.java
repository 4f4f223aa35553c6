/*
 * Sends a login POST for a member number and password and routes the JSON reply back to the screen
 * that started it. postHttp shows a progress dialog, builds the form fields and a success and an
 * error listener, and con wraps them in a MyJsonObjectRequest on the application-wide Volley
 * queue. Each reply path dismisses the dialog first, and callbacks reach only a LoginActivity or
 * DialogActivity context that is not finishing.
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
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.main.activity.DialogActivity;
import com.zenvafen.main.activity.LoginActivity;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录请求接口
 */
public class Loginasyn {
	private Context context;

	public Loginasyn(Context context) {
		this.context = context;
	}

	public void postHttp(final String memno, final String password,
			final String deviceid, final String devicename,
			final String registration_id, final String encrypt) {
		String myurl = ConstGloble.login;
		DensityUtil.showDialog(context);
		Map<String, String> p = new HashMap<String, String>();
		p.put("memno", memno);
		p.put("password", password);
		p.put("deviceid", deviceid);
		// The devicename argument is not sent; this key always carries the literal Android.
		p.put("devicename", "Android");
		p.put("encrypt", encrypt);
		p.put("registration_id", registration_id);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				// optString gives an empty string when returncode is absent, so a missing code
				// falls into the failure branch rather than throwing.
				String returncode = arg0.optString("returncode");
				if ("0".equals(returncode)) {
					Gson gson = new Gson();
					LoginModel model = gson.fromJson(arg0.toString(), LoginModel.class);
					if (context instanceof LoginActivity
							&& !((Activity) context).isFinishing()) {
						((LoginActivity) context).success(model);
					}
					// This check is independent of the LoginActivity one; only DialogActivity also
					// receives the credentials that were just used.
					if (context instanceof DialogActivity
							&& !((Activity) context).isFinishing()) {
						((DialogActivity) context).success(model, memno, password);
					}
				} else {
					String str = arg0.optString("returnmsg");
					Toast.makeText(context,str,Toast.LENGTH_SHORT).show();
					// Only LoginActivity is told about a failure; a DialogActivity caller gets
					// just the toast.
					if (context instanceof LoginActivity
							&& !((Activity) context).isFinishing()) {
						((LoginActivity) context).error();
					}
				}
			}
		};
		Response.ErrorListener listener2 = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				// Network failures, timeouts and ParseErrors raised by MyJsonObjectRequest,
				// including returncode -99, all end here with the same toast.
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
				if (context instanceof LoginActivity
						&& !((Activity) context).isFinishing()) {
					((LoginActivity) context).error();
				}
			}
		};
		con(p, myurl, listener, listener2);
	}

	private void con(Map<String, String> p, String myurl,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener listener2) {
		// Unlike the other request classes, login takes the shared queue from MyApplication
		// instead of a parameter.
		RequestQueue queue = MyApplication.getInstance().getRequestQueue();
		// Only the query part of the built URI is kept and sent as the form body; the base address
		// is dropped.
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
