/*
 * Shows the analysis of a fund group. initView binds all views and starts the zhfx_resultasyn
 * request with the intent's "uuid" and "type". getValues takes the parsed results and fills two
 * side-by-side lists, three HTML description texts, a name grid, a fund-by-fund correlation table
 * and two WebView charts. It also makes the scroll view and add button visible. Each chart loads a
 * local HTML page and gets its data through a getappdata JavaScript call once the page finishes.
 * The add button opens a popup that forwards this activity's "list" and "uuid" to
 * DiagnoseAnalyzeJoinManageActivity in mode "1".
 */
package com.jalvibex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvibex.R;
import com.jalvibex.adapter.GridviewAnayleAdapter;
import com.jalvibex.adapter.GroupAnalyzeLeftAdapter;
import com.jalvibex.adapter.GroupAnalyzeRightAdapter;
import com.jalvibex.adapter.JjxzhlxLeftAdapter;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.DiagnosegroupModel;
import com.jalvibex.model.JjxzhlxModel;
import com.jalvibex.model.ZCPZModer;
import com.jalvibex.net.zhfx_resultasyn;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;
import com.jalvibex.view.AddPopWindow;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 组合分析
 */

@SuppressLint("SetJavaScriptEnabled")
public class DiagnoseGroupAnalyzeActivity<MenuPopupHelper> extends BaseActivity_Fund implements View.OnClickListener
{
	// 相关性
	ListView fund_correlation_name_listview;
	/**
	 * Header row of fund names; its width and column count are set in getValues to match the table
	 * below it.
	 */
	GridView gridview_anayle;
	GridviewAnayleAdapter grid_adapter;
	/**
	 * Filled in getValues with one TableRow per fund.
	 */
	TableLayout tablelayout;// 相关性
	/**
	 * Fund order here sets the order of the grid columns, the name list and the table rows and
	 * columns.
	 */
	ArrayList<JjxzhlxModel> xsdfootlistModel = new ArrayList<>();
	// 资产配置[资产配置]
	WebView asset_deploy_webview;
	WebView performance_show_webview;
	TextView title_text, tv_1, tv_2, tv_3, tv_4, tv_5, tv_title1, tv_title2,
			tv_title3, tv_title4, tv_title5, tv_current_season, tv_four_season, tv_three_season,
			tv_two_season, tv_six_season, tv_seven_season, tv_one_season;
	Context context;
	ListView left_listview, right_listview;
	TextView rightBtn;
	View leftBtn;
	PopupMenu popupMenu;
	ScrollView scrollview;
	// 分析说明
	TextView jjxrfxs,zcpzhlx,jjxzhlx;

