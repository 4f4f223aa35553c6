/*
 * Fetches one page of a member's unfinished courses or lives and passes them to a
 * StudyFragmentActivity. postHttp sends the stored token and memid with class_id, page, type, mon
 * and a limit of 10 in the URL. No progress dialog is involved. The response listener picks a
 * branch by type: "2" fills liveListModels from live fields and calls successZbValues. Any other
 * type fills courseListModels from course fields and calls successValues. Errors are routed by a
 * separate test, where "1" goes to errorAsyn and anything else to errorzbAsyn.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.StudyFragmentActivity;
import com.renrolin.util.SPFUtile;
import com.weltevel.model.LiveListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取未完成课程
 */

public class GetWwcCourseasyn {

    private Context context;
    /**
     * Two separate field lists, one per branch; neither is cleared between calls, so later pages
     * are appended to earlier ones and each callback receives everything gathered so far.
     */
    List<LiveListModel> courseListModels = new ArrayList<>();
    List<LiveListModel> liveListModels = new ArrayList<>();

    public GetWwcCourseasyn(Context context) {
        this.context = context;
    }

    /**
     * page and mon are passed through unchanged; type both goes to the server and selects how the
     * response is parsed.
     */
    public void postHttp(RequestQueue mQueue, final String class_id, String page, final String type, String mon) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("class_id", class_id);
        params.put("page", page);
        params.put("type", type);
        params.put("limit", "10");
        params.put("mon", mon);
        // member_id comes from the stored memid preference, not from a parameter.
        params.put("member_id", SPFUtile.getSharePreferensFinals("memid", context));

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                try {
                    if ("0".equals(arg0.get("returncode"))) {
                        // Example: type "2" builds live entries; type "1" or "3" falls to the else
                        // branch and builds course entries.
                        if ("2".equals(type)) {
                            // isNull is true for a missing key or a JSON null; in that case no
                            // callback runs at all, neither success nor error.
                            if (!arg0.isNull("courseList")) {
                                // If courseList is not an array, the cast throws
                                // ClassCastException, which the catch below treats like a parse
                                // failure.
                                JSONArray courseList = (JSONArray) arg0.get("courseList");
                                if (!TextUtils.isEmpty(courseList.toString())) {
                                    for (int i = 0; i < courseList.length(); i++) {
                                        LiveListModel liveListModel = new LiveListModel();
                                        // Each field uses optString with default "", so absent
                                        // keys become empty strings; getJSONObject(i) still throws
                                        // JSONException when an entry is not an object.
                                        liveListModel.setCover(courseList.getJSONObject(i).optString("cover", ""));
                                        liveListModel.setDate(courseList.getJSONObject(i).optString("date", ""));
                                        liveListModel.setBuy_flag(courseList.getJSONObject(i).optString("buy_flag", ""));
                                        liveListModel.setDevice_type(courseList.getJSONObject(i).optString("device_type", ""));
                                        liveListModel.setDirectcode(courseList.getJSONObject(i).optString("directcode", ""));
                                        liveListModel.setGroupid(courseList.getJSONObject(i).optString("groupid", ""));
                                        liveListModel.setIntro(courseList.getJSONObject(i).optString("intro", ""));
                                        liveListModel.setLive_cost(courseList.getJSONObject(i).optString("live_cost", ""));
                                        liveListModel.setLive_id(courseList.getJSONObject(i).optString("live_id", ""));
                                        liveListModel.setLive_status(courseList.getJSONObject(i).optString("live_status", ""));
                                        liveListModel.setMemid(courseList.getJSONObject(i).optString("memid", ""));
                                        liveListModel.setMemno(courseList.getJSONObject(i).optString("memno", ""));
                                        liveListModel.setPlayurl(courseList.getJSONObject(i).optString("playurl", ""));
                                        liveListModel.setPopularity(courseList.getJSONObject(i).optString("popularity", ""));
                                        liveListModel.setTitle(courseList.getJSONObject(i).optString("title", ""));
                                        liveListModel.setVideo_flag(courseList.getJSONObject(i).optString("video_flag", ""));

                                        // Appended to the field list, so results from earlier
                                        // pages stay in front.
                                        liveListModels.add(liveListModel);
                                    }
                                }
                                // Called only when the context is a StudyFragmentActivity that is
                                // not finishing.
                                if (context instanceof StudyFragmentActivity) {
                                    if (!((Activity) context).isFinishing()) {
                                        ((StudyFragmentActivity) context).successZbValues(liveListModels);
                                    }
                                }
                            }
                        } else {
                            if (!arg0.isNull("courseList")) {
                                JSONArray courseList = (JSONArray) arg0.get("courseList");
                                if (!TextUtils.isEmpty(courseList.toString())) {
                                    for (int i = 0; i < courseList.length(); i++) {
                                        LiveListModel courseListModel = new LiveListModel();
                                        // Course keys such as clicknum are stored through the Kc_
                                        // setters of the same LiveListModel type, so both branches
                                        // share one model class but fill different fields.
                                        courseListModel.setKc_clicknum(courseList.getJSONObject(i).optString("clicknum", ""));
                                        courseListModel.setKc_course_brief(courseList.getJSONObject(i).optString("course_brief", ""));
                                        courseListModel.setKc_course_id(courseList.getJSONObject(i).optString("course_id", ""));
                                        courseListModel.setKc_course_status(courseList.getJSONObject(i).optString("course_status", ""));
                                        courseListModel.setKc_course_type(courseList.getJSONObject(i).optString("course_type", ""));
                                        courseListModel.setKc_gold_cost(courseList.getJSONObject(i).optString("gold_cost", ""));
                                        courseListModel.setKc_pic_path(courseList.getJSONObject(i).optString("pic_path", ""));
                                        courseListModel.setKc_ques_done_status(courseList.getJSONObject(i).optString("ques_done_status", ""));
                                        courseListModel.setKc_ques_status(courseList.getJSONObject(i).optString("ques_status", ""));
                                        courseListModel.setKc_release_date(courseList.getJSONObject(i).optString("release_date", ""));
                                        courseListModel.setKc_teacher_name(courseList.getJSONObject(i).optString("teacher_name", ""));
                                        courseListModel.setKc_title(courseList.getJSONObject(i).optString("title", ""));
                                        courseListModels.add(courseListModel);
                                    }
                                }
                                // Same context check as the live branch, but successValues
                                // receives the course list.
                                if (context instanceof StudyFragmentActivity) {
                                    if (!((Activity) context).isFinishing()) {
                                        ((StudyFragmentActivity) context).successValues(courseListModels);
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context,
                                arg0.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
                        // Error routing checks "1" rather than "2". For example, type "3" succeeds
                        // through successValues but fails through errorzbAsyn.
                        if ("1".equals(type)) {
                            if (context instanceof StudyFragmentActivity) {
                                if (!((Activity) context).isFinishing()) {
                                    ((StudyFragmentActivity) context).errorAsyn();
                                }
                            }
                        } else {
                            if (context instanceof StudyFragmentActivity) {
                                if (!((Activity) context).isFinishing()) {
                                    ((StudyFragmentActivity) context).errorzbAsyn();
                                }
                            }
                        }
                    }
                } catch (JSONException | ClassCastException e) {
                    // JSONException and ClassCastException get the same routing as a non-zero
                    // returncode, but without a toast.
                    e.printStackTrace();
                    if ("1".equals(type)) {
                        if (context instanceof StudyFragmentActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((StudyFragmentActivity) context).errorAsyn();
                            }
                        }
                    } else {
                        if (context instanceof StudyFragmentActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((StudyFragmentActivity) context).errorzbAsyn();
                            }
                        }
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // A transport failure shows the no-network toast and then uses the same type-based
                // error routing.
                Toast.makeText(context,
                        R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();
                if ("1".equals(type)) {
                    if (context instanceof StudyFragmentActivity) {
                        if (!((Activity) context).isFinishing()) {
                            ((StudyFragmentActivity) context).errorAsyn();
                        }
                    }
                } else {
                    if (context instanceof StudyFragmentActivity) {
                        if (!((Activity) context).isFinishing()) {
                            ((StudyFragmentActivity) context).errorzbAsyn();
                        }
                    }
                }
            }
        };

        // getParams returns an empty map; all request values are already in url.
        MyJsonObjectRequest req = new MyJsonObjectRequest(ConstGloble.getWwcCourse, url,
                listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // 设置超时时间：请求超时（socket timeout）
        // 设置重试次数：最大重试请求的次数（max retry count）
        // 设置退避乘数：退避系数（backoff multiplier）
        // Socket timeout in milliseconds
        int DEFAULT_TIMEOUT_MS = 15000;
        // Maximum number of retries
        int DEFAULT_IMAGE_MAX_RETRIES = 1;
        // Backoff multiplier
        float DEFAULT_IMAGE_BACKOFF_MULT = 1f;
        // One retry after a 15000 ms timeout; with multiplier 1 the retry gets 30000 ms.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
                DEFAULT_IMAGE_MAX_RETRIES, DEFAULT_IMAGE_BACKOFF_MULT);
        req.setRetryPolicy(retryPolicy);
        mQueue.add(req);

    }


}
