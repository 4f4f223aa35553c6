/*
 * Runs a course search screen for one class, whose id comes from the launching intent's "class_id"
 * extra, switching between a search-history list and a filtered, paged course list. Startup loads
 * the arrow icons, wires the search bar, then requests label data; getFourList fills the label
 * grid and theme options, builds the course adapter and requests search history. Typing, pressing
 * Enter, tapping a history entry, picking a grid label or choosing from one of three drop-down
 * filter popups all lead to asynValues, which sends the current filter fields with the page and
 * trimmed query. jjxz, getSearchList and delList take results and decide which panels are visible,
 * and a broadcast receiver patches course status in the loaded list.
 */
package com.zenvafen.kecheng;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.zenvafen.adapter.SearchLsjlListAdapter;
import com.zenvafen.asyn.delSearchRecordasyn;
import com.zenvafen.asyn.getSearchRecordasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.view.util.MorePageListView;
import com.zenvafen.view.util.MyGridView;
import com.galrero.model.ClassListModel;
import com.weltevel.adapter.LiveAdapter;
import com.weltevel.model.LiveListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * TODO 采思课程的搜索
 **/
@SuppressLint({ "NewApi", "InflateParams" })
public class CaiSiCourseSearchActivity extends BaseActivity implements View.OnClickListener, View.OnKeyListener {
	
	EditText et_search;
	Button btn_clear;
	TextView tv_search_delect,tv_theme,tv_post,tv_propress,clear_tv;
	TextView no_text;
	Intent intent;
	MorePageListView listview;
	MyGridView gridview;
	LinearLayout linlayout ,no_linear,search_linear;
	// Accumulates course rows across pages; it is cleared only when a result arrives while page is
	// 1, and this same list object is given to the course adapter.
	List<LiveListModel> list_bean = new ArrayList<LiveListModel>();
	// Sub-label options behind the theme popup; entry i matches row i of string_theme, so a popup
	// pick at a position reads its sub-label property id from this list at that index.
	List<getLabelListBean> list_theme = new ArrayList<getLabelListBean>();
	// Labels shown in the grid; replaced only when a label result has more than one entry, and the
	// grid is shown only in that case.
	List<getLabelListBean> list_string = new ArrayList<getLabelListBean>();
	CaiSiCourseGridview grid_adapter;
	String[] title;
	LiveAdapter adapter ;
	Drawable arrow_sh,arrow_xia;
	WindowManager.LayoutParams params;
	PopupWindow popupWindow;
	PopListviewAdapter pupGridviewAdapter;
	private MyBroadcastReceiver myBroadcastReceiver;
	// flag becomes true once the first popup is built and is never reset, marking that popupWindow
	// exists and can be dismissed; each other flag records whether its own tab's popup is open,
	// and opening one clears the other two.
	boolean flag = false, flag_theme = false , flag_post = false , flag_progress = false;
	// Selected row in the theme, time and progress popups; each is restored into the newly built
	// popup adapter after a tab click and reset to 0 when the query is cleared.
	int position = 0 ,position_time = 0 ,position_progress = 0;
	ListView search_listview;
	SearchLsjlListAdapter adapters;
	
	// Filter values sent with every course request; an empty string means no filter, and paixu is
	// only ever set to DESC or ASC.
	String 		course_status 			= "" ,
				label_theme_id 			= "" , // 标签ID
				sub_label_property_id 	= "" , // 子标签属性ID
				paixu 					= "DESC";// 排序类型（默认降序：DESC，升序：ASC）
	// Filled from the theme labels when they arrive; while it is empty, tapping the theme tab does
	// nothing.
	String[] 		string_theme 		= {};// 课程类别
	String[] string_post = {"全部","升序","降序"};// 课程时间
	String[] string_progress = {"全部","未学","学习中","已学"};// 课程进度

