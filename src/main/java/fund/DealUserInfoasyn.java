/*
 * Sends a user-info record, serialized to JSON by Gson, to the dealUserInfo endpoint through
 * Volley, and hands the returned user_id back to whichever of four activities started the call. A
 * progress dialog is shown before the request is queued and dismissed in both the success and
 * error listeners. On a returncode of "0" the matching activity's dealUserInfo(type, user_id) runs
 * unless that activity is finishing. Any other code shows returnmsg as a toast, and a network
 * error shows app_nonetwork.
 */
package fund;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.util.DensityUtil;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class DealUserInfoasyn {
private Context context;
/**
 * One Gson instance is reused for every postHttp call on this object.
 */
Gson gson = new Gson();
public DealUserInfoasyn(Context context) {
	this.context = context;
}
/**
 * type is never sent to the server; the listener captures it and passes it back unchanged so the
 * activity can tell which action completed.
 */
public void postHttp(RequestQueue requestQueue,HashMap<String, Object> userInfo,final String type) {
	DensityUtil.showDialog(context);
	// This address only gives Uri.parse something to build on; appendParameter returns the query
	// part alone, so neither this host nor its path reaches the request.
	String url = "http://route.showapi.com/213-3";
	Map<String, String> map = new HashMap<String, String>();
	// The whole map becomes one JSON string under a single key, e.g. {"age":30} is sent as
	// userInfo=%7B%22age%22%3A30%7D after encoding.
	map.put("userInfo", gson.toJson(userInfo));
	// only the encoded query string is kept as the request body
	url = appendParameter(url, map);
	Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			DensityUtil.dismissDialog();
			try {
				// response.get returns the raw JSON value, so only the string "0" matches; a
				// numeric 0 takes the toast branch.
				if ("0".equals( response.get("returncode"))) {
					// These are separate ifs, not else-ifs, and a context of any other type gets
					// nothing on success; isFinishing keeps the callback away from an activity
					// that is closing.
					if (context instanceof WealthPlanningActivity) {
						if (!((Activity)context).isFinishing()) {
							((WealthPlanningActivity)context).dealUserInfo(type,response.get("user_id").toString());
						}
					}
					if (context instanceof SearchActivity) {
						if (!((Activity)context).isFinishing()) {
							((SearchActivity)context).dealUserInfo(type,response.get("user_id").toString());
						}
					}
					if (context instanceof ActivityInsurancePlan) {
						if (!((Activity)context).isFinishing()) {
							((ActivityInsurancePlan)context).dealUserInfo(type,response.get("user_id").toString());
						}
					}
					if (context instanceof SearchPlanActivity) {
						if (!((Activity)context).isFinishing()) {
							((SearchPlanActivity)context).dealUserInfo(type,response.get("user_id").toString());
						}
					}
				}else{
					// getString throws JSONException when returnmsg is absent, and the catch below
					// only logs it.
					ToastUtils.show(context, response.getString("returnmsg"));
				}
			} catch (JSONException e) {
				// A missing user_id or returnmsg ends here; the dialog has already been dismissed,
				// but the caller gets no callback and no toast.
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
	MyJsonObjectRequest myJsonRequest = new MyJsonObjectRequest(
			"https://www.fundserver.example/fund_module/index/dealUserInfo.php", url, listener, listener2,context) {
		@Override
		protected Map<String, String> getParams() throws AuthFailureError {
			Map<String, String> map = new HashMap<String, String>();
			return map;
		}
		
	};
	// Volley times out the first attempt at 15000 ms and allows one retry at 15000 + 15000 × 1.0 =
	// 30000 ms, so a dead connection reaches the error listener after roughly 45 s.
	myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
	requestQueue.add(myJsonRequest);
	}
/**
 * Uri.getEncodedQuery returns the encoded query, so values stay escaped (a=x y reads as a=x%20y).
 * An empty map returns null.
 */
private String appendParameter(String url, Map<String, String> params) {
	Uri uri = Uri.parse(url);
	Uri.Builder builder = uri.buildUpon();
	Iterator<Entry<String, String>> it = params.entrySet().iterator();
	// Entries are appended in HashMap iteration order, which does not matter for the single key
	// used here.
	while (it.hasNext()) {
		Entry<String, String> entry = it.next();
		builder.appendQueryParameter(entry.getKey(), entry.getValue());
	}
	return builder.build().getEncodedQuery();
}
}
