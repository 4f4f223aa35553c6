/*
 * Fetches a list of recommended funds and gives it to DiagnoseActivity. postHttp sends the token
 * as an encoded query. On a "0" return code, Gson maps each element of the reply's list into a
 * MyChooseKingModel, which is appended to the model field before that field goes to getKingModer.
 * Other return codes show the server's message; a network error shows the no-network text and
 * makes no activity callback.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseActivity;
import com.jalvibex.model.MyChooseKingModel;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的推荐——更多
 *
 */
public class MyChooseKingasyn {
	private Context context;

	public MyChooseKingasyn(Context context) {
		this.context = context;
	}

	/**
	 * Lives as long as this object. A second successful call appends to the entries from the first
	 * rather than replacing them, so getKingModer then receives both batches.
	 */
	private List<MyChooseKingModel> model = new ArrayList<>();

	public void postHttp(RequestQueue requestQueue, String uid) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if ("0".equals(response.get("returncode"))) {
						// The cast reads list as a JSON array. A missing key throws JSONException,
						// which is only logged.
						JSONArray json = (JSONArray) response.get("list");
						Gson gson = new Gson();
						for (int i = 0; i < json.length(); i++) {
							// One Gson instance serves every element, and fields are matched by
							// name to MyChooseKingModel.
							MyChooseKingModel model1 = gson.fromJson(json.optJSONObject(i).toString(), MyChooseKingModel.class);
							model.add(model1);
						}
						if (context instanceof DiagnoseActivity) {
							if (!((Activity) context).isFinishing()) {
								((DiagnoseActivity) context).getKingModer((model));
							}
						}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsObjectRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/fund/platform_fund_follow_list_data.php", url, listener,
				errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		jsObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		requestQueue.add(jsObjectRequest);
	}
}