	// One-based page number of the course list; every new search or filter change sets it back to
	// 1 so the next result replaces list_bean instead of extending it.
	int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caisicourse);
		// Registered here and unregistered in onDestroy, so course status updates for the action
		// "state" are applied only while this screen exists.
		myBroadcastReceiver = new MyBroadcastReceiver();      
        IntentFilter intentFilter = new IntentFilter();     
        intentFilter.addAction("state");     
        registerReceiver(myBroadcastReceiver, intentFilter);
        arrow_sh = getResources().getDrawable(R.drawable.caisi_sh);
		// Bounds must be set because setCompoundDrawables draws with the drawable's existing
		// bounds; both arrows are loaded before initView, whose setdraw call uses them.
		arrow_sh.setBounds(0, 0, arrow_sh.getMinimumWidth(),
				arrow_sh.getMinimumHeight()); 
		arrow_xia = getResources().getDrawable(R.drawable.caisi_xia);
		arrow_xia.setBounds(0, 0, arrow_xia.getMinimumWidth(),
				arrow_xia.getMinimumHeight()); 
		// changeColor attaches a text watcher that touches listview, gridview and other views
		// assigned only in initView; this order works because the watcher fires on later edits,
		// after initView has run.
		changeColor();
		initView();
	}
	/**
	 * TODO 修改资源
	 */
	
	public void changeColor(){
		RelativeLayout linlayout =(RelativeLayout) findViewById(R.id.title_bar_layout);;
		linlayout.setBackgroundColor(changeColorUtil.color());
		// This bar is colored but then hidden; the bar that stays visible is title_bar_layouts.
		linlayout.setVisibility(View.GONE);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.title_bar_layouts);
		linearLayout.setBackgroundColor(changeColorUtil.color());
		btn_clear = (Button) findViewById(R.id.btn_clear_search_text);
		btn_clear.setOnClickListener(this);
		tv_search_delect = (TextView) findViewById(R.id.tv_search_delect);
		tv_search_delect.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);
		et_search.setHint("请输入您要搜索的课程或老师");
		et_search.setOnKeyListener(this);
		et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int inputLength=et_search.getText().length();
                // Any edit resets paging so the next request starts at page 1.
                page=1;
                if(inputLength>0){
                    btn_clear.setVisibility(View.VISIBLE);
                }
                else{
                    // Emptying the box returns to the history view: result panels are hidden,
                    // every filter and popup selection goes back to its default, and search
                    // history is requested again.
                    btn_clear.setVisibility(View.INVISIBLE);
                    listview.setVisibility(View.GONE);
                	gridview.setVisibility(View.GONE);
                	linlayout.setVisibility(View.GONE);
                	no_linear.setVisibility(View.GONE);
            		position = 0;
        			position_progress = 0;
        			position_time = 0;
        			paixu = "DESC";
        			course_status = "";
        			label_theme_id = "";
        			sub_label_property_id = "";
        			new getSearchRecordasyn(CaiSiCourseSearchActivity.this).
    				postHttp(mQueue, getIntent().getStringExtra("class_id"));
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
		search_listview = (ListView)findViewById(R.id.search_listview);
		// History list starts visible; getSearchList later shows or hides it depending on whether
		// any records came back.
		search_listview.setVisibility(View.VISIBLE);
		search_linear= (LinearLayout)findViewById(com.jalvibex.R.id.search_linear);
		clear_tv = (TextView) findViewById(R.id.clear_tv);
		clear_tv.setOnClickListener(this);
	}
	
	/*
	* TODO 页面统计结束
	*/
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(CaiSiCourseSearchActivity.this, "课程列表页面");
	}
	
	/*
	* TODO 页面统计开始
	*/
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(CaiSiCourseSearchActivity.this, "课程列表页面");
	}
	/*
	* TODO 注销课程状态广播
	*/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myBroadcastReceiver != null) {
			unregisterReceiver(myBroadcastReceiver);
		}
	}
	
	/**
	 * TODO 初始化
	 */
	
	private void initView() {
		// Requests label data for the class; the views bound below, such as gridview and tv_theme,
		// are the ones getFourList fills with labels.
		new getLabelListAsyn(CaiSiCourseSearchActivity.this).
		postHttp(mQueue, getIntent().getStringExtra("class_id"));
		// Kept so the popups can dim the window by lowering alpha and later restore it to 1.
		params = getWindow().getAttributes();
		no_linear = (LinearLayout) findViewById(R.id.no_linear);
		no_text = (TextView) findViewById(R.id.no_text);
		tv_theme = (TextView) findViewById(R.id.tv_theme);
		gridview = (MyGridView) findViewById(com.jalvibex.R.id.gridview);
		tv_post = (TextView) findViewById(R.id.tv_post);
		tv_propress = (TextView) findViewById(R.id.tv_propress);
		setdraw();
		tv_theme.setOnClickListener(this);
		tv_post.setOnClickListener(this);
		tv_propress.setOnClickListener(this);
		linlayout = (LinearLayout) findViewById(R.id.linlayout);
		listview = (MorePageListView) findViewById(R.id.listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// 课程跳转， 传课程类型，课程的ID
					KechengListModel.listVaules(CaiSiCourseSearchActivity.this, 
							list_bean.get(position - 1).getKc_course_type(),
							list_bean.get(position - 1).getKc_course_id(),position - 1,
							getIntent().getStringExtra("class_id"),"true");
			}
		});
		// Pull-to-refresh reloads page 1 and load-more asks for the next page; jjxz later turns
		// load-more on or off from each page's size.
		listview.setCanRefresh(true);
		listview.setCanLoadMore(true);
		listview.setVisibility(View.GONE);
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				page ++;
				asynValues();
			}
		});
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				page = 1;
				asynValues();
			}
		});
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Choosing a grid label sets the label theme filter, highlights that cell and
				// restarts at page 1.
				label_theme_id = list_string.get(position).getLabel_theme_id();
				grid_adapter.setSelectItem(position);
				page = 1;
				asynValues();
			}
		});
	}
	
	/**
	 * TODO 默认请求课程列表
	 */
	
	protected void asynValues() {
		// Sends class_id and label_ids from the launching intent together with the current status,
		// sort, label and sub-label filters, page and trimmed query; the fields are read at call
		// time, so callers set them before calling.
		new GetClassCourseAsyn(CaiSiCourseSearchActivity.this).
		postHttp(mQueue, getIntent().getStringExtra("class_id"), course_status, paixu, 
				getIntent().getStringExtra("label_ids"), label_theme_id, sub_label_property_id
				,page,et_search.getText().toString().trim());
	}
	
	/*
	* TODO 按了回车键的监听
	*/
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-up of Enter is handled, so one press triggers one search; the keyboard is
		// hidden first, and an empty or all-space query shows a prompt instead of searching.
		// Returning true consumes the Enter key.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
			if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
				page = 1;
				asynValues();
			} else {
				Toast.makeText(CaiSiCourseSearchActivity.this, "请输入要搜索的内容" , Toast.LENGTH_SHORT).show();
			}
			return true;
		}
		return false;
	}
	@Override
	public void onClick(View v) {
		// All three tabs are reset to the default color and down arrow on every click; a branch
		// that opens a popup then highlights only its own tab.
		setdraw();
		switch (v.getId()) {
		case R.id.btn_clear_search_text:  // 清空edittext的监听
			  // Clearing restores default filters and popup selections and hides the result
			  // panels; history is requested only when the box had text to clear.
			  position = 0;
			  position_progress = 0;
			  position_time = 0;
			  paixu = "DESC";
			  course_status = "";
			  label_theme_id = "";
			  sub_label_property_id = "";
			  gridview.setVisibility(View.GONE);
			  listview.setVisibility(View.GONE);
		  	  linlayout.setVisibility(View.GONE);
		  	  no_linear.setVisibility(View.GONE);
			  if (!TextUtils.isEmpty(et_search.getText().toString())) {
				  et_search.setText("");
				  new getSearchRecordasyn(CaiSiCourseSearchActivity.this).
				  postHttp(mQueue, getIntent().getStringExtra("class_id"));   // 请求搜索记录
			  }
			break;
		case R.id.clear_tv:   //清空所有的搜索记录信息
			// Asks to delete all history for this class with an empty keyword, type "1" and
			// position 0; delList uses the same "1" code to hide the whole history panel.
			new delSearchRecordasyn(CaiSiCourseSearchActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id") , ""  ,"1",0);
			break;
		case R.id.tv_post:    // 课程时间的点击
			// If a popup was ever built, the current one is dismissed first so only one shows; the
			// tab then either closes its own open popup and restores the window, or opens a new
			// one.
			if(flag){
				popupWindow.dismiss();
				listview.setEnabled(true);
				tv_search_delect.setClickable(true);
			}
			if(flag_post){
				flag_post = false;
				et_search.setEnabled(true);
				setdraw();
				popupWindow.dismiss();
				listview.setEnabled(true);
				tv_search_delect.setClickable(true);
				params.alpha=1f;
				getWindow().setAttributes(params);
			}else{
				flag_post = true;
				flag_progress = false;
				flag_theme = false;
				tv_post.setTextColor(getResources().getColor(R.color.black));
				tv_post.setCompoundDrawables(null, null, arrow_sh, null);
				et_search.setEnabled(false);
				pupUp(string_post, linlayout,"1");
			}
			// Restores the saved time choice into the popup adapter; when the tab just closed its
			// popup, this updates the adapter of the popup that was dismissed.
			pupGridviewAdapter.setSelectItem(position_time);
			pupGridviewAdapter.notifyDataSetChanged();
			break;
		case R.id.tv_propress:  // 课程进度的点击
			if(flag){
				popupWindow.dismiss();
				listview.setEnabled(true);
				tv_search_delect.setClickable(true);
			}
			if(flag_progress){
				flag_progress = false;
				et_search.setEnabled(true);
				setdraw();
				popupWindow.dismiss();
				listview.setEnabled(true);
				tv_search_delect.setClickable(true);
				params.alpha=1f;
				getWindow().setAttributes(params);
			}else{
				flag_progress = true;
				flag_post = false;
				flag_theme = false;
				tv_propress.setTextColor(getResources().getColor(R.color.black));
				tv_propress.setCompoundDrawables(null, null, arrow_sh, null);
				et_search.setEnabled(false);
				pupUp(string_progress, linlayout,"2");
			}
			pupGridviewAdapter.setSelectItem(position_progress);
			pupGridviewAdapter.notifyDataSetChanged();
			break;
		case R.id.tv_search_delect:  // 关闭的按钮
			finish();
			break;
		case R.id.tv_theme:  // 课程主题的点击
			// With no theme options loaded yet, the click is ignored before any popup handling
			// runs.
			if(string_theme.length<=0){
				return;
			}
			if(flag){
				popupWindow.dismiss();
				listview.setEnabled(true);
				tv_search_delect.setClickable(true);
			}
			if(flag_theme){
				flag_theme = false;
				et_search.setEnabled(true);
				setdraw();
				popupWindow.dismiss();
				listview.setEnabled(true);
				tv_search_delect.setClickable(true);
				params.alpha=1f;
				getWindow().setAttributes(params);
			}else{
				flag_theme = true;
				flag_progress = false;
				flag_post = false;
				tv_theme.setTextColor(getResources().getColor(R.color.black));
				tv_theme.setCompoundDrawables(null, null, arrow_sh, null);
				et_search.setEnabled(false);
				pupUp(string_theme, linlayout,"0");
			}
			pupGridviewAdapter.setSelectItem(position);
			pupGridviewAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * TODO 设置箭头的方向
	 */
	
	public void setdraw(){
		tv_theme.setTextColor(getResources().getColor(R.color.text));
		tv_post.setTextColor(getResources().getColor(R.color.text));
		tv_propress.setTextColor(getResources().getColor(R.color.text));
		tv_theme.setCompoundDrawables(null, null, arrow_xia, null);
		tv_post.setCompoundDrawables(null, null, arrow_xia, null);
		tv_propress.setCompoundDrawables(null, null, arrow_xia, null);
	}
	
	/**
	 * TODO  显示上方三个弹窗数据
	 * @param title
	 * @param layout
	 * @param type  // 0课程 1课程时间 2课程进度
	 */
	
	public void pupUp(String[] title, LinearLayout layout,String type){
		// Builds a new adapter and popup for the given type ("0" theme, "1" time, "2" progress),
		// dims the window to half alpha and disables the course list and close button until the
		// popup is closed by an item pick or its tab.
		this.title = title;
		LinearLayout layPuptwo = new LinearLayout(this);
		layPuptwo.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layPuptwo.setBackgroundResource(R.color.white);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View Popview = inflater.inflate(R.layout.activity_caisicourse_listview,null);
		View Popviews = inflater.inflate(R.layout.activity_caisicourse_timelistview, null);
		View Popviewl = inflater.inflate(R.layout.activity_caisicourse_progresslistview, null);
		ListView themeListView = (ListView)Popview.findViewById(R.id.poplistview);   //课程推荐数据
		ListView timeListView = (ListView)Popviews.findViewById(R.id.pop_timelistview); //课程更新时间排序
		ListView progressListView = (ListView)Popviewl.findViewById(R.id.pop_progresslistview); //课程学习列表
		pupGridviewAdapter = new PopListviewAdapter(title,CaiSiCourseSearchActivity.this);
		params.alpha=0.5f;
		getWindow().setAttributes(params);
		listview.setEnabled(false);
		tv_search_delect.setClickable(false);
		if(type.equals("0")){
			themeListView.setAdapter(pupGridviewAdapter);
			themeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Theme pick saves the row, takes the sub-label property id from list_theme at
					// the same index, reloads page 1, then closes the popup and restores the
					// window the same way closing from the tab does.
					CaiSiCourseSearchActivity.this.position = position;
					flag_theme = false;
					sub_label_property_id = list_theme.get(position).getSub_label_property_id();
					page = 1;
					asynValues();
					pupGridviewAdapter.setSelectItem(position);
					pupGridviewAdapter.notifyDataSetChanged();
					et_search.setEnabled(true);
					popupWindow.dismiss();
					listview.setEnabled(true);
					tv_search_delect.setClickable(true);
					params.alpha=1f;
					getWindow().setAttributes(params);
					setdraw();
				}
			});
			popupWindow = new PopupWindow(Popview,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		if(type.equals("1")){
			timeListView.setAdapter(pupGridviewAdapter);
			timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					CaiSiCourseSearchActivity.this.position_time = position;
					flag_post = false;
					// Row 1 (ascending) sorts ASC; row 0 (all) and row 2 (descending) both sort
					// DESC.
					if(position == 2 || position == 0){
						paixu = "DESC";
						page = 1;
						asynValues();
					}else{
						paixu = "ASC";
						page = 1;
						asynValues();
					}
					et_search.setEnabled(true);
					pupGridviewAdapter.setSelectItem(position);
					pupGridviewAdapter.notifyDataSetChanged();
					popupWindow.dismiss();
					listview.setEnabled(true);
					tv_search_delect.setClickable(true);
					params.alpha=1f;
					getWindow().setAttributes(params);
					setdraw();
				}
			});
			popupWindow = new PopupWindow(Popviews,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		if(type.equals("2")){
			progressListView.setAdapter(pupGridviewAdapter);
			progressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					CaiSiCourseSearchActivity.this.position_progress = position;
					flag_progress = false;
					if(position == 0){
						course_status = "";
						page = 1;
						asynValues();
					}else{
						// Status codes are one below the row: row 1 sends "0", row 2 "1", row 3
						// "2"; row 0 clears the status filter instead.
						course_status = position - 1 + "";
						page = 1;
						asynValues();
					}
					et_search.setEnabled(true);
					pupGridviewAdapter.setSelectItem(position);
					pupGridviewAdapter.notifyDataSetChanged();
					popupWindow.dismiss();
					listview.setEnabled(true);
					tv_search_delect.setClickable(true);
					params.alpha=1f;
					getWindow().setAttributes(params);
					setdraw();
				}
			});
			popupWindow = new PopupWindow(Popviewl,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		// Marks that a popup exists so later tab clicks dismiss it; with focus and outside touches
		// off, the popup closes only through its items or the tabs, and it drops down beneath the
		// filter bar passed in as layout.
		flag = true;
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAsDropDown(layout);
	}
	
	/**
	 * TODO 显示课程列表结果
	 * @param list
	 * @param tag
	 */
	
	public void jjxz(List<LiveListModel> list,String tag){
		// Switches from history to results: the course list and filter bar appear and the history
		// panel hides.
		listview.setVisibility(View.VISIBLE);
		linlayout.setVisibility(View.VISIBLE);
		search_linear.setVisibility(View.GONE);
		search_listview.setVisibility(View.GONE);
		// The label grid appears only when more than one label was loaded.
		if(list_string.size()>1){
			gridview.setVisibility(View.VISIBLE);
		}else{
			gridview.setVisibility(View.GONE);
		}
		// Stops any running refresh or load-more indicator before applying the page.
		overRefresh();
		// Page 1 replaces the list and shows the empty-result view when nothing came back; later
		// pages only append.
		if(page == 1){
			list_bean.clear();
			if(list.size()>0){
				listview.setVisibility(View.VISIBLE);
				no_linear.setVisibility(View.GONE);
			}else{
				listview.setVisibility(View.GONE);
				no_linear.setVisibility(View.VISIBLE);
				no_text.setBackgroundResource(R.drawable.wjg_pic);
			}
		}
		list_bean.addAll(list);
		// A page shorter than 10 rows is taken as the last one: 10 rows keep load-more on, 7 rows
		// turn it off.
		if(list.size() < 10){		
			listview.setCanLoadMore(false);
		}else{
			listview.setCanLoadMore(true);
		}
		adapter.setData(list_bean, "", "");
	}
	
	public void overRefresh(){
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}
	
	/**
	 * TODO 返回标签请求的数据
	 * @param list_string
	 * @param list_theme
	 * @param sortLabel
	 */
	
	public void getFourList(List<getLabelListBean> list_string,List<getLabelListBean> list_theme,String sortLabel){
		// Labels replace list_string and get a new grid adapter only when there is more than one;
		// otherwise the previous list and adapter stay.
		if(list_string.size()>1){
			this.list_string = list_string;
			grid_adapter = new CaiSiCourseGridview(CaiSiCourseSearchActivity.this,this.list_string);
			gridview.setAdapter(grid_adapter);
		}
		// The theme tab is hidden only when sortLabel is empty and there is exactly one theme;
		// otherwise its text becomes "按" plus sortLabel and the option names are copied in order
		// into string_theme, so three themes give a three-entry array.
		if(TextUtils.isEmpty(sortLabel)&&list_theme.size()==1){
			tv_theme.setVisibility(View.GONE);
		}else{
			tv_theme.setText("按"+sortLabel);
			this.list_theme = list_theme;
			string_theme = new String[list_theme.size()];
			for (int i = 0; i < list_theme.size(); i++) {
				string_theme[i] = list_theme.get(i).getSub_label_property_name();
			}
		}
		// The course adapter is created here over list_bean, so jjxz, getSearchList and the
		// broadcast receiver all rely on this having run for their adapter calls.
		adapter = new LiveAdapter(CaiSiCourseSearchActivity.this, list_bean,"2","0","0");
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		new getSearchRecordasyn(CaiSiCourseSearchActivity.this).
		postHttp(mQueue, getIntent().getStringExtra("class_id")); // 返回所有的其他数据后，调的搜索记录接口的请求
	}
	List<ClassListModel> list_search_keyword = new ArrayList<ClassListModel>();
	
	// 获取搜索记录
	public void getSearchList(List<ClassListModel> list){
		// The previous list is cleared and then replaced by the incoming list, which delList edits
		// from here on.
		list_search_keyword.clear();
		list_search_keyword = list;
		// History panel shows only when records exist; the results, grid and filter bar are hidden
		// in either case.
		if(list_search_keyword.size()>0){
			search_linear.setVisibility(View.VISIBLE);
			search_listview.setVisibility(View.VISIBLE);
		}else{
			search_linear.setVisibility(View.GONE);
			search_listview.setVisibility(View.GONE);
		}
		gridview.setVisibility(View.GONE);
		listview.setVisibility(View.GONE);
	  	linlayout.setVisibility(View.GONE);
		// The right-side callback asks to delete one record by its keyword with type "2" and its
		// position; the left-side callback puts that keyword in the box, which fires the text
		// watcher and resets page to 1, then searches.
		adapters = new SearchLsjlListAdapter(CaiSiCourseSearchActivity.this, list_search_keyword, new SearchLsjlListAdapter.changeTextBac() {
			@Override
			public void changeTextBack(int position, TextView tv) {
				new delSearchRecordasyn(CaiSiCourseSearchActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id") , list_search_keyword.get(position).getKeyword() ,"2",position);
			}
		}, new SearchLsjlListAdapter.changeTextLeftBac() {
			@Override
			public void changeTextLeftBack(int position,TextView tv) {//将记录文字填入搜索框并搜索
				et_search.setText(list_search_keyword.get(position).getKeyword());
				asynValues();
			}
		});
		search_listview.setAdapter(adapters);
		search_listview.setDividerHeight(0);
		adapter.notifyDataSetChanged();
	}
	
	// 删除搜索记录
	public void delList(String type,int position){
		// Type "1" hides all history; type "2" removes the record at position, refreshes the
		// adapter and hides the panel once the list is empty; any other type changes nothing.
		if("1".equals(type)){
			this.search_linear.setVisibility(View.GONE);
			this.search_listview.setVisibility(View.GONE);
		}else if("2".equals(type)){
			if(list_search_keyword.size()>0){
				list_search_keyword.remove(position);
				if(adapters!=null){
				  adapters.setData(list_search_keyword);
				}
				if(list_search_keyword.size()<=0){
					this.search_linear.setVisibility(View.GONE);
					this.search_listview.setVisibility(View.GONE);
				}
			}else{
				this.search_linear.setVisibility(View.GONE);
				this.search_listview.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * TODO 课程状态监听
   */
	 class MyBroadcastReceiver extends BroadcastReceiver {     
        @Override     
      public void onReceive(Context context, Intent intent) {     
      String action = intent.getAction();     
      if (action.equals("state")) {
        // Each loaded course whose id equals the broadcast course_id takes the broadcast status,
        // then the adapter is refreshed if it exists; equals is called on the extra, so course_id
        // must be present whenever list_bean is non-empty.
        for (int i = 0; i < list_bean.size(); i++) {
    	   if( intent.getStringExtra("course_id").equals(list_bean.get(i).getKc_course_id())){
    		list_bean.get(i).setKc_course_status(intent.getStringExtra("course_status"));
    	   }
    	}
      if(adapter!=null){
    	    adapter.setData(list_bean, "", "");
      }
		 } 
      }     
     }
}
