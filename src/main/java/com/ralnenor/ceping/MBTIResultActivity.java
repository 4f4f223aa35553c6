/*
 * Shows the result of a personality test: onCreate sends GetAnalysisasyn with the paper_id and
 * firstTime taken from the launching Intent, binds the views and tints the title bar and three
 * headings with changeColorUtil's color. getInfor then fills the text views and shows the scroll
 * view. When a report URL is given, it also reveals the detail link. It loads a local radar-chart
 * page into the WebView and passes the eight letter scores and a width once the page finishes. The
 * detail link opens XiangxiActivity with that URL, and onDestroy stops and destroys the WebView.
 */
package com.ralnenor.ceping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MBTIResultActivity extends BaseActivity implements View.OnClickListener {
    private Button leftBtn;
    private TextView title;
    private Button rightBtn;
    WebView webview;
    private TextView jiexi_tv;
    private TextView xiangxi_tv;
    private TextView mbti_name;
    TextView fenxi_tv,mangdian_tv,basick_tv,jx_tv,name_tv,team_tv,one_tv;
    Gson gson = new Gson();
    ScrollView scrollview;
    /**
     * Set only in getInfor when paperReport is non-empty, in the same step that makes xiangxi_tv
     * visible and gives it its click listener, so the detail click passes the value set there.
     */
    private String url;  //连接
    private RelativeLayout title_bar_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mbtiresult);
        initView();
        // Runs after initView because it colors basick_tv, jx_tv and one_tv, which initView
        // assigns; it also assigns scrollview, which getInfor needs.
        changeColor();
        
    }

    public void changeColor(){
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        title_bar_layout = (RelativeLayout)findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        basick_tv.setBackgroundColor(changeColorUtil.color());
        jx_tv.setBackgroundColor(changeColorUtil.color());
        one_tv.setBackgroundColor(changeColorUtil.color());
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        // The paper_id and firstTime extras are passed on as they are; a missing extra arrives as
        // null.
        GetAnalysisasyn mGetAnalysisasyn = new GetAnalysisasyn(this);
        mGetAnalysisasyn.postHttp(mQueue, getIntent().getStringExtra("paper_id"),
                getIntent().getStringExtra("firstTime"));

        mbti_name = (TextView) findViewById(R.id.mbti_name);
        // This id comes from com.weltevel.R, not this app's R.
        webview = (WebView) findViewById(com.weltevel.R.id.webview);

        fenxi_tv = (TextView) findViewById(R.id.fenxi_tv);
        mangdian_tv = (TextView) findViewById(R.id.mangdian_tv);
        basick_tv = (TextView) findViewById(R.id.basick_tv);
        jx_tv = (TextView) findViewById(R.id.jx_tv);
        one_tv = (TextView) findViewById(R.id.one_tv);

        name_tv = (TextView) findViewById(R.id.name);
        team_tv = (TextView) findViewById(R.id.team);

        title = (TextView) findViewById(R.id.title_text);
        title.setText(getIntent().getStringExtra("title"));
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.GONE);

        jiexi_tv = (TextView) findViewById(R.id.jiexi_tv);

        xiangxi_tv = (TextView) findViewById(R.id.xiangxi_tv);
        // Hidden, and without a click listener, until getInfor receives a non-empty report URL.
        xiangxi_tv.setVisibility(View.GONE);

        // JavaScript must be on because the radar page is driven by a javascript: URL loaded in
        // getInfor.
        webview.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.xiangxi_tv:
                Intent intent = new Intent(this, XiangxiActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void getInfor(String paper_id, String title, String paper_des, String paperReport, String strengthPoints
            , String analysis, String weakness, String analysis_analysis, CommitDISCModel commitDISCModel) {
        // scrollview is assigned in changeColor, not initView, so this relies on onCreate having
        // run both.
        scrollview.setVisibility(View.VISIBLE);

        name_tv.setText(strengthPoints);
        mangdian_tv.setText(weakness);
        fenxi_tv.setText(analysis_analysis);
        team_tv.setText(analysis);
        jiexi_tv.setText(paper_des);  //解析

        mbti_name.setText(title);

        // An empty or null paperReport leaves the link hidden and url unchanged.
        if (!TextUtils.isEmpty(paperReport)) {
            url = paperReport;
            xiangxi_tv.setVisibility(View.VISIBLE);
            xiangxi_tv.setTextColor(changeColorUtil.color());
            xiangxi_tv.setOnClickListener(this);
        }

        // Keys are the eight letters I, S, P, T, F, J, N and E; Gson turns the map into a JSON
        // object literal that becomes the first argument of adddata.
        final Map map_ra = new HashMap();

        map_ra.put("I", commitDISCModel.getI());
        map_ra.put("S", commitDISCModel.getS());
        map_ra.put("P", commitDISCModel.getP());
        map_ra.put("T", commitDISCModel.getT());
        map_ra.put("F", commitDISCModel.getF());
        map_ra.put("J", commitDISCModel.getJ());
        map_ra.put("N", commitDISCModel.getN());
        map_ra.put("E", commitDISCModel.getE());

        // Radar chart page: pass the scores and the usable width in dp once it has loaded
        webview.loadUrl("file:///android_asset/leiDa.html");
        // The data is injected from onPageFinished rather than right after loadUrl, since a
        // javascript: call made before the page and its adddata function exist would have nothing
        // to run against.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // map_ra is final so this anonymous client can read it. The second argument is the
                // screen width converted to dp minus 20 px converted to dp, recomputed on each
                // finished load.
                view.loadUrl("javascript:adddata("
                        + gson.toJson(map_ra)
                        + ","
                        + (DensityUtil.px2dip(MBTIResultActivity.this, DensityUtil.getScreenWidth(MBTIResultActivity.this)) - DensityUtil.px2dip(MBTIResultActivity.this, 20)) + ")");
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Loading stops before the reference is dropped; a page-finished callback that still
        // comes uses its own view argument, not this field.
        if (webview != null) {
            webview.stopLoading();
            webview.clearView();
            webview.destroy();
        }
        webview = null;
        super.onDestroy();
    }
}
