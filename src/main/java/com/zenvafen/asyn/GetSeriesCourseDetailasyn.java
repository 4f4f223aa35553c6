/*
 * Fetches the details of one course series and turns the reply into three results: an intro model,
 * a two-level directory of menus with their lessons, and a list of top-level comments that each
 * carry their replies. postHttp shows a loading dialog and queues a request whose endpoint depends
 * on type. Both listeners dismiss the dialog. On returncode "0" the three results go to
 * CoursePackageInformationActivity.getValues, but only while that activity is not finishing. Any
 * other code shows the server's returnmsg, and a network failure shows app_nonetwork.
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
import com.zenvafen.citypicker.DirectoryItemModel;
import com.zenvafen.citypicker.DirectoryModel;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.model.GetSeriesCourseDetailModel;
import com.zenvafen.model.childCommentModel;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取系列课程详情信息
 */
public class GetSeriesCourseDetailasyn {
    private Context context;
    /**
     * Comment results. Each successful response appends to this list and nothing here clears it,
     * so a second postHttp on the same instance passes the earlier comments along with the new
     * ones.
     */
    private List<getCourseCommentlayerModel> list = new ArrayList<>();
    /**
     * Directory results, kept under the same rule as list: menus are appended per successful
     * response and never reset by this class.
     */
    List<DirectoryModel> list_directory = new ArrayList<>();

    public GetSeriesCourseDetailasyn(Context context) {
        // This one context serves the preference lookup, the dialog, the toasts and the callback
        // target. Results are delivered only when it is a CoursePackageInformationActivity.
        this.context = context;
    }

