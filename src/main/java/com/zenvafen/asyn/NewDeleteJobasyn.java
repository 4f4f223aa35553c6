/*
 * Deletes a job from a group and, on success, tells the screen which list row to remove. postHttp
 * sends the token, group id and job id as a query string and shows a progress dialog. It then
 * queues the request with callbacks that close the dialog and either call delectpost or show a
 * toast. The row index passes from the caller to the callback unchanged.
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
import com.ralnenor.performancemanage.CompilePostActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绩效考核--》删除岗位
 */

public class NewDeleteJobasyn {
    private Context context;
    public NewDeleteJobasyn(Context context){
        this.context=context;

    }
    /**
     * postion is final so the anonymous listener can capture it. For example, deleting the job
     * shown at row 2 later calls delectpost(2).
     */
    public void postHttp(RequestQueue queue,String group_id,String job_id,final int postion){
        DensityUtil.showDialog(context);

        Map<String,String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        // The single job_id argument is sent under the plural key job_ids.
        map.put("job_ids",job_id);
        map.put("group_id",group_id);

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3",map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();

                try {
                    // Success needs returncode to equal the string "0". Any other value, or a
                    // numeric 0, shows returnmsg as a toast.
                    if ("0".equals(response.get("returncode"))) {
                        // Only that activity type receives the row removal. Any other context just
                        // sees the dialog close.
                        if(context instanceof CompilePostActivity){
                            // Skips the row update when the screen is closing.
                            if(((Activity) context).isFinishing())
                                return ;
                            ((CompilePostActivity) context).delectpost(postion);
                        }

                    } else {
                        Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Reached when returncode or returnmsg is missing. The dialog is already
                    // closed, and nothing is shown.
                    e.printStackTrace();

                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.NewDeleteJob, url, listener, errorListener,context){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        // 15 s first timeout, one retry, and a 1.0 multiplier giving the retry 30 s.
        request.setRetryPolicy(new DefaultRetryPolicy(1000*15, 1, 1.0f));
        queue.add(request);
    }
}