	JjxzhlxLeftAdapter jjxzhlxLeftAdapter;
	GroupAnalyzeLeftAdapter adapter;
	GroupAnalyzeRightAdapter right_adapter;
	/**
	 * Turns the asset-configuration objects into JSON text that is spliced into the JavaScript
	 * call.
	 */
	Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupanalyze);
		context = DiagnoseGroupAnalyzeActivity.this;
		initView();
		// Runs after initView because it tints leftBtn and rightBtn and colours title_text, which
		// initView finds.
		changeColor();
		}

	/**
	 * Recolours the title bar and its buttons, then finds the section labels and season labels and
	 * tints them with the skin colour.
	 */
	public void changeColor() {
		findViewById(R.id.title_bar_layout).setBackgroundColor(Color
				.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPic(context, leftBtn, R.drawable.img_back,
				Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		Util.newColorPic(context, rightBtn, R.drawable.addselect,
				Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		title_text.setTextColor(Color.parseColor(SkinPackageUtil
				.getFund_title_fontcolor()));
		tv_1 = ((TextView) findViewById(R.id.tv_1));
		tv_2 = ((TextView) findViewById(R.id.tv_2));
		tv_3 = ((TextView) findViewById(R.id.tv_3));
		tv_4 = ((TextView) findViewById(R.id.tv_4));
		tv_5 = ((TextView) findViewById(R.id.tv_5));
		ChangeColorUtil.BitmapDra(tv_1, SkinPackageUtil.getSkin_color(), 200);
		ChangeColorUtil.BitmapDra(tv_2, SkinPackageUtil.getSkin_color(), 200);
		ChangeColorUtil.BitmapDra(tv_3, SkinPackageUtil.getSkin_color(), 200);
		ChangeColorUtil.BitmapDra(tv_4, SkinPackageUtil.getSkin_color(), 200);
		ChangeColorUtil.BitmapDra(tv_5, SkinPackageUtil.getSkin_color(), 200);
		tv_title1 = ((TextView) findViewById(R.id.tv_title1));
		tv_title2 = ((TextView) findViewById(R.id.tv_title2));
		tv_title3 = ((TextView) findViewById(R.id.tv_title3));
		tv_title4 = ((TextView) findViewById(R.id.tv_title4));
		tv_title5 = ((TextView) findViewById(R.id.tv_title5));
		tv_title1.setTextColor(SkinPackageUtil.getSkin_color());
		tv_title2.setTextColor(SkinPackageUtil.getSkin_color());
		tv_title3.setTextColor(SkinPackageUtil.getSkin_color());
		tv_title4.setTextColor(SkinPackageUtil.getSkin_color());
		tv_title5.setTextColor(SkinPackageUtil.getSkin_color());
		tv_current_season = ((TextView) findViewById(R.id.tv_current_season));
		tv_four_season = ((TextView) findViewById(R.id.tv_four_season));
		tv_three_season = ((TextView) findViewById(R.id.tv_three_season));
		tv_two_season = ((TextView) findViewById(R.id.tv_two_season));
		tv_six_season = ((TextView) findViewById(R.id.tv_six_season));
		tv_seven_season = ((TextView) findViewById(R.id.tv_seven_season));
		tv_one_season = ((TextView) findViewById(R.id.tv_one_season));
		tv_current_season.setTextColor(SkinPackageUtil.getSkin_color());
		tv_four_season.setTextColor(SkinPackageUtil.getSkin_color());
		tv_three_season.setTextColor(SkinPackageUtil.getSkin_color());
		tv_two_season.setTextColor(SkinPackageUtil.getSkin_color());
		tv_six_season.setTextColor(SkinPackageUtil.getSkin_color());
		tv_seven_season.setTextColor(SkinPackageUtil.getSkin_color());
		tv_one_season.setTextColor(SkinPackageUtil.getSkin_color());
	}
	private void initView() {
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		gridview_anayle = (GridView) findViewById(R.id.gridview_anayle);
		tablelayout = (TableLayout) findViewById(R.id.tablelayout);
		title_text = ((TextView) findViewById(R.id.title_text));
		title_text.setText("组合分析");
		leftBtn = findViewById(R.id.leftBtn);
		rightBtn = (TextView) findViewById(R.id.add_right_btn);
		rightBtn.setOnClickListener(this);
		// changeColor later passes this same drawable to Util.newColorPic to recolour the button.
		rightBtn.setBackgroundResource(R.drawable.addselect);
		leftBtn.setOnClickListener(this);
		left_listview = (ListView) findViewById(R.id.left_myoptional_listview);
		left_listview.setDividerHeight(0);
		right_listview = (ListView) findViewById(R.id.right_myoptional_listview);
		right_listview.setDividerHeight(0);
		fund_correlation_name_listview = (ListView) findViewById(R.id.fund_correlation_name_listview);
		performance_show_webview = (WebView) findViewById(R.id.performance_show_webview);
		asset_deploy_webview = (WebView) findViewById(R.id.asset_deploy_webview);
		// 1 is View.LAYER_TYPE_SOFTWARE, so both chart pages render without hardware acceleration.
		performance_show_webview.setLayerType(1, null);
		asset_deploy_webview.setLayerType(1, null);
		jjxrfxs = ((TextView) findViewById(R.id.jjxrfx));
		zcpzhlx = ((TextView) findViewById(R.id.zcpzhlx));
		jjxzhlx = ((TextView) findViewById(R.id.jjxzhlx));
		// The request starts only after every view is bound, because getValues writes to them when
		// results come in.
		zhfx_resultasyn task = new zhfx_resultasyn(this);
		task.postHttp(mQueue, getIntent().getStringExtra("uuid"),
						getIntent().getStringExtra("type"));
		
	}
	@Override
	protected void onDestroy() {
		// Stops any pending load, clears and destroys both chart web views before the activity
		// goes.
		if(performance_show_webview != null){
			performance_show_webview.stopLoading();
			performance_show_webview.clearView();
			performance_show_webview.destroy();
		}
		if(asset_deploy_webview != null){
			asset_deploy_webview.stopLoading();
			asset_deploy_webview.destroy();
		}
		performance_show_webview = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.leftBtn) {
			finish();
		} else if (id == R.id.add_right_btn) {
			popupMenu();
		}
	}

	public void popupMenu() {
		// The popup is final so the click handler can dismiss it after starting the next screen.
		final AddPopWindow addpopwindow = new AddPopWindow(this);
		addpopwindow.showPopupWindow(rightBtn);
		View add_task = addpopwindow.addTaskLayout();
		add_task.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DiagnoseGroupAnalyzeActivity.this,
						DiagnoseAnalyzeJoinManageActivity.class);
				// "num" is "1", so the next screen shows this forwarded list as-is and submits by
				// uuid and date.
				intent.putExtra("list", getIntent().getSerializableExtra("list"));
				intent.putExtra("uuid", getIntent().getStringExtra("uuid"));
				intent.putExtra("num", "1");
				startActivity(intent);
				addpopwindow.dismiss();
			}
		});
	}

	/**
	 * Fills the screen from the analysis results. The left and right lists share the same
	 * diagnosegroupModel list, and getValues also starts both web page loads.
	 */
	public void getValues(ArrayList<DiagnosegroupModel> diagnosegroupModel,
			ArrayList<JjxzhlxModel> correlationModel,
			ArrayList<JjxzhlxModel> xsdfootlistModel, String jjxrfx, String jjxzhlx,
			String zcpzhlx, String yjbx, ZCPZModer.Standard_config standard,
			ZCPZModer.Yyzc_config yyzc) {

		rightBtn.setVisibility(View.VISIBLE);
		scrollview.setVisibility(View.VISIBLE);
		// The parameter shadows the field, so this.xsdfootlistModel keeps a reference for later
		// use by the activity.
		this.xsdfootlistModel = xsdfootlistModel;
		adapter = new GroupAnalyzeLeftAdapter(this, diagnosegroupModel);
		left_listview.setAdapter(adapter);
		right_adapter = new GroupAnalyzeRightAdapter(this, diagnosegroupModel);
		right_listview.setAdapter(right_adapter);
		// A null text leaves that TextView with whatever the layout set.
		if (jjxrfx != null) {
			DensityUtil.setHtmlString(jjxrfxs, jjxrfx);
		}
		if (zcpzhlx != null) {
			// this.zcpzhlx is the TextView field; the bare name is the string parameter that
			// shadows it.
			DensityUtil.setHtmlString(this.zcpzhlx, zcpzhlx);
		}
		if (jjxzhlx != null) {
			DensityUtil.setHtmlString(this.jjxzhlx, jjxzhlx);
		}

		jjxzhlxLeftAdapter = new JjxzhlxLeftAdapter(this, xsdfootlistModel);
		fund_correlation_name_listview.setAdapter(jjxzhlxLeftAdapter);
		jjxzhlxLeftAdapter.notifyDataSetChanged();
		// Both pages start loading here; their data is only pushed once each finishes loading.
		webViewUrl(standard, yyzc);
		webViewUrlTwo(yjbx);
		//相似度
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				xsdfootlistModel.size() * DensityUtil.dip2px(this, 120),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The grid is as wide as one 120dp column per fund, for example 4 funds give 480dp
		// converted to pixels. Fixed width, no spacing and no stretch keep its columns in line
		// with the 120dp table cells.
		gridview_anayle.setLayoutParams(params);
		gridview_anayle.setColumnWidth(DensityUtil.dip2px(this, 120));
		gridview_anayle.setHorizontalSpacing(0);
		gridview_anayle.setStretchMode(GridView.NO_STRETCH);
		gridview_anayle.setNumColumns(xsdfootlistModel.size());
		grid_adapter = new GridviewAnayleAdapter(this, xsdfootlistModel);
		gridview_anayle.setAdapter(grid_adapter);
		// Row i against column j: the diagonal gets a blank cell of the same size, so columns stay
		// aligned.
		for (int i = 0; i < xsdfootlistModel.size(); i++) {
			TableRow row = new TableRow(this);
			for (int j = 0; j < xsdfootlistModel.size(); j++) {
				String code1 = xsdfootlistModel.get(i).getFund_code().toString();
				String code2 = xsdfootlistModel.get(j).getFund_code().toString();
				if (i == j) {
					TextView tv = new TextView(this);
					tv.setWidth(DensityUtil.dip2px(this, 120));
					tv.setPadding(0, DensityUtil.dip2px(this, 5), 0,
							DensityUtil.dip2px(this, 5));
					tv.setGravity(Gravity.CENTER);
					tv.setText("  ");
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this
							.getResources().getDimension(R.dimen.text_15dp));// 15
					row.addView(tv);
				} else {
					// Searches every correlation entry for this pair in either order, so one entry
					// (B, A) fills both row A, column B and row B, column A. Each matching entry
					// adds one cell; a pair with no entry adds none.
					for (int k = 0; k < correlationModel.size(); k++) {
						if ((code1.equals(correlationModel.get(k).getFund_code_l().toString()) && code2.equals(correlationModel.get(k).getFund_code_r().toString()))||
								(code1.equals(correlationModel.get(k).getFund_code_r().toString()) && code2.equals(correlationModel.get(k).getFund_code_l().toString()))) {
							TextView tv = new TextView(this);
							tv.setWidth(DensityUtil.dip2px(this, 120));
							tv.setPadding(0, DensityUtil.dip2px(this, 5), 0,
									DensityUtil.dip2px(this, 5));
							tv.setGravity(Gravity.CENTER);
							tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
							tv.setText(correlationModel.get(k).getSimilarity());
							tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this
									.getResources().getDimension(R.dimen.text_15dp));// 15
							row.addView(tv);
						}
					}
				}
			}
			// Rows are appended to whatever the table already holds.
			tablelayout.addView(row);
		}
		
	}

	/**
	 * Loads the asset-allocation chart page and, once it has finished loading, passes yyzc then
	 * standard to getappdata as JSON.
	 */
	public void webViewUrl(final ZCPZModer.Standard_config standard, final ZCPZModer.Yyzc_config yyzc) {
		asset_deploy_webview.loadUrl("file:///android_asset/zhfx_zcpz.html");
		asset_deploy_webview.getSettings().setJavaScriptEnabled(true);
		asset_deploy_webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				Log.e("1234", message);
				// 不要忘记进行下面的操作，要不然再次点击按钮时就不会运行onJsAlert方法了
				result.confirm();
				return true;
			}
		});
		asset_deploy_webview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				asset_deploy_webview.loadUrl("javascript:getappdata("
						+ gson.toJson(yyzc) + "," + gson.toJson(standard) + ")");
				super.onPageFinished(view, url);
			}
		});
	}

	/**
	 * yjbx is spliced into the script unquoted, so it must already be valid JavaScript such as
	 * JSON text. Screens at least 1000 px wide pass width / 2.2, for example 1080 gives
	 * 490.909...; narrower screens pass the full width as an integer, for example 720.
	 */
	public void webViewUrlTwo(final String yjbx) {
		performance_show_webview.loadUrl("file:///android_asset/zhfx_yjbx.html");
		performance_show_webview.getSettings().setJavaScriptEnabled(true);
		performance_show_webview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				if (DensityUtil.getScreenWidth(DiagnoseGroupAnalyzeActivity.this) >= 1000) {
					performance_show_webview.loadUrl("javascript:getappdata("+ yjbx+ ","
							+ ((((double) DensityUtil.getScreenWidth(DiagnoseGroupAnalyzeActivity.this)) / 2.2)) + ")");
				} else {
					performance_show_webview.loadUrl("javascript:getappdata("+ yjbx + ","+ DensityUtil.getScreenWidth(DiagnoseGroupAnalyzeActivity.this) + ")");
				}
				super.onPageFinished(view, url);
			}
		});
	}

}
