/*
 * Loads a single comment with its replies for ShopCommentListActivity. postHttp sends the stored
 * token and the comment id, with a loading dialog that both listeners dismiss. On returncode "0"
 * the reply's comment object is copied field by field into a getCourseCommentlayerModel, and its
 * childComment array is mapped to childCommentModel objects through Gson. The list is then passed
 * to getComment while the activity is not finishing. Otherwise returnmsg is shown as a toast.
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
import com.zenvafen.homeutil.ShopCommentListActivity;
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

/**
 * 书籍评论
 */
public class GetShopCommentasyn {
    private Context context;
    /**
     * Each successful response adds one model and nothing clears the list, so a second call on the
     * same instance passes two entries.
     */
    private List<getCourseCommentlayerModel> list = new ArrayList<>();
    /**
     * Replies collect here across calls. This same list object is attached to every model built by
     * this instance.
     */
    private List<childCommentModel> childCommentModels  =new ArrayList<>();

    public GetShopCommentasyn(Context context) {
        this.context = context;
    }

    /**
     * cou_id is sent as comment_id.
     */
    public void postHttp(RequestQueue requestQueue,String cou_id){

        DensityUtil.showDialog(context);

        Map<String, String> map_params = new HashMap();

        map_params.put("token", SPFUtile.getSharePreferensFinals("token",context));
        map_params.put("comment_id",cou_id);

        String getUrl = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map_params);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject msg) {

                // The dialog is dismissed before parsing, so it closes even when the JSON turns
                // out to be malformed.
                DensityUtil.dismissDialog();

                try {
                    // A missing returncode throws into the catch. Only the string "0" counts as
                    // success, not a numeric 0.
                    Object returncode = msg.get("returncode");

                    if("0".equals(returncode)){

                        // The comment object is required: if it is absent, get throws, no callback
                        // runs and no toast is shown.
                        JSONObject comment  = (JSONObject) msg.get("comment");

                        getCourseCommentlayerModel info = new getCourseCommentlayerModel();

                        // optJSONArray returns null when there are no replies, and the loop
                        // condition then skips the mapping entirely.
                        JSONArray childComment = comment.optJSONArray("childComment");
                        Gson gson = new Gson();
                        for (int i = 0; childComment != null && i < childComment.length(); i++) {
                            // Gson fills childCommentModel by matching JSON keys to its field
                            // names; keys with no matching field are ignored.
                            childCommentModel c = gson.fromJson(childComment.optJSONObject(i).toString(),childCommentModel.class);
                            childCommentModels.add(c);
                        }
                        info.setChildComment(childCommentModels);

                        // Each top-level field defaults to "" when absent.
                        info.setChildTotal(comment.optString("childTotal",""));
                        info.setClickgoodcount(comment.optString("clickgoodcount",""));
                        info.setComment(comment.optString("comment",""));
                        info.setComment_id(comment.optString("comment_id",""));
                        info.setComment_score(comment.optString("comment_score",""));
                        info.setCreatetime(comment.optString("createtime",""));
                        info.setIsanonymous(comment.optString("isanonymous",""));
                        info.setIsclickgood(comment.optString("isclickgood",""));
                        info.setMemid(comment.optString("memid",""));
                        info.setMemimg(comment.optString("memimg",""));
                        info.setMemno(comment.optString("memno",""));
                        info.setModifytime(comment.optString("modifytime",""));
                        info.setModule(comment.optString("module",""));
                        info.setModule_id(comment.optString("module_id",""));
                        info.setTo_comment_id(comment.optString("to_comment_id",""));
                        info.setTo_memid(comment.optString("to_memid",""));
                        info.setTo_memno(comment.optString("to_memno",""));

                        list.add(info);

                        // The && short-circuit keeps the Activity cast behind the instanceof
                        // check. A finishing activity receives nothing.
                        if(context instanceof  ShopCommentListActivity&&!((Activity) context).isFinishing()){
                            ((ShopCommentListActivity)context).getComment(list);
                        }
                    }else {
                        // getString throws when returnmsg is missing, so that case ends in the
                        // catch without a toast.
                        Toast.makeText(context, msg.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        // The endpoint is ConstGloble.getBookCommentDetail, and all parameters travel in getUrl.
        MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.getBookCommentDetail,getUrl,listener,error,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        // 设置请求超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(15000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The timeout is 15000 ms with one default retry at 30000 ms, as the retry policy just
        // above sets.
        requestQueue.add(request);

    }
}
