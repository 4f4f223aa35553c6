/*
 * Shows the user's collected multiple-choice questions one per page in a pager and lets the user
 * remove the current one from the collection. onCreate drops any saved fragment state, and
 * initView sends the list request, picking the endpoint by the "zs" extra. join_more builds one
 * MyCollectMoreFragment per question in list and attaches MoreAdapter. A page listener keeps num
 * on the visible page; onClick and quxiaodu both act on list_bean.get(num). list and list_bean
 * must stay the same length and order, since page i shows bean i.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.view.util.MyViewPager;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类说明：多选题
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MyCollectMoreActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/* 顶部的按钮 */
	Button leftBtn, rightBtnfour;
	/* 题目的viewpager */
	MyViewPager myradio_viewpager;
	MoreAdapter adapter;
	TextView tv_no;
	/* 多选题的fragment */
	MyCollectMoreFragment morefragment;
	/**
	 * Pages served by MoreAdapter; index i holds the fragment built from list_bean index i.
	 */
	List<Fragment> list = new ArrayList<Fragment>();
	/* 考试规则dialog */
	DialogLeader dia;
	/* 有题目时显示的内容区域 */
	ScrollView sl;

	TextView title_text;
	LinearLayout linear_radioselect_ti;
	/**
	 * Total shown on each page as "n/total"; parsed from the intent, then decremented by quxiaodu.
	 */
	int collect_num;
	/**
	 * Index of the visible page, written by the page listener and read by onClick and quxiaodu.
	 */
	int num;
	int[] image_id = { R.drawable.yisc_tao, com.weltevel.R.drawable.sc_two };

	/* 顶部的view */
	private RelativeLayout title_bar_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Removes the fragment manager's saved state before super.onCreate restores it, so old
		// question fragments are not recreated; every page is rebuilt from list instead.
		if (savedInstanceState != null) {
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollectradio);
		initView();
		changeColor();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		// Throws NumberFormatException if the extra is missing or not a whole number.
		collect_num = Integer.parseInt(getIntent().getStringExtra("collect_num"));
		// The "zs" extra must be present, or equals throws NullPointerException; both branches
		// send the same arguments and differ only in the endpoint.
		if(getIntent().getStringExtra("zs").equals("2")){
			new GetQuesListByTypeasyn(this).postHttp(mQueue,
					getIntent().getStringExtra("subject_id"),
					"1000", "1",
					"2", ConstGloble.zs_getQuesListByType);
		}else {
			   new GetQuesListByTypeasyn(this).postHttp(mQueue,
                       getIntent().getStringExtra("subject_id"),
                       "1000", "1",
                       "2", ConstGloble.getQuesListByType);
		}
		rightBtnfour = (Button) findViewById(com.weltevel.R.id.rightBtnfour);
		rightBtnfour.setVisibility(View.VISIBLE);
		rightBtnfour.setOnClickListener(this);
		rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("多项选择题");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		tv_no = (TextView) findViewById(R.id.tv_noshou);
		sl = (ScrollView) findViewById(R.id.sl);
		myradio_viewpager = (MyViewPager) findViewById(R.id.myradio_viewpager);
		linear_radioselect_ti = (LinearLayout) findViewById(R.id.linear_radioselect_ti);
		myradio_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int num) {
				MyCollectMoreActivity.this.num = num;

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
		int id = v.getId();
		// Either branch sends the collect operation for the question on the current page with
		// operation type type; the "zs" extra picks ZSCollectOperateasyn over CollectOperateasyn.
		// list_bean must hold an entry at num, or get throws.
		if (id == R.id.leftBtn) {// 返回
			finish();
		} else if (id == com.weltevel.R.id.rightBtnfour) {
			if (flag ) {
				if (getIntent().getStringExtra("zs").equals("2")){
					new ZSCollectOperateasyn(this).postHttp(mQueue,
							getIntent().getStringExtra("subject_id"),
							list_bean.get(num).getQstid().toString(), type);
				}else{
					new CollectOperateasyn(this).postHttp(mQueue,
							getIntent().getStringExtra("subject_id"),
							list_bean.get(num).getQstid().toString(), type);
				}
			}
			else {
				if (getIntent().getStringExtra("zs").equals("2")){
					new ZSCollectOperateasyn(this).postHttp(mQueue,
							getIntent().getStringExtra("subject_id"),
							list_bean.get(num).getQstid().toString(), type);
				}else{
					new CollectOperateasyn(this).postHttp(mQueue,
							getIntent().getStringExtra("subject_id"),
							list_bean.get(num).getQstid().toString(), type);
				}
			}
		}

	}

	List<GetQuesListByTypeBean> list_bean = new ArrayList<GetQuesListByTypeBean>();

	/**
	 * 方法说明：多项选择题返回数据设置
	 * 
	 */
	public void join_more(List<GetQuesListByTypeBean> list_bean) {
		// An empty list returns before any adapter is set, so the pager stays blank.
		if (list_bean.size() <= 0) {
			return;
		}
		int radio_total = list_bean.size();
		// Shows the rules dialog only on the first visit: once the "collect" preference is saved,
		// later visits skip it.
		if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("collect", this))) {
			dia = new DialogLeader(3, MyCollectMoreActivity.this, "0", "100");
			dia.show();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("collect", "true");
			SPFUtile.saveSharePreferensFinals(map, this);
		}
		rightBtnfour.setVisibility(View.VISIBLE);
		this.list_bean = list_bean;
		count = list_bean.size();
		for (int i = 0; i < list_bean.size(); i++) {
			// Each page gets its bean, the collected total as text and a 1-based position, so the
			// third question shows "3/total".
			morefragment = new MyCollectMoreFragment(list_bean.get(i),
					getIntent().getStringExtra("collect_num"), i + 1);
			list.add(morefragment);
		}
		adapter = new MoreAdapter(getSupportFragmentManager());
		// Keeping every page off screen alive means no page is destroyed while the user swipes.
		myradio_viewpager.setOffscreenPageLimit(list_bean.size());
		myradio_viewpager.setAdapter(adapter);
	}

	/**
	 * Operation type sent with every collect request; nothing in this class changes it.
	 */
	String type = "0";
	boolean flag = false;
	int count = 0;



	/**
	 * 方法说明：适配器
	 */
	public class MoreAdapter extends FragmentStatePagerAdapter {

		public MoreAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// Returns the prebuilt fragment rather than creating one, so list must be filled
			// before the pager asks.
			return list.get(arg0);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Left empty: the saved pages were dropped in onCreate, so the pager's saved state names
		 * fragments that no longer exist. Every page comes from list.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
	}

	/**
	 * 方法说明：题目取消收藏的操作
	 *
	 */
	public void quxiaodu() {

		// Drops the page at num. Pages are rebuilt rather than removed, so every remaining page
		// gets a fresh 1-based number and the new total.
		collect_num--;
		list.clear();
		adapter.notifyDataSetChanged();
		list_bean.remove(num);
		if (list_bean.size() > 0) {
			for (int i = 0; i < list_bean.size(); i++) {
				morefragment = new MyCollectMoreFragment(list_bean.get(i), collect_num + "", i + 1);
				list.add(morefragment);
			}
			// Removing the last page moves num back one: with 3 questions and num 2, two remain
			// and num becomes 1.
			if (num >= list_bean.size()) {
				num = num - 1;
			}
			// A new adapter makes the pager load the rebuilt fragments instead of reusing the old
			// ones.
			adapter = new MoreAdapter(getSupportFragmentManager());
			myradio_viewpager.setAdapter(adapter);
			myradio_viewpager.setCurrentItem(num);
		} else {
			// With no questions left, the content and the collect button are hidden and the empty
			// message shown.
			sl.setVisibility(View.GONE);
			rightBtnfour.setVisibility(View.GONE);
			tv_no.setVisibility(View.VISIBLE);
		}
	}

}
