/*
 * Builds a product-analysis view from the data given to the constructor, which inflates a layout,
 * binds the three table header TextViews through ButterKnife and then runs initView. initView
 * fills a result list from the CPFXListModer items, sets optional HTML texts and sets up two chart
 * WebViews. Each WebView loads a local HTML asset and, once that page finishes, calls the page's
 * getappdata JavaScript function with the JSON data and the screen width. Sections whose input is
 * an empty list, an empty string or an empty JSON object are hidden instead. close() stops and
 * destroys both WebViews and nulls their references.
 */
package fund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品分析结果util
 */
@SuppressLint("InflateParams")
public class ProductAnalysisResultsUtil {

    @BindView(R.id.tv_table_1)
    TextView tvTable1;
    @BindView(R.id.tv_table_2)
    TextView tvTable2;
    @BindView(R.id.tv_table_3)
    TextView tvTable3;
    private View view;
    Context context;
    List<CPFXListModer> list;
    JSONObject yyzc_config;
    JSONObject standard_config;
    WebView existing_assets_analysis_web, performance_web;
    LinearLayout yyzc_web;
    NoScrollListView listview;
    LinearLayout yjbx_linear, fxjg_linear, yjsm_linear, pzsm_linear;
    TextView yjsm_tv, pzsm_tv;
    TextView yjbx_tv;
    MyApplication mBaseApplication;
    String bjjzjsyj = "";

    JSONObject yycpchartMap;

    /**
     * Fields are assigned before inflating and binding, and binding happens before initView,
     * because initView reads every field including tvTable1 to tvTable3. The list and all three
     * JSONObjects must be non-null, since initView calls size() and toString() on them.
     */
    public ProductAnalysisResultsUtil(Context context, String bjjzjsyj, List<CPFXListModer> list, JSONObject yyzc_config, JSONObject standard_config, JSONObject yycpchartMap) {
        this.context = context;
        this.list = list;
        this.yyzc_config = yyzc_config;
        this.standard_config = standard_config;
        this.yycpchartMap = yycpchartMap;
        this.bjjzjsyj = bjjzjsyj;
        // Inflated with no parent, so the caller must attach the view returned by getView itself.
        view = LayoutInflater.from(context).inflate(R.layout.activity_product_analysis_results_util, null);
        ButterKnife.bind(this, view);
        mBaseApplication = MyApplication.getInstance();
        initView();
    }

