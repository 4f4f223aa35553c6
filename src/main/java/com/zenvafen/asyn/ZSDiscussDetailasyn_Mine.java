/*
 * Fetches one of my Q&A posts by discuss_id. postHttp shows the loading dialog and queues a
 * MyJsonObjectRequest to zs_getDiscussDetail_Mine; both listeners dismiss the dialog first. A
 * returncode of "0" is mapped by Gson into ExchangeDetailModel and handed to
 * ZSWDDetailActivity_Mine.getValues. Any other code shows returnmsg as a toast, and a network
 * failure shows the no-network text.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ZSWDDetailActivity_Mine;
import com.zenvafen.model.ExchangeDetailModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSDiscussDetailasyn_Mine {
	private Context context;

	public ZSDiscussDetailasyn_Mine(Context context) {
		this.context = context;
	}
	public void postHttp(RequestQueue requestQueue, String discuss_id) {
		DensityUtil.showDialog(context);
		Map<String, String> m = new HashMap<String, String>();
		m.put("discuss_id", discuss_id);
		// discuss_id is the only parameter; the map is joined into the string passed as the
		// request's second argument.
		String requestUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", m);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// Only the string "0" matches, so a numeric 0 goes to the else branch. A
					// missing returncode throws JSONException, which is only printed.
					if ("0".equals(response.get("returncode"))) {
						ExchangeDetailModel exchangeDetailModel = new Gson().fromJson(response.toString(),ExchangeDetailModel.class);
						// The result is dropped when the context is another kind of screen or is
						// already finishing.
						if (context instanceof ZSWDDetailActivity_Mine
								&& !((Activity) context).isFinishing()) {
							((ZSWDDetailActivity_Mine) context)
									.getValues(exchangeDetailModel);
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
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.zs_getDiscussDetail_Mine, requestUrl,
				listener, errorListener, context) {
			// getParams returns an empty map; discuss_id is already in requestUrl.
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// Volley's defaults here allow one retry. The 15000 ms timeout grows by itself times
		// multiplier 1, so the retry waits up to 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	}

}
