/*
 * Requests comparison data for a set of financial products and delivers it to a
 * ContrastanalyzeActivity as MyfxModel objects parsed with Gson. postHttp shows the shared
 * progress dialog, sends financialIds and the token, and queues the request; each listener
 * dismisses the dialog first. Parsed models go into a list field kept across calls on the same
 * instance, so a second call adds to what the first one loaded. Server errors toast returnmsg, and
 * network errors toast the no-network string.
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
import com.jalvibex.activity.ContrastanalyzeActivity;
import com.jalvibex.activity.MyProductActivity;
import com.jalvibex.model.MyfxModel;
import com.jalvibex.utils.DensityUtil;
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

public class Myfxasyn {
	private Context context;
	/**
	 * Created once per instance and only ever appended to, so it holds the rows of every
	 * successful response from this object.
	 */
	private List<MyfxModel> list = new ArrayList<MyfxModel>();

	public Myfxasyn(Context context) {
		this.context = context;
	}

	/**
	 * financialIds is sent exactly as given; this class neither splits nor checks it.
	 */
	public void postHttp(RequestQueue queue, String financialIds) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("financialIds", financialIds);
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						// The cast requires "list" to be a parsed JSON array; an absent key throws
						// JSONException, which is only logged.
						JSONArray array = (JSONArray) response.get("list");
						Gson gson = new Gson();

						for (int i = 0; i < array.length(); i++) {
							JSONObject objectinter = array.optJSONObject(i);
							// Each element is re-serialized and handed to Gson, so MyfxModel's
							// field names must match the JSON keys for values to be filled.
							MyfxModel model = gson.fromJson(objectinter.toString(), MyfxModel.class);
							list.add(model);
						}

						// The full accumulated list is passed on, and only while the activity is
						// not finishing.
						if (context instanceof ContrastanalyzeActivity && !((Activity) context).isFinishing()) {
							((ContrastanalyzeActivity) context).infer(list);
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
				if (context instanceof MyProductActivity && !((Activity) context).isFinishing()) {
					((MyProductActivity) context).errorinfer();
				}
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/financial/compare_lcfx.php", url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// A 15 second timeout with one retry at the same timeout, so a request can wait about 30
		// seconds before the error listener runs.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));

		queue.add(jsonObjectRequest);

	}

}
