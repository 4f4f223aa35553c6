/*
 * Submits one round of answers for a group and reports the result to a DecisionReportActivity
 * through a Volley queue. postHttp shows a dialog, folds the arguments and token into the request
 * URL, and queues a MyJsonObjectRequest. Each reply first closes the dialog. A success is then
 * sorted by returncode, by checkStatus under "-2", and by the is_commit value fixed at call time.
 * The result is either the shared model or returnmsg going to one of four activity methods, or a
 * toast.
 */
package com.ralnenor.shapan;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonMarketingTaskasyn {
    /**
     * A single model per instance is shared by all calls. Each success replaces its answers and
     * hands over the same object.
     */
    VipModel model = new VipModel();
    private Context context;

    public PersonMarketingTaskasyn(Context context) {
        this.context = context;
    }

    /**
     * is_commit must not be null, since the handler calls equals on it. The resulting
     * NullPointerException would escape the JSONException catch.
     */
    public void postHttp(RequestQueue mQueue, String group_id,String  round_order,String columns,String rows ,String answers,final String is_commit,final String member_id,final String  is_conver ,String  commitType) {
        DensityUtil.showDialog(context);
        String url = null;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", SPFUtile.getSharePreferensFinals("token", context));
        maps.put("group_id",group_id);
        maps.put("round_order",round_order);
        maps.put("columns",columns );
        maps.put("rows" ,rows);
        maps.put("answers" ,answers);
        maps.put("is_commit" ,is_commit);
        maps.put("member_id" ,member_id);
        // The second put under "token" replaces the first one, so the map still carries one token
        // value.
        maps.put("token", SPFUtile.getSharePreferensFinals("token", context));
//        根据不同的类型传递不同的参数
        if("4".equals(commitType)) {
            // is_conver is added only when commitType is "4". Otherwise the key is absent, not
            // empty.
            maps.put("is_conver" ,is_conver);
        }


        // All values go out in this URL, because getParams returns an empty map.
        url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", maps);
        Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();

                try {
                    // The comparison needs returncode as a JSON string, so a number matches
                    // nothing. If the key is missing, get throws and the stack trace is only
                    // printed. Unlisted codes produce no UI action.
                    if ("0".equals(response.get("returncode"))) {
                        // commitStatus is saved into the answers field, and it becomes "" if
                        // missing.
                        model.setAnswers(response.optString("commitStatus",""));
                            if (context instanceof DecisionReportActivity
                                    && !((Activity) context).isFinishing()) {
                                // "1" goes to success_ss_egiht and "0" goes to
                                // success_ss_egiht_two. Other values, a finishing activity, or
                                // another context type call neither.
                                if(is_commit.equals("1")){
                                    ((DecisionReportActivity) context).success_ss_egiht(model);
                                }
                            }
                        if (context instanceof DecisionReportActivity
                                && !((Activity) context).isFinishing()) {
                            if(is_commit.equals("0")){
                                ((DecisionReportActivity) context).success_ss_egiht_two(model);
                            }
                        }
                    }else if("-1".equals(response.get("returncode"))){
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }else if("-2".equals(response.get("returncode"))){
                        // checkStatus is required under "-2" or get throws. "10" and "11" show
                        // returnmsg, "01" calls the activity, and other values are dropped.
                        if("10".equals(response.get("checkStatus"))){
                            Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();

                        }else if("11".equals(response.get("checkStatus"))){
                            Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        }else if("01".equals(response.get("checkStatus"))){
                            if (context instanceof DecisionReportActivity
                                    && !((Activity) context).isFinishing()) {
                                // Here "0" calls success_fugai and "1" calls success_fugai_fugai,
                                // both with returnmsg rather than the model.
                                if(is_commit.equals("0")){
                                    ((DecisionReportActivity) context).success_fugai(response.getString("returnmsg"));
                                }
                            }
                            if (context instanceof DecisionReportActivity
                                    && !((Activity) context).isFinishing()) {
                                if(is_commit.equals("1")){
                                    ((DecisionReportActivity) context).success_fugai_fugai(response.getString("returnmsg"));
                                }
                            }
                        }
                    }else if("-3".equals(response.get("returncode"))){
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };


        Response.ErrorListener myErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };


        // 设置对象的参数
        MyJsonObjectRequest getRequest = new MyJsonObjectRequest(
                ConstGloble.ryyxrw, url, mListener,
                myErrorListener, context) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // The first attempt times out at 15000 ms. Volley's stock single retry with multiplier 1
        // allows 30000 ms, so about 45 s can pass before the error toast.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(getRequest);

    }
}
