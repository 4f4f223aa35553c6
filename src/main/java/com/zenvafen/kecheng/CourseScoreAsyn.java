/*
 * Sends a member's score for a course within a class. When the server accepts it, the scoring
 * screen is told to move on. postHttp opens a progress dialog and builds a query string from the
 * stored token, course_id, score and class_id. It then queues a Volley request. Return code "0"
 * triggers sucess_three on CaisiZuoyeDafenActivity if that screen is still open; other codes and
 * network errors close the dialog and show a toast.
 */
package com.zenvafen.kecheng;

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

/**课程打分
 *
 */
public class CourseScoreAsyn {
    /**
     * Context doubles as the dialog owner and as the CaisiZuoyeDafenActivity that gets the success
     * callback.
     */
    private Context context;

    public CourseScoreAsyn(Context context) {
        this.context = context;
    }

    public  void postHttp(RequestQueue queue, String course_id ,String score,String class_id)
    {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        // The stored token is fetched per call, so a logout between calls changes what is sent.
        params.put("token", SPFUtile.getSharePreferensFinals("token", context));
        params.put("course_id", course_id);
        // The score is forwarded as the caller's string, with no range check on this side.
        params.put("score", score);
        params.put("class_id",class_id);

        String url = MyJsonObjectRequest
                .appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                DensityUtil.dismissDialog();
                try {
                    // response.get throws when returncode is missing; the catch below swallows it,
                    // so neither the callback nor a toast happens.
                    if ("0".equals(response.get("returncode")))
                    {
                        // sucess_three takes no data from the reply; success is signalled only by
                        // return code "0".
                        if (context instanceof CaisiZuoyeDafenActivity && !((Activity) context).isFinishing())
                        {
                            ((CaisiZuoyeDafenActivity)context).sucess_three();
                        }
                    }
                    else {
                        // The server's own message is shown for any code other than "0".
                        Toast.makeText(context, response.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        MyJsonObjectRequest rq = new MyJsonObjectRequest(ConstGloble.courseScore,url,
                listener, errorListener,context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // One retry after a 15000 ms timeout; with a multiplier of 1.0 the retry's timeout doubles
        // to 30000 ms.
        rq.setRetryPolicy(new DefaultRetryPolicy(15000,1,1.0f));

        queue.add(rq);
    }
}
