/*
 * Saves the chosen skin_id for the user identified by the stored token by posting both to the
 * ConstGloble.saveSkin endpoint, with a DensityUtil dialog shown during the call. When the
 * returncode is "0", a still-running HFActivity is told through success(). Unlike its sibling
 * requests, a non-"0" code produces no toast and no callback. Only a transport error shows the
 * no-network string.
 */
package com.zenvafen.asyn;

import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.HFActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Skinasyn {
    private Context context;

    public Skinasyn(Context context) {
        this.context = context;
    }

    /**
     * 修改皮肤
     *
     * @param queue
     * @param skin_id
     */
    public void postHttp(RequestQueue queue, String skin_id) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        // The token is read through SPFUtile under the key "token" each time a request is built,
        // so a value saved in between is picked up.
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("skin_id", skin_id);
        String jsonRequest = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);

        /*第二个参数:上面以拼接好的字符串的形式;第三个函数是成功的回调;第4个参数是错误的回调*/
        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.saveSkin, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog closes before parsing, so even an unreadable reply does not leave it
                // on screen.
                DensityUtil.dismissDialog();
                try {
                    // There is no else branch: a rejected save only closes the dialog, and neither
                    // the user nor HFActivity is told.
                    if ("0".equals(response.get("returncode"))) {

                        // Other contexts, or an HFActivity that is already finishing, get no
                        // callback.
                        if (context instanceof HFActivity) {
                            if (!((HFActivity) context).isFinishing()) {
                                ((HFActivity) context).success();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        }, context
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        //在网络异常时重试，一次重试之后不再
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(myJsonObjectRequest);
    }
}
