/*
 * Loads the home page data for a class and passes it to MainActivity. postHttp shows a progress
 * dialog, sends the stored token and class_id in the query string, and dismisses the dialog in
 * both callbacks. The returncode selects successValues, errorValues or a toast, and the reply is
 * then handed to SkinPackageUtil.
 */
package com.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.MainActivity;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ButtonListModel;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.model.LoginModel;
import com.zenvafen.model.ModuleListModel;
import com.zenvafen.model.QuestionnaireListModel;
import com.zenvafen.model.SeriesListModel;
import com.zenvafen.model.StudyHomeModel;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.model.cycleListBean;
import com.zenvafen.util.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.renrolin.util.SPFUtile;
import com.weltevel.model.LiveListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomIndexasyn {


	private Context context;

    /**
     * These lists and the financial model are instance fields created empty; nothing in this class
     * adds to them, so successValues receives them as they are, and the same instances on every
     * call.
     */
    List<cycleListBean> list_cycle = new ArrayList<cycleListBean>();
    List<ButtonListModel> buttonListModels = new ArrayList<ButtonListModel>();
    List<ModuleListModel> moduleListModels = new ArrayList<ModuleListModel>();
    List<QuestionnaireListModel> questionnaireListModels = new ArrayList<QuestionnaireListModel>();		//问卷
    List<QuestionnaireListModel> examListModels = new ArrayList<QuestionnaireListModel>();
    List<LiveListModel> liveListModels = new ArrayList<LiveListModel>();	//直播
    List<LiveListModel> courseListModels = new ArrayList<LiveListModel>();	//课程
    List<WorkListModel> workListModels = new ArrayList<WorkListModel>();
    List<WorkListModel> docListModels = new ArrayList<WorkListModel>();	//文档
    List<ColumnListModel> columnListModels= new ArrayList<ColumnListModel>();
    FinancialMapModel financialMapModel =new FinancialMapModel();
    List<SeriesListModel> seriesListModels= new ArrayList<SeriesListModel>();


	public CustomIndexasyn(Context _context){
		this.context=_context;
	}
	
	public void postHttp(RequestQueue mQueue, final String classId){
		Map<String, String> parameters = new HashMap<String, String>();
		// The token is read from shared preferences on each call, so a newly saved token is used
		// by the next request.
		parameters.put("token", SPFUtile.getSharePreferensFinals("token",context));
		parameters.put("class_id", classId);
		String url=MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", parameters);
		// Shown before queueing; each callback dismisses it first, so it is closed whichever way
		// the request ends.
		DensityUtil.showDialog(context);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				DensityUtil.dismissDialog();
				try {
					// get returns the raw JSON value, and "0".equals matches only a string, so a
					// numeric 0 falls through to the toast branch; a missing returncode throws and
					// is caught below.
					if ("0".equals(jsonObject.get("returncode"))) {   //-1  token错误 0没错 -2 要跳入登录
						// Fresh, empty models are built for each response and passed along with
						// the lists.
						StudyHomeModel studyHomeModel = new StudyHomeModel();
						LoginModel loginModel = new LoginModel();

						if(context instanceof MainActivity) {
							// A finishing activity gets no callback, so no UI work lands on a
							// screen that is closing.
							if (!((Activity) context).isFinishing()) {
								((MainActivity) (context)).successValues(classId,jsonObject.optString("label_ids", ""), jsonObject.optString("idForceRealname", "0"), jsonObject.optString("memname", ""), loginModel,
										moduleListModels, list_cycle, buttonListModels, jsonObject.optString("bulletin", ""), financialMapModel, questionnaireListModels, examListModels, liveListModels,
										courseListModels, workListModels,docListModels, columnListModels,studyHomeModel, seriesListModels);
							}
						}
					}else if("-2".equals(jsonObject.get("returncode"))){
						// "-2" goes to errorValues with the server message, again only for a
						// MainActivity that is not finishing.
						if(context instanceof MainActivity) {
							if (!((Activity) context).isFinishing()) {
								((MainActivity)(context)).errorValues(jsonObject.getString("returnmsg"));
							}
						}
					}else{
						// getString throws when returnmsg is missing; the catch then skips the
						// toast.
						Toast.makeText(context, jsonObject.getString("returnmsg"),Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// Parse failures are only printed, and execution continues to the skin step.
					e.printStackTrace();
				}
				// Runs for every response, whatever the returncode, even after a caught exception.
				SkinPackageUtil.parseSkinPackage(jsonObject);
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Dismisses first, then toasts and notifies a MainActivity that is not finishing
				// through errorAsyn.
				DensityUtil.dismissDialog();
					Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
				if(context instanceof MainActivity) {
					if (!((Activity) context).isFinishing()) {
						((MainActivity)(context)).errorAsyn();
					}
				}
			}
		};
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
				ConstGloble.customIndex, url, listener,
				errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Empty map; the values are already in url.
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// 15 s timeout, one retry, backoff multiplier 1.0.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(jsonObjectRequest);
	}

}
