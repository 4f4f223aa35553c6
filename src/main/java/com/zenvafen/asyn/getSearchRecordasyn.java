/*
 * Looks up search records for a class_id and gives the accumulated ClassListModel list to
 * CaiSiCourseSearchActivity. postHttp sends the stored token and class_id. On returncode "0", each
 * element of data is mapped by Gson and appended to the list field, and the activity is called
 * only if the context is that activity and it is not finishing. Other codes toast returnmsg,
 * network errors toast app_nonetwork, and JSON errors are only printed; no progress dialog is
 * used.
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
import com.zenvafen.kecheng.CaiSiCourseSearchActivity;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;
import com.galrero.model.ClassListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getSearchRecordasyn {
    /**
     * Filled across calls and never cleared, so a second search on the same instance is appended
     * after the first one's results.
     */
    private List<ClassListModel> list;
    private Context context;
    public getSearchRecordasyn(Context context) {
        list=new ArrayList<>();
        this.context=context;
    }

    public void postHttp(RequestQueue mQueue, String class_id) {
        Map<String,String> params=new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token",context));
        params.put("class_id",class_id);
        // Only token and class_id are sent, in the url string; getParams below adds nothing.
        String url= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener listener=new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // get throws when returncode is missing, and only the string "0" counts as
                    // success.
                    if ("0".equals(response.get("returncode"))){
                        Gson gson=new Gson();
                        // The cast requires data to be a JSON array; a missing data key makes get
                        // throw JSONException.
                        JSONArray json=(JSONArray) response.get("data");
                        for (int i=0;i<json.length();i++){
                            // optJSONObject gives null for an element that is not an object, so
                            // every element of data is expected to be an object.
                            ClassListModel model = gson.fromJson(json.optJSONObject(i).toString(), ClassListModel.class);
                            list.add(model);
                        }
                        if (context instanceof CaiSiCourseSearchActivity&&!((Activity) context).isFinishing()){
                            ((CaiSiCourseSearchActivity) context).getSearchList(list);
                        }
                    }else{
                        // A missing returnmsg throws here and ends in the catch, where it is only
                        // printed.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest stringRequest=new MyJsonObjectRequest(ConstGloble.getSearchRecord, url, listener, errorListener,context) {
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
        // The request is queued with a 15000 ms first timeout and one retry, whose timeout Volley
        // raises to 30000 ms.
        mQueue.add(stringRequest);
    }
}
