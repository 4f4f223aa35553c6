/*
 * Fetches the details of one course for a given course and class, with a progress dialog shown
 * while the request runs. postHttp puts the saved token, course_id and class_id into a parameter
 * string, builds success and error listeners, and queues a MyJsonObjectRequest on the caller's
 * RequestQueue. When the server reports success, Gson maps the JSON to CourseDetailModel and
 * passes it to whichever of two detail screens the stored context is. The same response then goes
 * to FinancialMedalDialog.ParseMedalData.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvelin.dialog.FinancialMedalDialog;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.kecheng.CaiSiInformationActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.model.CourseDetailModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailasyn{
    /**
     * Caller's context: used to read the saved token, show the dialog and toasts, and choose which
     * screen gets the result.
     */
    private Context context;
   	
   	public CourseDetailasyn(Context context){
   		this.context=context;
   	}
   	
   	public void postHttp(RequestQueue requestQueue,String course_id, String class_id) {
    	DensityUtil.showDialog(context);
   		Map<String, String> params = new HashMap<String, String>();
   		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
   		params.put("course_id", course_id);
   		params.put("class_id", class_id);
    	
    	String mUrlString = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
    	Response.Listener<JSONObject> Listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog();
				try {
					// get throws JSONException when returncode is absent, so the catch below
					// swallows it after the dialog is already gone; equals matches only the JSON
					// string "0", not a numeric 0.
					if("0".equals(arg0.get("returncode"))){
						Gson gson = new Gson(); 
						CourseDetailModel model=gson.fromJson(arg0.toString(), CourseDetailModel.class);
						// isFinishing skips delivery to a screen that is closing. The two
						// instanceof checks are independent, so a context of neither type gets no
						// callback, but medal parsing still runs.
						if(context instanceof NewWebViewtActivity&&!((Activity)context).isFinishing()){
							((NewWebViewtActivity)context).getSuccess(model);
						}
						if(context instanceof CaiSiInformationActivity&&!((Activity)context).isFinishing()){
							((CaiSiInformationActivity)context).getSuccess(model);
						}
						FinancialMedalDialog.ParseMedalData(arg0,context);
					}else{
						// Any other return code shows the server's returnmsg and delivers nothing
						// to the screen.
						Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();	
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
    		
		};
		
		Response.ErrorListener ERRListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog();
				// Every Volley error, including timeouts after the retry, ends in the same generic
				// no-network toast.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		 
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.course_courseDetail, mUrlString,Listener,ERRListener,context);
		// First attempt times out after 15000 ms, with one retry; with multiplier 1.0 the retry's
		// timeout becomes 15000 + 15000 × 1.0 = 30000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		requestQueue.add(request);
		
    }   
}
