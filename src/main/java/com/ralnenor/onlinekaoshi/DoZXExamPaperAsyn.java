/*
 * Loads one page of a paper's questions, identified by paper, cert exam and exam ids, and delivers
 * them to the one of two exam screens that matches the context. postHttp shows a loading dialog,
 * sends the stored token with the ids, limit and page, and both callbacks close the dialog. On
 * return code "0", paperList entries are parsed by Gson and appended to the list field, then
 * passed to firstpage with the exam settings. On any other code, returnmsg is shown as a toast and
 * also passed to PostExamSubjectActivity through errorMsg.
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

public class DoZXExamPaperAsyn {
    private Context context;
    /**
     * Belongs to the instance, so repeated postHttp calls on one object add each page to the same
     * list before it is delivered.
     */
    List<GetQuesListByTypeBean> list=new ArrayList<GetQuesListByTypeBean>();
    List<GetQuesListByTypeBean> list_two=new ArrayList<GetQuesListByTypeBean>();

    public DoZXExamPaperAsyn(Context context){
        this.context=context;
    }

    public void postHttp(RequestQueue queue, final String paper_id, final String cert_exam_id, final String exam_id, final String limit, final String page, String url) {
        DensityUtil.showDialog(context);
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", SPFUtile.getSharePreferensFinals("token", context));
        maps.put("paper_id", paper_id);
        maps.put("cert_exam_id", cert_exam_id);
        maps.put("exam_id", exam_id);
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


                        // The two checks are independent and each skips a finishing activity, so
                        // only the screen whose type matches the context receives the list; absent
                        // keys arrive as "".
                        if(context instanceof PostProceedActivity && !((Activity) context).isFinishing()){
                            ((PostProceedActivity) context).firstpage(list,response.optString("paperTime",""),response.optString("isKeep",""),response.optString("remainTime",""),response.optString("examNum",""),response.optString("examId",""),response.optString("hasDoneQues",""),response.optString("ischeat",""),response.optString("exam_name",""));
                        }
                        if(context instanceof PostExamSubjectActivity && !((Activity) context).isFinishing()){
                            ((PostExamSubjectActivity) context).firstpage(list,response.optString("paperTime",""),response.optString("isKeep",""),response.optString("remainTime",""),response.optString("examNum",""),response.optString("examId",""),response.optString("hasDoneQues",""),response.optString("ischeat",""),response.optString("exam_name",""));
                        }
                    }else{
                        // getString throws JSONException when returnmsg is absent, which skips the
                        // errorMsg call below. errorMsg itself uses optString, which would give
                        // "".
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        if(context instanceof PostExamSubjectActivity && !((Activity) context).isFinishing()){
                            ((PostExamSubjectActivity)context).errorMsg(response.optString("returnmsg"));
                        }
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
                // The dialog is closed here as well, so a failed request does not leave the
                // spinner up; errorMsg is not called on network failure.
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
