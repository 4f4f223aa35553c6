/*
 * Fetches a user's insurance list with Volley and passes the parsed items back to the calling
 * screen. postHttp shows a progress dialog, turns user_id into a query string and queues a
 * MyJsonObjectRequest with a 15-second timeout. Both the success and the error listener dismiss
 * the dialog. When returncode is "0", each element of result becomes an InsureListModer in the
 * shared model list, which is then passed to success on the context if it is one of two activity
 * types and is not finishing. Any other code shows returnmsg as a toast.
 */
package fund;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.util.DensityUtil;
import com.jalvibex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsureListasyn {
	private Context context;
	/**
	 * model is never cleared, so a second postHttp call on the same instance appends the new items
	 * after the earlier ones.
	 */
	private List<InsureListModer> model = new ArrayList<InsureListModer>();

	public InsureListasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String user_id) {
		DensityUtil.showDialog(context);
		String url = "";
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", user_id);
		url = "http://route.showapi.com/213-3";
		// 只取拼接后的查询串作为请求参数
		String newUrl = appendParameter(url, params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonObject) {
				DensityUtil.dismissDialog();
				try {
					// Only the string "0" matches. A numeric 0 in the JSON is not equal to it and
					// takes the toast branch, and a missing returncode throws JSONException, which
					// is only logged, so no toast appears.
					if ("0".equals(jsonObject.get("returncode"))) {
						JSONArray cardsJsonArray = (JSONArray) jsonObject
								.get("result");
						for (int i = 0; i < cardsJsonArray.length(); i++) {
							InsureListModer listModer = new InsureListModer();
							// optString with a "" default leaves missing keys empty. If an element
							// is not an object, getJSONObject throws, which ends the loop in the
							// catch below, so no success callback runs.
							listModer.setClassify_amount(cardsJsonArray
									.getJSONObject(i).optString(
											"classify_amount", ""));
							listModer.setClassify_type(cardsJsonArray
									.getJSONObject(i).optString(
											"classify_type", ""));
							listModer.setInsure_id(cardsJsonArray
									.getJSONObject(i).optString("insure_id", ""));
							listModer.setInsure_name(cardsJsonArray
									.getJSONObject(i).optString("insure_name",
											""));
							listModer.setInsure_type(cardsJsonArray
									.getJSONObject(i).optString("insure_type",
											""));
							model.add(listModer);
						}
						if (context instanceof InsuranceInformationActivity) {
							// The isFinishing check keeps results from reaching an activity that
							// is already closing.
							if (!((Activity) context).isFinishing()) {
								((InsuranceInformationActivity) context)
										.success(model);
							}
						}
						if (context instanceof InsurancePlanInfoActivity) {
							if (!((Activity) context).isFinishing()) {
								((InsurancePlanInfoActivity) context)
										.success(model);
							}
						}
					} else {
						// If returnmsg is missing, getString throws and the failure is only
						// logged.
						ToastUtils.show(context, jsonObject.getString("returnmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and server errors get the same generic message, whatever the VolleyError
				// says.
				DensityUtil.dismissDialog();
				ToastUtils.show(context, context.getResources()
						.getString(R.string.app_nonetwork));
			}
		};
		// newUrl, for example "user_id=42", is passed as the second constructor argument next to
		// the fixed endpoint.
		MyJsonObjectRequest mJsonObjectRequest = new MyJsonObjectRequest(
				"http://www.fund-portal.example/fund_module/insure/insureList.php",
				newUrl, listener, errorListener, context) {
		};
		// Each attempt waits up to 15000 ms, and Volley's default retry count and backoff
		// multiplier apply.
		mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(mJsonObjectRequest);

	}

	/**
	 * Adds each parameter to the parsed URI and returns only its query part. getQuery returns the
	 * decoded form, so a value "a b" comes back as user_id=a b, not percent-encoded.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}

}
