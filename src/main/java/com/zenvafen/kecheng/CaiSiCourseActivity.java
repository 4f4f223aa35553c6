/*
 * Shows a paged, filterable course list for the class_id passed in the launching intent. onCreate
 * registers a receiver for "state" broadcasts, and initView requests the label lists. getFourList
 * then builds the label grid and the theme options and starts the first asynValues load, whose
 * results arrive through jjxz. Three tab views open a PopupWindow of choices via pupUp. A choice
 * stores one filter field (sub_label_property_id, paixu or course_status), resets page to 1 and
 * reloads, and every request sends all the shared filter fields, so earlier choices stay in force.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.view.util.MorePageListView;
import com.zenvafen.view.util.MyGridView;
import com.weltevel.adapter.LiveAdapter;
import com.weltevel.model.LiveListModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "NewApi", "InflateParams" })
public class CaiSiCourseActivity extends BaseActivity implements View.OnClickListener{
	WindowManager.LayoutParams params;
	Button leftBtn;
	TextView title_text,no_text;
	TextView tv_theme,tv_post,tv_propress;
	PopupWindow popupWindow;
	MorePageListView listview;
	LinearLayout linlayout, linear;
	LiveAdapter adapter;
	PopListviewAdapter pupGridviewAdapter;
	CaiSiCourseGridview grid_adapter;
	// flag becomes true when the first popup is shown and is never cleared, so every later tab
	// click dismisses the current popup first. The three per-tab flags record which tab's popup is
	// open, so a second click on that same tab closes it.
	boolean flag=false,flag_theme=false,flag_post=false,flag_progress=false;
	Drawable arrow_sh,arrow_xia;
	List<LiveListModel> list_bean = new ArrayList<LiveListModel>();
	List<getLabelListBean> list_theme=new ArrayList<getLabelListBean>();
	List<getLabelListBean> list_string=new ArrayList<getLabelListBean>();
	// Selected row index in each popup (theme, sort, progress), restored as the highlighted row
	// when that popup is opened again.
	int position=0,position_time=0,position_progress=0;
	// Filter values sent with every list request; an empty string means no progress filter or no
	// theme property.
	String course_status="",sub_label_property_id="";
	String[] string_theme=new String[0];
	String[] string_post={"全部","升序","降序"};
	String[] string_progress={"全部","未学","学习中","已学"};
	String label_theme_id="";
	// Sort order sent to the server; it starts as DESC, which is what the first row of string_post
	// also selects.
	String paixu="DESC";
	Intent intent;
	TextView tv_post_name;
	// Page to request next; refresh and every filter change reset it to 1, and load-more
	// increments it.
	int page = 1;
	MyGridView gridview;
	private MyBroadcastReceiver myBroadcastReceiver;
	String[] title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caisicourse);
		// Registered here and unregistered in onDestroy, so the receiver is active only while the
		// activity exists.
		myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("state");
		registerReceiver(myBroadcastReceiver, intentFilter);
		// Bounds must be set because setCompoundDrawables draws with the drawable's existing
		// bounds, unlike setCompoundDrawablesWithIntrinsicBounds.
		arrow_sh=getResources().getDrawable(R.drawable.caisi_sh);
		arrow_sh.setBounds(0, 0, arrow_sh.getMinimumWidth(), arrow_sh.getMinimumHeight());
		arrow_xia=getResources().getDrawable(R.drawable.caisi_xia);
		arrow_xia.setBounds(0, 0, arrow_xia.getMinimumWidth(), arrow_xia.getMinimumHeight());
		initView();
		changeColor();
	}
	/**
	 * 改变样式
	 */
	public void changeColor(){
		RelativeLayout title_layout=(RelativeLayout)findViewById(R.id.title_bar_layout);
		title_layout.setBackgroundColor(changeColorUtil.color());
		LinearLayout title_layouts=(LinearLayout)findViewById(R.id.title_bar_layouts);
		title_layouts.setBackgroundColor(changeColorUtil.color());
		// Both bars take the theme color, but the second one is then hidden.
		title_layouts.setVisibility(View.GONE);
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(CaiSiCourseActivity.this, "课程列表页面");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(CaiSiCourseActivity.this, "课程列表页面");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(myBroadcastReceiver!=null){
			unregisterReceiver(myBroadcastReceiver);
		}
	}
	
	class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each course in list_bean whose id equals the broadcast course_id takes the new
			// status, then the adapter is refreshed so the row redraws without a new request.
			if (intent.getAction().equals("state")) {
				for(int i=0;i<list_bean.size();i++){
					if(intent.getStringExtra("course_id").equals(list_bean.get(i).getKc_course_id())){
						list_bean.get(i).setKc_course_status(intent.getStringExtra("course_status"));
					}
				}
				if(adapter!=null){
					adapter.setData(list_bean,"","");
				}
			}
		}
	}
	private void initView() {
		// No course request is made here; the first one comes from getFourList, a pull-to-refresh
		// or a grid tap.
		new getLabelListAsyn(this).postHttp(mQueue,getIntent().getStringExtra("class_id"));
		params = getWindow().getAttributes();
		title_text=(TextView)findViewById(R.id.title_text);
		title_text.setText("课程");
		tv_post_name=(TextView)findViewById(com.weltevel.R.id.tv_post_name);
		tv_post_name.setOnClickListener(this);
		tv_post_name.setVisibility(View.VISIBLE);
		tv_post_name.setBackgroundResource(R.drawable.kc_search_pic);

		no_text=(TextView)findViewById(R.id.no_text);
		leftBtn=(Button)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		tv_theme=(TextView)findViewById(R.id.tv_theme);
		gridview =(MyGridView)findViewById(com.jalvibex.R.id.gridview);
		tv_post=(TextView)findViewById(R.id.tv_post);
		tv_propress=(TextView)findViewById(R.id.tv_propress);
		setdraw();
		tv_theme.setOnClickListener(this);
		tv_post.setOnClickListener(this);
		tv_propress.setOnClickListener(this);
		linlayout = (LinearLayout) findViewById(R.id.linlayout);
		listview=(MorePageListView)findViewById(R.id.listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The tapped position is reduced by one before indexing list_bean, so position 1
				// maps to the first course.
				KechengListModel.listVaules(CaiSiCourseActivity.this, list_bean.get(position-1).getKc_course_type(), list_bean.get(position - 1).getKc_course_id(), position - 1, getIntent().getStringExtra("class_id"), "true");
			}
		});
		// 设置可以刷新
		listview.setCanRefresh(true);
		// 允许加载更多
		listview.setCanLoadMore(true);
		// 设置监听事件
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Because page is no longer 1, jjxz appends this page to the list.
				page++;
				asynValues();
			}
		});
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// page 1 makes jjxz replace the list instead of appending to it.
				page = 1;
				asynValues();
			}
		});
		adapter=new LiveAdapter(this,list_bean,"2","0","0");
		listview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Grid taps set the label theme filter from list_string, which getFourList fills;
				// the highlight moves and the list reloads from page 1.
				label_theme_id=list_string.get(position).getLabel_theme_id();
				grid_adapter.setSelectItem(position);
				page=1;
				asynValues();
			}
		});
	}
	// Sends every current filter together with page; class_id and label_ids come unchanged from
	// the launching intent.
	protected void asynValues() {
		new GetClassCourseAsyn(this).postHttp(mQueue, getIntent().getStringExtra("class_id"),course_status,paixu,getIntent().getStringExtra("label_ids"),label_theme_id,sub_label_property_id, page, "");
	}
	@Override
	public void onClick(View v) {
		// Resets all three tabs to the normal color and down arrow; the first-click branch below
		// then highlights only the tapped tab.
		setdraw();
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.tv_theme:
			// With no theme options (getFourList not yet run or it built none), nothing opens.
			if(string_theme.length<=0){
				return;
			}
			if(flag){
				popupWindow.dismiss();
				listview.setEnabled(true);
				leftBtn.setClickable(true);
			}
			// A second click on the open tab closes its popup and restores full window brightness;
			// otherwise this tab's popup opens and the other tab flags are cleared.
			if(flag_theme){//第二次点击
				flag_theme=false;
				setdraw();
				popupWindow.dismiss();
				listview.setEnabled(true);
				leftBtn.setClickable(true);
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
			}else{//第一次点击
				flag_theme=true;
				flag_progress=false;flag_post=false;
				tv_theme.setTextColor(getResources().getColor(R.color.black));
				tv_theme.setCompoundDrawables(null, null, arrow_sh, null);
				pupUp(string_theme,linlayout,"0");
			}
			// pupUp replaces pupGridviewAdapter when opening, so the stored choice is applied
			// again as the highlighted row.
			pupGridviewAdapter.setSelectItem(position);
			pupGridviewAdapter.notifyDataSetChanged();
			break;
		case R.id.tv_post:
			if(flag){
				popupWindow.dismiss();
				listview.setEnabled(true);
				leftBtn.setClickable(true);
			}
			if(flag_post){//第二次点击
				flag_post=false;
				setdraw();
				popupWindow.dismiss();
				listview.setEnabled(true);
				leftBtn.setClickable(true);
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
			}else{//第一次点击
				flag_post=true;
				flag_progress=false;flag_theme=false;
				tv_post.setTextColor(getResources().getColor(R.color.black));
				tv_post.setCompoundDrawables(null, null, arrow_sh, null);
				pupUp(string_post,linlayout,"1");
			}
			// Same pattern as the theme tab, highlighting position_time in the sort popup.
			pupGridviewAdapter.setSelectItem(position_time);
			pupGridviewAdapter.notifyDataSetChanged();
			break;
		case R.id.tv_propress:
			if(flag){
				popupWindow.dismiss();
				listview.setEnabled(true);
				leftBtn.setClickable(true);
			}
			if(flag_progress){//第二次点击
				flag_progress=false;
				setdraw();
				popupWindow.dismiss();
				listview.setEnabled(true);
				leftBtn.setClickable(true);
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
			}else{//第一次点击
				flag_progress=true;
				flag_post=false;flag_theme=false;
				tv_propress.setTextColor(getResources().getColor(R.color.black));
				tv_propress.setCompoundDrawables(null, null, arrow_sh, null);
				pupUp(string_progress,linlayout,"2");
			}
			// Same pattern again, highlighting position_progress in the progress popup.
			pupGridviewAdapter.setSelectItem(position_progress);
			pupGridviewAdapter.notifyDataSetChanged();
			break;
		case com.weltevel.R.id.tv_post_name:
			// Search opens a separate screen with the same class_id and label_ids.
			intent=new Intent(CaiSiCourseActivity.this, CaiSiCourseSearchActivity.class);
			intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
			intent.putExtra("label_ids", getIntent().getStringExtra("label_ids"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	public void setdraw(){
		tv_theme.setTextColor(getResources().getColor(R.color.text));
		tv_post.setTextColor(getResources().getColor(R.color.text));
		tv_propress.setTextColor(getResources().getColor(R.color.text));
		tv_theme.setCompoundDrawables(null, null, arrow_xia, null);
		tv_post.setCompoundDrawables(null, null, arrow_xia, null);
		tv_propress.setCompoundDrawables(null, null, arrow_xia, null);
	}
	// Builds and shows a drop-down under layout holding the title_string rows; tabType "0", "1" or
	// "2" picks the theme, sort or progress list and its click handler. The window is dimmed to
	// alpha 0.5 and the course list and back button are disabled until a row is chosen or the tab
	// is clicked again. Each call replaces the popupWindow field, so the previous popup has to be
	// dismissed beforehand, which onClick does.
	public void pupUp(String[] title_string,LinearLayout layout,String tabType){
		title=title_string;
		LinearLayout ll_popup = new LinearLayout(this);
		ll_popup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT));
		ll_popup.setBackgroundResource(R.color.white);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// All three layouts are inflated on each call, though only the one matching tabType is
		// shown.
		View poplistview=inflater.inflate(R.layout.activity_caisicourse_listview, null);
		View pop_time=inflater.inflate(R.layout.activity_caisicourse_timelistview, null);
		View pop_progress=inflater.inflate(R.layout.activity_caisicourse_progresslistview, null);
		ListView list=(ListView)poplistview.findViewById(R.id.poplistview);
		ListView list_time=(ListView)pop_time.findViewById(R.id.pop_timelistview);
		ListView list_progress=(ListView)pop_progress.findViewById(R.id.pop_progresslistview);
		pupGridviewAdapter=new PopListviewAdapter(title_string,CaiSiCourseActivity.this);
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		listview.setEnabled(false);
		leftBtn.setClickable(false);
		if(tabType.equals("0")){
			list.setAdapter(pupGridviewAdapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position2, long id) {
					position=position2;
					flag_theme=false;
					// list_theme and string_theme are built from the same list in getFourList, so
					// the row index picks the matching property id.
					sub_label_property_id=list_theme.get(position).getSub_label_property_id();
					page = 1;
					asynValues();
					pupGridviewAdapter.setSelectItem(position);
					pupGridviewAdapter.notifyDataSetChanged();
					popupWindow.dismiss();
					listview.setEnabled(true);
					leftBtn.setClickable(true);
					params.alpha = 1.0f;
					getWindow().setAttributes(params);
					setdraw();
				}
			});
			popupWindow = new PopupWindow(poplistview, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		if(tabType.equals("1")){
			list_time.setAdapter(pupGridviewAdapter);
			list_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {
					position_time=index;
					flag_post=false;
					// Rows 0 and 2 both sort descending and row 1 ascending, so the default DESC
					// matches row 0.
					if((index==2)||(index==0)){
						paixu="DESC";
						page = 1;
						asynValues();
					}else{
						paixu="ASC";
						page = 1;
						asynValues();
					}
					pupGridviewAdapter.setSelectItem(index);
					pupGridviewAdapter.notifyDataSetChanged();
					popupWindow.dismiss();
					listview.setEnabled(true);
					leftBtn.setClickable(true);
					params.alpha = 1.0f;
					getWindow().setAttributes(params);
					setdraw();
				}
			});
			popupWindow = new PopupWindow(pop_time, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		if(tabType.equals("2")){
			list_progress.setAdapter(pupGridviewAdapter);
			list_progress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {
					position_progress=index;
					flag_progress=false;
					// Row 0 clears the progress filter; row n sends n-1, e.g. row 3 sends "2".
					if(index==0){
						course_status="";
						page = 1;
						asynValues();
					}else{
						course_status=(index-1)+"";
						page = 1;
						asynValues();
					}
					pupGridviewAdapter.setSelectItem(index);
					pupGridviewAdapter.notifyDataSetChanged();
					popupWindow.dismiss();
					listview.setEnabled(true);
					leftBtn.setClickable(true);
					params.alpha = 1.0f;
					getWindow().setAttributes(params);
					setdraw();
				}
			});
			popupWindow = new PopupWindow(pop_progress, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Marks that a popup exists so later tab clicks dismiss it first.
		flag=true;
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Not focusable and not closed by outside touches, so the popup goes away only through a
		// row choice or a tab click.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAsDropDown(layout);
	}
	// Takes one page of courses: page 1 replaces list_bean, later pages append. A page with fewer
	// than 10 items turns load-more off, e.g. page 3 with 4 items is appended and no page 4 is
	// requested, while 10 or more keeps it on.
	public void jjxz(List<LiveListModel> List_bean){
		overRefresh();
		if (page == 1) {
			list_bean.clear();
		} 
		list_bean.addAll(List_bean);
		// 当一页数据 小于 设置的值时，listview则不能加载更多
		if (List_bean.size() < 10) {
			listview.setCanLoadMore(false);
		} else {
			listview.setCanLoadMore(true);
		}
		adapter.setData(list_bean,"","");
	}
	// Ends both the refresh and the load-more indicator, whichever one started the request.
	public void overRefresh(){
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}
	// Takes the label grid entries, the theme options and the theme name. The grid shows only with
	// two or more entries. The theme tab is hidden only when theme is empty and there is exactly
	// one option; otherwise its popup rows become the sub-label property names. It then shows the
	// tab bar and starts the first page load.
	public void getFourList(List<getLabelListBean> list_string_two,List<getLabelListBean> list_theme_two,String theme){
		if(list_string_two.size()>1){
			list_string = list_string_two;
			grid_adapter = new CaiSiCourseGridview(CaiSiCourseActivity.this, list_string);
			gridview.setAdapter(grid_adapter);
			gridview.setVisibility(View.VISIBLE);
		}else{
			gridview.setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(theme)&&list_theme_two.size()==1){
			tv_theme.setVisibility(View.GONE);
		}else{
			tv_theme.setText("按"+theme);
			list_theme=list_theme_two;
			string_theme=new String[list_theme_two.size()];
			for(int i=0;i<list_theme_two.size();i++){
				string_theme[i]=list_theme_two.get(i).getSub_label_property_name();
			}
		}
		linlayout.setVisibility(View.VISIBLE);
		adapter.setData(list_bean,"","");
		page=1;
		asynValues();
	}
}
