/*
 * Fetches the broadcast items for a class with the stored token, showing a loading dialog while it
 * waits. On returncode "0" it maps each element of the "broadcast" array to a BroadCastBean with
 * Gson and passes the gathered list to LogbuchReportActivity.getModer, if that activity is the
 * context and is not finishing. Other codes show returnmsg in a toast, and a network error shows
 * the no-network string.
 */
package com.ralnenor.shapan;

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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SandBroadCastasyn {//栏目广播
    private Context context;
    /**
     * Kept on the instance, so calling postHttp twice on one object delivers the old items
     * followed by the new ones.
     */
    private List<BroadCastBean> model = new ArrayList<BroadCastBean>();
    public SandBroadCastasyn(Context context){
        this.context = context;

    }
    public void postHttp(RequestQueue queue , final String class_id){
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",SPFUtile.getSharePreferensFinals("token",context));
        params.put("class_id", class_id);
        // getParams below returns an empty map, so token and class_id reach the server only
        // through this URL.
        String  url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only the string "0" counts as success.
                    if("0".equals(response.get("returncode"))){
                        // If "broadcast" is missing, get throws JSONException and nothing is
                        // delivered; an empty array delivers an empty list.
                        JSONArray json = (JSONArray)response.get("broadcast");
                        Gson gson  = new Gson();
                        for(int i=0;i<json.length();i++){
                            // optJSONObject gives null for an element that is not an object, and
                            // calling toString on it then throws.
                            BroadCastBean casts = gson.fromJson(json.optJSONObject(i).toString(), BroadCastBean.class);
                            model.add(casts);
                        }

                        if(context instanceof LogbuchReportActivity){
                            if(!((LogbuchReportActivity)context).isFinishing()){
                                ((LogbuchReportActivity)context).getModer(model);
                            }

                        }
                    }else{
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT)
                        .show();
            }
        };
        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(ConstGloble.broadcast,url, successListener, errorListener,context){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Up to two attempts, 15 s and then 30 s, as the 1.0 multiplier doubles the timeout on
        // retry.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(jsonRequest);

    }
}
