/*
 * Sends a like request to the server and, on success, tells the calling screen to update. postHttp
 * shows a progress dialog, puts the token from shared preferences plus the operate, discuss_id,
 * comment_id and course_id values into the query string, and queues a Volley request. When the
 * response's returncode is "0", the context is checked against each supported activity type, and
 * each match that is not finishing receives dianzhan(operate, type). Any other code shows the
 * server's returnmsg, and a network error shows a no-network toast. Both listeners dismiss the
 * dialog.
 */
package com.fenvilor.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.kechengku.QuanBuPingLunActivity;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.AntiVideoCourseActivity;
import com.zenvafen.homeutil.CommentListInformationActivity;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.kecheng.CaiSiInformationActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickGoodasyn {
    private Context context;

    public ClickGoodasyn(Context context) {
        this.context = context;
    }

    /**
     * Convenience overload that sends the request to the default ConstGloble.clickGood address.
     */
    public void postHttp(RequestQueue queue, final String type, final String operate, String discuss_id,String comment_id,String course_id) {
        postHttp(queue, type, operate, discuss_id, comment_id,course_id, ConstGloble.clickGood);
    }

    public void postHttp(RequestQueue queue, final String type, final String operate, String discuss_id,String comment_id,String course_id, String url) {
        // The dialog is shown before the request is queued; the success and error listeners each
        // dismiss it.
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("operate", operate);
        map.put("discuss_id", discuss_id);
        map.put("comment_id", comment_id);
        map.put("course_id", course_id);
        // All parameters go into the URL string built here from a fixed endpoint, which is why
        // getParams below returns an empty map.
        String strUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // response.get returns an Object, so this matches only when returncode is the
                    // JSON string "0"; a numeric 0 is not equal to the string.
                    if ("0".equals(response.get("returncode"))) {
                        // Each instanceof check runs on its own, and the isFinishing guard keeps a
                        // closing screen from being updated. The type argument is not sent to the
                        // server; it is only passed back to dianzhan.
                        if (context instanceof CaiSiWenDaDetailActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((CaiSiWenDaDetailActivity) context).dianzhan(operate, type);
                            }
                        }
                        if(context instanceof CoursePackageInformationActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((CoursePackageInformationActivity) context).dianzhan(operate, type);
                            }
                        }
                        if(context instanceof AntiVideoCourseActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((AntiVideoCourseActivity) context).dianzhan(operate, type);
                            }
                        }
                        if(context instanceof CaiSiInformationActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((CaiSiInformationActivity) context).dianzhan(operate, type);
                            }
                        }
                        if(context instanceof CommentListInformationActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((CommentListInformationActivity) context).dianzhan(operate, type);
                            }
                        }
                        if(context instanceof NewWebViewtActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((NewWebViewtActivity) context).dianzhan(operate, type);
                            }
                        }

                        //所有评论
                        if(context instanceof QuanBuPingLunActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((QuanBuPingLunActivity) context).dianzhan(operate, type);
                            }
                        }
                    } else {
                        // Any non-zero code shows the server's message text. A missing returnmsg
                        // throws and ends up in the catch below.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // The dialog was already dismissed at the top of onResponse, so a malformed
                    // response only logs the exception.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                // Every Volley failure, including a timeout, is shown as the same no-network
                // message.
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest request = new MyJsonObjectRequest(url, strUrl,
                listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        // A 15-second timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
}
