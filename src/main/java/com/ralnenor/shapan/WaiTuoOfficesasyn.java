/*
 * Requests the answers for one class_id and passes them to a DecisionReportActivity through
 * success_fifteen. Unlike similar request classes, postHttp shows no dialog. It builds its own
 * query string from class_id and the saved token, and the same class_id is also returned from
 * getParams by way of the class_ids field. Only returncode "0" and "-1" get a reaction; every
 * other reply is dropped silently.
 */
package com.ralnenor.shapan;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WaiTuoOfficesasyn {
	private Context context;
	/**
	 * Holds the last class_id passed to postHttp so the anonymous request can read it; a later
	 * call on the same instance replaces it before an earlier request's getParams may run.
	 */
	private String class_ids;
	VipModel model = new VipModel();
	public WaiTuoOfficesasyn(Context context) {
        this.context = context;
    }

    /**
     * Unlike its sibling classes, this method calls DensityUtil neither before queuing nor in the
     * callbacks, so no progress dialog accompanies this request.
     */
    public void postHttp(RequestQueue queue, String class_id) {
    	this.class_ids = class_id;
        Map<String, String> params = new HashMap<>();
        params.put("class_id", class_id);
        params.put("token",  SPFUtile.getSharePreferensFinals("token", context));
        // Calls the private appendParameter below, not MyJsonObjectRequest.appendParameter, so url
        // holds only the query part.
        final String url = appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                	// A missing returncode throws JSONException, which is only logged; codes other
                	// than "0" and "-1" produce neither a callback nor a toast.
                	if("0".equals(response.get("returncode"))){
                		model.setAnswers(response.optString("answers", ""));
                		if(context instanceof  DecisionReportActivity&&!((Activity) context).isFinishing()){
	    	            		((DecisionReportActivity) context).success_fiveteen(model);
	    	       			}
	    	         }else if("-1".equals(response.get("returncode"))){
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
            	// Every VolleyError, including a timeout after the retry, shows the same
            	// app_nonetwork string.
            	Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest myJsonObjectRequest=new MyJsonObjectRequest(ConstGloble.officebuidingtable, url, listener,errorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> maps = new HashMap<String, String>();
                // Reads class_ids at the moment getParams is called rather than when postHttp ran.
                maps.put("class_id", class_ids);
                return maps;
            }
        };
        // 15000 ms for the first attempt, 30000 ms for the single retry, since the multiplier 1.0
        // adds the current timeout once.
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        queue.add(myJsonObjectRequest);
    }
    
    // Returns only the encoded query string built from the given parameters.
    private String appendParameter(String url, Map<String, String> params) {
        // Parses the fixed address so the builder starts from its scheme, host and path before the
        // pairs are appended.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        
        // getQuery keeps only the key=value pairs joined by &, dropping scheme, host and path, in
        // HashMap iteration order; e.g. class_id 7 and token t give class_id=7&token=t or the
        // reverse.
        return builder.build().getQuery();
    }
}
