/*
 * Loads the stored evaluation of one member in a class and gives it to
 * GiveStudentScoreItemActivity. postHttp shows the loading dialog and queues a request carrying
 * the saved token, class_id and to_memid in the query string. On returncode "0" the memEvaluation
 * object is parsed by Gson into a getEvaluationDetailBean and passed to getInfor. Other codes show
 * returnmsg, and network errors show the no-network toast.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取班级评价学生详情
 */

public class getEvaluationDetailAsyn {
    private Context context;

    public getEvaluationDetailAsyn(Context context) {
        this.context = context;
    }

    /**
     * The caller supplies the queue; the dialog shown here is dismissed in both listeners, so
     * every response or error closes it.
     */
    public void postHttp(RequestQueue requestQueue, String class_id, String to_memid) {
        DensityUtil.showDialog(context);
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("token", SPFUtile.getSharePreferensFinals("token",
                context));
        mHashMap.put("class_id", class_id);
        mHashMap.put("to_memid", to_memid);

        String mURL = MyJsonObjectRequest
                .appendParameter("http://route.showapi.com/213-3", mHashMap);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // memEvaluation must be a JSON object; if it is absent, getJSONObject
                        // throws and the catch only prints it, so the screen gets no data.
                        JSONObject jsonObject = response.getJSONObject("memEvaluation");

                        Gson gson = new Gson();
                        // Gson fills the bean's fields from matching JSON keys and ignores keys
                        // with no matching field.
                        getEvaluationDetailBean getEvaluationDetailBean = gson.fromJson(jsonObject.toString(), getEvaluationDetailBean.class);

                        // getInfor runs only for a GiveStudentScoreItemActivity that is not
                        // finishing; from any other context the parsed bean is dropped.
                        if (context instanceof GiveStudentScoreItemActivity && !((Activity) context).isFinishing()) {
                            ((GiveStudentScoreItemActivity) context).getInfor(getEvaluationDetailBean);
                        }

                    } else {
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
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();

            }
        };
        MyJsonObjectRequest request = new MyJsonObjectRequest(
                ConstGloble.getEvaluationDetail, mURL, listener, errorListener,
                context) {
            // Overridden to return an empty map, so getParams supplies nothing and the query
            // string carries the whole request.
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                return map;
            }
        };
        // Timeout of 15000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

}
