/*
 * Fetches one page of a group's members and passes the parsed list to whichever member screen
 * asked. postHttp builds the query string with the private appendParameter, shows a progress
 * dialog and queues the request. On success, each membersList entry is converted with Gson,
 * appended to list_bean and handed to the screen. On a server error returnmsg is shown as a toast,
 * and a network failure shows a fixed message. list_bean is a field, so it carries over between
 * calls on one instance.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.ceping.getMemListBean;
import com.ralnenor.performancemanage.AddPeopleActivity;
import com.ralnenor.performancemanage.AddPeopleTwoActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询用户所有成员
 */

public class NewGetAllMembersAsyn {
    private Context context;
    /**
     * This list is not cleared between calls. A second page loaded with the same instance is
     * appended after the first, and the whole list is passed on each time.
     */
    List<getMemListBean> list_bean=new ArrayList<getMemListBean>();
    public NewGetAllMembersAsyn(Context context){
        this.context=context;

    }
    /**
     * p and s are sent as page and limit. For example, p="2" and s="20" request the second page of
     * twenty.
     */
    public void postHttp(RequestQueue queue,String group_id,String p,String s){
        DensityUtil.showDialog(context);

        Map<String,String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        map.put("group_id",group_id);
        map.put("page",p);
        map.put("limit",s);

        // Calls this class's own helper, not the one on MyJsonObjectRequest that the other request
        // classes use.
        String url = appendParameter("http://route.showapi.com/213-3",map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();

                try {
                    // Only a returncode equal to the string "0" counts as success. A numeric 0
                    // falls to the toast branch.
                    if ("0".equals(response.get("returncode"))) {
                        // A missing membersList throws JSONException, which is caught below, and
                        // neither screen is called.
                        JSONArray array=(JSONArray) response.get("membersList");

                        Gson gson = new Gson();
                        for (int i=0;i<array.length();i++) {

                            // Each element is turned back into text and parsed by Gson. Fields of
                            // getMemListBean that are absent from an element are left at their
                            // default values.
                            getMemListBean obj1 = gson.fromJson(array.optJSONObject(i).toString(), getMemListBean.class);
                            list_bean.add(obj1);
                        }
                        // Each screen type is checked separately, and the closing check sits in
                        // the same condition. A closing screen is skipped without returning, so
                        // the later check still runs.
                        if(context instanceof AddPeopleActivity && !((Activity) context).isFinishing()){
                            ((AddPeopleActivity) context).delScuess(list_bean);
                        }
                        if(context instanceof AddPeopleTwoActivity && !((Activity) context).isFinishing()){
                            ((AddPeopleTwoActivity) context).delScuess(list_bean);
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A missing returncode or returnmsg ends here. The dialog is already closed,
                    // and no toast is shown.
                    e.printStackTrace();

                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.NewGetAllMembers, url, listener, errorListener,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        // 15 s first timeout and one retry. The 1.0 multiplier gives that retry 30 s.
        request.setRetryPolicy(new DefaultRetryPolicy(1000*15, 1, 1.0f));
        queue.add(request);
    }
    /***
     * 拼接参数，只返回查询串
     * @param url
     * @param params
     * @return
     */
    private String appendParameter(String url, Map<String, String> params) {
        // Builds on the parsed base, so each map entry is added as a query parameter after
        // anything already present.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        Set<Map.Entry<String, String>> entrys = params.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            // The builder encodes each key and value. Map entries come out in HashMap order, which
            // is not guaranteed.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        // getQuery returns only the part after '?', and in decoded form. With a base that has no
        // query, {page=1, limit=20} gives "page=1&limit=20" or "limit=20&page=1".
        return builder.build().getQuery();
    }
}
