/*
 * Shows a finished paper for review as a pager of question pages with a toggleable answer-card
 * grid. onCreate drops saved fragment state, sets the layout and calls initView. initView requests
 * the answer data, choosing the endpoint and ids from the intent's type extra, then binds the
 * views and keeps the grid selection and the pager page in step both ways. setValues takes the
 * parsed model and builds one page per question. It also fills the shared correctness list the
 * grid adapter reads, and only then reveals the content, title bar and pager.
 */
package com.ralnenor.onlinekaoshi;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.asyn.ZSGetDajxasyn;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSGetDajxModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ZSPapersReviewActivity extends BaseFragmentActivity implements View.OnClickListener{
	Button leftBtn;
	//声明标题
	TextView title_text,paperreviewpopxianshi_tv;
	//声明gridview
	GridView paperreview_gridview;
    //声明适配器
	PostPopWindowTwoAdapter windowAdapter;
	//声明gridview的布局
	android.widget.LinearLayout.LayoutParams linearParams;
	//答题卡对错状态集合
	List<String> list_string=new ArrayList<String>();
	//声明标识
	boolean flag=false;
	List<String> list_item=new ArrayList<String>();
	String[] ppa;
	//声明viewpager
	MyViewPager paperreview_viewpager;
	//声明集合
	List<Fragment> list=new ArrayList<Fragment>();//所有题目的fragment
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Removes saved fragment state before super.onCreate so question fragments from an earlier
		// instance are not restored. The pages are rebuilt from fresh data in setValues instead.
		if (savedInstanceState != null) {
			String FRAGMENTS_TAG = "android:support:fragments";
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove(FRAGMENTS_TAG);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitypaperreview);
		//初始化请求类
		initView();
		changeColor();
	}
	LinearLayout contentLayout;
	private RelativeLayout title_bar_layout;
	//判断皮肤颜色
	public void changeColor(){
		title_bar_layout= (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color()); 
	}
	@SuppressWarnings("deprecation")
	private void initView() {
		// The intent must carry a "type" extra. "1" loads by exam_id and times; any other value
		// loads by result_id with empty times and a different endpoint.
		if(getIntent().getStringExtra("type").equals("1")){
			new ZSGetDajxasyn(this).postHttp(mQueue, getIntent().getStringExtra("exam_id"), getIntent().getStringExtra("times"), ConstGloble.zs_getDajx);
		}else{
			new ZSGetDajxasyn(this).postHttp(mQueue, getIntent().getStringExtra("result_id"), "", ConstGloble.zs_wkxx_getDajx);
		}
		
		paperreview_viewpager=(MyViewPager) findViewById(R.id.paperreview_viewpager);
		tv_paperreviewpopxianshi=(RelativeLayout) findViewById(R.id.tv_paperreviewpopxianshi);
		tv_paperreviewpopxianshi.setOnClickListener(this);
		paperreview_gridview=(GridView) findViewById(R.id.paperreview_gridview);
		title_text=(TextView) findViewById(R.id.title_text);
		title_text.setText("试卷回顾");
		leftBtn=(Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		paperreviewpopxianshi_tv=(TextView) findViewById(R.id.paperreviewpopxianshi_tv);
		// The adapter shares list_string, which setValues fills once the data has arrived.
		windowAdapter=new PostPopWindowTwoAdapter(ZSPapersReviewActivity.this, list_string);
		paperreview_gridview.setAdapter(windowAdapter);
		paperreview_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				//同步viewpager
				paperreview_viewpager.setCurrentItem(arg2);
				//更新gridview
				windowAdapter.setSelectItem(arg2);
				windowAdapter.notifyDataSetChanged();
			}
		});
		// The cast requires the grid's parent to be a LinearLayout.
		linearParams=(android.widget.LinearLayout.LayoutParams) paperreview_gridview.getLayoutParams();//取gridview当前的布局参数 

		// 根据屏幕大小设置gridview高度
		linearParams.width = DensityUtil.getScreenWidth(this);
		// The grid spans the full screen width and a third of its height, e.g. 1920 px high gives
		// 640 px.
		linearParams.height = DensityUtil.getScreenHeight(this) / 3;
		paperreview_gridview.setLayoutParams(linearParams);
		contentLayout=(LinearLayout) findViewById(R.id.ee);
		paperreview_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// Page changes move the grid highlight, mirroring the grid's own click handler.
				if (windowAdapter != null) {
					//同步gridview的下标
					windowAdapter.setSelectItem(arg0);
					windowAdapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_paperreviewpopxianshi://显示弹窗
			// flag tracks whether the grid was last shown by this toggle; it starts false, so the
			// first tap shows it.
			if(flag){
				paperreview_gridview.setVisibility(View.GONE);
				flag=false;
			}else{
				paperreview_gridview.setVisibility(View.VISIBLE);
				flag=true;
			}
			break;

		case R.id.leftBtn:
			finish();
			break;
		}
	}
	RelativeLayout tv_paperreviewpopxianshi;//显示弹窗题的布局
	int num;
	/**
	 * Question types "1" to "4" map to fragment modes "0" to "3". A question of any other type
	 * gets no page, so later pages no longer match their index i. The fragment also receives its
	 * index as a string and the total question count.
	 */
	public void setValues(ZSGetDajxModel getDajxModel) {
		if(getDajxModel.getQuesList().size()>0){
			for(int i=0;i<getDajxModel.getQuesList().size();i++){
				if(getDajxModel.getQuesList().get(i).getQsttype().equals("1")){
					//判断为单选
					list.add(new ZSPapersReviewFragment(i+"", "0", getDajxModel.getQuesList().get(i), getDajxModel.getQuesList().size()));
				}else if(getDajxModel.getQuesList().get(i).getQsttype().equals("2")){
					//判断为多选
					list.add(new ZSPapersReviewFragment(i+"","1", getDajxModel.getQuesList().get(i), getDajxModel.getQuesList().size()));
				}else if(getDajxModel.getQuesList().get(i).getQsttype().equals("3")){
					//判断为问答题
					list.add(new ZSPapersReviewFragment(i+"","2", getDajxModel.getQuesList().get(i), getDajxModel.getQuesList().size()));
				}else if(getDajxModel.getQuesList().get(i).getQsttype().equals("4")){
					//判断为简答题
					list.add(new ZSPapersReviewFragment(i+"","3", getDajxModel.getQuesList().get(i), getDajxModel.getQuesList().size()));
				}
			}
			paperreview_viewpager.setOffscreenPageLimit(0);
			paperreview_viewpager.setAdapter(new ProceedAdapter(getSupportFragmentManager()));
		}
		// total counts every answer-card entry, including any whose code below is not copied.
		total=getDajxModel.getDtkList().size();
		for(int i=0;i<getDajxModel.getDtkList().size();i++){
			// Only codes "0", "1" and "2" are copied, so a card with any other code has no cell.
			if(getDajxModel.getDtkList().get(i).getCorrect().equals("0")){
				list_string.add("0");
			}else if(getDajxModel.getDtkList().get(i).getCorrect().equals("1")){
				list_string.add("1");
			}else if(getDajxModel.getDtkList().get(i).getCorrect().equals("2")){
				list_string.add("2");
			}
		}
		windowAdapter.setAdapter_listitem(list_string);
		// The content stays hidden until this data has been applied.
		contentLayout.setVisibility(View.VISIBLE);
		title_bar_layout.setVisibility(View.VISIBLE);
		paperreview_viewpager.setVisibility(View.VISIBLE);
	}
	/**
	 * Hands the pager the prebuilt fragments by position; getCount follows the list size.
	 */
	public class ProceedAdapter extends FragmentPagerAdapter{

		public ProceedAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}
		
		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

	}
	int total;//总共几道题目
}
