/*
 * Sends the insurance plan report for a client, with the plan as a JSON string, and on success
 * calls Success on the insurance planning screen that made the call. A progress dialog covers the
 * request; both listeners dismiss it before doing anything else. Network errors show a fixed
 * no-network toast, and server errors show returnmsg.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves a generated insurance plan report (content = the plan shown) for the client user_id; the report screen then shows "已生成报告".
 */
public class SaveReportBXasyn {
	private Context context;

	public SaveReportBXasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mq, String user_id, JSONObject jo) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id);
		// The JSONObject is sent as its toString form in one parameter.
		map.put("content", jo.toString());
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						// The two checks are independent. A context that is neither screen, or one
						// already finishing, gets no callback, although the save still succeeded.
						if (context instanceof InsurancePlanningActivity && !((Activity) context).isFinishing()) {
							((InsurancePlanningActivity) context).Success();
						}
						if (context instanceof InsurancePlanPlanningActivity && !((Activity) context).isFinishing()) {
							((InsurancePlanPlanningActivity) context).Success();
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
		MyJsonObjectRequest request = new MyJsonObjectRequest("https://www.fundplanner.example/fund_module/insure/saveReport.php", url, listener, errorListener, context) {
		};
		// 15 s timeout and no retries, so a slow save is reported as a network error.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
		mq.add(request);
	}
}
