/*
 * Submits a member name and tells UserInfoActivity through suc() when the server answers
 * returncode "0". postHttp shows a progress dialog, puts memname alone into the query string, and
 * queues the request; both listeners dismiss the dialog first. Failure codes show returnmsg in a
 * toast and network errors show app_nonetwork. No token is attached to this request.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.UserInfoActivity;
import com.zenvafen.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSaveMemberasyn {

	private Context context;

	public GetSaveMemberasyn(Context context) {
		super();
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue,String memname) {
		DensityUtil.showDialog(context);
		Map<String, String> paramMap = new HashMap<String, String>();
		// memname is sent exactly as given; encoding of spaces and other characters is left to the
		// query builder.
		paramMap.put("memname", memname);
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", paramMap);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						// suc takes no arguments, so nothing from the response reaches the screen
						// beyond the fact of success.
						if (context instanceof UserInfoActivity && !((Activity) context).isFinishing()) {
							((UserInfoActivity) context).suc();
						}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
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

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.asavemember, url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};

		// 设置一个由于网络导致超时请求的最大连接次数和退后乘数
		int timeout = 15000;
		// 15000 ms for the first attempt and one retry at 30000 ms, since the default backoff
		// multiplier adds one more timeout.
		RetryPolicy policy = new DefaultRetryPolicy(timeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		jsonObjectRequest.setRetryPolicy(policy);
		requestQueue.add(jsonObjectRequest);
	}
}
