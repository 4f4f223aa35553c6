/*
 * Loads a page of live streams from an endpoint the caller chooses and delivers them to
 * CaisiNowLiveActivity along with an able_to_live flag. Unlike the other request classes, it takes
 * no RequestQueue. Instead it uses one static queue, created lazily from the application context
 * and shared by every instance. Responses may carry the list under liveList or livelist. Each item
 * is turned into a LiveListModel with Gson and appended to the instance's list before firstpage is
 * called. Server and network failures both end in errorpage after a toast.
 */
package com.weltevel.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.weltevel.R;
import com.weltevel.activity.CaisiNowLiveActivity;
import com.weltevel.model.LiveListModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getLiveList_livelistAsyn {
    private Context context;
    /**
     * There is one queue for the whole process, built on first use by getRequestQueue. It is
     * static so that repeated instances don't each start a new queue.
     */
    private static RequestQueue sRequestQueue;
    /**
     * This list, like the flag below, lives as long as this object. Each success appends to it, so
     * a second call on the same instance also passes the earlier pages.
     */
    List<LiveListModel> list = new ArrayList<LiveListModel>();
    String able_to_live = "";

    public getLiveList_livelistAsyn(Context context) {
        this.context = context;
    }

    /**
     * url is the endpoint the request is sent to. The parameter map is appended to a separate
     * fixed base to form url1, and both are handed to MyJsonObjectRequest.
     */
    public void postHttp(String url, String limit, String page, String type, String keywords, String class_id, String source_type) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("page", page);
        map.put("limit", limit);
        map.put("type", type);
        map.put("keywords", keywords);
        // keywords and class_id are put into the map even when null or empty. source_type, by
        // contrast, is left out unless it has text.
        map.put("class_id", class_id);
        if (!TextUtils.isEmpty(source_type))
            map.put("source_type", source_type);
        /**
         * 将请求的URL
         * 根据参数编码成最终的URL进行访问
         */
        String url1 = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        JSONArray array = null;
                        // isNull is true both for a missing liveList and for an explicit JSON
                        // null, and either case falls back to the lowercase livelist key. For
                        // example, {"returncode":"0","livelist":[...]} takes the else branch, and
                        // able_to_live becomes "1" without the server sending it. When liveList is
                        // present, able_to_live must be present too, or getString throws and
                        // nothing is delivered.
                        if (!response.isNull("liveList")) {
                            array = (JSONArray) response.get("liveList");
                            able_to_live = response.getString("able_to_live").toString();
                        } else {
                            array = (JSONArray) response.get("livelist");
                            able_to_live = "1";
                        }
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            // Each element's JSON text is parsed again by Gson into LiveListModel,
                            // so the field mapping follows that class's field names.
                            LiveListModel model = gson.fromJson(array.optJSONObject(i).toString(), LiveListModel.class);
                            list.add(model);
                        }
                        if (context instanceof CaisiNowLiveActivity && !((CaisiNowLiveActivity) context).isFinishing()) {
                            ((CaisiNowLiveActivity) context).firstpage(list, able_to_live);
                        }
                    } else {
                        // Here the toast comes before errorpage(). The activity is notified only
                        // if it is a CaisiNowLiveActivity that is not finishing.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        if (context instanceof CaisiNowLiveActivity && !((CaisiNowLiveActivity) context).isFinishing()) {
                            ((CaisiNowLiveActivity) context).errorpage();
                        }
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
                if (context instanceof CaisiNowLiveActivity && !((CaisiNowLiveActivity) context).isFinishing()) {
                    ((CaisiNowLiveActivity) context).errorpage();
                }
            }
        };
        // The queue is obtained here rather than from the caller. The first call creates it and
        // later calls reuse it.
        RequestQueue requestQueue = getRequestQueue(context);
        MyJsonObjectRequest mJsonObjectRequest = new MyJsonObjectRequest(url, url1, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        //设置请求策略，超时时间，最大重新请求次数
        mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(mJsonObjectRequest);
    }

    /**
     * The method is synchronized so that two first-time callers on different threads cannot each
     * create a queue. Using getApplicationContext keeps the shared static queue from holding on to
     * the Activity that was passed in.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }
}
