/*
 * Loads the member list of one class and delivers it to whichever of three add-member screens
 * created this object. postHttp shows a progress dialog, puts the saved token and class_id into
 * the query URL, and queues a Volley request; both listeners dismiss the dialog. On success each
 * memList entry becomes a getMemListBean with only memid, memno, memimg and type filled. The list
 * then goes to AddStudentActivity, AddPeopleActivity or AddPeopleTwoActivity when the Context is
 * one of them and is not finishing.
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
import com.ralnenor.performancemanage.AddPeopleActivity;
import com.ralnenor.performancemanage.AddPeopleTwoActivity;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 获得班级的学员列表
* */

public class getMemListAsyn {
    private Context context;
    /**
     * Each successful response appends to this list and nothing clears it, so a reused instance
     * delivers earlier members together with the new ones.
     */
    List<getMemListBean> list_bean = new ArrayList<>();
    public getMemListAsyn(Context context){
        this.context = context;
    }
    public void postHttp(RequestQueue mQueue,String class_id){
        DensityUtil.showDialog(context);
        Map<String, String> params_header = new HashMap<>();
        params_header.put("token", SPFUtile.getSharePreferensFinals("token",context));
        params_header.put("class_id",class_id);
        String testurl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",params_header);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if("0".equals(response.get("returncode"))){
                        JSONArray jsonArray = (JSONArray) response.get("memList");
                        for (int i = 0 ; i < jsonArray.length();i++){
                            // Each field is read with optString and a "" default, so a missing key
                            // gives "" instead of throwing. getJSONObject still throws if an
                            // element is not an object, and the catch below only prints that
                            // exception. Bean fields not set here keep their "" defaults.
                            getMemListBean bean = new getMemListBean();
                            bean.setMemid(jsonArray.getJSONObject(i).optString("memid",""));
                            bean.setMemno(jsonArray.getJSONObject(i).optString("memno",""));
                            bean.setMemimg(jsonArray.getJSONObject(i).optString("memimg",""));
                            // type is set to "0" for every member loaded here, whatever the reply
                            // contains.
                            bean.setType("0");
                            list_bean.add(bean);
                        }
                        // The three checks are independent ifs. A finishing activity is skipped,
                        // and the parsed list is then delivered nowhere.
                        if (context instanceof AddStudentActivity && !((Activity) context).isFinishing()) {
                            ((AddStudentActivity) context).delScuess(list_bean);
                        }
                        if (context instanceof AddPeopleActivity && !((Activity) context).isFinishing()) {
                            ((AddPeopleActivity) context).delScuess(list_bean);
                        }
                        if (context instanceof AddPeopleTwoActivity && !((Activity) context).isFinishing()) {
                            ((AddPeopleTwoActivity) context).delScuess(list_bean);
                        }

                    }else{
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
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
            }
        };


        // getParams returns an empty map, so it adds no body parameters; token and class_id reach
        // the server only through testurl.
        MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.getMemList,testurl, listener, errorListener,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        // Uses a 15000 ms timeout with Volley's default retry count. With a backoff multiplier of
        // 1.0, each retry adds the current timeout to itself, so the first retry waits 30000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        //4.将请求添加进请求队列
        mQueue.add(request);
    }
}
