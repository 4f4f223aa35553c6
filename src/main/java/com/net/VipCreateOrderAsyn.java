/*
 * Sends a create-order request built from the payment type, detail id and contact fields, then
 * hands the server's reply back to the calling VipSubmitMoneyActivity. postHttp assembles the
 * parameters, defines a success listener and an error listener, and queues one MyJsonObjectRequest
 * on the caller's Volley queue; the listeners run later, when Volley delivers a result. A reply
 * whose returncode is "0" goes to submitWX with five signing fields when pay_type is "wx", or to
 * submit with orderInfo for any other pay_type. Any other returncode, or a network failure, shows
 * a toast and calls error(). Each activity call first checks that the context is still a
 * VipSubmitMoneyActivity that is not finishing.
 */
package com.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.activity.VipSubmitMoneyActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
 * 请求创建订单
 */

public class VipCreateOrderAsyn {
	private Context context;

	public VipCreateOrderAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String pay_type,
			String detail_id, String name, String school, String position,
			String phone) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pay_type", pay_type);
		map.put("detail_id", detail_id);
		map.put("name", name);
		map.put("school", school);
		map.put("position", position);
		map.put("phone", phone);
		// The map becomes a parameter string through appendParameter, while the request itself is
		// sent to ConstGloble.zcreateOrder with that string as its parameters.
		String params = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", map);

		Response.Listener<JSONObject> mResListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				if ("0".equals(arg0.optString("returncode"))) {
					// pay_type must be non-null here, because equals is called on it inside the
					// callback.
					if (pay_type.equals("wx")) {
						if (context instanceof VipSubmitMoneyActivity
								&& (!((Activity) context).isFinishing())) {
							((VipSubmitMoneyActivity) context).submitWX(
									arg0.optString("partnerid"),
									arg0.optString("noncestr"),
									arg0.optString("timestamp"),
									arg0.optString("prepayid"),
									arg0.optString("sign"));
						}
					} else {
						if (context instanceof VipSubmitMoneyActivity
								&& (!((Activity) context).isFinishing())) {
							((VipSubmitMoneyActivity) context).submit(arg0
									.optString("orderInfo"));
						}
					}

				} else {
					// The toast uses the context even when the activity is finishing, while the
					// error() call below is guarded.
					Toast.makeText(context, arg0.optString("returnmsg"),
							Toast.LENGTH_SHORT).show();
					if (context instanceof VipSubmitMoneyActivity&&(!((Activity) context).isFinishing())) {
						((VipSubmitMoneyActivity) context).error();
					}
				}

			}
		};
		Response.ErrorListener mErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
				if (context instanceof VipSubmitMoneyActivity&&(!((Activity) context).isFinishing())) {
					((VipSubmitMoneyActivity) context).error();
				}
			}

		};
		MyJsonObjectRequest mjsonArrayRequest = new MyJsonObjectRequest(
				ConstGloble.zcreateOrder, params, mResListener,
				mErrorListener, context);
		// The first attempt waits 15000 ms, and retries use Volley's default count and backoff
		// multiplier.
		mjsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(mjsonArrayRequest);
	}
}
