/*
 * Sends a planning request with four user parameters through Volley and turns the JSON reply into
 * a user model and three lists. On a reply whose returncode is "0" it passes these, plus several
 * raw JSON sections, to StartPlanningActivity.success; otherwise it passes the server's message,
 * or a fixed network-failure text, to errorSuccess. Both callbacks run only when the context is a
 * StartPlanningActivity that is not finishing.
 */
package fund;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Planingasyn {
	private Context context;

	public Planingasyn(Context context) {
		this.context = context;
	}

	/**
	 * These lists live on the instance and are never cleared, so calling postHttp twice on one
	 * instance appends the second reply's rows to the first.
	 */
	private List<CPFXListModer> cpfxList = new ArrayList<>();
	private List<TZTJMapModer> tztjList = new ArrayList<>();
	private List<CPFXListModer> lxList = new ArrayList<>();

	public void postHttp(RequestQueue mQueue, String user_id, String risk_id, String time_period, String group_id) {
		Map<String, String> parmaMap = new HashMap<String, String>();
		parmaMap.put("user_id", user_id);
		parmaMap.put("risk_id", risk_id);
		parmaMap.put("time_period", time_period);
		parmaMap.put("group_id", group_id);
		// Only the encoded query of the built URI is kept, so the base URL contributes nothing;
		// for example user_id=7 and risk_id=2 give "user_id=7&risk_id=2&…", in HashMap iteration
		// order.
		String parmas = appendParameter("http://route.showapi.com/213-3", parmaMap);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					// The value must be the String "0"; a numeric 0 would be an Integer and take
					// the failure branch.
					if ("0".equals(response.get("returncode"))) {
						// get throws JSONException for a missing key, which the catch below only
						// prints, so neither callback runs; the same holds for tztjMap, cpfxList,
						// tzhTableList, pzsm and the config and chart objects.
						JSONObject userJson = (JSONObject) response.get("user");
						UserModer userModer = new UserModer();
						userModer.setAge(userJson.getString("age"));
						userModer.setFxdesc(userJson.getString("fxdesc"));
						userModer.setTzqx(userJson.getString("tzqx"));
						userModer.setUsername(userJson.getString("username"));
						JSONArray jsonarry_tztj = (JSONArray) response.get("tztjMap");
						for (int i = 0; i < jsonarry_tztj.length(); i++) {
							TZTJMapModer tZTJMapModer = new TZTJMapModer();
							tZTJMapModer.setName(jsonarry_tztj.getJSONObject(i).optString("name", ""));
							tZTJMapModer.setJsonarry(jsonarry_tztj.getJSONObject(i).optJSONArray("list"));
							tztjList.add(tZTJMapModer);
						}
						JSONArray jsonarryCpfxList = (JSONArray) response.get("cpfxList");
						for (int i = 0; i < jsonarryCpfxList.length(); i++) {
							CPFXListModer cpfxListModer = new CPFXListModer();
							cpfxListModer
									.setAdvise(jsonarryCpfxList.getJSONObject(i).optString("advise", ""));
							cpfxListModer
									.setComp_score(jsonarryCpfxList.getJSONObject(i).optString("comp_score", ""));
							cpfxListModer.setIs_fund(jsonarryCpfxList.getJSONObject(i).optString("is_fund", ""));
							cpfxListModer.setProduct_name(
									jsonarryCpfxList.getJSONObject(i).optString("product_name", ""));
							cpfxListModer.setProduct_type(
									jsonarryCpfxList.getJSONObject(i).optString("product_type", ""));
							cpfxListModer.setTjje(jsonarryCpfxList.getJSONObject(i).optString("tjje", ""));
							cpfxListModer.setType(jsonarryCpfxList.getJSONObject(i).optString("type", ""));
							cpfxList.add(cpfxListModer);
						}
						JSONArray jsonarryLx = (JSONArray) response.get("tzhTableList");
						for (int i = 0; i < jsonarryLx.length(); i++) {
							CPFXListModer cpfxListModer = new CPFXListModer();
							cpfxListModer.setLx(jsonarryLx.getJSONObject(i).optString("lx", ""));
							cpfxListModer.setTzh(jsonarryLx.getJSONObject(i).optString("tzh", ""));
							cpfxListModer.setTzq(jsonarryLx.getJSONObject(i).optString("tzq", ""));
							lxList.add(cpfxListModer);
						}
						// Stays empty when the key is absent or JSON null.
						String bjjzjsyj = "";
						if (!response.isNull("bjjzjsyj")) {
							bjjzjsyj = response.getString("bjjzjsyj");
						}
						// The instanceof check also stops the callback when the request was
						// started from any other context.
						if (context instanceof StartPlanningActivity &&  !((Activity) context).isFinishing()) {
							((StartPlanningActivity) context).success(bjjzjsyj, lxList, response, response
									.get("pzsm").toString(), userModer,
									(JSONObject) response.get("yyzc_config"),
									(JSONObject) response.get("tjcpchartMap"),
									(JSONObject) response.get("standard_config"),
									(JSONObject) response.get("yycpchartMap"), cpfxList, tztjList);
						}
					} else {
						if (context instanceof StartPlanningActivity &&  !((Activity) context).isFinishing()) {
							((StartPlanningActivity) context).errorSuccess(response.getString("returnmsg"));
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
				// Every Volley error, timeouts included, is reported with the same fixed message.
				if (context instanceof StartPlanningActivity &&  !((Activity) context).isFinishing()) {
					((StartPlanningActivity) context).errorSuccess("网络不给力");
				}
			}
		};
		MyJsonObjectRequest postRequest = new MyJsonObjectRequest("https://www.fundplanner.example/fund_module/investment/planing.php",
				parmas, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				return map;
			}

		};
		// 15000 ms timeout with one retry; DefaultRetryPolicy adds timeout × multiplier on retry,
		// so the second attempt waits 15000 + 15000 × 1.0 = 30000 ms.
		postRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(postRequest);
	}

	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getEncodedQuery();
	}
}
