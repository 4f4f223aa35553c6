/*
 * Shows one fund's details, loaded by the code in the launching intent's "fund_code" extra.
 * onCreate binds the views, applies the skin colors and posts a fund-info request. success fills
 * the header, scores, three lists and two asset-page charts, then posts a second request keyed by
 * the fund code. getValuesList takes a JSON string and draws a third chart. indexModel holds the
 * current fund data used by the click handlers and the popup menu. Tapping add_fund_tv posts a
 * follow or unfollow request; isOptimizaChoose updates the label and marks the result so that
 * finishing returns result code 1.
 */
package com.jalvibex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvibex.R;
import com.jalvibex.adapter.JLListAdapter;
import com.jalvibex.adapter.ZFLeftInformationAdapter;
import com.jalvibex.adapter.ZFRightInformationAdapter;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.GetFundInfoModer;
import com.jalvibex.net.GetFundInfoasyn;
import com.jalvibex.net.IsChooseasyn;
import com.jalvibex.net.dyfxbasedataareaasyn;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;
import com.jalvibex.view.AddPopWindow;
import com.jalvibex.view.NoScrollListView;
import com.jalvibex.view.RatingBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

@SuppressLint({"InflateParams", "SetJavaScriptEnabled"})
public class SingleFundInformationActivity extends BaseActivity_Fund implements View.OnClickListener {
    // Set only by isOptimizaChoose; finishActivity then sets result code 1 so the caller can tell
    // the follow state changed on this screen.
    boolean isBackFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before changeColor, because changeColor reads the view fields that
        // initView assigns. context is set first because changeColor passes it to dip2px.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlefund_information);
        context = this;
        initView();
        changeColor();
        // A missing "fund_code" extra passes null through to the request.
        new GetFundInfoasyn(this).postHttp(getRequestQueue(), getIntent().getStringExtra("fund_code"));
    }

    // Colors the screen from the current skin. Color.parseColor throws IllegalArgumentException if
    // the skin returns a string it cannot parse.
    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        Util.newColorPic(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.fund_type_tv)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView) findViewById(R.id.tv_skin_color1)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView) findViewById(R.id.tv_skin_color2)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView) findViewById(R.id.tv_skin_color3)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView) findViewById(R.id.tv_skin_color4)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView) findViewById(R.id.tv_skin_color5)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView) findViewById(R.id.tv_skin_color6)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView) findViewById(R.id.tv_skin_color7)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView) findViewById(R.id.tv_skin_color8)).setTextColor(SkinPackageUtil.getSkin_color());

        // The follow button gets a skin-colored fill with a 2dp corner value. The type label gets
        // a white fill, a 5dp value and a 1-wide border in the skin color.
        ChangeColorUtil.BitmapDra(add_fund_tv, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(context, 2));
        ChangeColorUtil.BitmapDraS(fund_type_tv, Color.parseColor("#ffffff"), DensityUtil.dip2px(context, 5), 1, SkinPackageUtil.getSkin_color());
        // Starts with the left tab selected (skin fill, white text) and the right tab unselected
        // (white fill, skin-colored border and text). These are the same calls onClick makes for
        // left_tv, so the initial look matches a tap on that tab.
        ChangeColorUtil.BitmapDra(left_tv, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(context, 0));
        left_tv.setTextColor(ContextCompat.getColor(SingleFundInformationActivity.this, R.color.white));
        ChangeColorUtil.BitmapDraS(right_tv, Color.parseColor("#ffffff"), 0, 1, SkinPackageUtil.getSkin_color());
        right_tv.setTextColor(SkinPackageUtil.getSkin_color());

    }

    // Binds every view field and registers this activity as click listener on the back button, the
    // menu button, the follow button and the two tabs. web_pic gets its listener only later, in
    // success, and only in one case.
    private void initView() {
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("基金详情");
        rightBtn = (TextView) findViewById(R.id.add_right_btn);
        rightBtn.setOnClickListener(this);
        // rightBtn stays hidden until success makes it visible, so the popup menu cannot open
        // before indexModel holds real fund data.
        rightBtn.setBackgroundResource(R.drawable.addselect);
        web_pic = (TextView) findViewById(R.id.web_pic);
        yuan_pic = (TextView) findViewById(R.id.yuan_pic);
        shouyizoushi_pic = (TextView) findViewById(R.id.shouyizoushi_pic);
        czjy_tv = (TextView) findViewById(R.id.czjy_tv);
        zfxq_tv = (TextView) findViewById(R.id.zfxq_tv);
        jjjl_tv = (TextView) findViewById(R.id.jjjl_tv);
        tzfg_tv = (TextView) findViewById(R.id.tzfg_tv);
        jjgs_tv = (TextView) findViewById(R.id.jjgs_tv);

        // Each section badge gets the skin color with a 200f corner value.
        ChangeColorUtil.BitmapDra(yuan_pic, SkinPackageUtil.getSkin_color(), 200f);
        ChangeColorUtil.BitmapDra(shouyizoushi_pic, SkinPackageUtil.getSkin_color(), 200f);
        ChangeColorUtil.BitmapDra(czjy_tv, SkinPackageUtil.getSkin_color(), 200f);
        ChangeColorUtil.BitmapDra(zfxq_tv, SkinPackageUtil.getSkin_color(), 200f);
        ChangeColorUtil.BitmapDra(jjjl_tv, SkinPackageUtil.getSkin_color(), 200f);
        ChangeColorUtil.BitmapDra(tzfg_tv, SkinPackageUtil.getSkin_color(), 200f);
        ChangeColorUtil.BitmapDra(jjgs_tv, SkinPackageUtil.getSkin_color(), 200f);
        fundname_tv = (TextView) findViewById(R.id.fundname_tv);
        fundcode_tv = (TextView) findViewById(R.id.fundcode_tv);
        fund_type_tv = (TextView) findViewById(R.id.fund_type_tv);

        add_fund_tv = (TextView) findViewById(R.id.add_fund_tv);
        add_fund_tv.setOnClickListener(this);
        tv_netvalue = (TextView) findViewById(R.id.tv_netvalue);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_change = (TextView) findViewById(R.id.tv_change);

        since_text = (TextView) findViewById(R.id.since_text);
        tv_since = (TextView) findViewById(R.id.tv_since);
        dtssd_tv = (TextView) findViewById(R.id.dtssd_tv);
        dtssd_value_tv = (TextView) findViewById(R.id.dtssd_value_tv);
        paiming_tv = (TextView) findViewById(R.id.paiming_tv);
        jizhun_tv = (TextView) findViewById(R.id.jizhun_tv);
        tv_base_rbar = (RatingBar) findViewById(R.id.tv_base_rbar);
        // Both rating bars only display a star value set in success; clicks are turned off.
        tv_base_rbar.setClickable(false);
        tv_ht_rbar = (RatingBar) findViewById(R.id.tv_ht_rbar);
        tv_ht_rbar.setClickable(false);
        tv_base_jianyi = (TextView) findViewById(R.id.tv_base_jianyi);
        tv_base_dashi = (TextView) findViewById(R.id.tv_base_dashi);

        left_tv = (TextView) findViewById(R.id.left_tv);
        left_tv.setOnClickListener(this);
        right_tv = (TextView) findViewById(R.id.right_tv);
        right_tv.setOnClickListener(this);
        left_listview = (NoScrollListView) findViewById(R.id.left_listview);
        // List and web views inside the ScrollView are made non-focusable so they do not take
        // focus from it.
        left_listview.setFocusable(false);
        right_listview = (NoScrollListView) findViewById(R.id.right_listview);
        right_listview.setFocusable(false);
        jl_listview = (NoScrollListView) findViewById(R.id.jl_listview);
        jl_listview.setFocusable(false);
        tzfg_webview = (WebView) findViewById(R.id.tzfg_webview);
        tzfg_webview.setFocusable(false);
        // All three chart WebViews render with a software layer rather than hardware.
        tzfg_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tp_webview = (WebView) findViewById(R.id.tp_webview);
        tp_webview.setFocusable(false);
        tp_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        asset_deploy_webview = (WebView) findViewById(R.id.asset_deploy_webview);
        asset_deploy_webview.setFocusable(false);
        asset_deploy_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        gsmc_tv = (TextView) findViewById(R.id.gsmc_tv);
        clrq_tv = (TextView) findViewById(R.id.clrq_tv);
        glgm_tv = (TextView) findViewById(R.id.glgm_tv);
        glrs_tv = (TextView) findViewById(R.id.glrs_tv);
        jjzs_tv = (TextView) findViewById(R.id.jjzs_tv);
        ylnl_tv = (TextView) findViewById(R.id.ylnl_tv);
        kfxnl_tv = (TextView) findViewById(R.id.kfxnl_tv);
        wdxnl_tv = (TextView) findViewById(R.id.wdxnl_tv);
        gmnl_tv = (TextView) findViewById(R.id.gmnl_tv);
        zsnl_tv = (TextView) findViewById(R.id.zsnl_tv);
        jlrnl_tv = (TextView) findViewById(R.id.jlrnl_tv);

    }

    // Every exit from this screen goes through here: the back button, the back key, and nothing
    // else. The result code is set only after a follow change.
    public void finishActivity() {
        if (isBackFlag) {
            setResult(1);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK, so the back key also ends up in finishActivity.
        // Every key returns false and super is never called.
        if (keyCode == 4) {
            finishActivity();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        int i = v.getId();
        if (i == R.id.leftBtn) {
            finishActivity();

        } else if (i == R.id.add_right_btn) {
            popupMenu();

        } else if (i == R.id.web_pic) {
            // Forwards the launching intent's "title" and "url" extras unchanged to WebActivity.
            Intent intent = new Intent(SingleFundInformationActivity.this, WebActivity.class);
            intent.putExtra("title", getIntent().getStringExtra("title"));
            intent.putExtra("url", getIntent().getStringExtra("url"));
            startActivity(intent);

        } else if (i == R.id.left_tv) {
            // Selecting the left tab shows the left (period) list and hides the right one. The
            // right_tv branch below mirrors this with the styles swapped.
            ChangeColorUtil.BitmapDra(left_tv, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(context, 0));
            left_tv.setTextColor(ContextCompat.getColor(SingleFundInformationActivity.this, R.color.white));
            ChangeColorUtil.BitmapDraS(right_tv, Color.parseColor("#ffffff"), 0, 1, SkinPackageUtil.getSkin_color());
            right_tv.setTextColor(SkinPackageUtil.getSkin_color());
            left_listview.setVisibility(View.VISIBLE);
            right_listview.setVisibility(View.GONE);

        } else if (i == R.id.right_tv) {
            ChangeColorUtil.BitmapDraS(left_tv, Color.parseColor("#ffffff"), 0, 1, SkinPackageUtil.getSkin_color());
            left_tv.setTextColor(SkinPackageUtil.getSkin_color());
            ChangeColorUtil.BitmapDra(right_tv, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(context, 0));
            right_tv.setTextColor(ContextCompat.getColor(SingleFundInformationActivity.this, R.color.white));
            left_listview.setVisibility(View.GONE);
            right_listview.setVisibility(View.VISIBLE);

        } else if (i == R.id.add_fund_tv) {
            // The request asks for the opposite of the current state: a followed fund ("1") sends
            // "0", and an unfollowed one ("0") sends "1". Any other value sends nothing. The label
            // does not change here; isOptimizaChoose changes it.
            if (indexModel.getIsfollow().equals("1")) {
                new IsChooseasyn(this).postHttp(getRequestQueue(), getIntent().getStringExtra("fund_code"), "0", 0, "");
            } else if (indexModel.getIsfollow().equals("0")) {
                new IsChooseasyn(this).postHttp(getRequestQueue(), getIntent().getStringExtra("fund_code"), "1", 0, "");
            }
        }
    }

    // Builds a new popup on each tap, anchored at rightBtn. Both menu items read code and name
    // from indexModel, so they depend on success having run.
    public void popupMenu() {
        final AddPopWindow addpopwindow = new AddPopWindow(this);
        addpopwindow.showPopupWindow(rightBtn);
        addpopwindow.teamMemberLayout().setVisibility(View.VISIBLE);
        addpopwindow.teamMemberLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SingleFundInformationActivity.this, DiagnoseActivity.class);
                // The first item opens DiagnoseActivity with joingroup 1. The second opens
                // DiagnoseJoinManageActivity with type "2". Each dismisses the popup after
                // starting its activity.
                intent.putExtra("joingroup", 1);
                intent.putExtra("code", indexModel.getFund_code());
                intent.putExtra("name", indexModel.getFund_name());
                startActivity(intent);
                addpopwindow.dismiss();
            }
        });
        addpopwindow.addTaskLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SingleFundInformationActivity.this, DiagnoseJoinManageActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("code", indexModel.getFund_code());
                intent.putExtra("name", indexModel.getFund_name());
                startActivity(intent);
                addpopwindow.dismiss();
            }
        });
        // Requires the launching intent to carry a "numstring" extra. "10" calls joinGL, "11"
        // calls joinZH, and any other value leaves the popup as built.
        if (getIntent().getStringExtra("numstring").equals("10")) {
            addpopwindow.joinGL();
        }
        if (getIntent().getStringExtra("numstring").equals("11")) {
            addpopwindow.joinZH();
        }
    }

    // Receives the fetched fund and replaces the placeholder indexModel, so later clicks, the
    // popup and the tzfg chart callback see this data. Revealing scrollview and rightBtn here
    // keeps the content and menu hidden until data exists.
    public void success(final GetFundInfoModer infoModer) {
        indexModel = infoModer;
        rightBtn.setVisibility(View.VISIBLE);
        scrollview.setVisibility(View.VISIBLE);
        // The web shortcut appears only when "numstring" is "-100" and a non-empty "url" extra
        // exists. Otherwise web_pic keeps its layout visibility and has no click listener.
        if (getIntent().getStringExtra("numstring").equals("-100") && !TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            web_pic.setVisibility(View.VISIBLE);
            web_pic.setOnClickListener(this);
            web_pic.setBackgroundResource(R.drawable.information_web_pic);
        }
        fundname_tv.setText(infoModer.getFund_name());
        fundcode_tv.setText("(" + infoModer.getFund_code() + ")");
        fund_type_tv.setText(infoModer.getFund_type_lable());
        // Only "1" counts as followed; any other value shows the "加入自选" label.
        if (infoModer.getIsfollow().equals("1")) {
            add_fund_tv.setText("取消自选");
        } else {
            add_fund_tv.setText("加入自选");
        }
        tv_netvalue.setText(infoModer.getUnit_net());
        tv_time.setText("净值(" + infoModer.getFund_date() + ")");
        // The color is chosen by a text check for a minus sign. For example, "-1.23%" contains "-"
        // and shows green #13b471, while "0.85%" shows red #af2318.
        if (infoModer.getDaily_return_rate().contains("-")) {
            DensityUtil.setHtmlString(tv_change, "<font color='#13b471'>" + infoModer.getDaily_return_rate() + "</font>");
        } else {
            DensityUtil.setHtmlString(tv_change, "<font color='#af2318'>" + infoModer.getDaily_return_rate() + "</font>");
        }
        // The HTML snippets color only the highlighted part with getSkin_colors (the string form
        // of the skin color); the rest keeps the view's own color.
        DensityUtil.setHtmlString(since_text, "得分<font color='" + SkinPackageUtil.getSkin_colors() + "'>(" + infoModer.getCzjy_short() + ")</font>");
        tv_since.setText(infoModer.getComp_score());
        dtssd_tv.setText("定投适合度:");
        dtssd_value_tv.setText(infoModer.getSuitable_score());
        DensityUtil.setHtmlString(paiming_tv, "排名:<font color='" + SkinPackageUtil.getSkin_colors() + "'>" + infoModer.getSametype_rank() + "</font>(同类" + infoModer.getSametype_count() + "支)");
        DensityUtil.setHtmlString(jizhun_tv, "超越比较基准:<font color='" + SkinPackageUtil.getSkin_colors() + "'>" + infoModer.getBeyond_standard100() + "</font>");
        // The star value is parsed only when the field is non-empty. For example, "3.5" becomes
        // 3.5f; an empty value leaves the bar as laid out.
        if (!TextUtils.isEmpty(infoModer.getStar_rate())) {
            float x = Float.valueOf(infoModer.getStar_rate());
            tv_base_rbar.setStar(x);
        }
        DensityUtil.setHtmlString(tv_base_jianyi, "<font color='" + SkinPackageUtil.getSkin_colors() + "'>本基金建议:</font>" + infoModer.getCzjy());
        DensityUtil.setHtmlString(tv_base_dashi, "<font color='" + SkinPackageUtil.getSkin_colors() + "'>大势建议:</font>" + infoModer.getDsjy());

        ZFLeftInformationAdapter adapter_left = new ZFLeftInformationAdapter(SingleFundInformationActivity.this, infoModer.list_p);
        // The header row is added before setAdapter, and its label names the column: "阶段涨幅" here
        // and "季度涨幅" for the right list.
        left_listview.addHeaderView(addView("阶段涨幅"));
        left_listview.setAdapter(adapter_left);
        adapter_left.notifyDataSetChanged();

        ZFRightInformationAdapter adapter_right = new ZFRightInformationAdapter(SingleFundInformationActivity.this, infoModer.list_s);
        right_listview.addHeaderView(addView("季度涨幅"));
        right_listview.setAdapter(adapter_right);
        adapter_right.notifyDataSetChanged();

        JLListAdapter adapter = new JLListAdapter(SingleFundInformationActivity.this, infoModer.list);
        jl_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Both chart pages are started here with their data captured in the callbacks. The data is
        // pushed into each page only when it finishes loading.
        webViewUrl(infoModer.getFengge());
        webViewTPUrl(infoModer.getNltp());
        DensityUtil.setHtmlString(gsmc_tv, "<font color='" + SkinPackageUtil.getSkin_colors() + "'>公司名称 :  </font>" + infoModer.getCompany_name());
        DensityUtil.setHtmlString(clrq_tv, "<font color='" + SkinPackageUtil.getSkin_colors() + "'>成立日期 :  </font>" + infoModer.getBegin_date());
        DensityUtil.setHtmlString(glgm_tv, "<font color='" + SkinPackageUtil.getSkin_colors() + "'>管理规模 :  </font>" + infoModer.getManage_scale());
        DensityUtil.setHtmlString(glrs_tv, "<font color='" + SkinPackageUtil.getSkin_colors() + "'>经理人数 :  </font>" + infoModer.getCompany_manager_cnt());
        DensityUtil.setHtmlString(jjzs_tv, "<font color='" + SkinPackageUtil.getSkin_colors() + "'>基金总数 :  </font>" + infoModer.getCompany_fund_cnt());
        if (!TextUtils.isEmpty(infoModer.getHaitong_rate())) {
            float x = Float.valueOf(infoModer.getHaitong_rate());
            tv_ht_rbar.setStar(x);
        }
        // Each ability text is set only when the server supplied it; a null field leaves that
        // view's layout text.
        if (infoModer.getNltp_text().getProfit() != null) {
            DensityUtil.setHtmlString(ylnl_tv, infoModer.getNltp_text().getProfit());
        }
        if (infoModer.getNltp_text().getAnti_risk() != null) {
            DensityUtil.setHtmlString(kfxnl_tv, infoModer.getNltp_text().getAnti_risk());
        }
        if (infoModer.getNltp_text().getStable() != null) {
            DensityUtil.setHtmlString(wdxnl_tv, infoModer.getNltp_text().getStable());
        }
        if (infoModer.getNltp_text().getAsset() != null) {
            DensityUtil.setHtmlString(gmnl_tv, infoModer.getNltp_text().getAsset());
        }
        if (infoModer.getNltp_text().getTime() != null) {
            DensityUtil.setHtmlString(zsnl_tv, infoModer.getNltp_text().getTime());
        }
        if (infoModer.getNltp_text().getManager() != null) {
            DensityUtil.setHtmlString(jlrnl_tv, infoModer.getNltp_text().getManager());
        }
        // Chains the second request only after fund info arrives, keyed by the returned fund code
        // rather than the intent extra.
        new dyfxbasedataareaasyn(this).postHttp(getRequestQueue(), infoModer.getFund_code());
    }

    // Loads the style chart page. Once it finishes, the page calls its adddata function with the
    // serialized fengge object, the style string and 380.
    public void webViewUrl(final GetFundInfoModer.Fengge fengge) {
        tzfg_webview.loadUrl("file:////android_asset/tzfg.html");
        tzfg_webview.getSettings().setJavaScriptEnabled(true);
        tzfg_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onDestroy sets this field to null, so a page that finishes after destruction
                // skips the call.
                if (tzfg_webview != null)
                    tzfg_webview.loadUrl("javascript:adddata(" + gson.toJson(fengge) + "," + gson.toJson(String.valueOf(indexModel.getFengge_str())) + ",380)");
                super.onPageFinished(view, url);
            }
        });
    }

    // Same pattern as webViewUrl, for the ability-map page: adddata gets the serialized nltp
    // object and 320. This callback does not check for null.
    public void webViewTPUrl(final GetFundInfoModer.Nltp nltp) {
        tp_webview.loadUrl("file:////android_asset/nenglitupu.html");
        tp_webview.getSettings().setJavaScriptEnabled(true);
        tp_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                tp_webview.loadUrl("javascript:adddata(" + gson.toJson(nltp) + ",320)");
                super.onPageFinished(view, url);
            }
        });
    }

    // All three WebViews are destroyed here; only tzfg_webview is also stopped, cleared and
    // nulled. The other WebViews keep their references.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tzfg_webview != null) {
            tzfg_webview.stopLoading();
            tzfg_webview.clearView();
            tzfg_webview.destroy();
        }
        // Clearing the field is what makes the null check in webViewUrl's page callback skip late
        // calls.
        tzfg_webview = null;
        tp_webview.destroy();
        asset_deploy_webview.destroy();
    }

    // Builds a list header row from the item layout: a grey background, the given name in the
    // second column, and the fixed labels "沪深300" and "同类排名" in the third and fourth. Each call
    // inflates a fresh view with no parent.
    public View addView(String name) {
        View view = LayoutInflater.from(SingleFundInformationActivity.this).inflate(R.layout.activity_zf_left_information, null);
        LinearLayout linear = (LinearLayout) view.findViewById(R.id.linear);
        linear.setBackgroundColor(ContextCompat.getColor(SingleFundInformationActivity.this, R.color.color_e5e5e5));
        ((TextView) view.findViewById(R.id.two_tv)).setText(name);
        ((TextView) view.findViewById(R.id.three_tv)).setText("沪深300");
        ((TextView) view.findViewById(R.id.four_tv)).setText("同类排名");
        return view;
    }

    // Applies the result of a follow toggle to indexModel and the button label. "0" means
    // unfollowed; any other value, such as "1", means followed. isBackFlag is set in either case,
    // so the caller gets result code 1 on finish.
    public void isOptimizaChoose(String isFollow) {
        isBackFlag = true;
        if (isFollow.equals("0")) {
            indexModel.setIsfollow("0");
            add_fund_tv.setText("加入自选");
        } else {
            indexModel.setIsfollow("1");
            add_fund_tv.setText("取消自选");
        }
    }

    TextView zfxq_tv;
    WebView tzfg_webview;
    TextView jjjl_tv;
    TextView tzfg_tv;
    TextView jjgs_tv;
    TextView yuan_pic;
    TextView add_fund_tv;
    WebView tp_webview;
    TextView clrq_tv;
    TextView jjzs_tv;
    WebView asset_deploy_webview;
    TextView gsmc_tv;
    TextView glgm_tv;
    TextView shouyizoushi_pic;
    // One Gson instance shared by all chart callbacks and toJsValue for serialization.
    Gson gson = new Gson();
    ScrollView scrollview;

    // Accepts a JSON string and draws the allocation chart from it.
    public void getValuesList(String fundTypeList) {
        webViewUrldyfl(fundTypeList);
    }

    // Parses the input and serializes it again, so only a well-formed JSON value is spliced into
    // the javascript: URL. For example, "[1, 2]" becomes "[1,2]". A parse failure such as an
    // unclosed "{" returns the literal null. A null input gives null from fromJson, which toJson
    // also writes as null.
    private String toJsValue(String json) {
        try {
            return gson.toJson(gson.fromJson(json, JsonElement.class));
        } catch (JsonParseException e) {
            return "null";
        }
    }

    // The data is converted once, before loading. The page then receives getappdata with that
    // value and the screen width in pixels.
    public void webViewUrldyfl(final String fundTypeList) {
        final String fundTypeData = toJsValue(fundTypeList);
        asset_deploy_webview.loadUrl("file:///android_asset/sylzst.html");
        asset_deploy_webview.getSettings().setJavaScriptEnabled(true);
        // JavaScript alerts from this page are logged and confirmed at once. Returning true stops
        // the WebView from showing its own dialog.
        asset_deploy_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("1234", message);
                result.confirm();
                return true;
            }
        });
        asset_deploy_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This logs the raw input string, not the converted value that is sent to the
                // page.
                Log.e("1234", DensityUtil.getScreenWidth(SingleFundInformationActivity.this) + "    " + fundTypeList);
                asset_deploy_webview.loadUrl("javascript:getappdata(" + fundTypeData + "," + DensityUtil.getScreenWidth(SingleFundInformationActivity.this) + ")");
                super.onPageFinished(view, url);
            }
        });
    }

    TextView since_text;
    TextView fundcode_tv;
    RatingBar tv_base_rbar;
    TextView jizhun_tv;
    TextView dtssd_tv;
    TextView dtssd_value_tv;
    TextView paiming_tv;
    NoScrollListView left_listview;
    TextView right_tv;
    NoScrollListView right_listview;
    TextView gmnl_tv;
    TextView zsnl_tv;
    TextView jlrnl_tv;
    TextView tv_base_jianyi;
    TextView czjy_tv;
    TextView web_pic;
    TextView tv_netvalue;
    RatingBar tv_ht_rbar;
    TextView glrs_tv;
    TextView kfxnl_tv;
    TextView ylnl_tv;
    TextView wdxnl_tv;
    TextView tv_time;
    TextView left_tv;
    Context context;
    TextView rightBtn;
    TextView tv_base_dashi;
    TextView fund_type_tv;
    NoScrollListView jl_listview;
    TextView tv_change;
    View leftBtn;
    TextView title_text;
    TextView tv_since;
    TextView fundname_tv;

    // Starts as an empty model so the fields are never null before success. Until success replaces
    // it, its getters return whatever a fresh GetFundInfoModer holds.
    GetFundInfoModer indexModel = new GetFundInfoModer();
}
