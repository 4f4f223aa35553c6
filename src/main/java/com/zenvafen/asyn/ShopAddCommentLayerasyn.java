/*
 * Posts a comment or a reply on a book and, if the text was non-empty, tells the comment list or
 * detail screen to refresh. postHttp puts book_id, comment and comment_type into dataUrl, and adds
 * the two reply ids only when level is not "1". The success listener always shows a toast, then
 * calls addComment on whichever of the two activities is the live context.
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
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ShopCommentListActivity;
import com.zenvafen.homeutil.ShopDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  添加评论
 */
public class ShopAddCommentLayerasyn {
    private Context context;

    public ShopAddCommentLayerasyn(Context context) {
        this.context = context;
    }

    /**
     * level must not be null, because equals is called on it directly; comment is final so the
     * listener can read it later.
     */
    public void postHttp(RequestQueue mQueue, String book_id, final String comment, String to_comment_id,
                         String main_comment_id, String level, String comment_type){
        Map<String, String> map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("comment", comment);
        // level "2" sends main_comment_id and to_comment_id, while "1" omits both, even when they
        // hold values.
        if(!level.equals("1")){
            map.put("main_comment_id", main_comment_id);
            map.put("to_comment_id", to_comment_id);
        }
        map.put("comment_type",comment_type);
        String dataUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener mListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject obj) {
                try {
                    if ("0".equals(obj.get("returncode"))) {

                        // This toast is shown on every success, before the empty-comment check, so
                        // an empty comment still reports success without refreshing any screen.
                        Toast.makeText(context,"添加成功",Toast.LENGTH_SHORT).show();

                        // isEmpty treats null and "" the same, so both skip the activity
                        // callbacks.
                        if(!TextUtils.isEmpty(comment)){
                            if(context instanceof ShopCommentListActivity){
                                if(!((Activity)context).isFinishing()){
                                    ((ShopCommentListActivity) context).addComment();
                                }
                            }
                            // The single combined condition behaves like the nested checks above,
                            // because && evaluates the isFinishing cast only after the instanceof
                            // test passes.
                            if(context instanceof ShopDetailsActivity&&!((Activity)context).isFinishing()){
                                ((ShopDetailsActivity) context).addComment();
                            }
                        }



                    } else {
                        // A missing returnmsg throws JSONException, which is only logged.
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
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(ConstGloble.addBookComment, dataUrl, mListener, mErrorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));//超时时间设置成15秒
        mQueue.add(jsObjRequest);
    }
}
