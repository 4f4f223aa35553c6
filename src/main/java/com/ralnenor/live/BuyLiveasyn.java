/*
 * Sends a purchase request for a live session and, on success, tells the screen that asked so it
 * can continue with the chosen item. postHttp shows a blocking dialog, sends live_id, anchor_id,
 * live_cost and the stored token, and queues the request. The listener calls buyLive(number, type)
 * on CaisiNowLiveActivity or SearchActivity, whichever the context is. Both listeners dismiss the
 * dialog first.
 */
package com.ralnenor.live;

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
import com.zenvafen.homeutil.SearchActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.weltevel.activity.CaisiNowLiveActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyLiveasyn {
	private Context context;
	public BuyLiveasyn(Context context) {
		this.context=context;
	}

	public void postHttp(RequestQueue mQueue,
			String token,String live_id,String anchor_id,String live_cost,final int number,final String type) {
		DensityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("live_id", live_id);
		params.put("anchor_id", anchor_id);
		params.put("live_cost", live_cost);
		// The token value is read from shared preferences here.
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));

		String url = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// The purchase counts as done only when returncode is exactly the string "0";
					// otherwise the server message is shown and buyLive is not called.
					if ("0".equals(response.get("returncode"))) {
						// Skipped when the activity is finishing, so a late reply does not act on
						// a screen that is closing.
						if(context instanceof CaisiNowLiveActivity && !((Activity)context).isFinishing()){
							((CaisiNowLiveActivity)context).buyLive(number,type);
						}
						if(context instanceof SearchActivity  && !((Activity)context).isFinishing()){
							((SearchActivity)context).buyLive(number,type);
						}
					} else {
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
				// The dialog is closed before the toast so a network failure does not leave the
				// screen blocked.
				DensityUtil.dismissDialog();
				Toast.makeText(context,
						R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest mRequest = new MyJsonObjectRequest(
				ConstGloble.buyLive, url, listener, errorListener,
				context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return new HashMap<String, String>();
			}

		};
		// At most two tries of 15 s each.
		mRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(mRequest);
	}
}
