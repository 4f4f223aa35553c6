/*
 * Fetches the account's client list with a Volley JSON request, turns each entry of the result
 * array into a SearchUserModer and passes the whole list to the calling screen's searchUser. A
 * progress dialog is shown before the request and dismissed in both the success listener and the
 * error listener. Only a SearchActivity or SearchPlanActivity context that is not finishing
 * receives the list. A returncode other than "0" shows returnmsg as a toast instead.
 */
package fund;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.util.DensityUtil;
import com.jalvibex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUserasyn {
    /**
     * Each response appends to this list, and the activity keeps this same object, so each request
     * should use a new instance.
     */
    private List<SearchUserModer> model = new ArrayList<>();
    private Context context;

    public SearchUserasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue) {
        DensityUtil.showDialog(context);
        String url = "http://route.showapi.com/213-3";
        HashMap<String, String> paramsMap = new HashMap<String, String>();

        // paramsMap is empty, so no parameters are appended.
        final String requestUrl = appendParameter(url, paramsMap);
        Response.Listener<JSONObject> Listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                DensityUtil.dismissDialog();
                try {
                    // The code is compared as the string "0" through equals.
                    if("0".equals(jsonObject.get("returncode"))){
                        JSONArray result = (JSONArray) jsonObject.get("result");
                        for (int i = 0; i < result.length(); i++) {
                            SearchUserModer moder = new SearchUserModer();
                            // Missing fields become empty strings through optString.
                            moder.setAge(result.getJSONObject(i).optString("age",""));
                            moder.setUser_id(result.getJSONObject(i).optString("user_id",""));
                            moder.setUsername(result.getJSONObject(i).optString("username",""));
                            model.add(moder);
                        }
                        if (context instanceof SearchActivity && !((Activity) context).isFinishing()) {
                            ((SearchActivity) context).searchUser(model);
                        }
                        if (context instanceof SearchPlanActivity && !((Activity) context).isFinishing()) {
                            ((SearchPlanActivity) context).searchUser(model);
                        }
                    }else{
                        ToastUtils.show(context, jsonObject.getString("returnmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener ErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DensityUtil.dismissDialog();
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };

        // The request gets a fixed endpoint plus the query string built above; getParams returns
        // an empty map, so no extra parameters are sent.
        MyJsonObjectRequest mJRequest = new MyJsonObjectRequest(
                "http://www.fund-service.example/fund_module/index/searchUser.php", requestUrl,
                Listener, ErrorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };

        // 设置超时与重试策略
        mJRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // 把请求对象加入到请求队列中
        mQueue.add(mJRequest);
    }

    /**
     * 将Map集合中的键值对取出，以"key1=value&key2=value2"的形式连接成查询字符串
     *
     * @param url:         请求的链接
     * @param jsonRequest: 键值对
     * @return 返回拼接在一起的字符串
     */
    private String appendParameter(String url, Map<String, String> jsonRequest) {
        // Returns only the query part, not the full URL. For example, {a=1, b=2} becomes
        // "a=1&b=2", in HashMap iteration order, with appendQueryParameter encoding each key and
        // value.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : jsonRequest.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }
}
