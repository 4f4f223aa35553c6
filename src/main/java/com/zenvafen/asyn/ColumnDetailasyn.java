/*
 * Loads one column's section list by column_id, sending the stored token and empty limit and page
 * values, and parses sectionList into ColumnDetailModel items. On success it passes class_id,
 * column_name, pic_path and the list to a ZhuanlanInformationActivity, and also is_subscribe and
 * showbuy to a ColumnInformationActivity. postHttp shows a progress dialog, and every listener
 * path dismisses it first. Server errors show returnmsg, and network errors show the fixed
 * app_nonetwork text.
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
import com.zenvafen.found.activity.ColumnInformationActivity;
import com.zenvafen.homeutil.ZhuanlanInformationActivity;
import com.zenvafen.model.ColumnDetailModel;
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

/**
 * 专栏详情接口
 */
public class ColumnDetailasyn {

    private Context context ;
    /**
     * Owned by the instance and never cleared, so a second postHttp on the same object appends: 3
     * sections and then 4 give a list of 7.
     */
    private List<ColumnDetailModel> model =new ArrayList<>();
    public ColumnDetailasyn(Context context) {
        this.context = context;
    }

    public void postHttp(final RequestQueue mQueue, final String column_id) {
        DensityUtil.showDialog(context);
        Map<String ,String > params=new HashMap<>();
        params.put("token", SPFUtile.getSharePreferensFinals("token",context));
        // limit and page are sent as empty values rather than left out.
        params.put("limit", "");
        params.put("page", "");
        params.put("column_id", column_id);
        String url= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {

                        // A missing sectionList throws JSONException before any callback; a
                        // non-array value throws ClassCastException, which the catch does not
                        // cover.
                        JSONArray array = (JSONArray) response.get("sectionList");
                        Gson gson=new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            ColumnDetailModel detailModel = gson.fromJson(object.toString(), ColumnDetailModel.class);
                            // The list is filled before the header fields are read, so if one of
                            // them is missing below, the items stay in model but no activity is
                            // called.
                            model.add(detailModel);
                        }
                        if (context instanceof ZhuanlanInformationActivity && !((Activity)context).isFinishing()) {
                            ((ZhuanlanInformationActivity) context).success(response.getString("class_id").toString(),response.getString("column_name").toString(), response.getString("pic_path").toString(),model);
                        }
                        // This activity also needs is_subscribe and showbuy; if either is absent,
                        // getString throws and it gets nothing even though the other keys exist.
                        if (context instanceof ColumnInformationActivity&& !((Activity)context).isFinishing()) {
                            ((ColumnInformationActivity) context).success(response.getString("class_id").toString(),response.getString("column_name").toString(), response.getString("pic_path").toString(),model,response.getString("is_subscribe").toString(),response.getString("showbuy").toString());
                        }
                    }else {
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
                ConstGloble.columnDetail, url, mListener,
                errorLis, context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params=new HashMap<>();
                return params;
            }
        };
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15 * 1000, 1, 1.0f));
        mQueue.add(myJsonObjectRequest);
    }
}
