/*
 * Loads the career test list for the stored token and delivers it to CeShiListActivity. postHttp
 * shows a dialog and queues a MyJsonObjectRequest POST. The listener turns each object of
 * careerTestList into a CertificateListModel with Gson and collects them in the instance's list.
 * It then passes that list to the activity. Server errors show returnmsg, and network errors show
 * a no-network toast.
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
import com.zenvafen.homeutil.CeShiListActivity;
import com.zenvafen.model.CertificateListModel;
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

public class GetCareerTestListasyn {
    /**
     * Kept for the instance's lifetime. Each successful response appends to it, and the activity
     * receives this list object directly.
     */
    List<CertificateListModel> columnListModels = new ArrayList<>();
    private Context context;

    public GetCareerTestListasyn(Context context) {
        this.context = context;
    }

    public void postHttp(final RequestQueue mQueue) {
        DensityUtil.showDialog(context);
        // The endpoint comes from ConstGloble; the token-only parameter string is built separately
        // below.
        String postUrl = ConstGloble.getCareerTestList;
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String url = MyJsonObjectRequest.appendParameter(
                "http://route.showapi.com/213-3", params1);
        Response.Listener<JSONObject> listener1 = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject parse) {
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(parse.get("returncode"))) {
                        // careerTestList must be a JSON array. A missing key makes get throw
                        // JSONException, which ends the handler with no callback.
                        JSONArray careerTestList = (JSONArray) parse.get("careerTestList");
                        //如果careerTestList不为空就解析为CertificateListModel
                        if (!TextUtils.isEmpty(careerTestList.toString())) {
                            Gson gson = new Gson();
                            // An empty array runs the loop zero times, and the activity is still
                            // called with the list as it stands.
                            for (int i = 0; i < careerTestList.length(); i++) {
                                JSONObject o = careerTestList.optJSONObject(i);
                                // Gson matches each object's keys to CertificateListModel fields
                                // by name and ignores keys with no matching field.
                                CertificateListModel courseListModel = gson.fromJson(o.toString(), CertificateListModel.class);
                                columnListModels.add(courseListModel);
                            }
                        }

                        // The list is delivered only to a CeShiListActivity that is not finishing.
                        if (context instanceof CeShiListActivity && !((Activity) context).isFinishing()) {
                            ((CeShiListActivity) context).successValues(columnListModels);
                        }
                    } else {
                        // A missing returnmsg throws here and is caught below, so no toast
                        // appears.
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
        MyJsonObjectRequest jsonArrayRequest = new MyJsonObjectRequest(postUrl, url,
                listener1, error, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The body stays empty; the token reaches the request only through the string
                // built from params1.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // 15 second first timeout, one retry whose timeout doubles to 30 seconds.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonArrayRequest);
    }
}
