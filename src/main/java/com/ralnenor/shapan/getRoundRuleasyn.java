/*
 * Loads the round rules for a class and group, plus result, broadcast and notice lists, and hands
 * them with several scalar fields to ExclusiveTwoFragment.roundRuleModel. postHttp sends the
 * token, class id, group id and the stored phone number as memno, shows a progress dialog, and
 * queues the request on the caller's Volley queue. Each JSON array is turned into model objects
 * with Gson and appended to an instance list. Code "-2" and network failures both show a toast and
 * call errorroundRuleModel; any other non-zero code only shows the toast.
 */
package com.ralnenor.shapan;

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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.ExclusiveTwoFragment;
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

public class getRoundRuleasyn {
    /**
     * These four lists live as long as the instance and are only appended to, so entries from an
     * earlier postHttp on the same object remain when the next reply is added.
     */
    private List<getRoundRuleModel> model = new ArrayList<>();
    private List<ResultModel> resultModels = new ArrayList<>();
    private List<ResultModel> resultModels_two = new ArrayList<>();
    private List<ResultModel> resultModels_three = new ArrayList<>();
    private Context context;

    public getRoundRuleasyn(Context context) {
        this.context = context;
    }


    public  void postHttp( RequestQueue mQueue ,String class_id,String group_id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        map.put("class_id", class_id);
        map.put("group_id", group_id);
        map.put("memno", SPFUtile.getSharePreferensFinals("phone",context));
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);
        DensityUtil.showDialog(context);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(jsonObject.get("returncode"))){
                        // Each key read here must exist and hold an array. A missing one throws
                        // JSONException, the catch prints it, and roundRuleModel is not called,
                        // though lists filled before the failure keep their entries.
                        JSONArray jsonArray=(JSONArray)jsonObject.get("rule");
                        Gson gson = new Gson() ;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned back into text and parsed by Gson, which
                            // fills the model by matching JSON names to its fields.
                            getRoundRuleModel workModel = gson.fromJson(jsonArray.optJSONObject(i).toString(),getRoundRuleModel.class);
                            model.add(workModel);
                        }
                        JSONArray jsonArray_two=(JSONArray)jsonObject.get("result");
                        for (int i = 0; i < jsonArray_two.length(); i++) {
                            // result, broadcast and notice all use ResultModel but land in
                            // separate lists.
                            ResultModel workModel = gson.fromJson(jsonArray_two.optJSONObject(i).toString(),ResultModel.class);
                            resultModels.add(workModel);
                        }
                        JSONArray jsonArray_TPM=(JSONArray)jsonObject.get("broadcast");
                        for (int i = 0; i < jsonArray_TPM.length(); i++) {
                            ResultModel workModel = gson.fromJson(jsonArray_TPM.optJSONObject(i).toString(),ResultModel.class);
                            resultModels_two.add(workModel);
                        }
                        JSONArray jsonArray_TPM2=(JSONArray)jsonObject.get("notice");
                        for (int i = 0; i < jsonArray_TPM2.length(); i++) {
                            ResultModel workModel = gson.fromJson(jsonArray_TPM2.optJSONObject(i).toString(),ResultModel.class);
                            resultModels_three.add(workModel);
                        }

                        // round_order is read as an int and turned back into text, so a
                        // non-numeric value throws JSONException. groupStatus, group_id, member_id
                        // and class_name must also be present. The class_id passed on is the
                        // caller's argument, not a reply field.
                        if (context instanceof ExclusiveTwoFragment) {
                            if (!((Activity) context).isFinishing())
                                ((ExclusiveTwoFragment) context).roundRuleModel(model, jsonObject.getInt("round_order") + "",resultModels,jsonObject.getString("groupStatus").toString(),jsonObject.getString("group_id").toString(),jsonObject.getString("member_id").toString(),resultModels_two,resultModels_three,class_id,jsonObject.getString("class_name").toString());
                        }
                    }else if ("-2".equals(jsonObject.get("returncode"))){
                        Toast.makeText(context,jsonObject.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                        if (context instanceof ExclusiveTwoFragment) {
                            if (!((Activity) context).isFinishing())
                                ((ExclusiveTwoFragment) context).errorroundRuleModel();
                        }
                    }else {
                        Toast.makeText(context,jsonObject.getString("returnmsg"),Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DensityUtil.dismissDialog();
                Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
                // Network errors take the same error path as code -2, so the fragment sees one
                // failure callback for both.
                if (context instanceof ExclusiveTwoFragment) {
                    if (!((Activity) context).isFinishing())
                        ((ExclusiveTwoFragment) context).errorroundRuleModel();
                }
            }
        };

        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(
                ConstGloble.getRoundRule,url,listener,error,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        // 15000 ms, then one retry at 30000 ms.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonRequest);
    }
}
