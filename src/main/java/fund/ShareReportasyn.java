/*
 * Sends a share report through a Volley queue and hands the result back to whichever of three
 * planning activities is the context. postHttp shows a progress dialog, encodes the record fields
 * into a query string and queues a JSON request with its retry policy. Both listeners first
 * dismiss the dialog. They then call success_share with the returned share fields, or show a
 * message and call error_share, skipping an activity that is already finishing.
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareReportasyn {
	private Context context;
	public ShareReportasyn(Context context) {
		this.context=context;
	}
	public void postHttp(RequestQueue mq,String record_type,String user_id,String content,String info_id,String source){
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("record_type", record_type);
		map.put("user_id", user_id);
		map.put("content", content);
		map.put("source", source);
		map.put("info_id", info_id);
		// Only the query part of the parsed URL is kept, such as "record_type=a&user_id=b&…"; the
		// fixed endpoint below supplies the address.
		String url = appendParameter("http://route.showapi.com/213-3",map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				
				DensityUtil.dismissDialog();
				try {
					// Success only when returncode is the string "0". Any other value, including a
					// numeric 0, takes the failure branch.
					if("0".equals(response.get("returncode"))){
						
						// The instanceof test makes the Activity cast valid. isFinishing stops a
						// callback into an activity that is being torn down.
						if(context instanceof InsurancePlanningActivity && !((Activity) context).isFinishing()){
							((InsurancePlanningActivity)context).success_share(response.getString("share_url"), response.getString("share_title"), response.getString("share_content"));
						}
						if(context instanceof StartPlanningActivity && !((Activity) context).isFinishing()){
							((StartPlanningActivity)context).success_share(response.getString("share_url"), response.getString("share_title"), response.getString("share_content"));
						}
						if(context instanceof InsurancePlanPlanningActivity && !((Activity) context).isFinishing()){
							((InsurancePlanPlanningActivity)context).success_share(response.getString("share_url"), response.getString("share_title"), response.getString("share_content"));
						}
					}else {
						// A missing returnmsg or share_* key throws JSONException, which is caught
						// below, so no callback runs.
						ToastUtils.show(context, response.getString("returnmsg"));		
						if(context instanceof InsurancePlanningActivity && !((Activity) context).isFinishing()){
							((InsurancePlanningActivity)context).error_share();
						}
						if(context instanceof StartPlanningActivity && !((Activity) context).isFinishing()){
							((StartPlanningActivity)context).error_share();
						}
						if(context instanceof InsurancePlanPlanningActivity && !((Activity) context).isFinishing()){
							((InsurancePlanPlanningActivity)context).error_share();
						}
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
				// Covers timeouts and transport failures, shown with the generic no-network text.
				ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
				if(context instanceof InsurancePlanningActivity && !((Activity) context).isFinishing()){
					((InsurancePlanningActivity)context).error_share();
				}
				if(context instanceof StartPlanningActivity && !((Activity) context).isFinishing()){
					((StartPlanningActivity)context).error_share();
				}
				if(context instanceof InsurancePlanPlanningActivity && !((Activity) context).isFinishing()){
					((InsurancePlanPlanningActivity)context).error_share();
				}
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest("http://www.service.example/fund_module/share/shareReport.php", url, listener, errorListener,context) {
		};
		// 15000 ms timeout, one retry, multiplier 1.0. The retry's timeout grows by 15000 × 1.0 to
		// 30000 ms, so about 45 s pass before errorListener runs.
		request.setRetryPolicy(new DefaultRetryPolicy(
				15000, 
				1, 
				1.0f));
		mq.add(request);


	}
	// Encodes the params onto the given URL and returns only the resulting query string.
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		// HashMap iteration order is unspecified, so parameter order in the query can vary.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}

}
