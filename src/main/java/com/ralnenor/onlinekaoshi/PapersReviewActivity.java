/*
 * Shows a finished exam paper for review as a pager of per-question fragments, with a toggleable
 * grid of question numbers. onCreate drops saved fragment state, then initView sends the
 * question-list request and wires up the pager, the grid and the buttons. firstpage takes the
 * question list and a comma-separated status string, builds one PapersReviewFragment per supported
 * question type, and fills list_string for the grid. The grid and the pager stay in step by
 * sharing the selected position through windowAdapter.
 */
package com.ralnenor.onlinekaoshi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyViewPager;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PapersReviewActivity extends BaseFragmentActivity implements View.OnClickListener {
	MyViewPager paperreview_viewpager;
	private RelativeLayout title_bar_layout;
	RelativeLayout tv_paperreviewpopxianshi;
	GridView paperreview_gridview;

	LinearLayout.LayoutParams linearParams;
	WindowManager wm;
	int width;
	int height;
	TextView title_text;
	Button leftBtn;
	PostPopWindowTwoAdapter windowAdapter;
	/**
	 * Per-question status codes split from everyexam_answer. The grid is rebuilt from them
	 * whenever it is reopened.
	 */
	String[] ppa;

	TextView paperreviewpopxianshi_tv;
	LinearLayout ee;
	DialogLeader dia;
	int num;
	int total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Removes the saved support-fragment state inside the saved-state registry bundle before
		// super.onCreate, so old pager fragments are not restored. The pages are built fresh in
		// firstpage instead.
		if (savedInstanceState != null) {
			String FRAGMENTS_TAG = "android:support:fragments";
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove(FRAGMENTS_TAG);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitypaperreview);

		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		width = DensityUtil.getScreenWidth(PapersReviewActivity.this);
		height = DensityUtil.getScreenHeight(PapersReviewActivity.this);

		initView();
		changeColor();
	}



	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	/**
	 * True while the question-number grid is shown, and flipped by each tap on the toggle bar.
	 */
	boolean flag = false;

	private void initView() {
		// The "zs" extra is required. The value "2" selects the zs_getPaperQuesList endpoint, and
		// both branches otherwise send the same subject_id, exam_id, times and fixed arguments.
		if (getIntent().getStringExtra("zs").equals("2")) {
			new GetPaperQuesListAsyn(PapersReviewActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"),
					getIntent().getStringExtra("exam_id"), "1000", "1",
					getIntent().getStringExtra("times"), ConstGloble.zs_getPaperQuesList);
		} else {
			new GetPaperQuesListAsyn(PapersReviewActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"),
					getIntent().getStringExtra("exam_id"), "1000", "1",
					getIntent().getStringExtra("times"), ConstGloble.getPaperQuesList);
		}

		paperreview_viewpager = (MyViewPager) findViewById(R.id.paperreview_viewpager);
		tv_paperreviewpopxianshi = (RelativeLayout) findViewById(R.id.tv_paperreviewpopxianshi);
		tv_paperreviewpopxianshi.setOnClickListener(this);
		paperreview_gridview = (GridView) findViewById(R.id.paperreview_gridview);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("试卷回顾");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		paperreviewpopxianshi_tv = (TextView)findViewById(R.id.paperreviewpopxianshi_tv);

		// The adapter is built on list_string itself, so the code that later clears or fills that
		// list changes what the grid shows.
		windowAdapter = new PostPopWindowTwoAdapter(PapersReviewActivity.this, list_string);
		paperreview_gridview.setAdapter(windowAdapter);
		// Tapping a grid cell moves the pager to that position and highlights the cell.
		paperreview_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				paperreview_viewpager.setCurrentItem(position);
				windowAdapter.setSelectItem(position);
				windowAdapter.notifyDataSetChanged();
			}
		});

		// The grid spans the full screen width and one third of its height. For example, a
		// 1080x1920 screen gives a 1080x640 grid.
		linearParams = (LinearLayout.LayoutParams)paperreview_gridview.getLayoutParams();
		linearParams.width = width;
		linearParams.height = height/3;
		paperreview_gridview.setLayoutParams(linearParams);

		ee = (LinearLayout)findViewById(R.id.ee);

		paperreview_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Swiping pages moves the grid highlight too, so both views agree on the current
				// question.
				if (windowAdapter != null) {
					windowAdapter.setSelectItem(position);
					windowAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.leftBtn:
				finish();
				break;
			case R.id.tv_paperreviewpopxianshi:
				// list_string is emptied on every toggle. When hiding it stays empty, and when
				// showing it is rebuilt from ppa, where only "0", "1" and "2" are kept, so the
				// list can end up shorter than total.
				list_string.clear();
				if (flag) {
					paperreview_gridview.setVisibility(View.GONE);
					flag = false;
				} else {

					for (int i = 0; i < total; i++) {

						if (ppa[i].equals("0")) {
							list_string.add("0");
						}else if (ppa[i].equals("1")) {
							list_string.add("1");
						}else if(ppa[i].equals("2")){
							list_string.add("2");
						}
					}
					paperreview_gridview.setVisibility(View.VISIBLE);
					flag = true;
					paperreview_gridview.setAdapter(windowAdapter);
				}
				break;
		}
	}
	List<String> list_string = new ArrayList<>();
	public void firstpage(List<GetQuesListByTypeBean> ques_list, String ques_id, String everyexam_answer) {
		if (ques_list.size() > 0) {
			// The guide dialog appears only while the "collect" preference is empty, and saving
			// "true" stops it from showing again.
			if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("collect", PapersReviewActivity.this))) {
				dia = new DialogLeader(3, PapersReviewActivity.this, "0", "100");
				dia.show();

				HashMap<String, String> map = new HashMap<>();
				map.put("collect", "true");
				SPFUtile.saveSharePreferensFinals(map, PapersReviewActivity.this);
			}
			for (int i = 0; i < ques_list.size(); i++) {
				// Question types "1" to "4" map to fragment types "0" to "3", and each fragment
				// gets the question's index i and the list size. A question of any other type gets
				// no page.
				if (ques_list.get(i).getQsttype().equals("1")) {//单选
					list.add(new PapersReviewFragment("" + i, "0", ques_list.get(i), ques_list.size()));
				} else if (ques_list.get(i).getQsttype().equals("2")) {//多选
					list.add(new PapersReviewFragment("" + i, "1", ques_list.get(i), ques_list.size()));
				} else if (ques_list.get(i).getQsttype().equals("3")) {//填空
					list.add(new PapersReviewFragment("" + i, "2", ques_list.get(i), ques_list.size()));
				} else if (ques_list.get(i).getQsttype().equals("4")) {//判断
					list.add(new PapersReviewFragment("" + i, "3", ques_list.get(i), ques_list.size()));
				}
			}
			 paperreview_viewpager.setOffscreenPageLimit(0);
			 paperreview_viewpager.setAdapter(new ProceedAdapter(getSupportFragmentManager()));
		}
		// everyexam_answer must hold at least one comma-separated status per question. For
		// example, "1,0,2" with three questions gives list_string [1, 0, 2].
		ppa=everyexam_answer.split(",");
		total = Integer.parseInt(""+ques_list.size());
		for (int i = 0; i < total; i++) {
			if (ppa[i].equals("0")) {
				list_string.add("0");
			}else if (ppa[i].equals("1")) {
				list_string.add("1");
			}else if(ppa[i].equals("2")){
				list_string.add("2");
			}
		}
		//题号界面适配器
    	windowAdapter.setAdapter_listitem(list_string);
		// The pager, the title bar and the ee container are made visible only after the data has
		// been applied.
		ee.setVisibility(View.VISIBLE);
		title_bar_layout.setVisibility(View.VISIBLE);
		paperreview_viewpager.setVisibility(View.VISIBLE);
	}

	/**
	 * Serves the prebuilt fragments from list. getCount follows list.size(), which firstpage fills
	 * before the adapter is set.
	 */
	public class ProceedAdapter extends FragmentPagerAdapter {
		public ProceedAdapter(FragmentManager fm) {
			super(fm);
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

	List<Fragment> list = new ArrayList<>();
	List<String> list_item = new ArrayList<>();
}
