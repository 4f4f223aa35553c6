/*
 * Sends a round's columns, rows and answers with an is_commit flag for a group, then routes the
 * server's verdict to a DecisionReportActivity. postHttp calls DensityUtil.showDialog, builds the
 * query from the arguments and the saved token, and queues a MyJsonObjectRequest on the caller's
 * Volley queue. The response handler dismisses the dialog and branches on returncode. "0" stores
 * commitStatus in the shared model and calls a success method chosen by is_commit, "-2" branches
 * again on checkStatus, and "-1" or "-3" show the server's returnmsg.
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

public class WaiTuoFirmHatePlanasyn {
	private Context context;
	/**
	 * Reused across calls: each "0" response overwrites its answers and the same object is handed
	 * to the activity.
	 */
	VipModel model = new VipModel();
	public WaiTuoFirmHatePlanasyn(Context context) {
        this.context = context;
    }

    /**
     * is_commit must be non-null, since the response handler calls equals on it; mark only decides
     * whether is_conver is sent.
     */
    public void postHttp(RequestQueue queue, final String group_id, final String round_order, 
    		final String columns, final String rows, final String answers, final String is_commit, final String member_id, final String is_conver, final String mark) {
    	DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("member_id",member_id);
        params.put("group_id", group_id);
        params.put("round_order", round_order);
        params.put("columns", columns);
        params.put("rows", rows);
        params.put("answers", answers);
        params.put("is_commit", is_commit);
        params.put("token",  SPFUtile.getSharePreferensFinals("token", context));
        // The constant is on the left, so a null mark is handled: any mark other than "4", null
        // included, leaves is_conver out of the query entirely rather than sending it empty.
        if(("4").equals(mark)){
        	params.put("is_conver", is_conver);
        }
        final String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	DensityUtil.dismissDialog();
                try {
                  	// A returncode outside "0", "-1", "-2" and "-3" matches no branch, so the
                  	// dialog closes and the user sees nothing.
                  	if("0".equals(response.get("returncode"))){
                  		model.setAnswers(response.optString("commitStatus", ""));
                   		// is_commit "1" calls success_ss_fiveteen and "0" calls
                   		// success_ss_fiveteen_two; the two checks cannot both hold, and any other
                   		// value stores commitStatus without notifying the activity.
                   		if(context instanceof DecisionReportActivity&&!((Activity) context).isFinishing()&&is_commit.equals("1")){
	    	            		((DecisionReportActivity) context).success_ss_fiveteen(model);
	    	       			 }
                  		if(context instanceof DecisionReportActivity&&!((Activity) context).isFinishing()&&is_commit.equals("0")){
    	            		((DecisionReportActivity) context).success_ss_fiveteen_two(model);
    	       			 }
                  	}else if("-1".equals(response.get("returncode"))){
                  		Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                  	}else if("-2".equals(response.get("returncode"))){
                  		// checkStatus is read with get, so a "-2" response without it throws
                  		// JSONException and shows nothing; "10" and "11" both toast returnmsg, and
                  		// values other than these and "01" are ignored.
                  		if("10".equals(response.get("checkStatus"))){
                  			Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                  		}else if("11".equals(response.get("checkStatus"))){
                  			Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                  		}else if("01".equals(response.get("checkStatus"))){
                  			// For "01" the returnmsg text, not the model, goes to the activity:
                  			// success_fugai_seven when is_commit is "0", success_fugai_seven_seven
                  			// when it is "1".
                  			if(context instanceof  DecisionReportActivity&&!((Activity) context).isFinishing()&&is_commit.equals("0")){
                  				 ((DecisionReportActivity) context).success_fugai_seven(response.getString("returnmsg"));
	    	       			}
                  			if(context instanceof  DecisionReportActivity&&!((Activity) context).isFinishing()&&is_commit.equals("1")){
                 				 ((DecisionReportActivity) context).success_fugai_seven_seven(response.getString("returnmsg"));
	    	       			}
                   		} 
                  		
                  	}else if("-3".equals(response.get("returncode"))){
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
            	// Any VolleyError, whether a timeout after the retry or an HTTP error status,
            	// produces the same app_nonetwork message.
            	Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest myJsonObjectRequest=new MyJsonObjectRequest(ConstGloble.wtqyfdjhb, url, listener,errorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> maps = new HashMap<String, String>();
              
                return maps;
            }
        };
        // With one retry at multiplier 1.0, the second attempt's timeout becomes 15000 + 15000 =
        // 30000 ms.
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        queue.add(myJsonObjectRequest);
    }
}
