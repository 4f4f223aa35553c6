/*
 * Requests a signature from the server and passes it to whichever planning activity started the
 * call. postHttp sends a request with no parameters to ConstGloble.getsign, and Gson maps the
 * whole JSON reply onto a CosSignBean. When its return code is "0", the bean goes to getSign on
 * StartPlanningActivity, InsurancePlanningActivity or InsurancePlanPlanningActivity, but only if
 * the context is that type and not finishing. Otherwise returnmsg is shown as a toast; a network
 * error shows the no-network text. No progress dialog is shown.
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
import com.zenvafen.common.ConstGloble;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/*获取cos生成签名*/
public class GetSignasyn {
	private Context context;

	public GetSignasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue) {

		// 创建请求对象
		Map<String, String> params = new HashMap<String, String>();
		String strUrls = "http://route.showapi.com/213-3";
		// The map is empty, so the built Uri has no query and url is null when passed to the
		// request.
		String url = appendParameter(strUrls, params);
		Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {



				Gson gson = new Gson();
				// The reply is mapped as a whole by Gson rather than read key by key as in the
				// other requests.
				CosSignBean modre = gson.fromJson(response.toString(), CosSignBean.class);
				if ("0".equals(modre.getReturncode())) {
					// A context of any other type gets no callback at all.
					if (context instanceof StartPlanningActivity &&!((Activity) context).isFinishing()) {
						((StartPlanningActivity) context).getSign(modre);
					}
					if (context instanceof InsurancePlanningActivity &&!((Activity) context).isFinishing()) {
						((InsurancePlanningActivity) context).getSign(modre);
					}
					if (context instanceof InsurancePlanPlanningActivity &&!((Activity) context).isFinishing()) {
						((InsurancePlanPlanningActivity) context).getSign(modre);
					}
				} else {
					ToastUtils.show(context,modre.getReturnmsg());
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtils.show(context,context.getResources().getString(R.string.app_nonetwork));
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.getsign, url,
				response, errorListener, context) {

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
		// With an empty map the built Uri has no query component, so getQuery returns null.
		return builder.build().getQuery();

	}

}
