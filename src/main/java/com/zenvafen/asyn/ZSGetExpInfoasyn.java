/*
 * Fetches shipping information for one certificate and passes it to ZSWLXXActivity. postHttp sends
 * only cert_id, shows a loading dialog and queues a Volley request to ConstGloble.zs_getExpInfo.
 * Both listeners close the dialog before handling the result. When returncode is "0", Gson maps
 * the response to ZSGetExpInfoModel and passes it to getValue. Any other code toasts returnmsg,
 * and network failures toast app_nonetwork.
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
import com.zenvafen.homeutil.ZSWLXXActivity;
import com.zenvafen.model.ZSGetExpInfoModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流信息
 */
public class ZSGetExpInfoasyn {
	private Context context;

    public ZSGetExpInfoasyn(Context context) {

        this.context = context;

    }

    /**
     * cert_id is the only query value, and it is sent even when null or empty.
     */
    public void postHttp(RequestQueue queue, String cert_id){
        DensityUtil.showDialog(context);

        Map<String, String> map = new HashMap<>();
        map.put("cert_id", cert_id);
        
        String murl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only a string "0" counts as success. A missing returncode or returnmsg
                    // throws JSONException, which is caught and printed with no toast.
                    if("0".equals(response.get("returncode"))){
                        ZSGetExpInfoModel bean = new Gson().fromJson(response.toString(), ZSGetExpInfoModel.class);
                        // Results go only to a ZSWLXXActivity that is not finishing; otherwise
                        // they are dropped after parsing.
                        if (context instanceof ZSWLXXActivity && !((Activity) context).isFinishing()) {
                                ((ZSWLXXActivity) context).getValue(bean);
                        }
                    }else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        };


        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed here too, so a failed request does not leave it on screen.
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }


        };


        MyJsonObjectRequest postRequest = new MyJsonObjectRequest(ConstGloble.zs_getExpInfo,
                murl, listener, errorListener, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns no form fields; cert_id is carried in murl.
                Map<String, String> params = new HashMap<String, String>();
                return params;

            }

        };

        //请求超时时间
        postRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1, 1.0f));
        // Queued with a 15000 ms timeout and one retry. Because the multiplier is 1.0, the retry's
        // timeout becomes 30000 ms.
        queue.add(postRequest);
    }
}
