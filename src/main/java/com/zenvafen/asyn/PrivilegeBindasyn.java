/*
 * Sends a privilege-binding request and routes the reply back to the screen that supplied the
 * Context. postHttp shows a progress dialog, puts the stored token, the privilege code and the
 * stored device id into a query through MyJsonObjectRequest.appendParameter, and queues a
 * MyJsonObjectRequest on the caller's RequestQueue. Both listeners dismiss the dialog first. A
 * returncode of "0" is parsed with Gson into an SYSModel and passed to BanquanUserRenzhengActivity
 * or CaptureActivity. Any other code goes to CaptureActivity.error, or to a Toast for other
 * contexts.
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
import com.ralnenor.saoyisao.BanquanUserRenzhengActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.view.CaptureActivity;
import com.zenvafen.model.SYSModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivilegeBindasyn {
    /**
     * Serves both as the source of stored values and as the callback target. Results reach a
     * screen only when it is one of the activity classes checked in the listener.
     */
    private Context context;

    public PrivilegeBindasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String privilege_code) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("privilege_code", privilege_code);//权限id
        params.put("device_no", SPFUtile.getSharePreferensFinals("device_id", context));//设备ID
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject object) {
                DensityUtil.dismissDialog();
                try {
                    // object.get returns the raw value, so only the string "0" matches; a numeric
                    // 0 does not. A missing returncode throws JSONException, which is caught below
                    // after the dialog has already been dismissed.
                    if ("0".equals(object.get("returncode"))) {
                        SYSModel models = new Gson().fromJson(object.toString(), SYSModel.class);
                        // isFinishing skips the callback when the activity is closing, since the
                        // reply can arrive after the screen is gone.
                        if (context instanceof BanquanUserRenzhengActivity && !((Activity) context).isFinishing()) {
                            ((BanquanUserRenzhengActivity) context).success(models);
                        }
                        if (context instanceof CaptureActivity && !((Activity) context).isFinishing()) {
                            ((CaptureActivity) context).success(models);
                        }
                    } else if (context instanceof CaptureActivity) {
                        ((CaptureActivity) context).error(object.getString("returnmsg"));
                    } else {
                        Toast.makeText(context, object.getString("returnmsg"), Toast.LENGTH_SHORT).show();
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
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest objectRequest = new MyJsonObjectRequest(ConstGloble.privilegeBind, url, listener, errorListener, context) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // Volley policy: a 15000 ms timeout, one retry and a backoff multiplier of 1.0, so the
        // retry also waits 15000 ms. That makes about 30 s in the worst case before the error
        // listener runs.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(objectRequest);
    }
}
