/*
 * Fetches the paper list for a subject and paper type through Volley and hands it to
 * PostPostRecordActivity. postHttp shows a loading dialog, sends the stored token with subject_id
 * and type, and both callbacks close the dialog. On return code "0", each paperList entry is
 * parsed by Gson into a GetClassPaperListBean, appended to the list field, and the list goes to
 * firstpage; other codes show returnmsg as a toast.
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

public class GetClassPaperListAsyn {
    private Context context;
    /**
     * Belongs to the instance, so a second postHttp on the same object adds its papers to those
     * already collected, and firstpage gets the combined list.
     */
    List<GetClassPaperListBean> list=new ArrayList<GetClassPaperListBean>();

    public GetClassPaperListAsyn(Context context){
        this.context=context;
    }

    public void postHttp(RequestQueue queue, final String subject_id, String type, String url) {
        DensityUtil.showDialog(context);
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", SPFUtile.getSharePreferensFinals("token", context));
        maps.put("subject_id", subject_id);
        maps.put("type", type);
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
                        // Despite its name, this variable holds a paper-list bean, not a question
                        // bean.
                        GetClassPaperListBean getQuesListByTypeBean;
                        for (int i = 0; i < vitalArray.length(); i++) {
                            JSONObject vitalResult = vitalArray.optJSONObject(i);
                            getQuesListByTypeBean = gson.fromJson(
                                    vitalResult.toString(),
                                    GetClassPaperListBean.class);
                            list.add(getQuesListByTypeBean);
                        }
                        // A reply that arrives for another context type or a finishing activity is
                        // parsed but not delivered.
                        if(context instanceof PostPostRecordActivity&&!((Activity) context).isFinishing()){

                            ((PostPostRecordActivity) context).firstpage(list);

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
                // The dialog is closed on failure too, so the spinner does not stay up after a
                // network error.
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
