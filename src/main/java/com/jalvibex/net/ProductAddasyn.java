/*
 * Submits a new financial product to the server and passes the server's reply message to a
 * SingleProductAddActivity. postHttp shows the progress dialog and sends the token with the name,
 * deadline, expected return, money and fundraising values. Both listeners dismiss the dialog
 * first. On returncode "0" the message is stored in a SingleProductModel field and that model is
 * handed to infer; otherwise a toast is shown. The request is sent only once, with no retry.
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
import com.jalvibex.activity.SingleProductAddActivity;
import com.jalvibex.model.SingleProductModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductAddasyn {
	private Context context;
	/**
	 * One model per instance; each success overwrites its returnmsg and passes the same object on
	 * again.
	 */
	private SingleProductModel model = new SingleProductModel();

	public ProductAddasyn(Context context) {
		this.context = context;
	}

	/**
	 * All five product values are sent exactly as given; none is checked or trimmed here.
	 */
	public void postHttp(RequestQueue queue, String financialName, String deadline, String expectedReturn, String money, String fundraising) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("financialName", financialName);
		map.put("deadline", deadline);
		map.put("expectedReturn", expectedReturn);
		map.put("money", money);
		map.put("fundraising", fundraising);

		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						// optString with "" means a success reply without returnmsg still reaches
						// infer, carrying an empty message.
						model.setReturnmsg(response.optString("returnmsg", ""));
						if (context instanceof SingleProductAddActivity && !((Activity) context).isFinishing()) {
							((SingleProductAddActivity) context).infer(model);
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

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/financial/addFinancial.php", url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// Zero retries: a timed-out add is not resent, so one tap cannot create the product twice
		// through a retry, and the error listener runs after one 15 second wait.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 0, 1.0f));
		queue.add(jsonObjectRequest);

	}

}
