/*
 * Fetches one page of the evaluations made about the current member in a class and passes them to
 * SayMeActivity. postHttp puts the saved token, class_id, limit and page into the query string. On
 * returncode "0" each commentList entry becomes a GetMyEvaluationModel via Gson, and the collected
 * list goes to delScuess. A failure code or a network error calls errorzhihui and shows a toast.
 */
package com.ralnenor.ceping;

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

/**
 * 获取对我的点评，返回GetMyEvaluationModel集合
 */

public class getCommentToMeAsyn {
    private Context context;

    public getCommentToMeAsyn(Context context) {
        this.context = context;
    }

    /**
     * Lives on the instance, so each successful response on the same object appends its items
     * after those already held, and delScuess receives all of them.
     */
    List<GetMyEvaluationModel> list_bean = new ArrayList<>();
    List<String> list_string = new ArrayList<>();

    /**
     * limit and page are passed through as text; nothing here checks their values.
     */
    public void postHttp(RequestQueue mRequestQueue, String class_id, String limit, String page) {
        DensityUtil.showDialog(context);
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("token", SPFUtile.getSharePreferensFinals("token",
                context));
        mHashMap.put("class_id", class_id);
        mHashMap.put("limit", limit);
        mHashMap.put("page", page);

        String mURL = MyJsonObjectRequest
                .appendParameter("http://route.showapi.com/213-3", mHashMap);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {

                        // commentList must be a JSON array; an empty array still reaches delScuess
                        // with whatever list_bean already holds.
                        JSONArray jsonArray = (JSONArray) response.get("commentList");
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned back into a string and parsed by Gson, so
                            // three objects in the array give three models, appended in array
                            // order.
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            GetMyEvaluationModel getMyEvaluationModel = gson.fromJson(jsonObject.toString(), GetMyEvaluationModel.class);
                            list_bean.add(getMyEvaluationModel);
                        }
                        if (context instanceof SayMeActivity && !((Activity) context).isFinishing()) {
                            ((SayMeActivity) context).delScuess(list_bean);
                        }
                    } else {
                        // On a refusal the activity is told first and returnmsg is shown after;
                        // the toast appears even when the activity is finishing.
                        if (context instanceof SayMeActivity && !((Activity) context).isFinishing()) {
                            ((SayMeActivity) context).errorzhihui();
                        }
                        Toast.makeText(context, response.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                // errorzhihui runs on both a server refusal and a network error, so the activity
                // has one hook for either failure.
                if (context instanceof SayMeActivity && !((Activity) context).isFinishing()) {
                    ((SayMeActivity) context).errorzhihui();
                }
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();

            }
        };
        final MyJsonObjectRequest request = new MyJsonObjectRequest(
                ConstGloble.getCommentToMe, mURL, listener, errorListener,
                context) {
            // Returns an empty map, so getParams adds no parameters; everything the server needs
            // travels in the URL built above.
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                return map;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(request);
    }


}
