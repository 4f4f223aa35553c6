/*
 * Loads the performance home page of one evaluation group and turns the reply into a header model
 * plus four lists for ContentframeActivity.home. postHttp sends the stored token, group_id and a
 * fixed revision "1". On returncode "0" the listener copies the group and notice fields into a
 * PerformHomaPageModel, then builds four lists: the product columns, the group totals, the member
 * rows and a flat list of per-member score cells. It delivers them in one call. Code "-2" calls
 * Nohome instead.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.ContentframeActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.galrero.model.PerformHomaPageModel;
import com.galrero.model.PerformHomaPageProListModel;
import com.galrero.model.PerformHomaPageperformListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformHomaPageasyn {
	private Context context;
    /**
     * The four lists are instance fields that nothing clears, so a second postHttp on the same
     * instance appends to the first call's entries.
     */
    private List<PerformHomaPageProListModel> homaPageProListModels = new ArrayList<PerformHomaPageProListModel>();
	private List<PerformHomaPageperformListModel> homaPageperformListModels = new ArrayList<PerformHomaPageperformListModel>();
	/**
	 * proListModel and model are scratch fields reused by the loops. Each iteration assigns a
	 * fresh object before adding it, so earlier list entries are not overwritten.
	 */
	PerformHomaPageProListModel proListModel;
	PerformHomaPageperformListModel model;
	private List<PerformHomaPageperformListModel> modelslist = new ArrayList<PerformHomaPageperformListModel>();
	private List<PerformHomaPageperformListModel> huiz = new ArrayList<PerformHomaPageperformListModel>();
	public PerformHomaPageasyn(Context context) {
		this.context = context;
	}
	
	public void postHttp(RequestQueue mQueue,final String group_id) {
		DensityUtil.showDialog(context);
		String reqUrl = ConstGloble.performHomaPage ;
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("token", SPFUtile.getSharePreferensFinals("token",context));  //用户token
		map.put("group_id", group_id);
		map.put("revision", "1");
		String paramUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				try{
					if("0".equals(response.get("returncode"))){
						PerformHomaPageModel model1=new PerformHomaPageModel();
						// getString throws when any of these eight keys is missing. That aborts
						// parsing before anything is delivered, and the exception is only printed.
						model1.setGroup_id(response.getString("group_id"));   //当前考评组id
						model1.setGroup_name(response.getString("group_name")); //当前考评组name
						model1.setNotice_content(response.getString("notice_content")); // 公告内容
						model1.setNotice_date(response.getString("notice_date")); //公告创建时间
						model1.setNotice_id(response.getString("notice_id"));  //公告id
						model1.setRole_type(response.getString("role_type"));  //判断当前登录人是组长还是成员
						model1.setJob_id(response.getString("job_id")); //当前得岗位id
						model1.setBankcode(response.getString("bankcode")); //判断当前人权限
					   //产品列表
						JSONArray proList = (JSONArray) response.get("proList");
						// The loop runs length + 1 times. Index 0 is a made-up "总积分" column with
						// an empty pro_id, and index i reads JSON element i-1. For example, three
						// products yield four entries, the first being the total.
						for(int i=0;i<proList.length()+1;i++){
							if(i==0){                                            //第一条存入的数据为总积分
								proListModel=new PerformHomaPageProListModel();
								proListModel.setPro_id("");
								proListModel.setPro_name("总积分");
								proListModel.setShort_term("");
								proListModel.setUnit("");
							}else{                                               //其余为成员产品积分对应的产品信息
								proListModel=new PerformHomaPageProListModel();
								proListModel.setPro_id(   proList.getJSONObject(i-1).optString("pro_id",""));
								proListModel.setPro_name( proList.getJSONObject(i-1).optString("pro_name",""));
								proListModel.setShort_term( proList.getJSONObject(i-1).optString("short_term",""));
								proListModel.setUnit( proList.getJSONObject(i-1).optString("unit",""));
							}
							homaPageProListModels.add(proListModel);
						}
						//汇总积分
						JSONObject sum = (JSONObject) response.get("sum");
						JSONArray totalProPerformList = (JSONArray) sum.get("totalProPerformList");  //汇总成员产品积分list
						// Same shift as the product list: entry 0 holds sum.total_score and entry
						// i holds element i-1. Here getString makes a missing key throw.
						for(int i=0;i<totalProPerformList.length()+1;i++){                                //第一条额外添加总积分
							PerformHomaPageperformListModel performListModel = new PerformHomaPageperformListModel();
							if(i==0){                                                                    //第一条存入的数据为总积分
								performListModel.setSum_perform(sum.getString("total_score"));           //存入总积分数
								performListModel.setPro_id("");                                           //pro_id为空表示为总积分
							}else{ 
								performListModel.setSum_perform(totalProPerformList.getJSONObject(i-1).getString("total_sum_perform")); // 所有成员总积分
								performListModel.setPro_id(totalProPerformList.getJSONObject(i-1).getString("pro_id"));                 // 产品管理id
							}
							huiz.add(performListModel);   
						}
						
						//汇总成员积分  _______外层
						JSONArray performList = (JSONArray) response.get("performList");
						for(int i=0;i<performList.length();i++){
							PerformHomaPageperformListModel pageperformListModel=new PerformHomaPageperformListModel();
							pageperformListModel.setMemid(performList.getJSONObject(i).optString("memid",""));     //成员id
							pageperformListModel.setMemname(performList.getJSONObject(i).optString("memname","")); //成员name
							// optDouble plus "" turns 12 into "12.0", and turns a missing or
							// non-numeric value into "NaN".
							pageperformListModel.setSum_score(performList.getJSONObject(i).optDouble("sum_score")+""); //成员总积分
							// optJSONArray would store null for a missing list, but the
							// getJSONArray read just below throws in that case and stops the whole
							// response.
							pageperformListModel.setJsonArray(performList.getJSONObject(i).optJSONArray("proPerformList")); //每个成员下得产品管理数据
						
							//成员产品汇总积分     _________________________内层
							JSONArray proPerformList = performList.getJSONObject(i).getJSONArray("proPerformList");
							// Each member adds proPerformList.length + 1 cells to modelslist, with
							// no separator between members. For example, members with 3 and 2
							// products give 4 + 3 = 7 cells: positions 0–3 and 4–6. Each block
							// opens with the member total and an empty pro_id, so a reader must
							// slice by these counts.
							for(int j=0;j<proPerformList.length()+1;j++){                               //每个成员的产品列表，多加一个是为了添加第一个总积分
								if(j==0){
									model=new PerformHomaPageperformListModel();
									model.setSum_perform(pageperformListModel.getSum_score());           //每个成员下总积分（和外层相同）
									model.setPro_id("");                                                 // 第一个pro_id应该为空
								}else{
									model=new PerformHomaPageperformListModel();     //其余为分别从每个成员得产品列表取值
									model.setSum_perform(proPerformList.getJSONObject(j-1).optDouble("sum_perform")+""); //每个成员得产品积分
									model.setPro_id(proPerformList.getJSONObject(j-1).optString("pro_id",""));           //管理产品对应的String id
								}
								
								modelslist.add(model);
							}
							homaPageperformListModels.add(pageperformListModel);
						}
						
						// Delivery happens only for a ContentframeActivity that is not finishing;
						// otherwise the parsed data stays in the fields.
						if (context instanceof ContentframeActivity){
							if (!((Activity) context).isFinishing()){
								((ContentframeActivity) context).home(model1,homaPageProListModels,homaPageperformListModels,modelslist,huiz);
							}
						 }	
						
					}else if("-2".equals(response.get("returncode"))){
						// Code "-2" is handled apart from other failures: no toast is shown, and
						// Nohome is called on a live ContentframeActivity.
						if (context instanceof ContentframeActivity){
							if (!((Activity) context).isFinishing()){
								((ContentframeActivity) context).Nohome();
							}
						 }	
					}
					else{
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
		// 15000 ms timeout with one retry at 30000 ms, so the no-network toast can take about 45
		// s.
		request.setRetryPolicy(new DefaultRetryPolicy(
				15000, 1,
				1.0F));
		mQueue.add(request);
	}
}
