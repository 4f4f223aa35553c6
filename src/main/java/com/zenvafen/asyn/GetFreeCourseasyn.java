/*
 * Fetches a page of free courses and passes them to MianFeiActivity. postHttp sends the stored
 * token with the page size and number to ConstGloble.getFreeCourse. When returncode is "0", each
 * courseList entry is mapped onto a LiveListModel and the accumulated list is handed to the
 * activity. Any other code shows returnmsg, and a network error shows the no-network message.
 * Unlike the other loaders, it shows no progress dialog, so neither listener closes one.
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
import com.zenvafen.home.activity.MianFeiActivity;
import com.renrolin.util.SPFUtile;
import com.weltevel.model.LiveListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取免费列表
 */

public class GetFreeCourseasyn {
    private Context context;
    /**
     * This list is not cleared, so repeated calls on one instance deliver earlier pages' courses
     * again with the new ones.
     */
    private List<LiveListModel> models=new ArrayList<>();
    public GetFreeCourseasyn(Context context){
        this.context=context;
    }
    public void postHttp(RequestQueue requestQueue, String pagesize, final String pagenum){
 Map<String,String> map=new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        // pagesize is sent as limit and pagenum as page, both as the caller's strings.
        map.put("limit",pagesize);
        map.put("page",pagenum);
        String request= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);
        Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A missing returncode or courseList throws JSONException, which is logged below
                // without any message to the user.
                try {
                    if("0".equals(response.get("returncode"))  ){
                        JSONArray jsonArray= (JSONArray) response.get("courseList");
                        for(int i=0;i<jsonArray.length();i++){
                            LiveListModel model=new LiveListModel();
                            model.setKc_course_id(jsonArray.getJSONObject(i).optString("course_id",""));
                            model.setKc_course_type(jsonArray.getJSONObject(i).optString("course_type",""));
                            // The server's create_time is stored as the model's release date.
                            model.setKc_release_date(jsonArray.getJSONObject(i).optString("create_time",""));
                            // gold_cost is read as a number and turned back into text: a missing
                            // or non-numeric value becomes "0", and 12 becomes "12".
                            model.setKc_gold_cost(jsonArray.getJSONObject(i).optInt("gold_cost",0)+"");
                            model.setKc_clicknum(jsonArray.getJSONObject(i).optString("clicknum",""));
                            model.setKc_pic_path(jsonArray.getJSONObject(i).optString("pic_path",""));
                            model.setKc_title(jsonArray.getJSONObject(i).optString("title",""));
                            model.setKc_course_brief(jsonArray.getJSONObject(i).optString("course_brief",""));
                            models.add(model);
                        }
                        // The list reaches the activity only if the context is MianFeiActivity and
                        // is not finishing; an empty courseList still delivers.
                        if(context instanceof MianFeiActivity && !((Activity)context).isFinishing()){
                            ((MianFeiActivity) context).getinfor(models);
                        }
                    }else{
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only a toast appears; the activity is not told the load
                // failed.
                Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest jsonObjectRequest=new MyJsonObjectRequest(ConstGloble.getFreeCourse,request,listener,errorListener,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        // The first attempt waits 15 000 ms, and a single retry waits 30 000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15*1000,1,1.0f));
        requestQueue.add(jsonObjectRequest);
    }
}
