/*
 * Sends one insurance record for a client through Volley and shows a progress dialog until the
 * answer comes. On success it hands the returned insure_id and the caller's cost back to whichever
 * of the two adding screens issued the call. Both listeners dismiss the dialog first, so it closes
 * on every path.
 */
package fund;

import android.app.Activity;
import android.content.Context;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.util.DensityUtil;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves one insurance policy of the client user_id (name, payment mode, total, amount per insurance
 * type, sent as insureInfo); the screen then lists it under its new insure_id.
 */
public class SaveInsureasyn {
	private Context context;

	public SaveInsureasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mq, HashMap<String, Object> insureInfo, String user_id, final String cost) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id);
		// The whole map goes out as one JSON string parameter, so its values must be types Gson
		// can serialize.
		map.put("insureInfo", new Gson().toJson(insureInfo));
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// Only a returncode equal to the string "0" counts as success. A missing
					// returncode or returnmsg throws JSONException, which is only printed, so the
					// user sees just the dialog closing.
					if ("0".equals(response.get("returncode"))) {
						// When insure_id is absent, submit still runs, with an empty id.
						String insure_id = response.optString("insure_id", "");
						if (context instanceof AddInsuranceInformationActivity && !((Activity) context).isFinishing()) {
							((AddInsuranceInformationActivity) context).submit(insure_id, cost);
						}
						if (context instanceof AddInsurancePlanInfoActivity && !((Activity) context).isFinishing()) {
							((AddInsurancePlanInfoActivity) context).submit(insure_id, cost);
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
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest("https://www.fundplanner.example/fund_module/insure/saveInsure.php", url, listener, errorListener, context) {
		};
		// 15 s timeout and zero retries: a save that times out is not resent and ends in
		// errorListener.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
		mq.add(request);
	}
}
