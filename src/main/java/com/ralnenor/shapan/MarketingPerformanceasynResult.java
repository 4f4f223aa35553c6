/*
 * Fetches the answers for one group and round and hands them to the screen that made the call,
 * either a ResultDisplayActivity or a GroupNameActivity, each through success_three. The token
 * from shared preferences, group_id and round_order go out as URL parameters. Any returncode other
 * than "0" shows the server message, and a network error shows the no-network toast.
 */
package com.ralnenor.shapan;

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

public class MarketingPerformanceasynResult {
	private Context context;
	VipModel model = new VipModel();
	
	public MarketingPerformanceasynResult(Context context) {
		super();
		this.context = context;
	}

	/**
	 * The answers from each success overwrite the field of the model shared by every call on this
	 * instance.
	 */
	public void postHttp(RequestQueue mQueue,String group_id,String round_order) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("group_id", group_id);
		map.put("round_order", round_order);
		String mJsonUrl = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();

				try {

					if ("0".equals(response.get("returncode"))) {

						model.setAnswers(response.optString("answers", ""));
						// The two instanceof checks are independent rather than else-if; a context
						// of neither type gets no callback, and the isFinishing test skips a
						// screen that is closing.
						if (context instanceof ResultDisplayActivity
								&& !((Activity) context).isFinishing()) {
							((ResultDisplayActivity) context)
							.success_three(model);
						}
						if (context instanceof GroupNameActivity
								&& !((Activity) context).isFinishing()) {
							((GroupNameActivity) context)
							.success_three(model);
						}
					}else{
						Toast.makeText(context,
								response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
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
				Toast.makeText(context,
						R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();

			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.qhumansale_result, mJsonUrl, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> hashMap = new HashMap<String, String>();
				return hashMap;
			}
		};
		// 15000 ms first timeout and a single retry, which Volley allows up to 30000 ms.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);
	}
}
