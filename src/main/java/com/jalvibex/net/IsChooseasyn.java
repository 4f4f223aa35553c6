/*
 * Sends a follow or unfollow request for one fund and, on success, lets whichever of three
 * activities is the context update its own view. postHttp puts the token, fund code and isfollow
 * flag into an encoded query and queues the request. A return code of "0" goes to isChoose, isDell
 * or isOptimizaChoose depending on the context's type. Any other code shows the server's message
 * and a network error shows the no-network string; neither path calls back into the activity.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseActivity;
import com.jalvibex.activity.DiagnoseSingleMoreActivity;
import com.jalvibex.activity.SingleFundInformationActivity;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全网钓鱼
 */
public class IsChooseasyn {
	Context context;

	public IsChooseasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue, String code, final String isfollow, final int position, final String classtype) {

		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("fund_code", code);
		map.put("isfollow", isfollow);
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// Only the string "0" counts as success. A missing returncode throws
					// JSONException and is only logged.
					if ("0".equals(response.get("returncode"))) {
						// Each check is independent, and a context that is none of the three types
						// gets no callback. position and classtype come back unchanged so the
						// activity can find the row it started from.
						if (context instanceof DiagnoseActivity) {
							if (!((Activity) context).isFinishing()) {
								((DiagnoseActivity) context).isChoose(position, classtype);
							}
						}
						if (context instanceof DiagnoseSingleMoreActivity) {
							if (!((Activity) context).isFinishing()) {
								((DiagnoseSingleMoreActivity) context).isDell(position, classtype);
							}
						}
						if (context instanceof SingleFundInformationActivity) {
							if (!((Activity) context).isFinishing()) {
								((SingleFundInformationActivity) context).isOptimizaChoose(isfollow);
							}
						}
					} else {
						ToastUtils.show(context, response.getString("returnmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/fund/updatefundfollow.php", url, listener,
				errorListener, context) {

		};
		// 15 s timeout and one retry. With a multiplier of 1.0 the retry's timeout becomes 30000
		// ms.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		requestQueue.add(jsonObjectRequest);
	}

}
