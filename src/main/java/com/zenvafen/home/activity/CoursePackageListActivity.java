/*
 * Shows course themes as a scrollable tab strip above a ViewPager, with one ListFragment page per
 * theme and a sort bar for newest, popularity and two price directions. onCreate requests the
 * themes, success builds the tabs and pages, and sort clicks call asynList, whose results arrive
 * through successList in the page at that theme's index. theme, theme_id and each ThemeListModel's
 * order_type are the shared state: tab clicks and swipes change the current theme, and the sort
 * bar is redrawn from that theme's stored order. Tabs, arrays and list_fragment exist only after
 * success has run.
 */
package com.zenvafen.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetSericesCourseListAsyn;
import com.zenvafen.asyn.GetThemeListAsyn;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.citypicker.ListFragment;
import com.zenvafen.model.SeriesListModel;
import com.zenvafen.model.ThemeListModel;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "NewApi", "InflateParams" })
public class CoursePackageListActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private Button leftBtn;// 退出
	private TextView title;// 标题
	TextView[] rButton;// 标签
	private LinearLayout rgChannel = null;// tab布局
	// One logo per tab, indexed like list and rButton.
	ImageView[] iView;
	private HorizontalScrollView hvChannel;

	private ViewPager viewPager;

	private RelativeLayout title_bar_layout;
	TextView zuixin_tv, renqi_tv, jiage_tv;
	ImageView top_pic, bottom_pic;
	LinearLayout jiage_linear;
	// Theme string of the current page, sent with each list request.
	String theme;
	// "1" newest, "2" popularity, "3" price with the top arrow highlighted, "4" price with the
	// bottom arrow highlighted.
	String order_type = "1";
	// Picks the next price direction: true gives "3", false gives "4".
	boolean isFlag = true;
	// Index of the current page into list, list_fragment and rButton.
	int theme_id = 0;
	List<ThemeListModel> list = new ArrayList<ThemeListModel>();
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Dropping the saved fragment state before super.onCreate stops the fragment manager
			// from restoring old pager pages; the pages are always rebuilt in success.
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_package_list);
		initView();
		// Must follow initView, because it colors zuixin_tv, which is only found there.
		changeColor();
		// Until success receives the themes, the tab strip and pager stay empty.
		new GetThemeListAsyn(this).postHttp(mQueue);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume under the same label, so each visible period is
		// timed.
		StatService.onPageEnd(this, "系列课程列表页面");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "系列课程列表页面");
	}
	// Highlights "newest" with the theme color, matching the default order "1".
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		zuixin_tv.setTextColor(changeColorUtil.color());
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText("课程库");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
	
		zuixin_tv = (TextView) findViewById(R.id.zuixin_tv);
		zuixin_tv.setOnClickListener(this);
		renqi_tv = (TextView) findViewById(R.id.renqi_tv);
		renqi_tv.setOnClickListener(this);
		jiage_linear = (LinearLayout) findViewById(R.id.jiage_linear);
		jiage_linear.setOnClickListener(this);
		top_pic = (ImageView) findViewById(R.id.top_pic);
		bottom_pic = (ImageView) findViewById(R.id.bottom_pic);
		jiage_tv = (TextView) findViewById(R.id.jiage_tv);

		rgChannel = (LinearLayout) super.findViewById(R.id.rgChannel);
		viewPager = (ViewPager) super.findViewById(R.id.vpNewsList);
		hvChannel = (HorizontalScrollView) super
				.findViewById(R.id.hvChannel);
		// Swipes reach onPageSelected, which keeps the tabs and sort bar in sync.
		viewPager.setOnPageChangeListener(this);
	}

	// Reads list_fragment directly, so the page count is the number of fragments added in success.
	public class ProceedAdapter extends FragmentPagerAdapter {

		public ProceedAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list_fragment.get(position);
		}

		@Override
		public int getCount() {
			return list_fragment.size();
		}

	}

	ListFragment listFragment;

	// Does nothing before themes load. Otherwise it always requests page 1 of the current theme
	// with the current order.
	public void asynList(){
		if (list.isEmpty()) {
			return;
		}
		// Passing theme_id lets successList put the result in the matching page.
		new GetSericesCourseListAsyn(this).postHttp(mQueue,theme,order_type,1,theme_id);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;

		case R.id.zuixin_tv:
			// setOrderType stores the choice on the current theme's model and recolors the bar
			// before the request goes out.
			setOrderType("1");
			order_type = "1";
			page = 1;
			asynList();
			break;
		case R.id.renqi_tv:// 人气
			setOrderType("2");
			order_type = "2";
			page = 1;
			asynList();
			break;
		// Repeated clicks alternate between "3" and "4". clickSwitch also resets isFlag, so after
		// switching to a theme stored as "3", the next price click gives "4".
		case R.id.jiage_linear:
			if (isFlag) {
				isFlag = false;
				setOrderType("3");
				order_type = "3";
				page = 1;
				asynList();
			} else {
				isFlag = true;
				setOrderType("4");
				order_type = "4";
				page = 1;
				asynList();
			}
			break;

		default:
			break;
		}
	}

	// Only the first theme is forced to order "1". The other pages start with whatever order_type
	// their models carry.
	public void success(List<ThemeListModel> list) {
		this.list = list;
		if(list.size()>0){
			list.get(0).setOrder_type("1");
			theme = list.get(0).getTheme();	
		}
		// Sized to the theme count. initTab fills them by index.
		rButton = new TextView[list.size()];
		iView = new ImageView[list.size()];
		linear_list = new LinearLayout[list.size()];
		initTab();
		for (int i = 0; i < list.size(); i++) {
			listFragment = new ListFragment(list.get(i).getOrder_type(), list
					.get(i).getTheme(),i);
			list_fragment.add(listFragment);
		}
		// Keeping every page alive means successList and onActivityResult can always reach a live
		// fragment by index.
		viewPager.setOffscreenPageLimit(list.size());
		viewPager.setAdapter(new ProceedAdapter(getSupportFragmentManager()));
	}
	// Saving the order on the theme's model lets its sort bar be restored when the user returns to
	// that tab.
	public void setOrderType(String type){
		if (list.isEmpty()) {
			return;
		}
		list.get(theme_id).setOrder_type(type);
		page = 1;
		clickSwitch(type);
	}
	@SuppressLint("NewApi")
	public void clickSwitch(String type) {
		// A value outside 1–4 leaves the bar unchanged. A non-numeric value throws
		// NumberFormatException.
		switch (Integer.valueOf(type)) {
		case 1:// 按最新
			zuixin_tv.setTextColor(changeColorUtil.color());
			renqi_tv.setTextColor(ContextCompat.getColor(this, R.color.three_six));
			jiage_tv.setTextColor(ContextCompat.getColor(this, R.color.three_six));
			top_pic.setBackgroundResource(R.drawable.sj_kcb);
			bottom_pic.setBackgroundResource(R.drawable.paixu_sanjiao_pic);
		
			break;
		case 2:// 按人气
			zuixin_tv.setTextColor(ContextCompat.getColor(this, R.color.three_six));
			renqi_tv.setTextColor(changeColorUtil.color());
			jiage_tv.setTextColor(ContextCompat.getColor(this, R.color.three_six));
			top_pic.setBackgroundResource(R.drawable.sj_kcb);
			bottom_pic.setBackgroundResource(R.drawable.paixu_sanjiao_pic);
		
			break;
		case 3:// 按价格，上箭头高亮
			zuixin_tv.setTextColor(ContextCompat.getColor(this, R.color.three_six));
			renqi_tv.setTextColor(ContextCompat.getColor(this, R.color.three_six));
			jiage_tv.setTextColor(changeColorUtil.color());
			// Keeps the price toggle consistent with the theme shown, so its next click gives "4".
			isFlag = false;
			Util.newColorPic(this, top_pic,
					R.drawable.sj_kcb,
					changeColorUtil.color());
			Util.newColorPic(this, bottom_pic,
					R.drawable.paixu_sanjiao_pic,
					ContextCompat.getColor(this, R.color.three_six));
		
			break;
		case 4:// 按价格，下箭头高亮
			zuixin_tv.setTextColor(ContextCompat.getColor(this, R.color.three_six));
			renqi_tv.setTextColor(ContextCompat.getColor(this, R.color.three_six));
			jiage_tv.setTextColor(changeColorUtil.color());
			// The next price click on this theme gives "3".
			isFlag = true;
			Util.newColorPic(this, top_pic,
					R.drawable.sj_kcb,
					ContextCompat.getColor(this, R.color.three_six));
			Util.newColorPic(this, bottom_pic,
					R.drawable.paixu_sanjiao_pic,
					changeColorUtil.color());
		
			break;	
	
		}
	}

	// Uses the theme_id that comes with the response, not the field, so a late reply for another
	// theme still reaches its own page. The cast relies on success having filled list_fragment
	// with ListFragment objects only.
	public void successList(List<SeriesListModel> list,int theme_id,int totalPages,String order_type) {
		ListFragment listFragment = (ListFragment)list_fragment.get(theme_id);
		listFragment.setValues(list,totalPages,order_type);
	}

	List<Fragment> list_fragment = new ArrayList<Fragment>();
	LinearLayout[] linear_list;

	// Each tab's view id is set to its index, so the shared click handler can map a tab back to
	// its theme.
	private void initTab() {
		for (int i = 0; i < list.size(); i++) {
			linear_list[i] = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.tab_rb, null);
			linear_list[i].setId(i);
			iView[i] = (ImageView) linear_list[i].findViewById(R.id.logo_image);
			rButton[i] = ((TextView) linear_list[i].findViewById(R.id.rButton));
			// The pager opens on page 0, so the first tab starts highlighted.
			if (i == 0) {
				rButton[i].setTextColor(changeColorUtil.color());
			}
			linear_list[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Besides moving the pager, the handler updates theme, theme_id and the sort
					// bar itself, so clicking the tab already shown still redraws it.
					viewPager.setCurrentItem(v.getId());
					theme = list.get(v.getId()).getTheme();
					theme_id = v.getId();
					clickSwitch(list.get(v.getId()).getOrder_type());
					for (int i = 0; i < list.size(); i++) {
						if (i == v.getId()) {
							rButton[v.getId()].setTextColor(changeColorUtil.color());
						} else {
							rButton[i].setTextColor(ContextCompat.getColor(CoursePackageListActivity.this, R.color.three_six));
						}
					}
				}
			});
			// The picture path from the model is appended to a fixed base address.
			ImageLoader.getInstance().displayImage("http://cdn.example/"+ list.get(i).getTheme_pic(),
					iView[i], MyApplication.getInstance().getOptions(),null);
			rButton[i].setText(list.get(i).getTheme_name());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			rgChannel.addView(linear_list[i], params);
		}

	}

	/**
	 * 设置tab选中状态
	 * 
	 * @param clickPosition
	 */
	private void setTab(int clickPosition) {
		// Tabs were added to rgChannel in theme order, so the child at the page position is that
		// page's tab.
		LinearLayout linearLayout = (LinearLayout) rgChannel
				.getChildAt(clickPosition);
		for (int i = 0; i < list.size(); i++) {
			if (i == clickPosition) {
				rButton[clickPosition].setTextColor(changeColorUtil.color());
			} else {
				rButton[i].setTextColor(ContextCompat.getColor(this, R.color.three_six));
			}
		}
		// 滚动居中
		int left = linearLayout.getLeft();
		int width = linearLayout.getMeasuredWidth();
		DisplayMetrics dm = new DisplayMetrics();
		super.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		// Centers the tab on screen. For example, left 600, width 200 and screen 1080 give 600 +
		// 100 − 540 = 160. A negative result for early tabs is clamped by the scroll view.
		int newScrollX = left + width / 2 - widthPixels / 2;
		hvChannel.smoothScrollTo(newScrollX, 0);
	}

	public void onPageScrollStateChanged(int position) {

	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	// Swipes land here. The tab, current theme and sort bar follow the new page.
	public void onPageSelected(int position) {
		setTab(position);
		theme = list.get(position).getTheme();
		theme_id = position;
		clickSwitch(list.get(position).getOrder_type());
	}
	  // A result code of 1 from a launched screen makes the current theme's page load again.
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    super.onActivityResult(requestCode, resultCode, data);  
	      if(resultCode == 1){     
	    	  ListFragment lFragment = (ListFragment) list_fragment.get(theme_id);       
	          lFragment.setAsyn();     
	      }  
	  } 
}
