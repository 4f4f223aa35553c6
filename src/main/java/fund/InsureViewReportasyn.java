/*
 * Fetches a saved insurance report by info_id and passes the parsed family, insurance and
 * recommendation lists to whichever planning activity supplied the Context. A progress dialog
 * covers the request from postHttp until either listener runs. A non-zero return code shows its
 * message as a toast. A JSON parsing problem or network failure shows the no-network toast. As
 * with the plan request, the three list fields are only ever appended to, so a second call on the
 * same instance adds to the earlier entries.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsureViewReportasyn {
	/**
	 * Must be an Activity for the isFinishing checks; used for the dialog, toasts and resource
	 * lookups.
	 */
	private Context context;
	private List<InsureListModer> model = new ArrayList<InsureListModer>();
	private List<RecommendModer> recommendModel = new ArrayList<RecommendModer>();
	private List<FamilyModer> familyModel = new ArrayList<FamilyModer>();

	public InsureViewReportasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String info_id) {
		// Shown before queuing; both listeners dismiss it first, so every outcome closes it.
		DensityUtil.showDialog(context);

		Map<String, String> paramsPost = new HashMap<String, String>();
		paramsPost.put("info_id", info_id);

		String newUrl = "http://route.showapi.com/213-3";
		// Yields just the encoded query, for example "info_id=7".
		newUrl = appendParameter(newUrl, paramsPost);
		Response.Listener<JSONObject> listen = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				Gson gson = new Gson();

				try {
					// response.get returns the raw value, so this holds only for the string "0"; a
					// numeric 0 in the JSON is an Integer and takes the else branch. A missing key
					// throws and ends in the catch.
					if ("0".equals(response.get("returncode"))) {

						JSONArray jsonArray = (JSONArray) response.get("family");
						for (int i = 0; i < jsonArray.length(); i++) {
							// Local model shadows the field; the insures loop below adds to the
							// field.
							FamilyModer model = new FamilyModer();
							model.setCodname(jsonArray.getJSONObject(i).optString("codname", ""));
							model.setMember_name(jsonArray.getJSONObject(i).optString("member_name", ""));
							model.setMember_rela(jsonArray.getJSONObject(i).optString("member_rela", ""));
							familyModel.add(model);
						}

						JSONArray insures = (JSONArray) response.get("insures");
						for (int i = 0; i < insures.length(); i++) {
							InsureListModer insureListModer = new InsureListModer();
							insureListModer.setClassify_amount(insures.getJSONObject(i).optString("classify_amount", ""));
							insureListModer.setClassify_cost(insures.getJSONObject(i).optString("classify_cost", ""));
							insureListModer.setInsure_id(insures.getJSONObject(i).optString("insure_id", ""));
							insureListModer.setInsure_type(insures.getJSONObject(i).optString("insure_type", ""));
							insureListModer.setInsure_name(insures.getJSONObject(i).optString("insure_name", ""));
							insureListModer.setType(insures.getJSONObject(i).optString("type", ""));
							insureListModer.setClassify_type(insures.getJSONObject(i).optString("classify_type", ""));
							model.add(insureListModer);
						}

						JSONArray recommend = (JSONArray) response.get("recommend");
						// Unlike the plan request, recommendations here read no detail or
						// yxhs_detail fields.
						for (int i = 0; i < recommend.length(); i++) {
							RecommendModer recommendModer = new RecommendModer();
							recommendModer.setClassify_amount(recommend.getJSONObject(i).optString("classify_amount", ""));
							recommendModer.setClassify_cost(recommend.getJSONObject(i).optString("classify_cost", ""));
							recommendModer.setClassify_type(recommend.getJSONObject(i).optString("classify_type", ""));
							recommendModer.setInsure_id(recommend.getJSONObject(i).optString("insure_id", ""));
							recommendModer.setInsure_name(recommend.getJSONObject(i).optString("insure_name", ""));
							recommendModer.setInsure_type(recommend.getJSONObject(i).optString("insure_type", ""));
							recommendModel.add(recommendModer);
						}


						// Only one of the two instanceof checks can match; this activity's
						// viewsuccess takes no leading response, the other's does.
						if (context instanceof InsurancePlanningActivity) {
							if (!((Activity) context).isFinishing()) {
								((InsurancePlanningActivity) context).viewsuccess(response.getString("age"), response.getString("family_income"), response.getString("username"), response.getString("family_expend"),
										response.get("explain").toString(), familyModel, model, recommendModel, (JSONArray) response.get("tubiao"),response.getString("suggest"));
							}
						}

						if (context instanceof InsurancePlanPlanningActivity) {
							if (!((Activity) context).isFinishing()) {
								((InsurancePlanPlanningActivity) context).viewsuccess(response, response.getString("age"), response.getString("family_income"), response.getString("username"), response.getString("family_expend"),
										response.get("explain").toString(), familyModel, model, recommendModel, (JSONArray) response.get("tubiao"),response.getString("suggest"));
							}
						}


					} else {
						// The server message is shown directly; no activity callback runs on this
						// path.
						ToastUtils.show(context, response.getString("returnmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Any missing or mistyped key lands here and is shown as a network problem.
					ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
				}

			}
		};
		Response.ErrorListener error = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
			}
		};
		String path = "http://api.fundservice.example/fund_module/investment/viewReport.php";
		MyJsonObjectRequest request = new MyJsonObjectRequest(path, newUrl, listen, error, context) {
		};
		// 15 s timeout, one retry whose timeout doubles to 30 s because the multiplier is 1.
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
				15000,
				1,
				1f
		);
		request.setRetryPolicy(retryPolicy);
		mQueue.add(request);
	}

	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();

		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}

		return builder.build().getQuery();
	}

}
