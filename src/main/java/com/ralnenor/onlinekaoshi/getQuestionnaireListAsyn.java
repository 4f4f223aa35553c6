/*
 * Fetches the survey questionnaire list for a class and reports it to NewExaminationTwoActivity.
 * postHttp sends the saved token, class_id and a fixed new_version to the
 * ConstGloble.getQuestionnaireList endpoint, so unlike the sibling requests it takes no url
 * argument. On success each paperList element becomes a QuestionnaireListModel through Gson, and
 * survey_questionnaire receives the whole list. Any other return code calls
 * survey_questionnaireerror without a toast.
 */
package com.ralnenor.onlinekaoshi;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.NewExaminationTwoActivity;
import com.zenvafen.model.QuestionnaireListModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getQuestionnaireListAsyn {
	private Context context = null;

	public getQuestionnaireListAsyn(Context context) {
		this.context = context;
	}

	List<QuestionnaireListModel> list_bean = new ArrayList<QuestionnaireListModel>();

	public void postHttp(RequestQueue mQueue, String class_id) {
		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("class_id", class_id);
		// new_version is always sent as "0" from here.
		map.put("new_version", "0");
		String jsonparams = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try {
					if ("0".equals(response.get("returncode"))) {
						JSONArray jArray = (JSONArray) response.get("paperList");
						Gson gson = new Gson();
						for (int n = 0; n < jArray.length(); n++) {
							QuestionnaireListModel response_bean = gson.fromJson(jArray.optJSONObject(n).toString(), QuestionnaireListModel.class);
							list_bean.add(response_bean);
						}
						// Both callbacks need the context to be a NewExaminationTwoActivity that
						// is not finishing; other contexts get nothing.
						if (context instanceof NewExaminationTwoActivity && !((Activity) context).isFinishing()) {
							((NewExaminationTwoActivity) context).survey_questionnaire(list_bean);
						}
					} else {
						if (context instanceof NewExaminationTwoActivity && !((Activity) context).isFinishing()) {
							((NewExaminationTwoActivity) context).survey_questionnaireerror();
						}
					}
				} catch (JSONException e) {
					// A parsing failure reaches neither callback, so the activity is not told the
					// request ended.
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener error_listener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				// Transport errors only toast; survey_questionnaireerror is not called on this
				// path.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}

		};
		// The anonymous subclass body is empty, so MyJsonObjectRequest's own getParams stays in
		// effect.
		MyJsonObjectRequest rq = new MyJsonObjectRequest(ConstGloble.getQuestionnaireList, jsonparams, listener, error_listener, context) {
		};
		rq.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
		mQueue.add(rq);

	}
}
