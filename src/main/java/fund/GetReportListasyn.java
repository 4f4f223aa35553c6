/*
 * Fetches report records of a given type and hands them to the calling activity. postHttp shows a
 * progress dialog, builds a query string holding the type and sends it to the getReportList
 * endpoint with a 15-second timeout. When returncode is "0", each element of "list" becomes a
 * GetReportModer appended to the instance's model list, which goes to success on
 * HistoricalRecordActivity or HistoryPlanListActivity if the context is one of them and is not
 * finishing. Any other code shows returnmsg as a toast, and a network error shows the no-network
 * text; both paths close the dialog first.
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReportListasyn {
	private Context context;

	public GetReportListasyn(Context context) {
		this.context = context;
	}
	/**
	 * Shared by every call on this instance: each successful response appends to it, and this same
	 * list object is what success receives.
	 */
	private List<GetReportModer> model = new ArrayList<GetReportModer>();
	public void postHttp(RequestQueue mQueue, final String type) {
		DensityUtil.showDialog(context);
		// 创建请求对象
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		String strUrls = "http://route.showapi.com/213-3";
		// Only the query part survives, so the base address never reaches the request; for type
		// "1" url becomes "type=1".
		String url = appendParameter(strUrls, params);
		Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				Gson gson = new Gson();
				try {
					// Compared as the string "0"; a numeric 0 in the JSON comes back as an Integer
					// and takes the else branch.
					if ("0".equals(response.get("returncode"))) {
						// A missing "list" key throws JSONException, which is only logged below,
						// so no activity is called back.
						JSONArray jsonarray = (JSONArray) response.get("list");
						for (int i = 0; i < jsonarray.length(); i++) {
							GetReportModer modre = new GetReportModer();
							// optString gives "" for an absent field, so a partial entry still
							// becomes a record.
							modre.setInfo_id(jsonarray.getJSONObject(i).optString("info_id", ""));
							modre.setSavetime(jsonarray.getJSONObject(i).optString("savetime", ""));
							modre.setUsername(jsonarray.getJSONObject(i).optString("username", ""));
							model.add(modre);
						}
						// The two checks are independent; isFinishing keeps the result from
						// reaching an activity that is closing.
						if (context instanceof HistoricalRecordActivity &&!((Activity) context).isFinishing()) {
							((HistoricalRecordActivity) context).success(model, type);
						}
						if (context instanceof HistoryPlanListActivity &&!((Activity) context).isFinishing()) {
							((HistoryPlanListActivity) context).success(model, type);
						}
					} else {
						ToastUtils.show(context,response.getString("returnmsg"));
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
				ToastUtils.show(context,context.getResources().getString(R.string.app_nonetwork));
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(
				"https://www.fundplanner.example/fund_module/app/getReportList.php",
				url, response, errorListener, context) {
		};
		// 15000 ms timeout with Volley's default retry count and backoff multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(1000 * 15,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(request);
	}

	/**
	 * 为URL加入参数
	 * 
	 * @param url
	 * @param params
	 * @return String
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Set<Map.Entry<String, String>> entrySet = params.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// getQuery returns the decoded query, so values in the returned string are not
		// percent-encoded.
		return builder.build().getQuery();

	}

}
