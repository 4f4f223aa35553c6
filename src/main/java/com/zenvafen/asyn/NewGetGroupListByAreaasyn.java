/*
 * Fetches areas together with the groups inside each one and hands both to yijian on
 * RankingFirstActivity. postHttp shows a dialog, sends only the token, and queues a
 * MyJsonObjectRequest. On a "0" returncode, each areaList entry becomes a RankingBean in list, and
 * its groupList becomes a separate List of RankingBean in listtwo. The two lists grow in step,
 * which keeps each area at the same index as its groups. Errors dismiss the dialog and show a
 * toast.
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
import com.ralnenor.performancemanage.RankingFirstActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.galrero.bean.RankingBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGetGroupListByAreaasyn {
	/**
	 * Holds one RankingBean per area, in response order. It is never cleared, so areas from
	 * repeated calls accumulate here.
	 */
	private List<RankingBean> list =new ArrayList<RankingBean>();
	/**
	 * Runs parallel to list: listtwo.get(i) holds the groups of list.get(i). For example, areas A
	 * with groups g1 and g2 and B with none give list [A, B] and listtwo [[g1, g2], []].
	 */
	private List<List<RankingBean>> listtwo =new ArrayList<List<RankingBean>>();

	private Context context;
	
	public NewGetGroupListByAreaasyn(Context context) {
		super();
		this.context = context;
	}

	public void postHttp(RequestQueue requestQueue)  {
				
		DensityUtil.showDialog(context);
		//定义一个Map集合，用来保存需要提交的参数名和参数的值
		Map<String,String> optionMap = new HashMap<String,String>();
		optionMap.put("token", SPFUtile.getSharePreferensFinals("token", context));
		
		String temp = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", optionMap);
		Response.Listener<JSONObject> successListener=new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				// Dismissing before parsing means the dialog closes even on a JSON error.
				DensityUtil.dismissDialog();
				JSONArray jsonArray = null;
				try {
					if ("0".equals(json.get("returncode"))) {
						
					     jsonArray = 
					     	(JSONArray) json.get("areaList");
					     for(int i = 0 ; i < jsonArray.length() ; i++) {					    	 
					    	RankingBean model = new RankingBean();
					    	model.setAreaname(jsonArray.getJSONObject(i).optString("areaname", ""));
					    	model.setAreano(jsonArray.getJSONObject(i).optString("areano", ""));
					    	// Areas and groups both start with type "0".
					    	model.setType("0");
					    	JSONArray jsonArraytwo =  jsonArray.getJSONObject(i).optJSONArray("groupList");
					    	List<RankingBean> listthree =new ArrayList<RankingBean>();
					    	// The loop bound reads groupList again on every pass; it is the same
					    	// array as jsonArraytwo.
					    	for(int j = 0 ; j < jsonArray.getJSONObject(i).optJSONArray("groupList").length() ; j++) {							
							RankingBean modelmore = new RankingBean();
							modelmore.setGroup_id(jsonArraytwo.getJSONObject(j).optString("group_id", ""));
							modelmore.setGroup_name(jsonArraytwo.getJSONObject(j).optString("group_name", ""));
							modelmore.setType("0");
							listthree.add(modelmore);
					    	}
							// The area and its group list are added only after the inner loop
							// ends, so an exception inside it adds neither, and the indexes stay
							// aligned.
							list.add(model);
							listtwo.add(listthree);
						}
					     // Both lists go to yijian only when the context is this activity and it
					     // is not finishing.
					     if (context instanceof RankingFirstActivity && !((Activity) context).isFinishing()) {
							((RankingFirstActivity) context).yijian(list,listtwo);
						}
					} else {
						// If returnmsg is absent, getString throws, the exception is caught, and
						// no toast appears.
						Toast.makeText(context, json.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					// Areas already completed stay in list and listtwo, and yijian is not called.
					e.printStackTrace();
					 
				}

			}
		};

		Response.ErrorListener errorListener=new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0)  {
				// Closes the dialog opened by postHttp before showing the no-network message.
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT)
				.show();
			}
		};

		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.NewGetGroupListByArea,temp,
				successListener, errorListener,context) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15000 ms initial timeout, and Volley's default single retry doubles it to 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	
	
	}


}
