/*
 * Loads one user's profile by user_id and splits the reply into four parts for the search screens.
 * postHttp shows a progress dialog and sends user_id as a query string to the getUserInfo
 * endpoint. On returncode "0", the scalar fields of "result" fill a GetUserInfoModer. Each "debt"
 * entry becomes an InsuranceTypeModel in lists, each "asset" entry one in serializableExtra, and
 * each "family" entry an AddFamilyPeopleModer in list. All four then go to successValues on
 * SearchActivity or SearchPlanActivity if the context is that type and not finishing. Other codes
 * show returnmsg as a toast, and network errors show the no-network text.
 */
package fund;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.Quarovex.R;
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
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户基本信息
 * 
 */
public class GetUserInfoasyn {
    private Context context;
    /**
     * The three lists are instance fields, so repeated postHttp calls on one instance append to
     * the lists that earlier callbacks received; this one holds family members.
     */
    List<AddFamilyPeopleModer> list = new ArrayList<>();
    /**
     * Asset entries from the "asset" array.
     */
    List<InsuranceTypeModel> serializableExtra =new ArrayList<>();
    /**
     * Debt entries from the "debt" array.
     */
    List<InsuranceTypeModel> lists =new ArrayList<>();
    public GetUserInfoasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, String user_id) {
        DensityUtil.showDialog(context);

        // 创建请求对象
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        String strUrls = "http://route.showapi.com/213-3";
        // Only the query string is kept; for user_id "42" url becomes "user_id=42".
        String url = appendParameter(strUrls, params);
        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing, so the dialog closes even when parsing fails below.
                DensityUtil.dismissDialog();
                try {
                    // Compared as the string "0"; a numeric 0 in the JSON is an Integer and takes
                    // the else branch.
                    if ("0".equals(response.get("returncode"))) {
                        JSONObject jsonarray = (JSONObject) response.get("result");
                        GetUserInfoModer model = new GetUserInfoModer();

                        // getString throws JSONException for an absent key, which abandons the
                        // whole reply with no callback; the array entries below use optString and
                        // fall back to "".
                        model.setAge(jsonarray.getString("age"));
                        model.setFamily_asset(jsonarray.getString("family_asset"));
                        model.setFamily_debt(jsonarray.getString("family_debt"));
                        model.setFamily_expend(jsonarray.getString("family_expend"));
                        model.setFamily_income(jsonarray.getString("family_income"));
                        model.setProfession(jsonarray.getString("profession"));
                        model.setCodname(jsonarray.getString("codname"));
                        model.setCodid(jsonarray.getString("profession"));
                        model.setType_name(jsonarray.getString("type_name"));
                        model.setUser_type(jsonarray.getString("user_type"));
                        model.setUser_id(jsonarray.getString("user_id"));
                        model.setUsername(jsonarray.getString("username"));
                        model.setIdentity_id(jsonarray.getString("identity_id"));

                        // The "debt", "asset" and "family" arrays must all be present, or
                        // JSONException ends parsing before any callback.
                        JSONArray debts = (JSONArray) jsonarray.get("debt");
                        for (int i = 0; i < debts.length(); i++) {
							InsuranceTypeModel models = new InsuranceTypeModel();
							models.setType_name(debts.getJSONObject(i).optString("codname", ""));
							models.setMoney(debts.getJSONObject(i).optString("total_amount", ""));
							// Each debt's return_date is stored in the purchase_date field.
							models.setType(debts.getJSONObject(i).optString("debt_type", ""));// 贷款类型
							models.setName(debts.getJSONObject(i).optString("debt_name", ""));
							models.setPurchase_date(debts.getJSONObject(i).optString("return_date", ""));
                            lists.add(models);
						}
                        
                        JSONArray assets = (JSONArray) jsonarray.get("asset");
                        for (int i = 0; i < assets.length(); i++) {
						InsuranceTypeModel models = new InsuranceTypeModel();
						models.setAsset_limit(assets.getJSONObject(i).optString("asset_limit", ""));
						models.setIs_dingtou(assets.getJSONObject(i).optString("is_dingtou", ""));
						// Each asset's codname is written to both code_name and type_name.
						models.setCode_name(assets.getJSONObject(i).optString("codname", ""));
						models.setMoney(assets.getJSONObject(i).optString("total_amount", ""));
						models.setReturn_rate(assets.getJSONObject(i).optString("return_rate", ""));
						models.setPurchase_date(assets.getJSONObject(i).optString("purchase_date", ""));
						models.setType(assets.getJSONObject(i).optString("asset_type", ""));
						models.setType_name(assets.getJSONObject(i).optString("codname", ""));
						models.setName(assets.getJSONObject(i).optString("asset_name", ""));
						models.setFund_code(assets.getJSONObject(i).optString("fund_code", ""));
						models.setAsset_id(assets.getJSONObject(i).optString("asset_id", ""));
                        serializableExtra.add(models);
					}
                        JSONArray family = (JSONArray) jsonarray.get("family");
                        for (int i = 0; i < family.length(); i++) {
						AddFamilyPeopleModer models = new AddFamilyPeopleModer();
						models.setCodname(family.getJSONObject(i).optString("codname", ""));
						models.setMember_age(family.getJSONObject(i).optString("member_age", ""));// 年龄
						models.setMember_name(family.getJSONObject(i).optString("member_name", ""));
						models.setMember_rela(family.getJSONObject(i).optString("member_rela", ""));
						// member_rela fills both the relation and its id.
						models.setMember_rela_id(family.getJSONObject(i).optString("member_rela", ""));
						list.add(models);
					}
                        // Arguments go in the order family list, profile, assets, debts; the two
                        // checks are independent.
                        if (context instanceof SearchActivity && !((Activity) context).isFinishing()) {
                            ((SearchActivity) context).successValues(list,model,serializableExtra,lists);
                        }
                        if (context instanceof SearchPlanActivity &&!((Activity) context).isFinishing()) {
                            ((SearchPlanActivity) context).successValues(list,model,serializableExtra,lists);
                        }

                    } else {
                        ToastUtils.show(context,response.getString("returnmsg"));
                    }
                } catch (JSONException e) {
                    // Only logged; the dialog is already gone and neither activity is called back.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                ToastUtils.show(context,context.getResources().getString(R.string.app_nonetwork));
            }
        };
        MyJsonObjectRequest request = new MyJsonObjectRequest(
                "https://www.fundplanner.example/fund_module/index/getUserInfo.php", url, response,
                errorListener, context) {

        };
        // 15000 ms timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(1000 * 15,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(request);
    }

    /**
     * 为URL加入参数
     * 
     * @param url
     * @param params
     * @return String
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // getQuery returns the decoded query, so values in the returned string are not
        // percent-encoded.
        return builder.build().getQuery();

    }

}
