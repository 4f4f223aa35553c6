/*
 * Runs a fund-investment calculation from the Intent's extras and shows the results. A header
 * holds two chart WebViews and an analysis table, and below it sits a detail list paged ten rows
 * at a time. initView posts the request through Calcasyn, and jisuan takes the results: it fills
 * the table, hands the chart data to web() and shows the first page. Each scroll to the end calls
 * initDataMore for the next page, and the two header tabs switch which chart is visible.
 */
package com.jalvibex.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.adapter.SingFundCountDataAnalyzeAdapter;
import com.jalvibex.adapter.SingFundCountFundDetailAdapter;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.SingFundCountBean;
import com.jalvibex.net.Calcasyn;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;
import com.jalvibex.view.MorePageListView;
import com.jalvibex.view.NoScrollListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SingFundCountActivity extends BaseActivity_Fund implements View.OnClickListener {
	
	View leftBtn;
	TextView title_text,tv_earnings,tv_yield;
	/**
	 * Parallel arrays split from jisuan's comma-separated strings; index i of each array becomes
	 * one analysis row.
	 */
	String[] setFund_array,endSetFund_array,oneTimeFund_array;
	WebView webview ,webview2;
	/**
	 * Analysis-table rows. jisuan appends to this list and never clears it.
	 */
	List<SingFundCountBean> list=new ArrayList<SingFundCountBean>();
	/**
	 * Detail rows currently shown. The detail adapter was built on this list, and each loaded page
	 * is appended to it.
	 */
	List<SingFundCountBean> list_one=new ArrayList<SingFundCountBean>();
	/**
	 * Every detail row passed to jisuan; each page is cut from this list.
	 */
	List<SingFundCountBean> list_two=new ArrayList<SingFundCountBean>();
	List<SingFundCountBean> list_bean=new ArrayList<SingFundCountBean>();
	List<SingFundCountBean> list_in=new ArrayList<SingFundCountBean>();
	List<SingFundCountBean> list_ra=new ArrayList<SingFundCountBean>();
	Context context;
	SingFundCountBean bean;
	SingFundCountDataAnalyzeAdapter adapter;
	MorePageListView listview_funddetail;
	NoScrollListView listview_dataanalyze;
	SingFundCountFundDetailAdapter detail_adapter;
	/**
	 * Last page loaded into the detail list. It starts at 1 because jisuan shows page one itself.
	 */
	int page=1;
	int mPageIndex=1;
	int ROW_PAGE=0;
	Gson gson=new Gson();
	public static final int MAX_PAGE = 10; 
	float pageCount; 
	View view;
	TextView text_fenxi,text_fenxi_pic,text_tubiao,text_tubiao_pic,text_zijin,text_zijin_pic;
	/**
	 * Scratch list holding one page in initDataMore, cleared at the start of each call.
	 */
	List<SingFundCountBean> list_ones=new ArrayList<SingFundCountBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.singlefundcountactivity);
		context=this;
		initView();
		changeColer();
	}
	/**
	 * Must run after initView, because it recolors tv_earnings from the inflated header as well as
	 * leftBtn and title_text.
	 */
	public void changeColer() {
		View view = findViewById(R.id.title_bar_layout);
		view.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		view.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPic(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		
		text_fenxi=(TextView)findViewById(R.id.text_fenxi);
		text_tubiao=(TextView)findViewById(R.id.text_tubiao);
		text_zijin=(TextView)findViewById(R.id.text_zijin);
		ChangeColorUtil.BitmapDraSbtwo(tv_earnings, SkinPackageUtil.getSkin_color(),12);
		text_fenxi.setTextColor(SkinPackageUtil.getSkin_color());
		text_tubiao.setTextColor(SkinPackageUtil.getSkin_color());
		text_zijin.setTextColor(SkinPackageUtil.getSkin_color());
		
		text_fenxi_pic=(TextView)findViewById(R.id.text_fenxi_pic);
		text_tubiao_pic=(TextView)findViewById(R.id.text_tubiao_pic);
		text_zijin_pic=(TextView)findViewById(R.id.text_zijin_pic);
		ChangeColorUtil.BitmapDra(text_fenxi_pic, SkinPackageUtil.getSkin_color(),200);
		ChangeColorUtil.BitmapDra(text_tubiao_pic, SkinPackageUtil.getSkin_color(),200);
		ChangeColorUtil.BitmapDra(text_zijin_pic, SkinPackageUtil.getSkin_color(),200);
	}
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void initView() {
		// The header is inflated on its own and attached to the detail list, so the charts and the
		// analysis table scroll together with the detail rows.
		view=LayoutInflater.from(this).inflate(R.layout.singlefundcounactivityhead, null);
		webview=(WebView)view.findViewById(R.id.webview);
		webview2=(WebView)view.findViewById(R.id.webview2);
		tv_earnings=(TextView)view.findViewById(R.id.tv_earnings);
		tv_earnings.setTextColor(getResources().getColor(R.color.white));
		tv_earnings.setOnClickListener(this);
		tv_earnings.setBackgroundColor(SkinPackageUtil.getSkin_color());
		tv_yield=(TextView)view.findViewById(R.id.tv_yield);
		tv_yield.setOnClickListener(this);
		// The yield tab stays disabled until web() has pushed data into the second chart.
		tv_yield.setEnabled(false);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("定投详情");
		leftBtn = findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		listview_dataanalyze=(NoScrollListView)view.findViewById(R.id.listview_dataanalyze);
		listview_funddetail=(MorePageListView)findViewById(R.id.listview_funddetail);
		
		detail_adapter=new SingFundCountFundDetailAdapter(this, list_one);
		listview_funddetail.setAdapter(detail_adapter);
		listview_funddetail.setAdapter(detail_adapter);
		listview_funddetail.addHeaderView(view);
		// Load-more starts enabled. jisuan or initDataMore turns it off once every row is shown.
		listview_funddetail.setCanLoadMore(true);
		listview_funddetail.setCanRefresh(false);
		listview_funddetail.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				page++;
				initDataMore(page);
			}
		});
		webview.getSettings().setJavaScriptEnabled(true);
		webview2.getSettings().setJavaScriptEnabled(true);
		new Calcasyn(this).postHttp(mQueue,getIntent().getStringExtra("tv_pledge_fundcode"), getIntent().getStringExtra("tv_pledge_begintime"),
				getIntent().getStringExtra("tv_pledge_redemptiontime"),getIntent().getStringExtra("choose"), getIntent().getStringExtra("et_deadline"),
				getIntent().getStringExtra("et_money"), getIntent().getStringExtra("period_et"), getIntent().getStringExtra("peroid_type"));
	}
	
	@SuppressWarnings("deprecation")
	@Override
	@SuppressLint({"JavascriptInterface","SetJavaScriptEnabled"})
	public void onClick(View v) {
		// The two tabs mirror each other. The tapped tab gets white text and a skin-colored
		// drawable, the other gets black text and its fixed drawable, and only the matching
		// WebView stays visible.
		int id = v.getId();
		if (id == R.id.leftBtn) {
			finish();
		} else if (id == R.id.tv_earnings) {
			tv_earnings.setTextColor(getResources().getColor(R.color.white));
			tv_yield.setTextColor(getResources().getColor(R.color.black));
			ChangeColorUtil.BitmapDraSbtwo(tv_earnings, SkinPackageUtil.getSkin_color(),12);
			tv_yield.setBackground(getResources().getDrawable(R.drawable.diagnose_group));
			webview.setVisibility(View.VISIBLE);
			webview2.setVisibility(View.GONE);
		} else if (id == R.id.tv_yield) {
			tv_earnings.setTextColor(getResources().getColor(R.color.black));
			tv_yield.setTextColor(getResources().getColor(R.color.white));
			ChangeColorUtil.BitmapDraSbthree(tv_yield, SkinPackageUtil.getSkin_color(),12);
			tv_earnings.setBackground(getResources().getDrawable(R.drawable.diagnose_title));
			webview.setVisibility(View.GONE);
			webview2.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The three strings are split with limit -1, so trailing empty fields are kept: "1,2," gives
	 * "1", "2" and "". endSetFund and oneTimeFund are read at the same index as setFund, so they
	 * need at least as many entries.
	 */
	@SuppressLint({"JavascriptInterface","SetJavaScriptEnabled"})
	public void jisuan(String setFund,String endSetFund,String oneTimeFund,List<SingFundCountBean> list_two,List<SingFundCountBean> list_in,List<SingFundCountBean> list_ra){
		setFund_array=setFund.split(",", -1);
		endSetFund_array=endSetFund.split(",", -1);
		oneTimeFund_array=oneTimeFund.split(",", -1);
		for (int i = 0; i < setFund_array.length; i++) {
			bean=new SingFundCountBean();
			bean.setPledge_one(setFund_array[i]);
			bean.setPledge(endSetFund_array[i]);
			bean.setDisposable_pledge(oneTimeFund_array[i]);
			list.add(bean);
		}

		adapter=new SingFundCountDataAnalyzeAdapter(this, list);
		listview_dataanalyze.setAdapter(adapter);
		this.list_two=list_two;
		this.list_in=list_in;
		this.list_ra=list_ra;
		// list_two.size()/MAX_PAGE is integer division done before the float conversion, so 25
		// rows give 2.0 and ROW_PAGE becomes 2.
		pageCount=list_two.size()/MAX_PAGE;
		ROW_PAGE = (int) Math.ceil(pageCount); 
		web();
		// With fewer than ten rows, all of them are shown at once and load-more is turned off.
		// With ten or more, the first ten are copied into list_one. With exactly ten, the first
		// load-more call adds nothing and then turns load-more off.
		if(list_two.size() < MAX_PAGE) { 
			listview_funddetail.setCanLoadMore(false);
			detail_adapter.reloadData(list_two);
			detail_adapter.notifyDataSetChanged();
		} else { 
			for(int i = 0; i < MAX_PAGE; i++) { 
				list_one.add(list_two.get(i)); 
			}
			detail_adapter.reloadData(list_one); 
			detail_adapter.notifyDataSetChanged();
		}
	}
	
	@SuppressLint({"SetJavaScriptEnabled","JavascriptInterface"})
	public void web(){ 
		webview.loadUrl("file:///android_asset/set.html");
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				// The chart data is pushed 500 ms after the page finishes, by calling the page's
				// adddata function with list_in serialized by Gson.
				webview.postDelayed(new Runnable() {
					public void run() {
						// onDestroy nulls this field, so a callback still pending after the screen
						// closes returns here instead of touching a destroyed WebView.
						if(webview==null){
							return;
						}
						webview.loadUrl("javascript:adddata("+gson.toJson(list_in)+")");
						webview.setVisibility(View.VISIBLE);
					}
				}, 500);
				super.onPageFinished(view, url);
			}
		});
		webview2.loadUrl("file:///android_asset/sets.html");
		webview2.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				webview2.postDelayed(new Runnable() {
					public void run() {
						if(webview2==null){
							return;
						}
						// The second chart is filled while hidden, and only then is the yield tab
						// enabled, so that tab can't be chosen before its chart has data.
						webview2.loadUrl("javascript:adddataNew("+gson.toJson(list_ra)+")");
						webview2.setVisibility(View.GONE);
						tv_yield.setEnabled(true);
					}
				}, 500);
				super.onPageFinished(view, url);
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Loading is stopped, the view cleared and the WebView destroyed before the references are dropped.
		if(webview!=null){
			webview.stopLoading();
			webview.clearView();
			webview.destroy();
		}
		webview = null;
		if(webview2!=null){
			webview2.stopLoading();
			webview2.clearView();
			webview2.destroy();
		}
		webview2 = null;
		super.onDestroy();
	}
	/**
	 * Appends one page to list_one by copying indexes (page-1)*10 through page*10-1 of list_two;
	 * when that range runs past the end, only existing indexes are taken. With 25 rows, page 2
	 * copies 10 to 19 and page 3 copies 20 to 24. After that, list_one holds all 25 rows and
	 * load-more is disabled. onLoadMoreComplete is called on every pass.
	 */
	public void initDataMore(int page) {
		list_ones.clear();
		for(int i = (page - 1) * MAX_PAGE; i < page * MAX_PAGE; i++) {  
			if(page*MAX_PAGE>=list_two.size()){
				if(i<list_two.size()){
					list_ones.add(list_two.get(i));
				}
			}else{
				list_ones.add(list_two.get(i));
			}
		}
		for (int i = 0; i < list_ones.size(); i++) {
			list_one.add(list_ones.get(i));
		}
		detail_adapter.reloadData(list_one); 
		detail_adapter.notifyDataSetChanged(); 
		listview_funddetail.onLoadMoreComplete();
		if(list_one.size()==list_two.size()){
			listview_funddetail.setCanLoadMore(false);
		}
    }  
}
