/*
 * Fetches one page of courses for a section and hands them to whichever of two activities started
 * the request. postHttp sends the stored token, a fixed page size, the page number and section_id
 * through dataUrl. On returncode "0" the listener copies each courseList entry field by field into
 * a LiveListModel and appends it to a list held by the instance. The list is then passed to
 * ZhuanlanInformationActivity or ColumnInformationActivity, if the context is one of them and is
 * not finishing. No progress dialog is used, so a failure only shows a toast.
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
import com.renrolin.util.SPFUtile;
import com.weltevel.model.LiveListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionDetailasyn {
    private Context context;
    /**
     * Never cleared here, so repeated postHttp calls on one instance append each new page after
     * the earlier ones, and every call hands over the whole accumulated list.
     */
    private List<LiveListModel> model = new ArrayList<>();
    public SectionDetailasyn(Context context) {
        this.context=context;
    }

    public void postHttp(RequestQueue mQueue, String id, int page){

        Map<String, String> map = new HashMap<String, String>();
        String token = SPFUtile.getSharePreferensFinals("token", context);
        map.put("token", token);
        // The page size is fixed at ten; only page varies, and the int is turned into text by
        // string concatenation, so page 3 is sent as "3".
        map.put("limit", "10");
        map.put("page", page+"");
        map.put("section_id", id);
        String dataUrl= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener mListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject obj) {

                try {
                    // get returns the raw value, so this matches only when returncode arrives as
                    // the string "0"; a JSON number 0 falls to the else branch.
                    if("0".equals(obj.get("returncode"))){
                        // get throws JSONException when courseList is absent, and the catch below
                        // only logs it, so in that case no activity is called and no toast
                        // appears.
                        JSONArray jsonArray = (JSONArray)obj.get("courseList");
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            LiveListModel liveListModel = new LiveListModel();
                            // Fields are copied by hand with "" as the default, so absent keys
                            // become empty strings rather than nulls; create_time is the key that
                            // feeds the release-date setter.
                            liveListModel.setKc_ques_done_status(jsonArray.getJSONObject(i).optString("ques_done_status",""));
                            liveListModel.setKc_ques_status(jsonArray.getJSONObject(i).optString("ques_status",""));
                            liveListModel.setKc_custom(jsonArray.getJSONObject(i).optString("custom",""));
                            liveListModel.setKc_course_id(jsonArray.getJSONObject(i).optString("course_id",""));
                            liveListModel.setKc_is_payed(jsonArray.getJSONObject(i).optString("is_payed",""));
                            liveListModel.setKc_course_status(jsonArray.getJSONObject(i).optString("course_status",""));
                            liveListModel.setKc_course_type(jsonArray.getJSONObject(i).optString("course_type",""));
                            liveListModel.setKc_release_date(jsonArray.getJSONObject(i).optString("create_time",""));
                            liveListModel.setKc_gold_cost(jsonArray.getJSONObject(i).optString("gold_cost",""));
                            liveListModel.setKc_clicknum(jsonArray.getJSONObject(i).optString("clicknum",""));
                            liveListModel.setKc_pic_path(jsonArray.getJSONObject(i).optString("pic_path",""));
                            liveListModel.setKc_title(jsonArray.getJSONObject(i).optString("title",""));
                            model.add(liveListModel);
                        }

                        // The two activity checks are independent, so either screen type can
                        // consume the same list without separate request code.
                        if(context instanceof ZhuanlanInformationActivity){
                            if(!((Activity)context).isFinishing()){
                                ((ZhuanlanInformationActivity) context).successSectionDetail(model);
                            }
                        }
                        if(context instanceof ColumnInformationActivity){
                            if(!((Activity)context).isFinishing()){
                                ((ColumnInformationActivity) context).successSectionDetail(model);
                            }
                        }

                    }
                    else{
                        // getString throws when returnmsg is missing, which also ends in the
                        // logging catch without a toast.
                        Toast.makeText(context, obj.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.sectionDetail,dataUrl,mListener,mErrorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));//超时时间设置成15秒
        mQueue.add(jsObjRequest);
    }

}
