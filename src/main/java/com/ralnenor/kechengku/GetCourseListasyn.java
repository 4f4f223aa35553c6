/*
 * Fetches the user's course catalogue in one Volley request and splits the response into six
 * category lists. postHttp shows a progress dialog, puts the stored token into the URL as a query
 * parameter and queues a MyJsonObjectRequest. On success the listener parses each named JSON array
 * into GetCourseModel objects through setGetCourseModel and hands all six lists to
 * KeChengFragmentActivity. The lists are fields that are only ever appended to, so a second call
 * on the same instance adds its items after those of the first.
 */
package com.ralnenor.kechengku;

import android.app.Activity;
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
import com.zenvafen.home.activity.KeChengFragmentActivity;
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

public class GetCourseListasyn {
    /**
     * Used for the dialog, the token lookup, the toasts and as the target of the result callback.
     */
    private Context context;
    /**
     * One list per response array: list_gl from guanliList, list_yx from yingxiaoList, list_sy
     * from suyangList, list_ly from liyiList, list_nk from neikongList and list_zy from
     * zhuanyeList.
     */
    private List<GetCourseModel> list_gl = new ArrayList<GetCourseModel>();
    private List<GetCourseModel> list_yx = new ArrayList<GetCourseModel>();
    private List<GetCourseModel> list_sy = new ArrayList<GetCourseModel>();
    private List<GetCourseModel> list_ly = new ArrayList<GetCourseModel>();
    private List<GetCourseModel> list_nk = new ArrayList<GetCourseModel>();
    private List<GetCourseModel> list_zy = new ArrayList<GetCourseModel>();

    public GetCourseListasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueues) {
        // The dialog opened here is closed first in both the success and the error listener, so a
        // finished request always dismisses it.
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<>();
        // The token travels in the URL, not in a request body.
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String url = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // The code is compared as the string "0" with equals, so a numeric 0 in the
                    // JSON would not match and would fall through to the message toast.
                    if ("0".equals(response.get("returncode"))) {
                        // Each get throws JSONException if its key is missing; lists filled before
                        // that key keep their items, and the activity callback is then skipped.
                        JSONArray hot_job_array = (JSONArray) response.get("guanliList");
                        for (int i = 0; i < hot_job_array.length(); i++) {
                            list_gl.add(setGetCourseModel(i, hot_job_array));
                        }
                        JSONArray buy_net_array = (JSONArray) response.get("yingxiaoList");
                        for (int i = 0; i < buy_net_array.length(); i++) {
                            list_yx.add(setGetCourseModel(i, buy_net_array));
                        }
                        JSONArray collect_array = (JSONArray) response.get("suyangList");
                        for (int i = 0; i < collect_array.length(); i++) {
                            list_sy.add(setGetCourseModel(i, collect_array));
                        }
                        JSONArray hot_current_array = (JSONArray) response.get("liyiList");
                        for (int i = 0; i < hot_current_array.length(); i++) {
                            list_ly.add(setGetCourseModel(i, hot_current_array));
                        }
                        JSONArray current = (JSONArray) response.get("neikongList");
                        for (int i = 0; i < current.length(); i++) {
                            list_nk.add(setGetCourseModel(i, current));
                        }
                        JSONArray zhuanlan = (JSONArray) response.get("zhuanyeList");
                        for (int i = 0; i < zhuanlan.length(); i++) {
                            list_zy.add(setGetCourseModel(i, zhuanlan));
                        }
                        // The callback runs only when the context is a KeChengFragmentActivity
                        // that is not finishing. Its arguments come in the order gl, ly, nk, sy,
                        // yx, zy, which differs from the field order.
                        if (context instanceof KeChengFragmentActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((KeChengFragmentActivity) context).sp_classlist(list_gl, list_ly, list_nk, list_sy, list_yx, list_zy);
                            }
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A parse error is only printed; the dialog was already dismissed at the top
                    // of onResponse.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener vlistener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                // Every Volley failure, whether a timeout, no connection or an HTTP error, shows
                // the same message.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        // getParams returns an empty map, so no form parameters are sent and all request data is
        // in the URL.
        MyJsonObjectRequest myRequest = new MyJsonObjectRequest(ConstGloble.getCourseList, url, listener, vlistener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // 15-second timeout, one retry and a backoff multiplier of 1.0, so the retry also waits 15
        // seconds.
        myRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        mQueues.add(myRequest);
    }

    /**
     * Turns element i into its JSON text and parses that with a new Gson. opt returns null for a
     * missing index, which becomes the text "null", and Gson then returns null.
     */
    public GetCourseModel setGetCourseModel(int i, JSONArray array) {
        Gson gson = new Gson();
        return gson.fromJson(String.valueOf(array.opt(i)), GetCourseModel.class);
    }

}
