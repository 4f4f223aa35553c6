/*
 * Fetches the recharge product list for the stored token and passes it, with a note string, to
 * GoldenricestrategyActivity. postHttp builds the query and queues a MyJsonObjectRequest. On a
 * returncode of "0", one Gson instance turns each element of the result array into a
 * RechargeProductModel. No progress dialog is shown, and failures surface only as Toasts.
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
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.model.RechargeProductModel;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeProductListasyn {
    private Context context;
    /**
     * Filled by the response listener and handed to the activity as this same list object, not a
     * copy made here.
     */
    private List<RechargeProductModel> list = new ArrayList<>();

    public RechargeProductListasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject object) {
                try {
                    if ("0".equals(object.get("returncode"))) {
                        // The result key must be present, or get throws JSONException. That is
                        // caught below, and then nothing reaches the activity.
                        JSONArray jsonArray = (JSONArray) object.get("result");
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is reparsed from its own JSON text, so an array of
                            // three objects adds three models in array order.
                            RechargeProductModel models = gson.fromJson(jsonArray.optJSONObject(i).toString(), RechargeProductModel.class);
                            list.add(models);
                        }
                        // notes is read even when the result array is empty. Its android field is
                        // read with getString, so a missing field throws before the activity is
                        // called.
                        JSONObject notesobject = (JSONObject) object.get("notes");
                        if (context instanceof GoldenricestrategyActivity && !((Activity) context).isFinishing()) {
                            ((GoldenricestrategyActivity) context).values(list, notesobject.getString("android"));
                        }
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
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest objectRequest = new MyJsonObjectRequest(ConstGloble.rechargeProduct, url, listener, errorListener, context) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // One retry with the same 15000 ms timeout, because the multiplier is 1.0.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(objectRequest);
    }
}
