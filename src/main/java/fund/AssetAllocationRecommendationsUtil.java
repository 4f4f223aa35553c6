/*
 * Builds one recommendation panel from data passed to the constructor and hands it out through
 * getView. The constructor stores the arguments, inflates the layout, lets ButterKnife fill the
 * four annotated fields, then runs initView. initView looks up the other views, hides each section
 * whose data is empty and attaches list adapters. Its two WebViews load local chart pages and call
 * their getappdata function with a JSON object once loading finishes. Tapping a list child opens
 * either a Flutter route or WebInformationActivity, and close destroys both WebViews when the
 * panel is no longer needed.
 */
package fund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;

import flutter.PageRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class AssetAllocationRecommendationsUtil {
    TextView pzfa_tv;
    LinearLayout zican_linear;
    NoScrollListView no_listview;
    WebView historical_performance_web;
    LinearLayout tzhpzbl_linear;
    WebView ratio_configuration_web;
    LinearLayout pzfalsbx_linear;
    LinearLayout pzsm_linear;
    TextView infor_text;
    NoScrollListView listview;
    /**
     * Starts as an empty list, but the constructor always replaces it with the caller's list, so
     * it holds the caller's list object, not a copy.
     */
    List<TZTJMapModer> list = new ArrayList<TZTJMapModer>();
    String pzsm;
    View view;
    Context mContext;
    List<CPFXListModer> lxList;
    JSONObject tjcpchartMap;
    JSONObject standard_config;
    MyApplication mBaseApplication;
    /**
     * When this stays empty, initView hides pzfa_tv, and its click handler does nothing.
     */
    String bjjzjsyj = "";
    /**
     * The four annotated fields are filled by ButterKnife.bind in the constructor; every other
     * view field is looked up by findViewById in initView.
     */
    @BindView(R.id.tv_table_1)
    TextView tvTable1;
    @BindView(R.id.tv_table_2)
    TextView tvTable2;
    @BindView(R.id.tv_table_3)
    TextView tvTable3;
    @BindView(R.id.lv_asset_pz_content)
    LinearLayout lvAssetPzContent;
    /**
     * Every field is assigned before initView runs, because initView reads all of them; null lists
     * or JSON objects are not checked.
     */
    public AssetAllocationRecommendationsUtil(Context cxt, String bjjzjsyj, List<CPFXListModer> lxList, List<TZTJMapModer> list,
                                              String pm, JSONObject tjcpchartMap, JSONObject standard_config) {
        this.mContext = cxt;
        this.list = list;
        this.pzsm = pm;
        this.lxList = lxList;
        this.bjjzjsyj = bjjzjsyj;
        this.tjcpchartMap = tjcpchartMap;
        this.standard_config = standard_config;
        mBaseApplication = MyApplication.getInstance();
       
        // Inflated with no parent, so the root is not attached anywhere; the caller adds the
        // result of getView to its own container.
        view =  LayoutInflater.from(mContext).inflate(R.layout.activity_asset_allocation_recommendations_util, null);
        // Must run before initView, which sets colors on tvTable1 to tvTable3 at its end.
        ButterKnife.bind(this,view);
        initView();
    }

    /**
     * Returns the same inflated view on every call.
     */
    public View getView() {
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        pzfa_tv = (TextView) view.findViewById(R.id.pzfa_tv);
        // The click re-checks bjjzjsyj, so a tap opens the HTML dialog only when the text is
        // non-empty.
        pzfa_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bjjzjsyj)) {
                    showDialog(bjjzjsyj);
                }
            }
        });
        if (TextUtils.isEmpty(bjjzjsyj)) {
            pzfa_tv.setVisibility(View.GONE);
        }
        zican_linear = (LinearLayout) view.findViewById(R.id.zican_linear);
        // The section is hidden when lxList is empty, but the adapter is still attached to
        // no_listview below.
        if (lxList.size() <= 0) {
            zican_linear.setVisibility(View.GONE);
        }
        no_listview = (NoScrollListView) view.findViewById(R.id.no_listview);
        no_listview.setFocusable(false);
        TZHPZBLAdapter fundAdapter = new TZHPZBLAdapter(mContext, lxList);
        no_listview.setAdapter(fundAdapter);
        fundAdapter.notifyDataSetChanged();

        historical_performance_web = (WebView) view.findViewById(R.id.historical_performance_web);
        ratio_configuration_web = (WebView) view.findViewById(R.id.ratio_configuration_web);

        tzhpzbl_linear = (LinearLayout) view.findViewById(R.id.tzhpzbl_linear);
        pzfalsbx_linear = (LinearLayout) view.findViewById(R.id.pzfalsbx_linear);
        pzsm_linear = (LinearLayout) view.findViewById(R.id.pzsm_linear);
        infor_text = (TextView) view.findViewById(R.id.infor_text);
        listview = (NoScrollListView) view.findViewById(R.id.listview);
        listview.setFocusable(false);
        // pzsm is rendered as HTML; when it is empty, the whole pzsm_linear block is hidden
        // instead.
        if (TextUtils.isEmpty(pzsm)) {
            pzsm_linear.setVisibility(View.GONE);
        } else {
            infor_text.setText(Html.fromHtml(pzsm));
        }
        if (list.size() > 0) {
            listview.setVisibility(View.VISIBLE);
            // The callback receives a group index into list and a child index into that group's
            // JSON array; each child object decides where the tap leads.
            AssetAllocationRecommendationsAdapter adapter = new AssetAllocationRecommendationsAdapter(mContext, list, new AssetAllocationRecommendationsAdapter.updataList() {
                @Override
                public void updataAdapter(int groupPosition, int childPosition) {
                    try {
                        Intent intent = null;
                        // Children whose "is_fund" is exactly "1" open the Flutter
                        // "single_DetailPage" route. For example, with yxhs_detail "x?id=1",
                        // web_detail_url ends in "x?id=1&source=zhlcs".
                        if (list.get(groupPosition).getJsonarry().getJSONObject(childPosition).optString("is_fund", "").equals("1")) {
                            Map map = new HashMap();
                            map.put("fundCode", list.get(groupPosition).getJsonarry().getJSONObject(childPosition).optString("product_name"));
                            map.put("showType", "kShowType");
                            map.put("web_detail_url", "http://www.fund-portal.example/fund_module/" +
                                    list.get(groupPosition).getJsonarry().getJSONObject(childPosition).optString("yxhs_detail") +
                                    "&source=zhlcs");
                            PageRouter.openPageByUrl(mContext,"single_DetailPage",map);
                        } else {
                            // Other children open WebInformationActivity only when "detail" is
                            // non-empty; otherwise the tap does nothing. The title comes from the
                            // "productname" key, not "product_name".
                            if (!TextUtils.isEmpty(list.get(groupPosition).getJsonarry().getJSONObject(childPosition).optString("detail", ""))) {
                                intent = new Intent(mContext, WebInformationActivity.class);
                                intent.putExtra("title", list.get(groupPosition).getJsonarry().getJSONObject(childPosition).optString("productname"));
                                intent.putExtra("url", "http://www.fund-portal.example/fund_module/" +  list.get(groupPosition).getJsonarry().getJSONObject(childPosition).optString("detail"));
                                intent.putExtra("web_url", list.get(groupPosition).getJsonarry().getJSONObject(childPosition).optString("yxhs_detail"));
                                mContext.startActivity(intent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            listview.setVisibility(View.GONE);
        }

        // An empty JSONObject serializes to "{}", so this comparison tells an empty configuration
        // from a filled one.
        if (!standard_config.toString().equals("{}")) {
            ratio_configuration_web.loadUrl("file:///android_asset/circles.html");
            ratio_configuration_web.getSettings().setJavaScriptEnabled(true);
            ratio_configuration_web.setWebViewClient(new WebViewClient() {
                // getappdata is called from onPageFinished because the page's script is only
                // available after circles.html has loaded.
                public void onPageFinished(WebView view, String url) {
                    // standard_config is concatenated as JSON text, which is a valid JavaScript
                    // object literal. The second argument is the screen width passed through
                    // DensityUtil.px2dip.
                    ratio_configuration_web.loadUrl("javascript:getappdata("
                            + standard_config + "," + DensityUtil.px2dip(mContext, DensityUtil.getScreenWidth(mContext)) + ")");

                    super.onPageFinished(view, url);
                }
            });

        } else {
            // With no configuration data, the whole section container is hidden rather than
            // leaving an empty WebView.
            tzhpzbl_linear.setVisibility(View.GONE);
        }

        // Same pattern as above, with areas.html fed from tjcpchartMap, or pzfalsbx_linear hidden
        // when that object is empty.
        if (!tjcpchartMap.toString().equals("{}")) {
            historical_performance_web.loadUrl("file:///android_asset/areas.html");
            historical_performance_web.getSettings().setJavaScriptEnabled(true);
            historical_performance_web.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    historical_performance_web.loadUrl("javascript:getappdata("
                            + tjcpchartMap + "," + DensityUtil.px2dip(mContext, DensityUtil.getScreenWidth(mContext)) + ")");
                    super.onPageFinished(view, url);
                }
            });
        } else {
            pzfalsbx_linear.setVisibility(View.GONE);
        }

        //设置配置方案表格背景色和字体颜色
        tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
    }

    /**
     * The message is set as HTML. Outside touches do not close the dialog, so the "确定" button
     * listener is the only way shown here to dismiss it.
     */
    public void showDialog(String isRepayment) {
        final AlertDialogBase ab2 = new AlertDialogBase(mContext, 0.9, -1.0);
        ab2.setHtmlMessage(isRepayment);
        ab2.setCanceledOnTouchOutside(false);
        ab2.show();
        ab2.setCancle("确定");
        ab2.setLine(true);
        ab2.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                ab2.dismiss();
            }
        });
    }

    /**
     * The WebViews are stopped, cleared and destroyed, then their references are dropped. Because
     * of the null checks, a second call does nothing.
     */
    public void close() {
        if (ratio_configuration_web != null) {
            ratio_configuration_web.stopLoading();
            ratio_configuration_web.clearView();
            ratio_configuration_web.destroy();
        }
        ratio_configuration_web = null;

        if (historical_performance_web != null) {
            historical_performance_web.stopLoading();
            historical_performance_web.clearView();
            historical_performance_web.destroy();
        }
        historical_performance_web = null;
    }
}
