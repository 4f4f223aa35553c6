/*
 * Fetches a class's learning summary and passes it to TeamStudyScheduleActivity. postHttp shows a
 * progress dialog, builds a request string from class_id and the stored token, and queues a
 * MyJsonObjectRequest against ConstGloble.getClassLearnInfo. When returncode is "0", the success
 * listener fills one GetClassLearnInfoModel from the top-level and bzwkList fields and builds one
 * more model for each byxxList entry, then hands both to the activity. Any other code shows
 * returnmsg instead.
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
import com.zenvafen.homeutil.TeamStudyScheduleActivity;
import com.zenvafen.model.GetClassLearnInfoModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级学习页面的数据
 */

public class GetClassLearnInfo {
    private Context context;
    /**
     * This list lives as long as the object and is never cleared, so a second postHttp on the same
     * instance appends the new byxxList entries after the old ones.
     */
    private List<GetClassLearnInfoModel> list=new ArrayList<>();
    public GetClassLearnInfo(Context context){
        this.context=context;
    }
    public void postHttp(RequestQueue requestQueue,String class_id){
        // The dialog opened here is closed at the start of both the success and the error
        // listener.
        DensityUtil.showDialog(context);
        Map<String,String> map=new HashMap<>();
        map.put("class_id",class_id);
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        String request=MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);
        Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // response.get returns an Object, so only the string "0" matches; a numeric 0
                    // goes to the returnmsg toast, and a missing returncode throws JSONException.
                    if("0".equals(response.get("returncode"))  ){
                        GetClassLearnInfoModel model=new GetClassLearnInfoModel();
                        model.setQbxw(response.getString("qbxw"));
                        model.setKbsj(response.getString("kbsj"));
                        model.setWkzs(response.getString("wkzs"));
                        model.setXyzs(response.getString("xyzs"));
                        // getString on this object throws JSONException if any of its four keys is
                        // absent, which skips delivery.
                        JSONObject jsonObject= (JSONObject) response.get("bzwkList");
                        model.setWxx(jsonObject.getString("wxx"));
                        model.setYxw(jsonObject.getString("yxw"));
                        model.setXxz(jsonObject.getString("xxz"));
                        // The server's viewflag value is stored as the model's ifshow field.
                        model.setIfshow(jsonObject.getString("viewflag"));
                        JSONArray jsonArray= (JSONArray) response.get("byxxList");
                        // optString with "" means an entry missing sl, bfb or bfbms still yields a
                        // model with empty strings; an empty byxxList delivers an empty list.
                        for(int i=0;i<jsonArray.length();i++){
                            GetClassLearnInfoModel model1=new GetClassLearnInfoModel();
                            model1.setSl(jsonArray.getJSONObject(i).optString("sl",""));
                            model1.setBfb(jsonArray.getJSONObject(i).optString("bfb",""));
                            model1.setBfbms(jsonArray.getJSONObject(i).optString("bfbms",""));
                            list.add(model1);
                        }
                        // Data is delivered only when the context is this activity and is not
                        // finishing; for any other context it is dropped.
                        if(context instanceof TeamStudyScheduleActivity && !((Activity)context).isFinishing()){
                            ((TeamStudyScheduleActivity)context).getinfor(model,list);
                        }
                    }else{
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A JSONException, for example a missing qbxw, is only logged: no toast
                    // appears and the activity receives nothing.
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
        MyJsonObjectRequest jsonObjectRequest=new MyJsonObjectRequest(ConstGloble.getClassLearnInfo,request,listener,errorListener,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The empty map means getParams adds no fields; the parameters travel in the
                // request string built above.
                return new HashMap<>();
            }
        };
        // Under Volley's DefaultRetryPolicy the first attempt times out after 15 000 ms, and there
        // is one retry; the 1.0 multiplier raises that retry's timeout to 30 000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15*1000,1,1.0f));
        requestQueue.add(jsonObjectRequest);
    }
}
