/*
 * Deletes one warning record on the server and, on success, asks WarningRemindActivityTwo to
 * remove the row at the given position. postHttp shows a progress dialog and sends seq, type and
 * the stored token. Both listeners close that dialog before doing anything else, so it is
 * dismissed on success, on a server error code and on a network failure. The parameter string is
 * built by this class's own appendParameter helper rather than the shared static one.
 */
package com.jalvibex.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.R;
import com.jalvibex.activity.WarningRemindActivityTwo;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**删除预警记录**/

public class DelWarnAsyn {
    private Context context;

    public DelWarnAsyn(Context context) {
        this.context = context;
    }

    /**
     * position is not sent; the success listener captures it and hands it back to delWarn so the
     * caller knows which row to drop.
     */
    public void postHttp(RequestQueue mQueue, String seq, String type, final int position) {
        DensityUtil.showDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("seq", seq);
        map.put("type", type);
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        String finalUrl = appendParameter("http://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing, so a JSONException below cannot leave the dialog on
                // screen.
                DensityUtil.dismissDialog();
                try {
                    if ("0".equals(response.get("returncode"))) {
                        // Only a live WarningRemindActivityTwo gets delWarn; otherwise the record
                        // is gone on the server but no row is removed on screen.
                        if (context instanceof WarningRemindActivityTwo && !((Activity) context).isFinishing()) {
                            ((WarningRemindActivityTwo) context).delWarn(position);
                        }
                    } else {
                        ToastUtils.show(context, response.getString("returnmsg"));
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
                // The dialog is closed before the toast, matching the success path.
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };

        final MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://www.fundservice.example/fund_module/fundWarn/delWarn.php", finalUrl, success, error, context) {

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);
    }

    /**
     * Builds a query string from the map: the base URL is parsed only so Uri.Builder can append
     * and encode each entry, and getEncodedQuery returns just the part after the question mark,
     * dropping scheme, host and path. For example, seq=5 and type=a give something like
     * seq=5&type=a&token=..., with entries in HashMap iteration order, which is not fixed.
     */
    private String appendParameter(String url, Map<String, String> parames) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        Iterator<Map.Entry<String, String>> it = parames.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getEncodedQuery();
    }
}
