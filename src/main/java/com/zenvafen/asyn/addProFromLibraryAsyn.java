/*
 * Adds products chosen from a knowledge library to a group and tells AddProductActivity about the
 * result. postHttp shows a dialog and sends the stored token, the ids string and group_id as query
 * parameters. On returncode "0" the server's returnmsg goes to the activity's submit method. Any
 * other code shows that message as a toast, and network errors show a generic no-network message.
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
import com.ralnenor.performancemanage.AddProductActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 知识库添加产品
 */

public class addProFromLibraryAsyn {
    private Context context;

    public addProFromLibraryAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String ids, String group_id) {

        DensityUtil.showDialog(context);

        //创建参数
        Map<String, String> map = new HashMap<String, String>();
        // The token is read from stored preferences under key "token" each time, so each call uses
        // the current login.
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        // The ids value is passed on exactly as given; how several IDs are joined is up to the
        // caller.
        map.put("ids", ids);
        map.put("group_id", group_id);

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        //成功回调
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Closed before any JSON access so a parse failure still removes the dialog.
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        if (context instanceof AddProductActivity && !((Activity) context).isFinishing()) {
                            ((AddProductActivity) context).submit(response.getString("returnmsg"));
                        }
                    } else {
                        // getString throws if returnmsg is absent; the catch then only logs, and
                        // the user sees nothing.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        };

        //失败回调
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();
            }
        };

        // The empty anonymous subclass adds nothing; request behaviour comes wholly from
        // MyJsonObjectRequest and the ConstGloble key.
        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(
                ConstGloble.addProFromLibrary, url, listener, errorListener, context) {

        };
        // One retry is allowed, with the timeout doubling from 15000 ms to 30000 ms.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        mQueue.add(jsonRequest);
    }

}
