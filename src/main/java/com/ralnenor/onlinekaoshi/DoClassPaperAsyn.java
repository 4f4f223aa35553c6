/*
 * Fetches one page of questions for a subject through Volley and hands them to
 * PostProceedActivity. postHttp shows a loading dialog, builds a body from the stored token,
 * subject_id, limit and page, and queues the request; both callbacks close the dialog. On return
 * code "0", each paperList entry is parsed by Gson into a bean and appended to the list field, and
 * firstpage receives the list along with the exam settings from the response. Any other code shows
 * returnmsg as a toast.
 */
package com.ralnenor.onlinekaoshi;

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

public class DoClassPaperAsyn {
    private Context context;
    /**
     * Belongs to the instance, so a second postHttp on the same object appends its page to the
     * questions already gathered, and firstpage gets the combined list.
     */
    List<GetQuesListByTypeBean> list=new ArrayList<GetQuesListByTypeBean>();
    List<GetQuesListByTypeBean> list_two=new ArrayList<GetQuesListByTypeBean>();

    public DoClassPaperAsyn(Context context){
        this.context=context;
    }

    public void postHttp(RequestQueue queue, final String subject_id, final String limit, final String page, String url) {
        DensityUtil.showDialog(context);
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", SPFUtile.getSharePreferensFinals("token", context));
        maps.put("subject_id", subject_id);
        maps.put("limit", limit);
        maps.put("page", page);
        String body = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", maps);
        // 成功的监听回调
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // 获取返回码字段值
                    if ("0".equals(response.get("returncode"))) {

                        JSONArray vitalArray = (JSONArray) response.get("paperList");
                        Gson gson = new Gson();
                        GetQuesListByTypeBean getQuesListByTypeBean;
                        for (int i = 0; i < vitalArray.length(); i++) {
                            JSONObject vitalResult = vitalArray.optJSONObject(i);
                            getQuesListByTypeBean = gson.fromJson(
                                    vitalResult.toString(),
                                    GetQuesListByTypeBean.class);
                            list.add(getQuesListByTypeBean);
                        }
                        // A reply can arrive after the screen has started finishing, or the
                        // context can be of another type; in both cases the parsed list is kept
                        // and nothing is delivered. Each optString gives "" for an absent key.
                        if(context instanceof PostProceedActivity && !((Activity) context).isFinishing()){
                            ((PostProceedActivity) context).firstpage(list, response.optString("paperTime", ""),response.optString("isKeep", ""), response.optString("remainTime", ""), response.optString("examNum", ""), response.optString("examId", ""), response.optString("hasDoneQues", ""), response.optString("ischeat", ""), response.optString("exam_name", ""));
                        }

                    }else{
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // 失败回调
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest request = new MyJsonObjectRequest(url,
                body,
                successListener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // 自定义重连机制
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        queue.add(request);
    }

}
