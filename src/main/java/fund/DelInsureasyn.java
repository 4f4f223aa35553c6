/*
 * Asks the delInsure endpoint to delete one insurance entry identified by insure_id and user_id,
 * showing a progress dialog until Volley answers. On a returncode of "0", the list position given
 * by the caller is passed to delSuccess on AddInsuranceInformationActivity or
 * AddInsurancePlanInfoActivity, whichever the context is. Otherwise the server's returnmsg is
 * shown as a toast, or the app_nonetwork string when the request itself fails.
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

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class DelInsureasyn {
private Context context;

	public DelInsureasyn(Context context) {
		this.context = context;
	}
	/**
	 * position is not sent; it is captured by the listener and handed back so the activity knows
	 * which row was deleted.
	 */
	public void postHttp(RequestQueue requestQueue,String insure_id,String user_id,final int position) {
		DensityUtil.showDialog(context);
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("insure_id", insure_id);
		map.put("user_id", user_id);
		// only the encoded query string is kept as the request body
		url = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					// Only the JSON string "0" counts as success, because equals compares against
					// a String.
					if ("0".equals( response.get("returncode"))) {
						// Only these two activity types receive delSuccess; with any other context
						// the dialog closes and nothing else happens.
						if (context instanceof AddInsuranceInformationActivity) {
							if (!((Activity)context).isFinishing()) {
								((AddInsuranceInformationActivity)context).delSuccess(position);
							}
						}
						if (context instanceof AddInsurancePlanInfoActivity) {
							if (!((Activity)context).isFinishing()) {
								((AddInsurancePlanInfoActivity)context).delSuccess(position);
							}
						}
					}else{
						ToastUtils.show(context, response.getString("returnmsg"));
					}
				} catch (JSONException e) {
					// A response without returnmsg ends here after the dialog has closed, so the
					// user sees no message.
					e.printStackTrace();
				}
			}
			
		};
		Response.ErrorListener listener2 = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
			}
		};
		// The anonymous subclass body is empty, so the request behaves exactly as
		// MyJsonObjectRequest does.
		MyJsonObjectRequest myJsonRequest = new MyJsonObjectRequest(
				"https://www.fundserver.example/fund_module/insure/delInsure.php", url, listener, listener2,context) {
			
		};
		// Same timing as the other requests: a 15000 ms first attempt, then one retry that times
		// out at 30000 ms.
		myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		requestQueue.add(myJsonRequest);
		}
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator<Entry<String, String>> it = params.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, String> entry = it.next();
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// getQuery returns the decoded query, so a value containing a space comes back as a=x y
		// rather than a=x%20y.
		return builder.build().getQuery();
	}
}
