/*
 * Posts a comment on a live replay and, on success, hands the comment echoed by the server to
 * LiveBackStreamingActivity. postHttp shows a progress dialog, puts the token, live_id, an
 * optional class_id and the encoded comment in the url, and queues the request; both listeners
 * close the dialog. A returncode "0" reply is copied into a new getLiveCommentBean, which goes to
 * addcomment if the activity is still open; other codes toast returnmsg and network failures toast
 * the no-network string.
 */
package com.weltevel.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltevel.R;
import com.weltevel.activity.LiveBackStreamingActivity;
import com.weltevel.model.getLiveCommentBean;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class addCommentTwoAsyn {

    private Context context;

    public addCommentTwoAsyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String comment, String live_id, String class_id) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token",SPFUtile.getSharePreferensFinals("token",context));
        map.put("live_id",live_id);
        // class_id is sent only when non-empty; null or "" leaves the key out instead of sending a
        // blank value.
        if(!TextUtils.isEmpty(class_id)) {
            map.put("class_id",class_id);
        }
        // Uri.encode percent-escapes the text before it joins the url, so "a b&c" becomes
        // "a%20b%26c" and an & in a comment cannot start a new parameter.
        map.put("comment", Uri.encode(comment));
        //用于给地址加"?"和"&"
        final String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(arg0.get("returncode"))) {
                        getLiveCommentBean bean = new getLiveCommentBean();
                        // optString with "" defaults means missing fields give empty values
                        // instead of throwing, unlike the returncode read above; the reply key
                        // createtime feeds setCreateTime.
                        bean.setComment_id(arg0.optString("comment_id",""));
                        bean.setComment(arg0.optString("comment",""));
                        bean.setCreateTime(arg0.optString("createtime",""));
                        bean.setMemno(arg0.optString("memno",""));
                        bean.setFilepath(arg0.optString("filepath",""));
                        // If the activity is finishing, the built bean is discarded and the user
                        // sees nothing.
                        if (context instanceof LiveBackStreamingActivity && !((LiveBackStreamingActivity) context).isFinishing()) {
                            ((LiveBackStreamingActivity) context).addcomment(bean);
                        }

                    } else {
                        Toast.makeText(context, arg0.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest jsonArrayRequest = new MyJsonObjectRequest("http://www.example/live_module/replay/addComment.php", url, listener, error,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<String,String>();
                return map;
            }
        };

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        mQueue.add(jsonArrayRequest);
    }
}
