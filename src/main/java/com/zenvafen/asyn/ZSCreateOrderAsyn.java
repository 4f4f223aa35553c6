/*
 * Creates a payment order and hands the data needed to start payment to one of two checkout
 * screens. postHttp puts pay_type, order_type and business_id in a map, builds requestUrl and
 * queues a MyJsonObjectRequest to ConstGloble.zs_createOrder. Unlike the neighbouring request
 * classes, it shows no progress dialog. pay_type, which the listener captures, decides which reply
 * fields are read: "wx" selects five separate fields for submitWX, and any other value selects the
 * single orderInfo string for submit. Server or network failures toast a message and call error()
 * on a ZSSubmitMoneyActivity.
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
import com.zenvafen.homeutil.ZSCertSubmitMoneyActivity;
import com.zenvafen.homeutil.ZSSubmitMoneyActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSCreateOrderAsyn {
	private Context context;

	public ZSCreateOrderAsyn(Context context) {
		this.context = context;
	}
	public void postHttp(RequestQueue requestQueue,  String order_type,
			String business_id,final String pay_type) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("pay_type", pay_type);
		m.put("order_type", order_type);
		m.put("business_id", business_id);
		String requestUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", m);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if ("0".equals(response.get("returncode"))) {
						// pay_type must not be null here, or equals throws. Example: with pay_type
						// "wx" and a ZSCertSubmitMoneyActivity context, that screen's submitWX
						// receives partnerid, noncestr, timestamp, prepayid and sign, in that
						// order.
						if (pay_type.equals("wx")) {
							// If any of the five keys is absent, getString throws before submitWX
							// is called, so the screen gets neither a callback nor error().
							if (context instanceof ZSSubmitMoneyActivity
									&& !((Activity) context).isFinishing()) {
								((ZSSubmitMoneyActivity) context)
										.submitWX(response.getString("partnerid"),response.getString("noncestr"),response.getString("timestamp"),response.getString("prepayid"),response.getString("sign"));
							} else if (context instanceof ZSCertSubmitMoneyActivity
									&& !((Activity) context).isFinishing()) {
								((ZSCertSubmitMoneyActivity) context)
										.submitWX(response.getString("partnerid"),response.getString("noncestr"),response.getString("timestamp"),response.getString("prepayid"),response.getString("sign"));
							}
						}else{
							if (context instanceof ZSSubmitMoneyActivity
									&& !((Activity) context).isFinishing()) {
								((ZSSubmitMoneyActivity) context)
										.submit(response.getString("orderInfo"));
							} else if (context instanceof ZSCertSubmitMoneyActivity
									&& !((Activity) context).isFinishing()) {
								((ZSCertSubmitMoneyActivity) context)
										.submit(response.getString("orderInfo"));
							}
						}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
						// Only ZSSubmitMoneyActivity is told through error(); a
						// ZSCertSubmitMoneyActivity context gets the toast alone, both here and in
						// the network error listener.
						if (context instanceof ZSSubmitMoneyActivity
								&& !((Activity) context).isFinishing()) {
							((ZSSubmitMoneyActivity) context)
									.error();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
				if (context instanceof ZSSubmitMoneyActivity
						&& !((Activity) context).isFinishing()) {
					((ZSSubmitMoneyActivity) context)
							.error();
				}
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.zs_createOrder, requestUrl,
				listener, errorListener, context) {
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	}

}
