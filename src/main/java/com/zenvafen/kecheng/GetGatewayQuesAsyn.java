/*
 * Fetches the question list for one gateway and hands it to CeYiCeActivity. postHttp shows a
 * progress dialog and builds the request URL from the stored token and the project, route and
 * gateway ids. It then queues a Volley request with a 15-second timeout and one retry. When
 * returncode is "0", Gson maps each quesList entry to a GetQuesBean in the list field, which goes
 * to infer2 along with times and ques_num. Any other code shows returnmsg as a toast.
 */
package com.zenvafen.kecheng;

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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGatewayQuesAsyn {

	private Context context;
	/**
	 * Filled by the success callback, then passed itself rather than a copy to infer2, so the
	 * activity and this instance hold the same list object.
	 */
	List<GetQuesBean> list = new ArrayList<>();

	public GetGatewayQuesAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue, String project_id, String route_id, String gateway_id) {

		DensityUtil.showDialog(context);
		Map<String, String> params = new HashMap<>();

		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		params.put("project_id", project_id);
		params.put("route_id", route_id);
		params.put("gateway_id", gateway_id);

		String resultUrl = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", params);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonObject) {
				DensityUtil.dismissDialog();
				try {

					if ("0".equals(jsonObject.get("returncode"))) { // 成功

						Gson gson = new Gson();

						// get throws JSONException when quesList is absent, which skips infer2; an
						// empty array still reaches infer2 with no beans added.
						JSONArray array = (JSONArray) jsonObject.get("quesList");
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.optJSONObject(i);
							// Gson calls GetQuesBean's no-argument constructor, so keys missing
							// from an entry keep their "" defaults and keys with no matching field
							// are ignored.
							GetQuesBean bean = gson.fromJson(object.toString(), GetQuesBean.class);
							list.add(bean);
						}
						if (context instanceof CeYiCeActivity) {
							// Delivery waits until the whole loop has run, and happens only for a
							// CeYiCeActivity that is not finishing; otherwise the parsed beans
							// stay in list.
							if (!((Activity) context).isFinishing()) {
								((CeYiCeActivity) context).infer2(jsonObject.optString("times", ""),
										jsonObject.optString("ques_num", ""), list);

							}
						}
					} else {
						Toast.makeText(context, jsonObject.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest mJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getGatewayQues, resultUrl,
				listener, errorListener, context) {
			// Returns no parameters, so everything the server needs must already be in resultUrl.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				return new HashMap<>();
			}
		};

		int DEFAULT_TIMEOUT_MS = 15 * 1000;

		int DEFAULT_MAX_RETRIES = 1;
		float DEFAULT_BACKOFF_MULT = 1.0F;
		// Allows one retry after a timeout, and the second attempt waits 30000 ms, which is 15000
		// plus 15000 × 1.0.
		mJsonObjectRequest.setRetryPolicy(
				new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT));

		requestQueue.add(mJsonObjectRequest);

	}
}
