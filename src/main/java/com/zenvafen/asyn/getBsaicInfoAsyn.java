/*
 * Fetches basic information for a group and hands it, parsed, to BasicInformationActivityTwo.
 * postHttp sends the token and group_id; on returncode "0" the whole response object is turned
 * back into text and mapped by Gson onto getBsaicInfoBean, which goes to firstpage if that
 * activity is still open. Other codes toast returnmsg, Volley errors toast the no-network string,
 * and both listeners call dismissDialog after the initial showDialog.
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
import com.ralnenor.performancemanage.BasicInformationActivityTwo;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;
import com.galrero.bean.getBsaicInfoBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class getBsaicInfoAsyn {
    private Context context;
    public getBsaicInfoAsyn(Context context){
        this.context=context;
    }

    public void postHttp(RequestQueue mQueue,final String group_id){
        DensityUtil.showDialog(context);
        Map<String,String> map=new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        map.put("group_id",group_id);
        String param= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))){
                        // Gson maps the full response by field name, so every top-level key,
                        // returncode and returnmsg included, can fill a bean field of the same
                        // name; keys with no matching field are ignored.
                        Gson g=new Gson();
                       getBsaicInfoBean gb= g.fromJson(response.toString(),  getBsaicInfoBean.class);
                        // Parsing happens before this check, so it runs even when the result is
                        // then dropped because the context is another class or is finishing.
                        if(context instanceof BasicInformationActivityTwo &&!((Activity) context).isFinishing()){
                            ((BasicInformationActivityTwo) context).firstpage(gb);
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
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.getBsaicInfo, param, listener, listenererror,context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                return map;
            }

        };
        // First attempt times out after 15000 ms; Volley's default single retry with multiplier 1
        // gives the retry 30000 ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jsObjRequest);
    }
}
