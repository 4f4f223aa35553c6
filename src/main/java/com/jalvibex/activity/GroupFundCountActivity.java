/*
 * Shows the results of a group fund calculation as two pairs of side-by-side lists and two WebView
 * charts. onCreate binds the views in initView, which fills the data-analysis lists from the
 * "list_data" intent extra and sends a CalcGroupasyn request with the "list" extra; changeColer
 * then applies skin colours. jisuan_two, which is public and not called in this class, stores two
 * chart series, fills the fund-detail lists and calls web. web loads two local HTML pages and
 * pushes each series into its page as JSON 500 ms after that page finishes. The tv_earnings and
 * tv_yield tabs switch the visible chart, and tv_yield stays disabled until the second chart has
 * been fed.
 */
package com.jalvibex.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.adapter.GroupFundCountDataAnalyzeLeftAdapter;
import com.jalvibex.adapter.GroupFundCountDataAnalyze_rightAdapter;
import com.jalvibex.adapter.GroupFundCountFundDetial_rightAdapter;
import com.jalvibex.adapter.GroupFundCountFunddetailLeftAdapter;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.FundPledgeBean;
import com.jalvibex.model.GroupFundBean;
import com.jalvibex.model.GroupFundCountBean;
import com.jalvibex.net.CalcGroupasyn;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;
import com.jalvibex.view.AddPopWindow;
import com.jalvibex.view.NoScrollListView;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class GroupFundCountActivity extends BaseActivity_Fund implements
		View.OnClickListener {
	NoScrollListView listview_group_funddetial_right;
	NoScrollListView listview_group_dataanalyze_right;
	NoScrollListView listview_group_dataanalyze;
	GroupFundCountFundDetial_rightAdapter funddetail_right_adapter;
	GroupFundCountDataAnalyze_rightAdapter right_adapter;
	GroupFundCountFunddetailLeftAdapter funddetail_adapter;
	NoScrollListView listview_group_funddetail;
	TextView text_fenxi, text_tubiao, text_fenxi_pic, text_tubiao_pic,
			text_zijin, text_zijin_pic, tv_groupcount_name, cishu, touru,
			shouyi, liben, z_shouyi, year_shouyi;
	List<GroupFundBean> list_bean = new ArrayList<GroupFundBean>();
	List<FundPledgeBean> list = new ArrayList<FundPledgeBean>();
	TextView tv_earnings, tv_yield;
	List<GroupFundCountBean> list_data = new ArrayList<GroupFundCountBean>();
	GroupFundCountDataAnalyzeLeftAdapter adapter;
	WebView webview, webview2;
	List<GroupFundCountBean> list_datas = new ArrayList<GroupFundCountBean>();
	Gson gson = new Gson();
	List<GroupFundCountBean> list_ins = new ArrayList<GroupFundCountBean>();
	List<GroupFundCountBean> list_inrates = new ArrayList<GroupFundCountBean>();
	Context context;
	View leftBtn;
	Button rightBtn;
	TextView title_text;

	/**
	 * initView must run before changeColer, because leftBtn, rightBtn, title_text and tv_earnings,
	 * which changeColer tints, are only assigned in initView.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupfundcountactivity);
		context = this;
		initView();
		changeColer();
	}

	/**
	 * Binds the remaining labels and colours the title bar, back and add icons, title text,
	 * selected tab and labels from SkinPackageUtil; Color.parseColor throws
	 * IllegalArgumentException if a skin colour string is not a valid colour.
	 */
	@SuppressWarnings("deprecation")
	public void changeColer() {
		text_zijin_pic = ((TextView) findViewById(R.id.text_zijin_pic));
		text_tubiao_pic = ((TextView) findViewById(R.id.text_tubiao_pic));
		text_fenxi_pic = ((TextView) findViewById(R.id.text_fenxi_pic));

		text_fenxi = ((TextView) findViewById(R.id.text_fenxi));
		text_tubiao = ((TextView) findViewById(R.id.text_tubiao));
		text_zijin = ((TextView) findViewById(R.id.text_zijin));
		tv_groupcount_name = ((TextView) findViewById(R.id.tv_groupcount_name));
		cishu = ((TextView) findViewById(R.id.cishu));
		touru = ((TextView) findViewById(R.id.touru));
		shouyi = ((TextView) findViewById(R.id.shouyi));
		liben = ((TextView) findViewById(R.id.liben));
		z_shouyi = ((TextView) findViewById(R.id.z_shouyi));
		year_shouyi = ((TextView) findViewById(R.id.year_shouyi));

		findViewById(R.id.title_bar_layout).setBackgroundColor(
				Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPic(
				context,
				leftBtn,
				R.drawable.img_back,
				android.graphics.Color.parseColor(SkinPackageUtil
						.getFund_title_fontcolor()));
		Util.newColorPic(
				context,
				rightBtn,
				R.drawable.addselect,
				Color.parseColor(SkinPackageUtil.getFund_title_tagcolor()));
		title_text.setTextColor(Color.parseColor(SkinPackageUtil
				.getFund_title_fontcolor()));
		// tv_earnings is the tab selected at start, so it gets the same selected background that
		// the tv_earnings branch of onClick applies.
		ChangeColorUtil.BitmapDraSbtwo(tv_earnings,
				SkinPackageUtil.getSkin_color(), 12);

		text_fenxi.setTextColor(SkinPackageUtil.getSkin_color());
		text_tubiao.setTextColor(SkinPackageUtil.getSkin_color());
		text_zijin.setTextColor(SkinPackageUtil.getSkin_color());
		tv_groupcount_name.setTextColor(SkinPackageUtil.getSkin_color());
		cishu.setTextColor(SkinPackageUtil.getSkin_color());
		touru.setTextColor(SkinPackageUtil.getSkin_color());
		shouyi.setTextColor(SkinPackageUtil.getSkin_color());
		liben.setTextColor(SkinPackageUtil.getSkin_color());
		z_shouyi.setTextColor(SkinPackageUtil.getSkin_color());
		year_shouyi.setTextColor(SkinPackageUtil.getSkin_color());
		ChangeColorUtil.BitmapDra(text_fenxi_pic,
				SkinPackageUtil.getSkin_color(), 200);
		ChangeColorUtil.BitmapDra(text_tubiao_pic,
				SkinPackageUtil.getSkin_color(), 200);
		ChangeColorUtil.BitmapDra(text_zijin_pic,
				SkinPackageUtil.getSkin_color(), 200);

	}

	/*
	 * 页面数据初始化
	 */
	private void initData() {
		// An unchecked cast of the extra; when the extra is absent the empty list keeps both
		// adapters non-null, and both adapters share this one list instance.
		list_data = (List<GroupFundCountBean>) getIntent().getSerializableExtra(
				"list_data");
		if (list_data == null) {
			list_data = new ArrayList<GroupFundCountBean>();
		}
		adapter = new GroupFundCountDataAnalyzeLeftAdapter(this, list_data);
		listview_group_dataanalyze.setAdapter(adapter);
		right_adapter = new GroupFundCountDataAnalyze_rightAdapter(this,
				list_data);
		listview_group_dataanalyze_right.setAdapter(right_adapter);

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		listview_group_dataanalyze = (NoScrollListView) findViewById(R.id.listview_group_dataanalyze);
		listview_group_funddetail = (NoScrollListView) findViewById(R.id.listview_group_funddetail);
		listview_group_funddetial_right = (NoScrollListView) findViewById(R.id.listview_group_funddetial_right);
		listview_group_dataanalyze_right = (NoScrollListView) findViewById(R.id.listview_group_dataanalyze_right);
		tv_earnings = (TextView) findViewById(R.id.tv_earnings);
		tv_earnings.setTextColor(getResources().getColor(R.color.white));
		tv_earnings.setOnClickListener(this);
		tv_yield = (TextView) findViewById(R.id.tv_yield);
		tv_yield.setOnClickListener(this);
		// Disabled until web has pushed list_inrates into webview2, so the user cannot switch to a
		// chart that has no data yet.
		tv_yield.setEnabled(false);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("定投详情");
		leftBtn = findViewById(R.id.leftBtn);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setVisibility(View.VISIBLE);

		rightBtn.setOnClickListener(this);
		leftBtn.setOnClickListener(this);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview2 = (WebView) findViewById(R.id.webview2);
		webview2.getSettings().setJavaScriptEnabled(true);

		// Must come after the list views above are found, since initData sets adapters on them.
		initData();

		// Sends the raw "list" extra through mQueue from BaseActivity_Fund; results come back
		// asynchronously, so the fund-detail lists and charts stay empty until then.
		new CalcGroupasyn(this).postHttp(mQueue,
				(List) getIntent().getSerializableExtra("list"));
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onClick(View v) {
		// The back button closes the screen and the add button opens the pop-up menu; each tab
		// branch restyles both tabs, so the two are always shown in opposite states.
		int id = v.getId();
		if (id == R.id.leftBtn) {
			finish();
		} else if (id == R.id.rightBtn) {
			popupMenu();
		} else if (id == R.id.tv_earnings) {
			tv_earnings.setTextColor(getResources().getColor(R.color.white));
			tv_yield.setTextColor(getResources().getColor(R.color.black));
			ChangeColorUtil.BitmapDraSbtwo(tv_earnings,
					SkinPackageUtil.getSkin_color(), 12);
			tv_yield.setBackground(getResources().getDrawable(
					R.drawable.diagnose_group));
			webview.setVisibility(View.VISIBLE);
			webview2.setVisibility(View.GONE);
		} else if (id == R.id.tv_yield) {
			tv_earnings.setTextColor(getResources().getColor(R.color.black));
			tv_yield.setTextColor(getResources().getColor(R.color.white));
			tv_earnings.setBackground(getResources().getDrawable(
					R.drawable.diagnose_title));
			ChangeColorUtil.BitmapDraSbthree(tv_yield,
					SkinPackageUtil.getSkin_color(), 12);
			webview.setVisibility(View.GONE);
			webview2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The pop-up's task entry passes the "list" and "li" extras on unchanged, adds num "2", opens
	 * DiagnoseAnalyzeJoinManageActivity and then dismisses the pop-up.
	 */
	public void popupMenu() {
		final AddPopWindow addpopwindow = new AddPopWindow(GroupFundCountActivity.this);
		addpopwindow.showPopupWindow(rightBtn);
		addpopwindow.addTaskLayout().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent it = new Intent(GroupFundCountActivity.this,
								DiagnoseAnalyzeJoinManageActivity.class);
						it.putExtra(
								"list",
								getIntent().getSerializableExtra(
										"list"));
						it.putExtra(
								"li",
								getIntent().getSerializableExtra(
										"li"));
						it.putExtra("num", "2");
						startActivity(it);
						addpopwindow.dismiss();
					}
				});
	}
    /*
     * 组合收益计算过程
     * */
	@SuppressWarnings("deprecation")
	public void jisuan_two(List<GroupFundCountBean> list, List<GroupFundCountBean> list_ins, List<GroupFundCountBean> list_inrates) {
		// With no fund-detail list view the call returns at once and leaves list_ins and
		// list_inrates unchanged, so web is not triggered either.
		if (listview_group_funddetail == null) {
			return;
		}
		// Kept in fields because the delayed runnables in web read them later, not at this call.
		this.list_ins = list_ins;
		this.list_inrates = list_inrates;

		// Both the left and the right adapter take the same list, so each row of the two lists
		// comes from the same bean.
		funddetail_adapter = new GroupFundCountFunddetailLeftAdapter(this, list);
		listview_group_funddetail.setAdapter(funddetail_adapter);
		funddetail_right_adapter = new GroupFundCountFundDetial_rightAdapter(
				this, list);
		listview_group_funddetial_right.setAdapter(funddetail_right_adapter);
		// Each call reloads both HTML pages and pushes the data again.
		web();

	}


	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	public void web() {
		// The chart page must finish loading before adddata exists, so the data goes in from
		// onPageFinished plus a 500 ms delay; a JSON array of list_ins becomes the argument of the
		// JavaScript call.
		webview.loadUrl("file:///android_asset/set.html");
		webview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				webview.postDelayed(new Runnable() {
					@Override
					public void run() {
						// onDestroy nulls the field, so a runnable still pending after the
						// activity is destroyed returns instead of touching a destroyed WebView.
						if (webview == null) {
							return;
						}
						webview.loadUrl("javascript:adddata("
								+ gson.toJson(list_ins) + ")");
						webview.setVisibility(View.VISIBLE);
					}
				}, 500);
				super.onPageFinished(view, url);
			}
		});
		// Same flow as the first chart, but it calls adddataNew with list_inrates on sets.html.
		webview2.loadUrl("file:///android_asset/sets.html");
		webview2.setWebViewClient(new WebViewClient() {
			@SuppressWarnings("deprecation")
			public void onPageFinished(WebView view, String url) {
				webview2.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (webview2 == null) {
							return;
						}
						webview2.loadUrl("javascript:adddataNew("
								+ gson.toJson(list_inrates) + ")");
						// Kept hidden because the earnings chart is the default view; only now,
						// with data loaded, is the yield tab enabled.
						webview2.setVisibility(View.GONE);
						tv_yield.setEnabled(true);
					}
				}, 500);
				super.onPageFinished(view, url);
			}
		});
	}

	/**
	 * Each WebView is stopped, cleared and destroyed before super.onDestroy, then nulled so the
	 * delayed runnables in web find null and return.
	 */
	protected void onDestroy() {
		if (webview != null) {
			webview.stopLoading();
			webview.clearView();
			webview.destroy();
		}
		webview = null;
		if (webview2 != null) {
			webview2.stopLoading();
			webview2.clearView();
			webview2.destroy();
		}
		webview2 = null;
		super.onDestroy();
	}

}
