/*
 * Loads the class list for a class_type and turns each classList entry into the model that type
 * selects. Type "1" gives ClassListModel for GradeChangeActivity.sp, "2" gives KaoShiModel kept in
 * ksList, and "3" gives CSListModel for GradeChangeActivity.cs. postHttp shows a progress dialog,
 * sends the stored token with class_type and queues the request, and both listeners dismiss the
 * dialog first. Any other type value parses nothing.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.GradeChangeActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;
import com.galrero.model.CSListModel;
import com.galrero.model.ClassListModel;
import com.galrero.model.KaoShiModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换证书列表
 */
public class ClassListasyn {

    private Context context ;
    /**
     * The three lists belong to the instance and are never cleared, so a second postHttp on the
     * same object appends new items after those from the first response.
     */
    private List<ClassListModel> list=new ArrayList<>();
    private List<KaoShiModel> ksList=new ArrayList<>();
    private List<CSListModel> csList=new ArrayList<>();
    public ClassListasyn(Context context) {
        this.context = context;
    }

    public void postHttp(final RequestQueue mQueue,final String type) {
        DensityUtil.showDialog(context);
        Map<String ,String > params=new HashMap<>();
        params.put("token",SPFUtile.getSharePreferensFinals("token",context));
        params.put("class_type",type);
        String url= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        Gson gson=new Gson();
                        // Separate ifs on the caller's string; at most one matches.
                        if("1".equals(type)){
                            // A missing classList throws JSONException and skips the callback; a
                            // non-array value throws ClassCastException, which the catch does not
                            // handle.
                            JSONArray array = (JSONArray) response.get("classList");
                            for (int i = 0; i < array.length(); i++) {
                                // optJSONObject returns null for an entry that is not an object,
                                // and the toString call below then throws.
                                JSONObject object = array.optJSONObject(i);
                                ClassListModel model = gson.fromJson(object.toString(), ClassListModel.class);
                                list.add(model);
                            }
                            if (context instanceof  GradeChangeActivity && !((Activity)context).isFinishing()) {
                                ((GradeChangeActivity) context).sp(list);
                            }
                        }
                        // Type "2" entries go into ksList only; no activity method receives them
                        // here.
                        if("2".equals(type)){
                            JSONArray array = (JSONArray) response.get("classList");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                KaoShiModel model = gson.fromJson(object.toString(), KaoShiModel.class);
                                ksList.add(model);
                            }
                        }
                        if("3".equals(type)){
                            JSONArray array = (JSONArray) response.get("classList");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                CSListModel model = gson.fromJson(object.toString(), CSListModel.class);
                                csList.add(model);
                            }
                            if (context instanceof  GradeChangeActivity && !((Activity)context).isFinishing()) {
                                ((GradeChangeActivity) context).cs(csList);
                            }
                        }
                    }else {
                        // A missing returnmsg throws and is logged, leaving no toast.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorLis = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(
                ConstGloble.classList, url, mListener,
                errorLis, context){
        };
        // 15 s timeout, one retry, with no growth in the timeout.
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15 * 1000, 1, 1.0f));
        mQueue.add(myJsonObjectRequest);
    }
}
