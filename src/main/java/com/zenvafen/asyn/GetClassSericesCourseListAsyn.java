/*
 * Loads one page of series courses, either for a class or in general, and passes it to
 * ClassCoursePackageListActivity. postHttp shows a dialog, sends page, a fixed limit, the search
 * keywords and class_id, and picks the endpoint from asyType. When returncode is "0", each
 * seriesList entry becomes a SeriesListModel. The accumulated list and the requested page number
 * then go to the activity's successList. Any other code shows returnmsg, and a network error shows
 * the no-network message. Both paths close the dialog.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.activity.ClassCoursePackageListActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.SeriesListModel;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得班级的和方约的系列课程列表
 */

public class GetClassSericesCourseListAsyn {
    private Context context;
    /**
     * This list is not cleared between calls, so reusing one instance for page 2 appends its
     * entries after page 1's.
     */
    private List<SeriesListModel> list=new ArrayList<>();
    public GetClassSericesCourseListAsyn(Context context){
        this.context=context;
    }
    public void postHttp(RequestQueue requestQueue, final int page, String class_id, String keywords, final int asyType){
        DensityUtil.showDialog(context);
        Map<String ,String > map=new HashMap<>();
        // page is sent as text, for example 3 becomes "3", with a page size fixed at 10 entries.
        map.put("page",page+"");
        map.put("limit","10");
        // The keywords travel under the key "title", which filters the series by title.
        map.put("title",keywords);
        map.put("class_id",class_id);
        String request=MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);
        Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only a string "0" counts as success; a missing returncode throws
                    // JSONException, which is caught below.
                    if("0".equals(response.get("returncode"))  ){
                        JSONArray jsonArray = (JSONArray) response.get("seriesList");
                        // Every field is read with optString and a "" default, so an entry missing
                        // a key still produces a model; an empty seriesList delivers the list
                        // unchanged.
                        for(int i=0;i<jsonArray.length();i++){
                            SeriesListModel model=new SeriesListModel();
                            model.setClicknum(jsonArray.getJSONObject(i).optString("clicknum",""));
                            model.setCreate_time(jsonArray.getJSONObject(i).optString("create_time",""));
                            model.setGold_cost(jsonArray.getJSONObject(i).optString("gold_cost",""));
                            model.setIs_payed(jsonArray.getJSONObject(i).optString("is_payed",""));
                            model.setIs_serialize(jsonArray.getJSONObject(i).optString("is_serialize",""));
                            model.setPic_path(jsonArray.getJSONObject(i).optString("pic_path",""));
                            model.setSeries_id(jsonArray.getJSONObject(i).optString("series_id",""));
                            model.setTeacher_name(jsonArray.getJSONObject(i).optString("teacher_name",""));
                            model.setTheme_name(jsonArray.getJSONObject(i).optString("theme_name",""));
                            model.setTitle(jsonArray.getJSONObject(i).optString("title",""));
                            model.setCourse_status(jsonArray.getJSONObject(i).optString("course_status",""));
                            list.add(model);
                        }
                        // page is handed back with the list so the activity knows which page these
                        // entries belong to; a finishing or different context receives nothing.
                        if(context instanceof ClassCoursePackageListActivity && !((Activity)context).isFinishing()){
                            ((ClassCoursePackageListActivity)context).successList(list,page);
                        }

                    }else{
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged; the dialog is already closed, and no toast
                    // is shown.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork,Toast.LENGTH_SHORT).show();

            }
        };
        // asyType 1 asks for the class's series list, anything else for the general one
        String url=ConstGloble.getSeriesCourseList;
        if(asyType==1){
            url=ConstGloble.getClassSeriesCourseList;
        }
        MyJsonObjectRequest jsonObjectRequest=new MyJsonObjectRequest(url,request,listener,errorListener,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns no form fields; the parameters are carried in the request string.
                return new HashMap<>();
            }
        };
        // Each attempt first waits 15 000 ms; one retry follows, with its timeout doubled to 30
        // 000 ms by the 1.0 multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15*1000,1,1.0f));
        requestQueue.add(jsonObjectRequest);
    }
}
