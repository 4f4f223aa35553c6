/*
 * Reports how far a course in a series was watched and, on success, resets locally saved progress
 * and updates the course package screen. postHttp sends the token, viewspeed, viewtime in whole
 * thousandths, course_id and series_id through dataUrl. On returncode "0" the listener first
 * clears the stored progress values, then calls CoursePackageInformationActivity if it is live,
 * and finally shows give_msg when give_zt is "1".
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.citypicker.JZUtils;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SeriseCourseTimeAsyn {
    private Context context;
    public SeriseCourseTimeAsyn(Context context) {
        this.context=context;
    }
    public void postHttp(RequestQueue mQueue,final long viewtime,final long viewspeed,
            final String course_id,final String series_id) {

        Map<String, String> map = new HashMap<String, String>();

        String token = SPFUtile.getSharePreferensFinals("token", context);
        map.put("token",token);
        map.put("viewspeed",viewspeed+"");
        // Integer division truncates, so a viewtime of 65432 is sent as "65".
        map.put("viewtime",viewtime/1000+"");
        map.put("course_id",course_id);
        map.put("series_id",series_id);
        String dataUrl= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener mListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject obj) {
                try {
                    if("0".equals(obj.get("returncode"))){
                        
                        // The stored progress under the plain key is zeroed only when viewspeed is
                        // 0, while the viewtime key below is zeroed on every success.
                        if(viewspeed==0){

                            // The key is memid, series_id and course_id joined with no separator,
                            // so memid "7", series "3" and course "12" give "7312".
                            JZUtils.saveProgress(context,SPFUtile.getSharePreferensFinals("memid",context)+series_id+course_id,0);
                        }
                        JZUtils.saveProgress(context,"viewtime"+SPFUtile.getSharePreferensFinals("memid",context)+series_id+course_id,0);
                        // getRecordCourseTime receives the undivided viewtime, not the truncated
                        // value that was sent.
                        if(context instanceof CoursePackageInformationActivity){
                            if(!((Activity)context).isFinishing()){
                                ((CoursePackageInformationActivity) context).getRecordCourseTime(viewtime);
                                // course_id and course_status from the response default to "" and
                                // are passed to updateList so the activity can refresh that row.
                                String kc_course_id =obj.optString("course_id","");
                                String kc_course_status =obj.optString("course_status","");
                                ((CoursePackageInformationActivity) context).updateList(kc_course_id,kc_course_status);
                            }
                        }

                        // get throws JSONException when give_zt is absent; by then the progress
                        // resets and activity calls above have already run, so only the message
                        // step is skipped.
                        if(obj.get("give_zt").equals("1")){

                            String give_msg = obj.get("give_msg").toString();
                            ToastUtils.show(context,give_msg);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {

            }
        };
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.seriesrecordCourseTime,dataUrl,mListener,mErrorListener,context);
        // One retry, and with a multiplier of 1.0 the retry's timeout grows to 30 s.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));//超时时间设置成15秒
        mQueue.add(jsObjRequest);
    }

}
