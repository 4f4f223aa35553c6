/*
 * Loads a page of the user's collection, 20 entries at a time, and hands the accumulated
 * CourseListModel list to MyCoolActivity. postHttp shows a DensityUtil dialog, sends token, limit
 * and page, and both listeners close the dialog first. The response is parsed with no returncode
 * check: collectionList must be present. A JSON failure calls errorkecheng without a toast, while
 * a network error calls errorkecheng and also shows app_nonetwork.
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
import com.zenvafen.homeutil.MyCoolActivity;
import com.zenvafen.model.CourseListModel;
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

public class myCollectionListasyn {

    /**
     * Kept across calls and never cleared, so requesting page 2 on the same instance passes pages
     * 1 and 2 together, e.g. 20 + 20 = 40 entries.
     */
    private List<CourseListModel> list1;
    private Context context;
    public myCollectionListasyn(Context context) {
        list1=new ArrayList<>();
        this.context=context;
    }

    public void postHttp(RequestQueue mQueue, String grade_id, String page) {
        DensityUtil.showDialog(context);
        Map<String,String> params=new HashMap<>();
        params.put("token",SPFUtile.getSharePreferensFinals("token",context));
        // The page size is fixed at 20 here; page is sent as the caller gives it.
        params.put("limit","20");
        params.put("page", page);
        String url= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener listener=new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing, so the dialog closes even when the lines below throw.
                DensityUtil.dismissDialog();
                try {
                    // With no returncode test, a response without collectionList makes get throw,
                    // and that is reported through errorkecheng. The cast also requires
                    // collectionList to be an array.
                    JSONArray json=(JSONArray) response.get("collectionList");

                    Gson gson=new Gson();

                    for (int i=0;i<json.length();i++){
                        // optJSONObject yields null for a non-object element, so each
                        // collectionList element is expected to be a JSON object.
                        CourseListModel model = gson.fromJson(json.optJSONObject(i).toString(), CourseListModel.class);
                        list1.add(model);
                    }


                    // The && order runs the cast only after instanceof passes; a finishing
                    // activity is not called, but list1 keeps the new entries.
                    if (context instanceof MyCoolActivity&&!((Activity)context).isFinishing()){
                        ((MyCoolActivity)context).getkecheng(list1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures notify the activity through errorkecheng but show no toast,
                    // unlike the network-error path below.
                    if (context instanceof MyCoolActivity&&!((Activity) context).isFinishing()){
                        ((MyCoolActivity) context).errorkecheng();
                    }
                }
            }
        };
        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                // The activity hears of the failure before the toast, under the same type and
                // finishing checks as the success path.
                if (context instanceof MyCoolActivity&&!((Activity) context).isFinishing()){
                    ((MyCoolActivity) context).errorkecheng();
                }
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest stringRequest=new MyJsonObjectRequest(ConstGloble.myCollectionList, url, listener, errorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        //设置请求失败的处理
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1f));
        // The request is queued with one retry: 15000 ms for the first attempt, then 30000 ms
        // after Volley applies the multiplier of 1.
        mQueue.add(stringRequest);
    }
}
