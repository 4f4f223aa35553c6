/*
 * Fetches an evaluation report for one info_id with a Volley JSON request and hands the parsed
 * parts to StartPlanningActivity. postHttp shows a progress dialog, builds the query string with
 * appendParameter, and queues a request whose two listeners both dismiss that dialog. On success
 * the user object and the tztjMap, cpfxList and optional tzhTableList arrays become model objects
 * gathered in the three list fields. Those lists and several raw JSON sections are then passed to
 * the activity's viewreport.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 评测报告
* */
public class ViewReportasyn {

    /**
     * Used for the dialog, toasts and string resources, and as the callback target; only a
     * StartPlanningActivity receives the parsed report.
     */
    private Context context;
    /**
     * The three lists are filled by the success listener and are not cleared here, so entries from
     * each successful response on the same instance accumulate.
     */
    private List<CPFXListModer> cpfxList = new ArrayList<>();
    private List<TZTJMapModer> tztjList = new ArrayList<TZTJMapModer>();
    /**
     * lxList holds CPFXListModer entries that carry only lx, tzh and tzq from tzhTableList.
     */
    private List<CPFXListModer> lxList = new ArrayList<>();


    public ViewReportasyn(Context context) {
        super();
        this.context = context;
    }

    /**
     * 创建POST请求
     */
    public void postHttp(RequestQueue requestQueue, String info_id) {
        // Shown before queuing; both the success and the error listener dismiss it, so either
        // outcome closes the dialog.
        DensityUtil.showDialog(context);

        Map<String, String> params = new HashMap<String, String>();
        params.put("info_id", info_id);
        // appendParameter returns only the query part, e.g. "info_id=15", not a full URL; that
        // string is the request's second constructor argument.
        String url = appendParameter("http://route.showapi.com/213-3", params);

        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response){
                DensityUtil.dismissDialog();
                try {
                    // Success only when returncode is the string "0"; a numeric 0 in the JSON is
                    // not equal to it and falls through to the returnmsg toast.
                    if ("0".equals(response.get("returncode"))) {
                        // user and its four fields are required: a missing key throws
                        // JSONException and ends in the network-error toast below.
                        JSONObject user = (JSONObject) response.get("user");
                        UserModer userModer = new UserModer();
                        userModer.setAge(user.getString("age"));
                        userModer.setFxdesc(user.getString("fxdesc"));
                        userModer.setTzqx(user.getString("tzqx"));
                        userModer.setUsername(user.getString("username"));

                        //tztjMap
                        JSONArray tztjMap = (JSONArray) response.get("tztjMap");
                        for (int i = 0;i < tztjMap.length();i++){
                            TZTJMapModer moder = new TZTJMapModer();
                            moder.setName(tztjMap.getJSONObject(i).optString("name", ""));
                            // optJSONArray returns null when list is absent or not an array, so a
                            // moder can hold a null array.
                            moder.setJsonarry(tztjMap.getJSONObject(i).optJSONArray("list"));
                            tztjList.add(moder);
                        }

                        //cpfxList
                        JSONArray cpfxListArr = (JSONArray) response.get("cpfxList");
                        for (int i = 0;i < cpfxListArr.length();i++){
                            CPFXListModer cpfxListModer = new CPFXListModer();
                            // The "" defaults turn missing fields of an entry into empty strings
                            // instead of aborting the whole parse.
                            cpfxListModer.setAdvise(cpfxListArr.getJSONObject(i).optString("advise", ""));
                            cpfxListModer.setComp_score(cpfxListArr.getJSONObject(i).optString("comp_score", ""));
                            cpfxListModer.setIs_fund(cpfxListArr.getJSONObject(i).optString("is_fund", ""));
                            cpfxListModer.setProduct_name(cpfxListArr.getJSONObject(i).optString("product_name", ""));
                            cpfxListModer.setProduct_type(cpfxListArr.getJSONObject(i).optString("product_type", ""));
                            cpfxListModer.setTjje(cpfxListArr.getJSONObject(i).optString("tjje", ""));
                            cpfxListModer.setType(cpfxListArr.getJSONObject(i).optString("type", ""));
                            cpfxList.add(cpfxListModer);
                        }

                        // 投资额类型
                        if(!response.isNull("tzhTableList")){
                            JSONArray tzhTableList = (JSONArray) response.get("tzhTableList");
                            for (int i = 0;i < tzhTableList.length();i++){
                                CPFXListModer moder = new CPFXListModer();
                                moder.setLx(tzhTableList.getJSONObject(i).optString("lx", ""));
                                moder.setTzh(tzhTableList.getJSONObject(i).optString("tzh", ""));
                                moder.setTzq(tzhTableList.getJSONObject(i).optString("tzq", ""));
                                lxList.add(moder);
                            }
                        }

                        String bjjzjsyj = "";
                        // Defaults to "" when the key is absent or null.
                        if (!response.isNull("bjjzjsyj")) {
                            bjjzjsyj = response.getString("bjjzjsyj");
                        }
                        // Delivery only happens when context is a StartPlanningActivity that is
                        // not finishing; otherwise the parsed data is dropped without a message.
                        if (context instanceof StartPlanningActivity) {
                            final Activity activity = (Activity) context;
                            // pzsm, yyzc_config, tjcpchartMap, standard_config and yycpchartMap
                            // are read with get, so any missing one throws JSONException before
                            // viewreport is called.
                            if (!activity.isFinishing()) {

                                ((StartPlanningActivity) context).viewreport(bjjzjsyj, lxList, response.get("pzsm").toString(),
                                        userModer, (JSONObject) response.get("yyzc_config"),
                                        (JSONObject) response.get("tjcpchartMap"),
                                        (JSONObject) response.get("standard_config"),
                                        (JSONObject) response.get("yycpchartMap"),cpfxList, tztjList, response);
                            }
                        }
                    } else {
                        ToastUtils.show(context, response.getString("returnmsg"));
                    }
                } catch (JSONException e) {
                    // Any JSONException from a missing required key or a bad array element shows
                    // the same message as a network failure.
                    e.printStackTrace();
                    ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError){
                DensityUtil.dismissDialog();
                // Every Volley error, including a timeout after the retry, shows the no-network
                // string.
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };

        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest("http://www.fundapp.example/fund_module/investment/viewReport.php", url,
                successListener, errorListener, context)
        {
            // The request body parameters are empty; info_id travels only in the query string
            // handed to the constructor.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // 15000 ms per attempt, one retry, backoff multiplier 1.0, so the retry also waits 15000
        // ms and the error listener runs after about 30 s at worst.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000, 1, 1.0f));
        requestQueue.add(jsonRequest);
    }

    /**
     * 给URL 添加请求参数
     */
    private String appendParameter(String url, Map<String, String> params) {
        // Adds each map entry to the URL as a query parameter and returns only the query part; for
        // "…/213-3" with {info_id=7} the result is "info_id=7". Entry order follows HashMap
        // iteration, which is unspecified.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }
}