    public View getView() {
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        yjsm_linear = view.findViewById(R.id.yjsm_linear);
        pzsm_linear = view.findViewById(R.id.pzsm_linear);
        yjsm_tv = view.findViewById(R.id.yjsm_tv);
        pzsm_tv = view.findViewById(R.id.pzsm_tv);
        yjbx_tv = view.findViewById(R.id.yjbx_tv);
        yjbx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking shows bjjzjsyj as HTML in a dialog; the empty check matches the rule
                // below that hides the button when there is no text.
                if (!TextUtils.isEmpty(bjjzjsyj)) {
                    showDialog(bjjzjsyj);
                }
            }
        });
        if (TextUtils.isEmpty(bjjzjsyj)){
            yjbx_tv.setVisibility(View.GONE);
        }
        existing_assets_analysis_web = view.findViewById(R.id.existing_assets_analysis_web);
        performance_web = view.findViewById(R.id.performance_web);
        yyzc_web = view.findViewById(R.id.yyzc_web);
        yjbx_linear = view.findViewById(R.id.yjbx_linear);
        fxjg_linear = view.findViewById(R.id.fxjg_linear);
        listview = view.findViewById(R.id.listview);
        listview.setFocusable(false);
        // An empty result list hides the whole analysis section; otherwise an adapter over the
        // same list feeds the non-scrolling list view.
        if (list.size() <= 0) {
            fxjg_linear.setVisibility(View.GONE);
        } else {
            fxjg_linear.setVisibility(View.VISIBLE);
            ProductAnalysisResultsAdapter adapter = new ProductAnalysisResultsAdapter(context, list);
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // An empty JSONObject prints as "{}", so this test needs both yyzc_config and
        // standard_config to have entries; if either is empty, the whole yyzc_web container is
        // hidden and no circle chart is loaded.
        if (!yyzc_config.toString().equals("{}") && !standard_config.toString().equals("{}")) {
            try {
                // getString throws JSONException when "pzsm" is absent; the catch only logs it, so
                // pzsm_linear keeps its layout state and the chart below still loads.
                if (TextUtils.isEmpty(yyzc_config.getString("pzsm").toString())) {
                    pzsm_linear.setVisibility(View.GONE);
                } else {
                    pzsm_tv.setText(Html.fromHtml(yyzc_config.getString("pzsm").toString()));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Loading finishes asynchronously, so the client set just after this still receives
            // onPageFinished.
            existing_assets_analysis_web.loadUrl("file:///android_asset/circle.html");
            existing_assets_analysis_web.getSettings().setJavaScriptEnabled(true);
            existing_assets_analysis_web.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    // Both JSON objects are inserted as their toString text, giving a call such as
                    // javascript:getappdata({"a":1},{"b":2},W), where W is the screen width
                    // converted with DensityUtil.px2dip.
                    existing_assets_analysis_web.loadUrl("javascript:getappdata(" + yyzc_config + "," + standard_config + "," + DensityUtil.px2dip(context, DensityUtil.getScreenWidth(context)) + ")");
                    super.onPageFinished(view, url);
                }
            });
        } else {
            yyzc_web.setVisibility(View.GONE);
        }
        // An empty yycpchartMap hides yjbx_linear and skips the area chart; a missing "yjsm" key
        // is logged by the catch and does not stop the chart from loading.
        if (!yycpchartMap.toString().equals("{}")) {
            try {
                if (TextUtils.isEmpty(yycpchartMap.getString("yjsm").toString())) {
                    yjsm_linear.setVisibility(View.GONE);
                } else {
                    yjsm_tv.setText(Html.fromHtml(yycpchartMap.getString("yjsm").toString()));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            performance_web.loadUrl("file:///android_asset/area.html");

            // A wide viewport, overview mode and an initial scale of 100 make the area page lay
            // out to the WebView's width.
            WebSettings webSettings = performance_web.getSettings();
            webSettings.setUseWideViewPort(true);

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setLoadWithOverviewMode(true);
            performance_web.setInitialScale(100);


            performance_web.getSettings().setJavaScriptEnabled(true);
            performance_web.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    // This page gets only yycpchartMap and the width, not the two config objects
                    // that the circle chart receives.
                    performance_web.loadUrl("javascript:getappdata(" + yycpchartMap + "," + DensityUtil.px2dip(context, DensityUtil.getScreenWidth(context)) + ")");
                    super.onPageFinished(view, url);
                }
            });
        } else {
            yjbx_linear.setVisibility(View.GONE);
        }

        // Color.parseColor throws IllegalArgumentException unless the skin values are valid color
        // strings such as "#RRGGBB".
        tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
    }


    /**
     * 对话框
     */
    public void showDialog(String content) {
        AlertDialogBase dialog = new AlertDialogBase(context, 0.9, -1.0);
        dialog.setHtmlMessage(content);
        // Touching outside does not close the dialog; the button listener below is what dismisses
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setCancle("确定");
        dialog.setLine(true);
        dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Stops, clears and destroys both charts, then drops the references. A second call only sets
     * the fields to null again.
     */
    public void close() {
        if (existing_assets_analysis_web != null) {
            existing_assets_analysis_web.stopLoading();
            existing_assets_analysis_web.clearView();
            existing_assets_analysis_web.destroy();
        }
        existing_assets_analysis_web = null;
        if (performance_web != null) {
            performance_web.stopLoading();
            performance_web.clearView();
            performance_web.destroy();
        }
        performance_web = null;
    }
}
