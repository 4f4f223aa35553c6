/*
 * Shows two switchable pages of ZSSCJDFragment in a ViewPager under a coloured title bar, with two
 * tab labels, left_tv and right_tv, that pick page 0 or page 1. onCreate inflates the layout, then
 * initView builds the views, the two fragments and the adapter. Tapping a label and swiping a page
 * both end in the same restyling of the labels, so the highlighted label follows the current page.
 * The screen title comes from the "title" intent extra, and getValues lets a caller push loaded
 * data into one of the two fragments by index.
 */
package com.zenvafen.homeutil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.model.ZSSCJDListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ZSSCJDListActivity extends BaseFragmentActivity implements View.OnClickListener,ViewPager.OnPageChangeListener{

	private Button leftBtn;
	private TextView title;
	private RelativeLayout title_bar_layout;//标题区域可改变背景色的区域
	private ViewPager viewPager;//页面切换的区域
	/**
	 * Filled once in initView and read by ProceedAdapter, so the page order is the insertion
	 * order: index 0 is the left page and index 1 is the right page.
	 */
	List<Fragment> list_fragment = new ArrayList<Fragment>();//添加到切换的页面
	TextView left_tv,right_tv;//未解决 / 已解决
	RelativeLayout change_relative;//可以改变颜色的布局背景
	/**
	 * Element i is handed to fragment i, so this array needs at least as many entries as the loop
	 * in initView creates fragments.
	 */
	String[] type = new String[]{"1","2"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zsscjd_list);
		initView();//初始化界面
	}

	
	/**
	* @Description: 初始化界面 

	* @return void
	 */
	private void initView() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());//标题区域背景（可变颜色）
		change_relative = (RelativeLayout) findViewById(R.id.change_relative);
		// Draws the background of change_relative in the theme colour with sizes of 5dp and 1dp
		// and a white colour argument; the dp values are converted to pixels for this screen's
		// density.
		changeColorUtil.BitmapDraS(change_relative, changeColorUtil.color(), DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.white));
		
		left_tv = (TextView) findViewById(R.id.left_tv);
		left_tv.setOnClickListener(this);
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setOnClickListener(this);
		// Gives right_tv the same unselected look that onPageSelected gives it for page 0:
		// theme-coloured text on a white background.
		right_tv.setTextColor(changeColorUtil.color());
		changeColorUtil.BitmapDraSbthree(right_tv, ContextCompat.getColor(this, R.color.white), DensityUtil.dip2px(this, 5));
		
		viewPager = (ViewPager) findViewById(R.id.vpNewsList);//未解决 / 已解决页面
		viewPager.setOnPageChangeListener(this);
		
		title = (TextView) findViewById(R.id.title_text);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);//标题区域图片
		leftBtn.setOnClickListener(this);
		
		// Builds exactly two fragments, one for each tab, and passes each its type string and its
		// page index.
		for(int i=0;i<2;i++){
			ZSSCJDFragment fragment = new ZSSCJDFragment(type[i],i);
			list_fragment.add(fragment);
		}
		
		viewPager.setOffscreenPageLimit(0);
		// The adapter is set only after the fragments are in list_fragment, because getCount reads
		// the size of that list.
		viewPager.setAdapter(new ProceedAdapter(getSupportFragmentManager()));//添加适配器
	}
	
	/*点击事件*/
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.left_tv://未完善的
			// Highlights the left label with a transparent background and white text, and draws
			// the right label as unselected, before moving to page 0.
			changeColorUtil.BitmapDraSbthree(left_tv, ContextCompat.getColor(this, R.color.transparent), DensityUtil.dip2px(this, 5));
			left_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
			changeColorUtil.BitmapDraSbthree(right_tv, ContextCompat.getColor(this, R.color.white), DensityUtil.dip2px(this, 5));
			right_tv.setTextColor(changeColorUtil.color());
			// If the page really changes, this also fires onPageSelected, which applies the same
			// styles again; if page 0 is already showing, only the styling above runs.
			viewPager.setCurrentItem(0);
			break;
		case R.id.right_tv://已解决
			changeColorUtil.BitmapDraSbthree(right_tv, ContextCompat.getColor(this, R.color.transparent), DensityUtil.dip2px(this, 5));
			right_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
			changeColorUtil.BitmapDraSbtwo(left_tv, ContextCompat.getColor(this, R.color.white), DensityUtil.dip2px(this, 5));
			left_tv.setTextColor(changeColorUtil.color());
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
		
	}

	/*页面切换事件*/
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Runs for swipes as well as taps, so the labels stay in step with the page. The styles
		// mirror onClick: for example, position 1 gives right_tv a transparent background and
		// white text, and gives left_tv a white background and theme-coloured text.
		switch (position) {
		case 0:// 未完善
			changeColorUtil.BitmapDraSbthree(left_tv, ContextCompat.getColor(this, R.color.transparent), DensityUtil.dip2px(this, 5));
			left_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
			changeColorUtil.BitmapDraSbthree(right_tv, ContextCompat.getColor(this, R.color.white), DensityUtil.dip2px(this, 5));
			right_tv.setTextColor(changeColorUtil.color());
			break;
		case 1:// 已解决
			changeColorUtil.BitmapDraSbthree(right_tv, ContextCompat.getColor(this, R.color.transparent), DensityUtil.dip2px(this, 5));
			right_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
			changeColorUtil.BitmapDraSbtwo(left_tv, ContextCompat.getColor(this, R.color.white), DensityUtil.dip2px(this, 5));
			left_tv.setTextColor(changeColorUtil.color());
			break;
		default:
			break;
		}	
	}

	/*viewpager适配器*/
	public class ProceedAdapter extends FragmentPagerAdapter {

		public ProceedAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			// Returns the prebuilt fragment instead of creating a new one; FragmentPagerAdapter
			// calls this only when it holds no fragment for that position yet.
			return list_fragment.get(index);
		}
		

		@Override
		public int getCount() {
			return list_fragment.size();
		}
	}
	
	/*为ZSSCJDFragment赋值*/
	public void getValues(ArrayList<ZSSCJDListModel> list, int count, String name,int i) {
		((ZSSCJDFragment) list_fragment.get(i)).setValues(list, count, name);
	}

}