    /**
     * cou_id is sent as series_id. type 1 selects ConstGloble.getClassSeriesCourseDetail; any
     * other value, such as 0 or 2, selects ConstGloble.getSeriesCourseDetail.
     */
    public void postHttp(RequestQueue requestQueue,String cou_id,int type){

        // Every path through both listeners starts by dismissing this dialog, including responses
        // that fail to parse.
        DensityUtil.showDialog(context);

        Map<String, String> map_params = new HashMap();

        // The token is read from shared preferences under the key "token" and travels together
        // with the series id.
        map_params.put("token", SPFUtile.getSharePreferensFinals("token",context));
        map_params.put("series_id",cou_id);

        // The parameter map and a fixed base go through appendParameter. The resulting string
        // becomes the request's second argument, while the endpoint itself is passed separately as
        // url.
        String getUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map_params);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject msg) {

                // The dialog is dismissed before parsing, so a JSONException thrown below still
                // leaves it closed.
                DensityUtil.dismissDialog();

                try {
                    // msg.get throws JSONException when returncode is absent, which jumps to the
                    // catch with no toast and no callback. "0".equals matches only the string "0";
                    // a numeric 0 in the JSON arrives as an Integer and takes the else branch.
                    Object returncode = msg.get("returncode");

                    if("0".equals(returncode)){

                        // introMap is required: if it is missing, get throws and nothing after
                        // this line runs.
                        JSONObject introMap = (JSONObject) msg.get("introMap");

                        GetSeriesCourseDetailModel info = new GetSeriesCourseDetailModel();

                        // optString returns "" for missing keys, so absent text fields leave empty
                        // strings instead of aborting the parse.
                        info.setClicknum(introMap.optString("clicknum"));
                        info.setTeacher_id(introMap.optString("teacher_id"));
                        info.setTeacher_img(introMap.optString("teacher_img"));
                        info.setCollect_status(introMap.optString("collect_status"));
                        info.setCourse_brief(introMap.optString("course_brief"));
                        info.setGold_cost(introMap.optString("gold_cost"));
                        info.setIs_payed(introMap.optString("is_payed"));
                        info.setIs_serialize(introMap.optString("is_serialize"));
                        info.setPic_path(introMap.optString("pic_path"));
                        // score is the only intro field read with getInt. A missing or non-numeric
                        // score throws, which abandons the whole response: the directory and
                        // comments are never parsed and getValues is not called. A numeric string
                        // such as "4" is still accepted.
                        info.setScore(introMap.getInt("score"));
                        info.setSeries_id(introMap.optString("series_id"));
                        info.setShare_brief(introMap.optString("share_brief"));
                        info.setSmall_path(introMap.optString("small_path"));
                        info.setTheme(introMap.optString("theme"));
                        info.setTitle(introMap.optString("title"));
                        info.setTeacher_name(introMap.optString("teacher_name"));
                        info.setTeacher_bries(introMap.optString("teacher_bries"));
                        info.setShare_title(introMap.optString("share_title"));
                        info.setShare_url(introMap.optString("share_url"));

                        // menulist is required in the same way as introMap; if it is missing, the
                        // response ends in the catch.
                        JSONArray menulist = (JSONArray) msg.get("menulist");

                        for (int i = 0; i < menulist.length(); i++) {
                            // A fresh list for each menu, so that every DirectoryModel owns its
                            // own lessons.
                            List<DirectoryItemModel>  list_item = new ArrayList<>();
                            DirectoryModel directoryModel = new DirectoryModel();
                            directoryModel.setMenu_grade(menulist.getJSONObject(i).optString("menu_grade",""));
                            directoryModel.setMenu_id(menulist.getJSONObject(i).optString("menu_id",""));
                            directoryModel.setMenu_title(menulist.getJSONObject(i).optString("menu_title",""));
                            // Every top-level menu starts with close set to "0", whatever the
                            // server sent.
                            directoryModel.setClose("0");
                            // optJSONArray yields null when childList is missing or not an array.
                            // The loop condition then stops at once, and the menu still receives
                            // an empty lesson list.
                            JSONArray childList = menulist.getJSONObject(i).optJSONArray("childList");
                            for (int j = 0; childList != null && j <childList.length() ; j++) {
                                DirectoryItemModel   directoryItemModel = new DirectoryItemModel();
                                // Each lesson field falls back to "" when absent.
                                directoryItemModel.setCourse_id(childList.getJSONObject(j).optString("course_id",""));
                                directoryItemModel.setCourse_status(childList.getJSONObject(j).optString("course_status",""));
                                directoryItemModel.setCourse_type(childList.getJSONObject(j).optString("course_type",""));
                                directoryItemModel.setCustom(childList.getJSONObject(j).optString("custom",""));
                                directoryItemModel.setFilepath(childList.getJSONObject(j).optString("filepath",""));
                                directoryItemModel.setFilesize(childList.getJSONObject(j).optString("filesize",""));
                                directoryItemModel.setIs_click(childList.getJSONObject(j).optString("is_click",""));
                                directoryItemModel.setIs_free(childList.getJSONObject(j).optString("is_free",""));
                                directoryItemModel.setIs_speed(childList.getJSONObject(j).optString("is_speed",""));
                                directoryItemModel.setMenu_grade(childList.getJSONObject(j).optString("menu_grade",""));
                                directoryItemModel.setMenu_id(childList.getJSONObject(j).optString("menu_id",""));
                                directoryItemModel.setMenu_title(childList.getJSONObject(j).optString("menu_title",""));
                                directoryItemModel.setP_menu_id(childList.getJSONObject(j).optString("p_menu_id",""));
                                directoryItemModel.setViewspeed(childList.getJSONObject(j).optString("viewspeed",""));
                                directoryItemModel.setViewtime(childList.getJSONObject(j).optString("viewtime",""));
                                directoryItemModel.setDetail_url(childList.getJSONObject(j).optString("detail_url",""));
                                list_item.add(directoryItemModel);
                            }

                            directoryModel.setList_item(list_item);

                            // Menus are appended in server order to the shared list_directory.
                            list_directory.add(directoryModel);
                        }


                        // commentList is required as well; if it is missing, the intro and
                        // directory already parsed are dropped along with it.
                        JSONArray commentList = (JSONArray) msg.get("commentList");
                        //初始化课程评论
                        for(int i = 0;i<commentList.length();i++){
                            getCourseCommentlayerModel c = new getCourseCommentlayerModel();

                            // Replies to this comment. When the array is missing, the null check
                            // in the loop leaves childCommentModels empty.
                            JSONArray childComment = commentList.getJSONObject(i).optJSONArray("childComment");
                            List<childCommentModel> childCommentModels = new ArrayList<>();
                            for (int j = 0; childComment != null && j < childComment.length(); j++) {
                                childCommentModel childCommentModel1 = new childCommentModel();
                                // The single-argument optString also yields "" for missing keys.
                                childCommentModel1.setComment(childComment.getJSONObject(j).optString("comment"));
                                childCommentModel1.setComment_id(childComment.getJSONObject(j).optString("comment_id"));
                                childCommentModel1.setCreatetime(childComment.getJSONObject(j).optString("createtime"));
                                childCommentModel1.setMemid(childComment.getJSONObject(j).optString("memid"));
                                childCommentModel1.setMemno(childComment.getJSONObject(j).optString("memno"));
                                childCommentModel1.setTo_memno(childComment.getJSONObject(j).optString("to_memno"));
                                childCommentModels.add(childCommentModel1);
                            }
                            c.setChildComment(childCommentModels);
                            c.setChildTotal(commentList.getJSONObject(i).optString("childTotal",""));
                            c.setClickgoodcount(commentList.getJSONObject(i).optString("clickgoodcount",""));
                            c.setComment(commentList.getJSONObject(i).optString("comment",""));
                            c.setComment_id(commentList.getJSONObject(i).optString("comment_id",""));
                            c.setComment_score(commentList.getJSONObject(i).optString("comment_score",""));
                            c.setCreatetime(commentList.getJSONObject(i).optString("createtime",""));
                            c.setIsanonymous(commentList.getJSONObject(i).optString("isanonymous",""));
                            c.setIsclickgood(commentList.getJSONObject(i).optString("isclickgood",""));
                            c.setMemid(commentList.getJSONObject(i).optString("memid",""));
                            c.setMemimg(commentList.getJSONObject(i).optString("memimg",""));
                            c.setMemno(commentList.getJSONObject(i).optString("memno",""));
                            c.setModifytime(commentList.getJSONObject(i).optString("modifytime",""));
                            c.setModule(commentList.getJSONObject(i).optString("module",""));
                            c.setModule_id(commentList.getJSONObject(i).optString("module_id",""));
                            c.setTo_comment_id(commentList.getJSONObject(i).optString("to_comment_id",""));
                            c.setTo_memid(commentList.getJSONObject(i).optString("to_memid",""));
                            c.setTo_memno(commentList.getJSONObject(i).optString("to_memno",""));
                            // Comments are appended in server order to the shared list field.
                            list.add(c);
                        }

                        // The && short-circuit means the Activity cast runs only after instanceof
                        // has succeeded. If the activity is finishing, the parsed data is
                        // discarded.
                        if(context instanceof  CoursePackageInformationActivity&&!((Activity) context).isFinishing()){
                            ((CoursePackageInformationActivity)context).getValues(info,list_directory,list);
                        }
                    }else {
                        // optString is used here, so a missing returnmsg produces an empty toast
                        // rather than an exception.
                        Toast.makeText(context, msg.optString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // JSON failures are only printed, so the user sees no message in that case.
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

                DensityUtil.dismissDialog();
                // Every Volley error, whether a timeout, no connection or an error status, shows
                // the same app_nonetwork text.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        String url = "";
        if(type==1){
            url= ConstGloble.getClassSeriesCourseDetail;
        }else{
            url= ConstGloble.getSeriesCourseDetail;
        }
        MyJsonObjectRequest request = new MyJsonObjectRequest(url,getUrl,listener,error,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No body parameters are supplied here; the token and the series id already travel
                // in getUrl.
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        // 设置请求超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(15000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy set just above applies: the first attempt times out at 15000 ms,
        // Volley's default allows one retry, and with a backoff multiplier of 1 the retry waits
        // 15000 + 15000 × 1 = 30000 ms.
        requestQueue.add(request);

    }
}
