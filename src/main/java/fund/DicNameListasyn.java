/*
 * Loads a dictionary of code and name pairs for the category cdpno from the dicNameList endpoint
 * and hands them to the activity that asked. Each result entry becomes a DicNameListModer with
 * codname, codno and type "0", so every item starts unselected. The filled list goes to
 * dicNameList on whichever of ten activity types the context is. Some of these calls carry extra
 * arguments: the jiating_hint text, the parsed DicNameBean, or cdpno itself. No progress dialog is
 * shown for this request.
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
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DicNameListasyn {
private Context context;
/**
 * Parsed items are added to this one list, and every activity callback receives this same object
 * rather than a copy.
 */
private List<DicNameListModer> model = new ArrayList<DicNameListModer>();
	public DicNameListasyn(Context context) {
		this.context = context;
	}
	/**
	 * cdpno is final because the listener reads it again when calling back
	 * MoneyInformationActivity and AssetInfoActivity.
	 */
	public void postHttp(RequestQueue requestQueue,final String cdpno) {
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("cdpno", cdpno);
		// only the encoded query string is kept as the request body
		url = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The response is read two ways: Gson fills DicNameBean for the return code and
				// for the activities that take it, while the result array is read straight from
				// the JSONObject below.
				DicNameBean dicNameBean = new Gson().fromJson(response.toString(), DicNameBean.class);
				try {
					if ("0".equals(dicNameBean.getReturncode())) {
						// A missing result key throws JSONException, caught below, so no activity
						// is called; a value that is not an array throws ClassCastException, which
						// this catch does not cover.
						JSONArray mJsonArray = (JSONArray) response
								.get("result");
						for (int i = 0; i < mJsonArray.length(); i++) {
							DicNameListModer mode = new DicNameListModer();
							// optString falls back to "" for a missing field, so an entry
							// {"codno":"3"} still becomes a row with an empty name.
							mode.setCodname(mJsonArray.getJSONObject(i).optString("codname",""));
							mode.setCodno(mJsonArray.getJSONObject(i).optString("codno",""));
							// type "0" makes every item start unselected in
							// ChooseInsuranceTypeAdapter and ChooseInsuranceTypeAdapter2, which
							// only highlight "1".
							mode.setType("0");
							model.add(mode);
						}
						// getString("jiating_hint") throws JSONException when the key is absent,
						// so for this activity and ActivityInsurancePlan such a response delivers
						// no list at all.
						if (context instanceof WealthPlanningActivity) {
							if (!((Activity)context).isFinishing()) {
								((WealthPlanningActivity)context).dicNameList(model,response.getString("jiating_hint"),dicNameBean);
							}
						}
						if (context instanceof SearchActivity) {
							if (!((Activity)context).isFinishing()) {
								((SearchActivity)context).dicNameList(model);
							}
						}
						if (context instanceof AddPeopleActivity) {
							if (!((Activity)context).isFinishing()) {
								((AddPeopleActivity)context).dicNameList(model);
							}
						}
						if (context instanceof MoneyInformationActivity) {
							if (!((Activity)context).isFinishing()) {
								((MoneyInformationActivity)context).dicNameList(model,cdpno);
							}
						}
						if (context instanceof AddInsuranceInformationActivity) {
							if (!((Activity)context).isFinishing()) {
								((AddInsuranceInformationActivity)context).dicNameList(model);
							}
						}
						if (context instanceof ActivityInsurancePlan) {
							if (!((Activity)context).isFinishing()) {
								((ActivityInsurancePlan)context).dicNameList(model,response.getString("jiating_hint"),dicNameBean);
							}
						}
						if (context instanceof InsuranceAddPeopleActivity) {
							if (!((Activity)context).isFinishing()) {
								((InsuranceAddPeopleActivity)context).dicNameList(model);
							}
						}
						if (context instanceof AssetInfoActivity) {
							if (!((Activity)context).isFinishing()) {
								((AssetInfoActivity)context).dicNameList(model, cdpno);
							}
						}
						if (context instanceof SearchPlanActivity) {
							if (!((Activity)context).isFinishing()) {
								((SearchPlanActivity)context).dicNameList(model,dicNameBean);
							}
						}
						if (context instanceof AddInsurancePlanInfoActivity) {
							if (!((Activity)context).isFinishing()) {
								((AddInsurancePlanInfoActivity)context).dicNameList(model);
							}
						}
					}else{
						ToastUtils.show(context, response.getString("returnmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		};
		Response.ErrorListener listener2 = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// There is no dialog to dismiss on this path because none was shown; the error
				// only raises a toast.
				ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
			}
		};
		MyJsonObjectRequest myJsonRequest = new MyJsonObjectRequest(
				"https://www.fundserver.example/fund_module/index/dicNameList.php", url, listener, listener2,context) {
			
		};
		// A 15000 ms first attempt and one retry at 30000 ms give a failing lookup about 45 s
		// before the toast appears.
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
		// getQuery hands back the decoded query, so special characters in cdpno are not
		// percent-escaped in the returned string.
		return builder.build().getQuery();
	}
}
