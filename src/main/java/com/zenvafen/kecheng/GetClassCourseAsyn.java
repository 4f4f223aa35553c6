/*
 * Loads one page of a class's courses, filtered by status, labels and keyword and ordered by time,
 * and hands the parsed list to whichever course screen started it. postHttp builds its own query
 * string through the private appendParameter and queues a Volley request, with no progress dialog.
 * On return code "0", each courseList entry becomes a LiveListModel whose missing fields default
 * to "". The list then goes to CaiSiCourseActivity.jjxz or CaiSiCourseSearchActivity.jjxz, with
 * the keyword passed to the search screen.
 */
package com.zenvafen.kecheng;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.renrolin.util.SPFUtile;
import com.weltevel.model.LiveListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**班级所有课程列表(可排序)
 *
 */
public class GetClassCourseAsyn {
    /**
     * Receives toasts and, when it is one of the two course screens, the parsed list.
     */
    private Context context;
    /**
     * Rows are appended and never cleared in this class, so the list handed on holds every row
     * loaded through this instance. A fresh instance per page gives only that page's rows.
     */
    List<LiveListModel> list = new ArrayList<LiveListModel>();
    /**
     * Reused as a scratch reference; each loop pass assigns a new object, so the list entries stay
     * distinct.
     */
    LiveListModel bean ;
    public GetClassCourseAsyn(Context context) {
        this.context = context;
    }

    public  void postHttp(RequestQueue queue, String class_id,String course_status,String time_order,String label_ids,String label_theme_id,String sub_label_property_id,int page,String keyword)
    {
        // No dialog is shown here, so neither listener has one to dismiss; the list loads
        // silently.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("class_id", class_id);
        params.put("course_status", course_status);
        params.put("time_order", time_order);
        params.put("label_ids", label_ids);
        // The page number is turned into text (3 becomes "3"), and the page size is fixed at 10.
        params.put("page", "" + page);
        params.put("limit","10");
        // The keyword is also captured by the listener below and returned to the search screen
        // with the results.
        params.put("keyword", keyword);
        params.put("label_theme_id", label_theme_id);
        params.put("sub_label_property_id", sub_label_property_id);


        // Uses this class's own appendParameter, which returns only the query part, not a full
        // URL.
        String url = appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                try {
                    if ("0".equals(response.get("returncode")))
                    {
                        // The cast assumes courseList holds an array; a missing key throws
                        // JSONException and ends the handler in the catch below.
                        JSONArray array = (JSONArray) response.get("courseList");
                        // getJSONObject throws on a non-object element, so a bad entry stops the
                        // loop. Rows already added stay in the list, and no screen is called.
                        for (int i = 0; i <array.length() ; i++) {
                            bean = new LiveListModel();
                            // optString with "" means a row that lacks a field still yields a
                            // model, with an empty string in that slot.
                            bean.setKc_clicknum(array.getJSONObject(i).optString("clicknum",""));
                            bean.setKc_course_id(array.getJSONObject(i).optString("course_id",""));
                            bean.setKc_course_type(array.getJSONObject(i).optString("course_type",""));
                            bean.setKc_title(array.getJSONObject(i).optString("title",""));
                            bean.setKc_gold_cost(array.getJSONObject(i).optString("gold_cost",""));
                            bean.setKc_course_brief(array.getJSONObject(i).optString("course_brief",""));
                            bean.setKc_pic_path(array.getJSONObject(i).optString("pic_path",""));
                            bean.setKc_course_status(array.getJSONObject(i).optString("course_status",""));
                            bean.setKc_ques_done_status(array.getJSONObject(i).optString("ques_done_status",""));
                            bean.setKc_release_date(array.getJSONObject(i).optString("release_date",""));
                            bean.setKc_teacher_name(array.getJSONObject(i).optString("teacher_name",""));

                            bean.setKc_ques_status(array.getJSONObject(i).optString("ques_status",""));
                            // The list is handed over only after the loop ends, so each screen
                            // gets the whole page in one call.
                            list.add(bean);
                        }
                        // The two checks are independent; the list reaches whichever screen the
                        // context is, and only while it is not finishing.
                        if (context instanceof CaiSiCourseActivity && !((Activity) context).isFinishing())
                        {
                            ((CaiSiCourseActivity)context).jjxz(list);
                        }
                        if (context instanceof CaiSiCourseSearchActivity && !((Activity) context).isFinishing())
                        {
                            ((CaiSiCourseSearchActivity)context).jjxz(list,keyword);
                        }


                    }
                    else {
                        // Non-zero codes show the server's message and leave the list unchanged.
                        Toast.makeText(context, response.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a toast, because this request opened no dialog.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest rq = new MyJsonObjectRequest(ConstGloble.getClassCourse,url,
                listener, errorListener,context) {

        };
        rq.setRetryPolicy(new DefaultRetryPolicy(15000,1,1.0f));

        queue.add(rq);
    }
    /**
     * Builds a query string from a base URL and a parameter map by adding each entry to a Uri
     * builder. Key order follows the HashMap's iteration order, which is unspecified.
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();

        // Iterate over the params and add them to the url
        for(Map.Entry<String, String> entry : params.entrySet()){
            // appendQueryParameter encodes each key and value, so spaces or '&' in a keyword don't
            // break the pairs.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        // getQuery drops scheme, host and path and returns the decoded query, e.g. {page=1,
        // limit=10} gives something like "page=1&limit=10" in either order.
        return builder.build().getQuery();
    }
}
