/*
 * Asks the server for the one-key ranking of the given group ids and hands the rows to
 * RankingActivity. postHttp shows a progress dialog, builds the stored token and group_ids into
 * the parameters, and queues a Volley request. Each of the two listeners closes the dialog before
 * doing anything else. A success reply has each rankList element mapped to a NewOneKeyRankModel by
 * Gson and appended to the list field, which the instance keeps between calls.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.performancemanage.RankingActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;
import com.galrero.model.NewOneKeyRankModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 绩效最新版一键排名
 */
public class NewOneKeyRankasyn {
	private Context context;
	/**
	 * Nothing clears this list, so a second postHttp on the same instance delivers the earlier
	 * rows followed by the new ones.
	 */
	private List<NewOneKeyRankModel> list = new ArrayList<NewOneKeyRankModel>();

	public NewOneKeyRankasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, final String group_ids) {
		DensityUtil.showDialog(context);
		String reqUrl = ConstGloble.NewOneKeyRank ;
		Map<String, String> map = new HashMap<String, String>();

		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("group_ids", group_ids);

		String paramUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try{
					// get throws JSONException when returncode is absent. equals matches only the
					// string "0", so a JSON number 0 falls into the else branch and shows
					// returnmsg.
					if("0".equals(response.get("returncode"))){
						JSONArray rankList = (JSONArray) response.get("rankList");
						Gson gson=new Gson();
						for(int i=0;i<rankList.length();i++){
							NewOneKeyRankModel model1=gson.fromJson(rankList.optJSONObject(i).toString(), NewOneKeyRankModel.class);
							list.add(model1);
						}
						// The rows reach the screen only when the context is a RankingActivity
						// that is not finishing; otherwise they stay in the list unused.
						if (context instanceof RankingActivity) {
							if (!((Activity) context).isFinishing())
							{
								((RankingActivity) context).home(list);
							}
						}
					}else{
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(
				reqUrl, paramUrl, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}

		};
		// The request has a 15000 ms timeout and one retry. With multiplier 1.0, Volley gives the
		// retry 15000 + 15000 × 1.0 = 30000 ms, so the error listener can fire after roughly 45 s.
		request.setRetryPolicy(new DefaultRetryPolicy(
				15000, 1,
				1.0F));
		mQueue.add(request);
	}
}
