/*
 * Sends a member and job update for a group and round, with the stored token, while a loading
 * dialog is shown. On returncode "0" it passes the response's job_status and input_status, as
 * strings, to PostSelectTwoActivity.success_seven. On "-1" it shows returnmsg in a toast; on "-3"
 * it first calls error_seven on that activity and then shows returnmsg. Any other code only closes
 * the dialog.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RevampPersonQueryasyn_update {//修改人员(有参数)
    private Context context;
    public RevampPersonQueryasyn_update(Context context){
        this.context = context;
    }
    /**
     * member_ids and member_jobs are sent as given, so any list encoding is up to the caller.
     */
    public void postHttp(final RequestQueue queue, String group_id, String member_ids, String member_jobs,String round_order){
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("group_id",group_id);
        params.put("token",SPFUtile.getSharePreferensFinals("token",context));
        params.put("member_jobs", member_jobs);
        params.put("member_ids",member_ids);
        params.put("round_order",round_order);
        String  url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Missing job_status or input_status makes get throw, and the catch below
                    // stops the success callback.
                    if("0".equals(response.get("returncode"))){
                        if(context instanceof PostSelectTwoActivity){
                            if(!((PostSelectTwoActivity)context).isFinishing()){
                                ((PostSelectTwoActivity)context).success_seven(response.get("job_status").toString(),response.get("input_status").toString());
                            }

                        }
                    }else if("-1".equals(response.get("returncode"))){
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }else if("-3".equals(response.get("returncode"))){
                        if(context instanceof PostSelectTwoActivity){
                            if(!((PostSelectTwoActivity)context).isFinishing()){
                                ((PostSelectTwoActivity)context).error_seven();
                            }

                        }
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
        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(ConstGloble.xgryxg_update,url, successListener, errorListener,context){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // Allows two attempts: the first waits 15 s, and the retry waits 30 s because the timeout
        // grows by the 1.0 multiplier.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(jsonRequest);

    }
}
