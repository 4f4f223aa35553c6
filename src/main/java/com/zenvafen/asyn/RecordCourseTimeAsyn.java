/*
 * Reports how long and how far a course was watched, then clears locally saved values and tells
 * the rest of the app the course's new status. postHttp builds the query with its own
 * appendParameter and queues a MyJsonObjectRequest. On a returncode of "0" it resets saved values
 * through JZUtils.saveProgress and broadcasts an Intent with action "state". It then calls back
 * CaiSiInformationActivity and may show a message. On any other code, or a network error, the
 * activity's getErrorRecordCourseTime runs instead.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.citypicker.JZUtils;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.kecheng.CaiSiInformationActivity;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordCourseTimeAsyn {
    private Context context;

    public RecordCourseTimeAsyn(Context context) {
        this.context = context;
    }

    /**
     * viewtime, course_id and isSubmit are final because the listener reads them. The activity
     * later gets viewtime unchanged, while the server receives it divided by 1000.
     */
    public void postHttp(RequestQueue mQueue, final long viewtime, long viewspeed, final String course_id, final boolean isSubmit, String tcFlag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));//token
        params.put("viewspeed", viewspeed+"");
        // Integer division truncates, so 65432 becomes "65".
        params.put("viewtime", (viewtime / 1000)+"");
        params.put("course_id", course_id);//课程ID
        // TextUtils.isEmpty is true for null and for an empty string, so tcflag is sent only when
        // the caller passes some text.
        if (!TextUtils.isEmpty(tcFlag)) {
            params.put("tcflag", tcFlag);//"0":正常结束播放;1:切换至系统播放器 默认值为0
        }

        String url = appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject object) {
                try {
                    if ("0".equals(object.get("returncode"))) {
                        // Only a viewspeed of 0 resets the saved play position. The key is memid,
                        // then a literal "0", then course_id: memid "12" and course "7" give
                        // "1207".
                        if (viewspeed == 0) {
                            JZUtils.saveProgress(context, SPFUtile.getSharePreferensFinals("memid", context) + "0" + course_id, 0);//观看完成后重置播放时长
                        }
                        // Runs on every success, under the same key prefixed with "viewtime", for
                        // example "viewtime1207".
                        JZUtils.saveProgress(context, "viewtime"+ SPFUtile.getSharePreferensFinals("memid", context) + "0" + course_id, 0);//观看完成后重置停留时长
                        Intent intent = new Intent("state");
                        intent.putExtra("course_id", course_id);
                        // getString throws JSONException when course_status is absent. By then
                        // both resets have already run, but no broadcast is sent.
                        intent.putExtra("course_status", object.getString("course_status"));
                        context.sendBroadcast(intent);
                        if (context instanceof CaiSiInformationActivity && !((Activity) context).isFinishing()) {

                            ((CaiSiInformationActivity) context).getRecordCourseTime(viewtime, object.getString("course_status"), object.getString("can_test"), isSubmit);
                        }
                        // Checked after the activity callback. get throws if give_zt is absent, so
                        // such a reply still updates the screen but shows no message.
                        if (object.get("give_zt").equals("1")) {
                            String give_msg = object.get("give_msg").toString();
                            ToastUtils.show(context,give_msg);
                        }
                    } else {
                        if (context instanceof CaiSiInformationActivity && !((Activity) context).isFinishing()) {
                            ((CaiSiInformationActivity) context).getErrorRecordCourseTime();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (context instanceof CaiSiInformationActivity && !((Activity) context).isFinishing()) {
                    ((CaiSiInformationActivity) context).getErrorRecordCourseTime();
                }
            }
        };
        MyJsonObjectRequest objectRequest = new MyJsonObjectRequest(ConstGloble.recordCourseTime, url, listener, errorListener, context) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(objectRequest);
    }

    /**
     * Encodes each entry through Uri.Builder and returns only the query part, such as
     * "token=a&viewspeed=3". HashMap order is unspecified, so the order of the parameters can
     * vary.
     */
    private String appendParameter(String url, Map<String, String> param) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        Iterator<Map.Entry<String, String>> it = param.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }

}
