/*
 * Fetches the list of teacher types for the lecturer-certification form and delivers the parsed
 * beans to FillInLectureRapproveActivity. postHttp opens a progress dialog, sends the stored
 * token, and queues the request with a retry policy. The success listener dismisses the dialog,
 * reads a returncode of "0", and maps each teacherList element through Gson into a
 * getTeacherTypeListBean on the instance's list. It then calls getInfor, unless the activity is
 * finishing. A server error toasts returnmsg, while a malformed reply and a transport failure both
 * toast the no-network string.
 */
package com.weltevel.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.weltevel.R;
import com.weltevel.activity.FillInLectureRapproveActivity;
import com.weltevel.model.getTeacherTypeListBean;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getTeacherTypeListAsyn {


    private Context context;

    /**
     * Receives every parsed bean and is handed to getInfor by reference.
     */
    private List<getTeacherTypeListBean> list=new ArrayList<getTeacherTypeListBean>();

    public getTeacherTypeListAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue queue) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();

        // The saved token under "token" is the only value in the map; the request adds no form
        // fields of its own.
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject s) {
                DensityUtil.dismissDialog();


                try {
                    // A missing returncode throws into the catch. A numeric 0 is an Integer, not
                    // the string "0", so it goes to the else branch.
                    if ("0".equals(s.get("returncode"))) {

                        JSONArray jsonArray=(JSONArray)s.get("teacherList");
                        Gson gson = new Gson();

                        for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject json = jsonArray.optJSONObject(i);
                            // Gson fills getTeacherTypeListBean by matching its field names to the
                            // keys of the element's JSON text.
                            getTeacherTypeListBean liveListModel=gson.fromJson(json.toString(),getTeacherTypeListBean.class);
                                    list.add(liveListModel) ;
                        }
                        //讲师认证入口代码
                        if(context instanceof FillInLectureRapproveActivity) {
                            // Returns without delivering the list when the activity is already
                            // closing after the reply arrives.
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            ((FillInLectureRapproveActivity) context).getInfor(list);

                        }


                    }
                    else {
                        Toast.makeText(context, s.getString("returnmsg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply shows the same no-network message as a transport error, so
                    // the user gets feedback either way.
                    Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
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
        // getParams returns an empty map, so the overridden request supplies no form fields. The
        // token travels only through url.
        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest("http://vod.example/vod/getTeacherTypeList.php", url, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };
        // Allows one retry. The timeout starts at 15000 ms and becomes 30000 ms for the second
        // attempt, because the backoff multiplier of 1.0 adds the current timeout again.
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        queue.add(myJsonObjectRequest);
    }
}
