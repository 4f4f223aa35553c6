/*
 * Loads one page of comments for an item and builds each comment, with its replies, by hand from
 * the JSON before passing the accumulated list to ShopDetailsActivity. postHttp sends page, a
 * fixed limit, book_id and order_type; no token is added. On returncode "0", each commentList
 * entry becomes a getCourseCommentlayerModel whose childComment entries become childCommentModel
 * objects. Fields are read with optString, so a missing field gets a default instead of failing.
 * Other codes toast returnmsg, network errors toast app_nonetwork, and JSON errors are only
 * printed.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.ShopDetailsActivity;
import com.zenvafen.model.childCommentModel;
import com.zenvafen.model.getCourseCommentlayerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getShopCommentlayerasyn {
    /**
     * Never cleared, so loading page 2 on the same instance appends to page 1, and getPLList
     * receives both, e.g. 10 + 10 = 20 comments.
     */
    private List<getCourseCommentlayerModel> list;
    private Context context;
    public getShopCommentlayerasyn(Context context) {
        list=new ArrayList<>();
        this.context=context;
    }

    /**
     * comment_id is sent under the name book_id; the caller chooses the page and the ordering.
     */
    public void postHttp(RequestQueue mQueue, String comment_id, String orderType, int pages) {
        Map<String,String> params=new HashMap<>();
        // pages is turned into text, e.g. 3 becomes "3"; the page size is fixed at 10 comments per
        // request.
        params.put("page", pages+"");
        params.put("limit","10");
        params.put("book_id",comment_id);
        params.put("order_type",orderType);
        // The local appendParameter returns only the decoded query string, such as
        // page=3&limit=10&book_id=…&order_type=…, in HashMap order.
        String url= appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener listener=new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Success requires the string "0"; a missing returncode throws, and the
                    // failure is only printed.
                    if ("0".equals(response.get("returncode"))){
                        // The cast needs commentList to be a JSON array; a missing key throws
                        // JSONException from get.
                        JSONArray json=(JSONArray) response.get("commentList");
                        for (int i=0;i<json.length();i++){

                            // Fields are copied one by one rather than through Gson. Only a
                            // non-object element of commentList, via getJSONObject, can throw
                            // inside this loop.
                            getCourseCommentlayerModel model=new getCourseCommentlayerModel();

                            // optJSONArray gives null when childComment is absent or not an array.
                            // The loop guard then runs zero times, so every model still gets a
                            // non-null, possibly empty, reply list.
                            JSONArray childComment=json.getJSONObject(i).optJSONArray("childComment");
                            List<childCommentModel> m=new ArrayList<>();
                            for (int a=0;childComment!=null&&a<childComment.length();a++){
                                childCommentModel model0;
                                model0 = new childCommentModel();
                                // Without a fallback argument, optString returns an empty string
                                // for any missing reply field.
                                model0.setComment(childComment.getJSONObject(a).optString("comment"));
                                model0.setComment_id(childComment.getJSONObject(a).optString("comment_id"));
                                model0.setCreatetime(childComment.getJSONObject(a).optString("createtime"));
                                model0.setMemid(childComment.getJSONObject(a).optString("memid"));
                                //对评论是不是自己的评论
                                model0.setIsme(childComment.getJSONObject(a).optString("isme","0"));
                                // memno and to_memno are kept for each reply, alongside the memid
                                // and comment_id stored above.
                                model0.setMemno(childComment.getJSONObject(a).optString("memno"));
                                model0.setTo_memno(childComment.getJSONObject(a).optString("to_memno"));
                                m.add(model0);
                            }
                            // The reply list is set before the scalar fields, but nothing here
                            // depends on that order.
                            model.setChildComment(m);

                            // Counts such as childTotal and clickgoodcount stay strings, and a
                            // missing one becomes "" rather than "0".
                            model.setChildTotal(json.getJSONObject(i).optString("childTotal",""));
                            model.setClickgoodcount(json.getJSONObject(i).optString("clickgoodcount",""));
                            model.setComment(json.getJSONObject(i).optString("comment",""));
                            model.setComment_id(json.getJSONObject(i).optString("comment_id",""));
                            model.setComment_score(json.getJSONObject(i).optString("comment_score",""));
                            model.setCreatetime(json.getJSONObject(i).optString("createtime",""));
                            model.setIsanonymous(json.getJSONObject(i).optString("isanonymous",""));
                            model.setIsclickgood(json.getJSONObject(i).optString("isclickgood",""));
                            model.setMemid(json.getJSONObject(i).optString("memid",""));
                            // isme falls back to "0", matching the reply loop, while the other
                            // top-level fields fall back to "".
                            model.setIsme(json.getJSONObject(i).optString("isme","0"));
                            model.setMemimg(json.getJSONObject(i).optString("memimg",""));
                            model.setMemno(json.getJSONObject(i).optString("memno",""));
                            model.setModifytime(json.getJSONObject(i).optString("modifytime",""));
                            model.setModule(json.getJSONObject(i).optString("module",""));
                            model.setModule_id(json.getJSONObject(i).optString("module_id",""));
                            model.setTo_comment_id(json.getJSONObject(i).optString("to_comment_id",""));
                            model.setTo_memid(json.getJSONObject(i).optString("to_memid",""));
                            model.setTo_memno(json.getJSONObject(i).optString("to_memno",""));
                            list.add(model);
                        }
                        // The && order ensures the cast follows a passing instanceof; a finishing
                        // activity gets no list, though list has already grown.
                        if (context instanceof ShopDetailsActivity&&!((Activity) context).isFinishing()){
                            ((ShopDetailsActivity) context).getPLList(list);
                        }
                    }else{
                        // getString throws if returnmsg is absent, which ends in the catch with
                        // only a printed trace.
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        // ConstGloble.getBookComment is the key passed to the request for this call.
        MyJsonObjectRequest stringRequest=new MyJsonObjectRequest(ConstGloble.getBookComment, url, listener, errorListener,context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        //设置请求失败的处理
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1f));
        // The request is queued with a 15000 ms first timeout and one retry at 30000 ms (15000 +
        // 15000 × 1).
        mQueue.add(stringRequest);
    }

    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // getQuery hands back decoded text, so a value like a&b that the builder encoded as a%26b
        // returns as a&b.
        return builder.build().getQuery();
    }
}
