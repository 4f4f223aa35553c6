/*
 * Requests a course detail for a cert id and course id, and delivers the Gson-parsed
 * ZSGetStCourseDetailModel to a ZSSTKCInformationActivity through getValue. A dialog is shown
 * through DensityUtil before the request and dismissed as the first step of each listener. If
 * returncode is not "0", returnmsg is toasted; a network error toasts app_nonetwork; a JSON error
 * is only printed.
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
import com.zenvafen.homeutil.ZSSTKCInformationActivity;
import com.zenvafen.model.ZSGetStCourseDetailModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//获取课程详情asyn
public class ZSGetStCourseDetailasyn {

    /**
     * Must be a ZSSTKCInformationActivity for the result to arrive; any other context still gets
     * the toasts and the dialog calls.
     */
    private Context context = null;

    public ZSGetStCourseDetailasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String cert_id, String course_id) {

        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("cert_id", cert_id);
        map.put("course_id", course_id);

        String str = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener<JSONObject> mLister = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // get throws JSONException when returncode is absent, and that reaches the
                    // catch after the dialog is already dismissed.
                    if ("0".equals(response.get("returncode"))) {

                        Gson gson = new Gson();
                        ZSGetStCourseDetailModel zsGSCDModel = gson.fromJson(response.toString(), ZSGetStCourseDetailModel.class);
                        // Checked after parsing, so a finishing activity still costs the Gson work
                        // but is not called back.
                        if (context instanceof ZSSTKCInformationActivity && !((Activity) context).isFinishing()) {
                            ((ZSSTKCInformationActivity) context).getValue(zsGSCDModel);
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // No toast here, so a malformed body leaves the screen unchanged apart from
                    // the closed dialog.
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener meErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_getStCourseDetail, str, mLister, meErrorListener, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }

        };
        // Allows one retry with multiplier 1.0: the first attempt times out at 15 s and the retry
        // at 30 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonObjectRequest);
    }
}
