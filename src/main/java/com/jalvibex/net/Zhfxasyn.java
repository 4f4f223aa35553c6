/*
 * Saves a fund combination identified by a uuid and reports the server's uuid back to
 * DiagnoseActivity. postHttp serializes the GroupFundBean list to JSON with the shared Gson field,
 * shows a loading dialog, and queues one Volley request. On returncode "0", a non-empty returnmsg
 * is shown as a toast, then zhfx receives the reply's uuid, or "" if the reply has none. Other
 * codes show returnmsg, and network errors show the no-network text.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseActivity;
import com.jalvibex.model.GroupFundBean;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Zhfxasyn {
    /**
     * One Gson instance, created with the object, is reused for every call's serialization.
     */
    Gson gson = new Gson();
    private Context context;
    public Zhfxasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String uuid, List<GroupFundBean> mList) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("uuid",uuid);
        // The whole list becomes a single JSON text: an empty list gives "[]" and a null list
        // gives "null".
        params.put("fundzh", gson.toJson(mList));
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String insertUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // getString throws when returnmsg is missing, and that exception skips the
                        // zhfx call below, so a success reply needs the key even when it is empty.
                        if(!TextUtils.isEmpty(response.getString("returnmsg"))){
                            Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        }
                        // The activity receives the uuid from the reply, not the one sent;
                        // optString gives "" when the reply has none.
                        if (context instanceof DiagnoseActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((DiagnoseActivity) context).zhfx(response.optString("uuid", ""));
                            }
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorlistener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DensityUtil.dismissDialog();
                // Any Volley error, such as a timeout or an error status, shows this same text.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest get = new MyJsonObjectRequest("http://www.fundserver.example/fund_module/fund/savefundzh_ios.php", insertUrl, listener, errorlistener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        // First attempt waits 15000 ms and one retry waits 30000 ms, since the multiplier 1 adds
        // 15000 to the timeout.
        get.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        mQueue.add(get);
    }
}
