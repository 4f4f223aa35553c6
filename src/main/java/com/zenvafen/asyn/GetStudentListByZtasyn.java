/*
 * Fetches one page of students for a class from the server and passes the parsed records to a
 * StudySearchActivity. postHttp shows a progress dialog and puts the stored token, class_id,
 * learnzt, page, a fixed limit of 20 and an optional memname into the request URL. It then
 * enqueues a Volley request with a 15 s timeout and one retry. The response listener dismisses the
 * dialog and converts each entry of "list" with Gson into the shared list field. Non-zero return
 * codes and network errors both end in errorkecheng.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.StudySearchActivity;
import com.zenvafen.model.GetClassLearnInfoModel;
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
 * 获取学生列表
 */
public class GetStudentListByZtasyn {

    private Context context;
    /**
     * Not cleared by postHttp, so a second call on the same instance appends its page to the
     * records already held, and getinfor receives the whole accumulated list.
     */
    private List<GetClassLearnInfoModel> list = new ArrayList<>();

    public GetStudentListByZtasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, final String class_id, final String learnzt,final String memname,String page) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", class_id);
        params.put("limit", "20");
        params.put("learnzt", learnzt);
        // A null or empty memname leaves the key out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(memname)){
            params.put("memname", memname);
        }
        params.put("page", page);
        // The token is read from shared preferences on each call, so a token saved after
        // construction is still used.
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                DensityUtil.dismissDialog();
                try {
                    // Only a returncode equal to the string "0" counts as success; a missing
                    // returncode or list key makes get throw JSONException.
                    if ("0".equals(arg0.get("returncode"))) {
                        JSONArray jsonArray = (JSONArray) arg0.get("list");
                        Gson gson = new Gson();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject aJsonObject = jsonArray.optJSONObject(j);
                            GetClassLearnInfoModel bd = gson.fromJson(aJsonObject.toString(), GetClassLearnInfoModel.class);
                            list.add(bd);
                        }
                        // The context may be any Context; only a StudySearchActivity that is not
                        // finishing is called back, so a closing screen is not updated.
                        if(context instanceof StudySearchActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((StudySearchActivity) context).getinfor(list);
                            }
                        }
                    } else {
                        Toast.makeText(context,
                                arg0.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
                        if (context instanceof StudySearchActivity && !((Activity) context).isFinishing()) {
                            ((StudySearchActivity) context).errorkecheng();
                        }
                    }
                } catch (JSONException e) {
                    // On a malformed body only the stack trace is printed: the dialog is already
                    // gone, but the activity gets neither getinfor nor errorkecheng.
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context,
                        R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();
                if (context instanceof StudySearchActivity && !((Activity) context).isFinishing()) {
                    ((StudySearchActivity) context).errorkecheng();
                }
            }
        };

        // getParams returns an empty map, so no form body carries values; everything was already
        // put into url.
        MyJsonObjectRequest req = new MyJsonObjectRequest(ConstGloble.getStudentListByZt, url,
                listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // 设置超时时间：请求超时（socket timeout）
        // 设置重试次数：最大重试请求的次数（max retry count）
        // 设置退避乘数：退避系数（backoff multiplier）
        // Socket timeout in milliseconds
        int DEFAULT_TIMEOUT_MS = 15000;
        // Maximum number of retries
        int DEFAULT_IMAGE_MAX_RETRIES = 1;
        // Backoff multiplier
        float DEFAULT_IMAGE_BACKOFF_MULT = 1f;
        // Volley's DefaultRetryPolicy retries a timed-out attempt once and grows the timeout by
        // timeout times multiplier: 15000 ms first, then 15000 + 15000 × 1 = 30000 ms for the
        // retry.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
                DEFAULT_IMAGE_MAX_RETRIES, DEFAULT_IMAGE_BACKOFF_MULT);
        req.setRetryPolicy(retryPolicy);
        mQueue.add(req);

    }

}
