/*
 * Fetches a test analysis from the server for one paper and passes the parsed result to the
 * activity that created this object. postHttp shows a progress dialog, builds a query from the
 * stored token, paper_id and firstTime, and queues a Volley request; both listeners close the
 * dialog first. Paper "1" is read as eight MBTI scores and sent to MBTIResultActivity.getInfor.
 * Any other paper is read as DISC scores, percentages and a result list and sent to
 * DISCResultActivity.getInfor.
 */
package com.ralnenor.ceping;

import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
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

public class GetAnalysisasyn {

	/**
	 * Used for the dialog, toasts and token lookup, and as the callback target; results are
	 * delivered only when it is the matching activity type.
	 */
	private Context context;
	public GetAnalysisasyn(Context ct){
		this.context = ct;
	}

	/**
	 * Filled from resultList; since it is a field, every response handled by this instance appends
	 * to the same list.
	 */
	private List<CommitDISCModel> list = new ArrayList<CommitDISCModel>();
	public void postHttp(RequestQueue queue,final String paper_id,final String firstTime){


		DensityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("paper_id",paper_id);//获得该题版本
		map.put("firstTime", firstTime);
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					// baseInfo is read before the return code is checked, so a response without it
					// throws JSONException, which is only printed after the dialog has closed.
					JSONObject baseInfo = (JSONObject) arg0.get("baseInfo");
					// get returns the raw value, so only the JSON string "0" matches; a numeric 0
					// is not equal to it and goes to the toast branch.
					if ("0".equals(arg0.get("returncode"))) {
						if (paper_id.equals("1")) {
							JSONObject scoreResults = (JSONObject) arg0.get("scoreResults");
							CommitDISCModel countmbti = new CommitDISCModel();
							countmbti.setI(scoreResults.getString("I"));
							countmbti.setS(scoreResults.getString("S"));
							countmbti.setP(scoreResults.getString("P"));
							countmbti.setT(scoreResults.getString("T"));
							countmbti.setE(scoreResults.getString("E"));
							countmbti.setF(scoreResults.getString("F"));
							countmbti.setJ(scoreResults.getString("J"));
							countmbti.setN(scoreResults.getString("N"));
							// The result is dropped unless the context is this activity type and
							// not finishing, so a closing screen gets no callback.
							if (context instanceof MBTIResultActivity) {
								if (!((MBTIResultActivity) context).isFinishing()) {
									((MBTIResultActivity) context).getInfor(arg0.getString("mbti_code")
											.toString(),arg0.getString("mbti_name").toString(),arg0.getString("mbti_analysis").toString(),
											arg0.getString("mbti_analysis_detail_path").toString(),baseInfo.getString("name").toString(),
											baseInfo.getString("class_name").toString(),
											arg0.getString("mbti_weak").toString(),
											arg0.getString("mbti_job_analysis").toString(),countmbti);
								}
							}
						}else {
							JSONObject scoreResults = (JSONObject) arg0.get("scoreResults");
							CommitDISCModel countmbti = new CommitDISCModel();
							countmbti.setD(scoreResults.getString("D"));
							countmbti.setI(scoreResults.getString("I"));
							countmbti.setS(scoreResults.getString("S"));
							countmbti.setC(scoreResults.getString("C"));

							//线图题
							JSONObject countpercentage = (JSONObject) arg0.get("percentage");
							// Holds the percentages for the chart, kept apart from the raw scores
							// in countmbti.
							CommitDISCModel countpercentager = new CommitDISCModel();
							countpercentager.setD(countpercentage.getString("D"));
							countpercentager.setI(countpercentage.getString("I"));
							countpercentager.setS(countpercentage.getString("S"));
							countpercentager.setC(countpercentage.getString("C"));


							JSONArray resultList = (JSONArray) arg0.get("resultList");
							CommitDISCModel item;
							Gson gson = new Gson();
							// Each element is mapped whole onto CommitDISCModel by Gson, matching
							// JSON keys to field names.
							for(int i=0;i<resultList.length();i++){
								JSONObject jb_model = resultList.optJSONObject(i);
								item = gson.fromJson(jb_model.toString(), CommitDISCModel.class);
								list.add(item);
							}
							if (context instanceof DISCResultActivity) {
								if (!((DISCResultActivity) context).isFinishing()) {
									((DISCResultActivity) context).getInfor(list,baseInfo.getString("name").toString(),
											baseInfo.getString("class_name").toString(),countmbti,countpercentager);
								}
							}

						}

					} else {
						// Any return code other than "0" shows the server's message and makes no
						// callback.
						Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};
		// On a network or server failure, closes the dialog and shows the no-network string
		// resource.
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(ConstGloble.getAnalysis, url, successListener, errorListener, context) {
		};
		// 15 second timeout with Volley's default retry count and backoff multiplier.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(jsonRequest);


	}
}
