/*
 * Fetches one page of assignments, 20 per page, filtered by type, class_id and keyword, and copies
 * each workList element field by field into a WorkListModel. The models collect in a list held by
 * the instance, and the whole list goes to ZSZuoyeActivity: to sp_classlist when type is "new" and
 * to sp_classlisttwo otherwise. No dialog is shown. Failures appear as toasts: returnmsg when
 * returncode is not "0", and app_nonetwork for network or JSON errors.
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
import com.zenvafen.homeutil.ZSZuoyeActivity;
import com.zenvafen.model.WorkListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取作业列表asyn
public class ZSGetWorkListAsyn {

    /**
     * Used for toasts; it must be a ZSZuoyeActivity that is not finishing for either callback to
     * fire.
     */
    private Context context = null;

    public ZSGetWorkListAsyn(Context context) {
        this.context = context;
    }

    /**
     * Lives on the instance, not inside postHttp, so each response appends to the same list. Two
     * calls on one instance deliver the first page's entries again, together with the second
     * page's.
     */
    private List<WorkListModel> list = new ArrayList<WorkListModel>();

    /**
     * type is final because the anonymous listener reads it later. It must be non-null, since
     * type.equals runs inside onResponse.
     */
    public void postHttp(RequestQueue mQueue, final String type, String class_id, String page, String keyword) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("class_id", class_id);
        map.put("page", page);
        // Fixed page size; page is passed through as the caller's string.
        map.put("limit", "20");
        map.put("keyword", keyword);

        String str = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);

        Response.Listener<JSONObject> mLister = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // getJSONObject(i) below throws JSONException for a non-object element.
                        // That jumps to the catch after earlier elements are already in list.
                        JSONArray jsonArray = (JSONArray) response.get("workList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            WorkListModel workListModel = new WorkListModel();
                            // optString supplies defaults for missing keys: work_id, memid,
                            // class_id, teacher_weight and score default to "0", the rest to "".
                            // For example, {"work_id":"12","work_title":"A"} gives work_id "12",
                            // work_title "A", score "0" and memno "".
                            workListModel.setWork_id(jsonArray.getJSONObject(i).optString("work_id", "0"));
                            workListModel.setWork_title(jsonArray.getJSONObject(i).optString("work_title", ""));
                            workListModel.setWork_content(jsonArray.getJSONObject(i).optString("work_content", ""));
                            workListModel.setFile_path(jsonArray.getJSONObject(i).optString("file_path", ""));
                            workListModel.setFile_type(jsonArray.getJSONObject(i).optString("file_type", ""));
                            workListModel.setCreatetime(jsonArray.getJSONObject(i).optString("createtime", ""));
                            workListModel.setTeacher_mem_ids(jsonArray.getJSONObject(i).optString("teacher_mem_ids", ""));
                            workListModel.setMemid(jsonArray.getJSONObject(i).optString("memid", "0"));
                            workListModel.setClass_id(jsonArray.getJSONObject(i).optString("class_id", "0"));
                            workListModel.setTeacher_weight(jsonArray.getJSONObject(i).optString("teacher_weight", "0"));
                            workListModel.setScore(jsonArray.getJSONObject(i).optString("score", "0"));
                            workListModel.setMemno(jsonArray.getJSONObject(i).optString("memno", ""));
                            workListModel.setFile_type_name(jsonArray.getJSONObject(i).optString("file_type_name", ""));
                            workListModel.setCount(jsonArray.getJSONObject(i).optString("count", ""));
                            list.add(workListModel);
                        }
                        // Any value other than exactly "new", including one in different case,
                        // takes the sp_classlisttwo branch.
                        if (type.equals("new")) {
                            if (context instanceof ZSZuoyeActivity && !((Activity) context).isFinishing()) {
                                ((ZSZuoyeActivity) context).sp_classlist(list);
                            }
                        } else {
                            if (context instanceof ZSZuoyeActivity && !((Activity) context).isFinishing()) {
                                ((ZSZuoyeActivity) context).sp_classlisttwo(list);
                            }
                        }
                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON error shows the same app_nonetwork message as a lost connection.
                    Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                }
            }
        };

        Response.ErrorListener meErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.zs_getWorkList, str, mLister, meErrorListener, context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }

        };
        // Allows one retry: 15000 ms for the first attempt, 30000 ms for the retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonObjectRequest);
    }
}
