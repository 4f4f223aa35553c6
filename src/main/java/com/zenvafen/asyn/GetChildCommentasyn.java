/*
 * Fetches one comment and its replies by comment id from an endpoint chosen by the caller, then
 * hands the result to CommentListInformationActivity. The reply's comment object is copied field
 * by field into a getCourseCommentlayerModel. That model's reply list is built with Gson from the
 * childComment array. The model list and the reply list are both instance fields, so a second call
 * on the same object adds to the results of the first.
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
import com.zenvafen.homeutil.CommentListInformationActivity;
import com.zenvafen.model.childCommentModel;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetChildCommentasyn {


    private Context context;

    /**
     * Gains one model per successful response on this instance and is passed to the activity
     * as-is.
     */
    private List<getCourseCommentlayerModel> list = new ArrayList<>();
    /**
     * Each model built by this instance is given this same list object, which grows with every
     * response's replies.
     */
    private List<childCommentModel> childCommentModels = new ArrayList<>();

    public GetChildCommentasyn(Context context) {
        this.context = context;
    }

    /**
     * id is sent as comment_id. url is the endpoint the request is posted to, while url1 holds the
     * parameter string.
     */
    public void postHttp(final RequestQueue mQueue, String id,String url) {
        DensityUtil.showDialog(context);
        String postUrl = url;
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params1.put("comment_id", id);
        String url1 = MyJsonObjectRequest.appendParameter(
                "http://route.showapi.com/213-3", params1);
        Response.Listener<JSONObject> listener1 = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject parse) {
                DensityUtil.dismissDialog();
                try {
                    // Success needs returncode as the string "0"; a numeric 0 takes the returnmsg
                    // branch.
                    if ("0".equals(parse.get("returncode"))) {
                        // A missing comment key throws JSONException, which is printed, and no
                        // callback is made.
                        JSONObject comment = (JSONObject) parse.get("comment");
                        getCourseCommentlayerModel model = new getCourseCommentlayerModel();

                        // A comment without a childComment array has no replies.
                        JSONArray childComment = comment.optJSONArray("childComment");
                        Gson gson = new Gson();
                        for (int i = 0; childComment != null && i < childComment.length(); i++) {
                            JSONObject o = childComment.optJSONObject(i);
                            // Each reply object is mapped onto childCommentModel by Gson, matching
                            // keys to field names.
                            childCommentModel childCommentModel = gson.fromJson(o.toString(), childCommentModel.class);
                            childCommentModels.add(childCommentModel);
                        }

                        model.setChildComment(childCommentModels);
                        // Every scalar is read with optString, so missing keys become empty
                        // strings and numbers become text; a childTotal of 3 becomes "3".
                        model.setChildTotal(comment.optString("childTotal", ""));
                        model.setClickgoodcount(comment.optString("clickgoodcount", ""));
                        model.setComment(comment.optString("comment", ""));
                        model.setComment_id(comment.optString("comment_id", ""));
                        model.setComment_score(comment.optString("comment_score", ""));
                        model.setCreatetime(comment.optString("createtime", ""));
                        model.setIsanonymous(comment.optString("isanonymous", ""));
                        model.setIsclickgood(comment.optString("isclickgood", ""));
                        model.setMemid(comment.optString("memid", ""));
                        model.setMemimg(comment.optString("memimg", ""));
                        model.setMemno(comment.optString("memno", ""));
                        model.setModifytime(comment.optString("modifytime", ""));
                        model.setModule(comment.optString("module", ""));
                        model.setModule_id(comment.optString("module_id", ""));
                        model.setTo_comment_id(comment.optString("to_comment_id", ""));
                        model.setTo_memid(comment.optString("to_memid", ""));
                        model.setTo_memno(comment.optString("to_memno", ""));
                        list.add(model);
                        // The list is delivered only to a CommentListInformationActivity that is
                        // not finishing.
                        if (context instanceof CommentListInformationActivity && !((Activity) context).isFinishing()) {
                            ((CommentListInformationActivity) context).getComment(list);
                        }
                    } else {
                        // A missing returnmsg throws here, is caught, and shows nothing.
                        Toast.makeText(context, parse.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest jsonArrayRequest = new MyJsonObjectRequest(postUrl, url1,
                listener1, error, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No body fields; token and comment_id travel only in url1.
                Map<String, String> params = new HashMap<String, String>();


                return params;
            }
        };
        // 15 second first timeout, one retry at 30 seconds.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonArrayRequest);
    }
}
