/*
 * Fetches one page of comments with their replies and delivers them as getCourseCommentlayerModel
 * objects to whichever of three course screens started the request. postHttp picks the endpoint
 * and keys from module and the context class, encodes the map with the local appendParameter, and
 * queues the request; the listener copies each comment and its childComment array field by field
 * into models. The chosen URL and the result list are instance fields, so each call overwrites
 * asyn_url and appends to the list. Unlike the other requests, no dialog is shown.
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
import com.zenvafen.homeutil.AntiVideoCourseActivity;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.kecheng.CaiSiInformationActivity;
import com.zenvafen.model.childCommentModel;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
评论列表
*/
public class getCourseCommentlayerasyn {
    private Context context;
    /**
     * Grows on every successful page and is never cleared here, so reusing one instance page after
     * page hands the activity every page loaded so far.
     */
    private List<getCourseCommentlayerModel> list=new ArrayList<>();
    /**
     * Set by postHttp before the request object is built from it; a later call on the same
     * instance replaces it.
     */
    String asyn_url;

    public getCourseCommentlayerasyn(Context context){
        this.context=context;
    }

    /**
     * module must not be null because equals is called on it; num goes out as page, with a fixed
     * limit of 10 comments per page.
     */
    public void postHttp(RequestQueue mQueue,String commentId,String module,String classid, String isGood, final int num){
        Map<String,String> map=new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        //当状态为系列课程评论时系列课程评论接口单独提供
        if(module.equals("100")){
            map.put("series_id",commentId);
            asyn_url= ConstGloble.getCourseComment;
        }else{
            map.put("module_id",commentId);
            map.put("module",module);
            asyn_url=ConstGloble.getCourseCommentlayer;
        }
        // This check comes after the module branch and overrides its URL; for module "3" from
        // AntiVideoCourseActivity the map ends up with module_id, module and series_id, and the
        // request goes to getAntiCourseComment.
        if (context instanceof AntiVideoCourseActivity){
            map.put("series_id",commentId);
            asyn_url=ConstGloble.getAntiCourseComment;
        }

        map.put("page",""+num);
        map.put("limit","10");
        map.put("class_id",classid);
        map.put("order_type",isGood);
        String param=appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only a String "0" passes; a missing commentList, or an element that is not
                    // an object, throws and the rest of the page is dropped with nothing shown.
                    if ("0".equals(response.get("returncode"))){
                        JSONArray json=(JSONArray) response.get("commentList");
                        for(int i=0;i<json.length();i++){
                            getCourseCommentlayerModel gc=new getCourseCommentlayerModel();
                            // optJSONArray yields null when childComment is absent or not an
                            // array; the loop condition tests for null, so such a comment gets an
                            // empty reply list.
                            JSONArray child= json.getJSONObject(i).optJSONArray("childComment");
                             List<childCommentModel> childList=new ArrayList<>();
                            for(int j=0;child!=null&&j<child.length();j++){
                                childCommentModel cc=new  childCommentModel();
                                // Reply fields use optString without a default, which gives "" for
                                // missing keys; isme alone defaults to "0", as it does for the
                                // parent comment.
                                cc.setComment(child.getJSONObject(j).optString("comment"));
                                cc.setComment_id(child.getJSONObject(j).optString("comment_id"));
                                cc.setCreatetime(child.getJSONObject(j).optString("createtime"));
                                cc.setMemid(child.getJSONObject(j).optString("memid"));
                                cc.setIsme(child.getJSONObject(j).optString("isme","0"));
                                cc.setMemno(child.getJSONObject(j).optString("memno"));
                                cc.setTo_memno(child.getJSONObject(j).optString("to_memno"));
                                childList.add(cc);
                            }
                            gc.setChildComment(childList);
                            gc.setChildTotal(json.getJSONObject(i).optString("childTotal",""));
                            gc.setClickgoodcount(json.getJSONObject(i).optString("clickgoodcount",""));
                            gc.setComment(json.getJSONObject(i).optString("comment",""));
                            gc.setComment_id(json.getJSONObject(i).optString("comment_id",""));
                            gc.setComment_score(json.getJSONObject(i).optString("comment_score",""));
                            gc.setCreatetime(json.getJSONObject(i).optString("createtime",""));
                            gc.setIsanonymous(json.getJSONObject(i).optString("isanonymous",""));
                            gc.setIsclickgood(json.getJSONObject(i).optString("isclickgood",""));
                            gc.setMemid(json.getJSONObject(i).optString("memid",""));
                            gc.setIsme(json.getJSONObject(i).optString("isme","0"));
                            gc.setMemimg(json.getJSONObject(i).optString("memimg",""));
                            gc.setMemno(json.getJSONObject(i).optString("memno",""));
                            gc.setModifytime(json.getJSONObject(i).optString("modifytime",""));
                            gc.setModule(json.getJSONObject(i).optString("module",""));
                            gc.setModule_id(json.getJSONObject(i).optString("module_id",""));
                            gc.setTo_comment_id(json.getJSONObject(i).optString("to_comment_id",""));
                            gc.setTo_memid(json.getJSONObject(i).optString("to_memid",""));
                            gc.setTo_memno(json.getJSONObject(i).optString("to_memno",""));
                            list.add(gc);
                        }
                        // The three checks are separate ifs, so the list goes to each listed
                        // activity type the context is an instance of, provided it is not
                        // finishing.
                        if(context instanceof CaiSiInformationActivity &&!((Activity) context).isFinishing()){
                            ((CaiSiInformationActivity) context).getPLList(list);
                        }
                        if(context instanceof CoursePackageInformationActivity &&!((Activity) context).isFinishing()){
                            ((CoursePackageInformationActivity) context).getPLList(list);
                        }
                        if(context instanceof AntiVideoCourseActivity &&!((Activity) context).isFinishing()){
                            ((AntiVideoCourseActivity) context).getPLList(list);
                        }
                    }else{
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener listenererror = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {

                // Nothing to dismiss here, since postHttp never calls showDialog; only the toast
                // reports the failure.
                Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();

            }
        };
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(asyn_url, param, listener, listenererror,context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                return map;
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(jsObjRequest);
    }
    /**
     * Only the query part of the built Uri is returned, so the host and path of url do not appear
     * in the result; getQuery returns it decoded.
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Pairs are appended in the HashMap's iteration order, which is unspecified; page=2
            // and limit=10 may come out as "limit=10&page=2".
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }


}
