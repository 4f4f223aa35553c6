/*
 * Removes member memid from a group and notifies GroupInformationActivity. postHttp sends the
 * token, group_id and memid; num and isSelf are never sent but are held by the listener and passed
 * back with returnmsg to delect on a "0" returncode. Other codes show returnmsg as a toast, Volley
 * errors show the no-network string, and both listeners call dismissDialog after showDialog at the
 * start.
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
import com.ralnenor.performancemanage.GroupInformationActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除群成员
 */
public class delMemberAsyn {
    private Context context;
    public delMemberAsyn(Context context){
        this.context=context;
    }

    /**
     * num and isSelf are final because the anonymous listener reads them after postHttp has
     * returned.
     */
    public void postHttp(RequestQueue mQueue,final String group_id,String memid, final int num, final String isSelf){
        DensityUtil.showDialog(context);
        Map<String,String> map=new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        map.put("group_id",group_id);
        map.put("memid",memid);
        String param= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // A missing returncode or returnmsg throws a JSONException that is caught
                    // below and only printed; dismissDialog has already run by then.
                    if ("0".equals(response.get("returncode"))){
                        // Without a live GroupInformationActivity as context a successful deletion
                        // produces no UI update and no message.
                        if(context instanceof GroupInformationActivity&&!((Activity) context).isFinishing()){
                            ((GroupInformationActivity) context).delect(num,isSelf,response.getString("returnmsg"));
                        }
                    }else{
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener listenererror = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();

            }
        };
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.delMember, param, listener, listenererror,context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                return map;
            }

        };
        // 15000 ms is the first timeout; with Volley's default single retry and backoff of 1 the
        // second attempt gets 30000 ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jsObjRequest);
    }

}
