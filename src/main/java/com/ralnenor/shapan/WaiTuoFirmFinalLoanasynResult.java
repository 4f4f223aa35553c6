/*
 * Sends one request for the result of a group and round, and hands the returned answers string to
 * a ResultDisplayActivity. postHttp calls DensityUtil.showDialog, builds a query from the saved
 * token, group_id and round_order, and adds a MyJsonObjectRequest to the caller's Volley queue.
 * Both callbacks call dismissDialog first, so each call is paired with exactly one dismissal. On
 * returncode "0" the answers go into the shared model and the activity is notified; any other
 * outcome shows a toast.
 */
package com.ralnenor.shapan;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WaiTuoFirmFinalLoanasynResult {
	private Context context;
	/**
	 * A single VipModel per instance, overwritten by each successful response and passed to the
	 * activity by reference, so repeated calls reuse the same object.
	 */
	VipModel model = new VipModel();
	public WaiTuoFirmFinalLoanasynResult(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue queue, final String group_id, final String round_order) {
    	DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("token",  SPFUtile.getSharePreferensFinals("token", context));
        params.put("group_id", group_id);
        params.put("round_order", round_order);
        final String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	DensityUtil.dismissDialog();
                try {
                	// get throws JSONException when returncode is missing, which the catch
                	// swallows after the dialog has closed; only the string "0" matches, so a
                	// numeric 0 takes the toast branch.
                	if("0".equals(response.get("returncode"))){
                		model.setAnswers(response.optString("answers", ""));
                		// The response can arrive after the activity started finishing, so
                		// success_eight runs only on a live ResultDisplayActivity; with any other
                		// context the answers are stored and nothing else happens.
                		if(context instanceof ResultDisplayActivity&&!((Activity) context).isFinishing()){
    	            		((ResultDisplayActivity) context).success_eight(model);
    	       			}
                	}else {
                		Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
    				}
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	DensityUtil.dismissDialog();
            	Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest myJsonObjectRequest=new MyJsonObjectRequest(ConstGloble.waituosettle_result, url, listener,errorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> maps = new HashMap<String, String>();
              
                return maps;
            }
        };
        // 15000 ms timeout, one retry, multiplier 1.0: Volley adds timeout times multiplier on
        // retry, so the second attempt waits 30000 ms, up to about 45 s before the error listener
        // fires.
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        queue.add(myJsonObjectRequest);
    }
}
