/*
 * Pages a list of button beans into a swipeable set of four-column grids, ten buttons per page,
 * with two indicator labels that are shown only when there is more than one page. The list
 * constructor runs initView, then initDots to count pages, then setAdapter to build one grid per
 * page. All three share the bean list, the page count and pageItemCount. Tapping a cell looks up
 * its bean and switches on the bean's module id to open a Flutter route or start an activity.
 */
package com.zenvafen.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.bean.CollegeBean;
import com.jalvibex.activity.ProductActivity;
import com.zenvafen.adapter.ViewPager_GV_ItemAdapter;
import com.zenvafen.adapter.ViewPager_GridView_Adapter;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.model.SanAndProfessionInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CustomViewPager;
import com.zenvafen.view.util.MyGridView;

import flutter.PageRouter;

import fund.ActivityInsurancePlan;
import fund.WealthPlanningActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridViewGalleryFind extends LinearLayout implements ViewPager.OnPageChangeListener {
	/**
	 * Kept for callers; nothing in this class reads or writes it.
	 */
	SanAndProfessionInfoModel andProfessionInfoModel;
	private Context context;
	private CustomViewPager viewPager;

	private List<View> list_Views;
	private List<CollegeBean.ButtonListBean> list = new ArrayList<>();
	/**
	 * Number of pages, set by initDots; it stays 0 until then, so setAdapter would build no pages.
	 */
	private int viewPager_size;
	/**
	 * Buttons per page; it must agree with the hard-coded 10 in the click handler and in
	 * initView's visibility check.
	 */
	private int pageItemCount = 10;
	private TextView one;
	private TextView two;
	RequestQueue mQueue;
	String class_id;
	String label_ids;

	ChangeColorUtil changeColorUtil;

	public GridViewGalleryFind(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// This constructor never calls initDots or setAdapter, so the view gets no pages and
		// initView hides both indicators.
		list = null;
		changeColorUtil =new ChangeColorUtil(context);
		initView();
	}

	public GridViewGalleryFind(Context context, List<CollegeBean.ButtonListBean> list, RequestQueue mQueue, String class_id, String label_ids) {
		super(context);
		this.context = context;
		this.list = list;
		this.mQueue = mQueue;
		this.class_id = class_id;
		this.label_ids = label_ids;
		changeColorUtil =new ChangeColorUtil(context);

		initView();

		initDots();

		setAdapter();
	}

	/**
	 * Builds every page view up front and hands the finished list to the pager adapter, so the
	 * page count cannot change later without rebuilding.
	 */
	private void setAdapter() {
		list_Views = new ArrayList<View>();
		for (int i = 0; i < viewPager_size; i++) {
			list_Views.add(getViewPagerItem(i));
		}
		ViewPager_GridView_Adapter adapter = new ViewPager_GridView_Adapter(list_Views);
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void initView() {
		// The layout is inflated with no parent and attached only at the end of this method
		// through addView.
		View inflate = LayoutInflater.from(context).inflate(R.layout.channel_activity, null);
		viewPager = (CustomViewPager) inflate.findViewById(R.id.vPager);
		viewPager.setOnPageChangeListener(this);
		one = (TextView) inflate.findViewById(R.id.one);
		two = (TextView) inflate.findViewById(R.id.two);

		// Starts with the first indicator in the highlight color and the second in the text color,
		// matching onPageSelected for page 0.
		changeColorUtil.BitmapDra(one,changeColorUtil.color(), 200);
		changeColorUtil.BitmapDra(two,ContextCompat.getColor(context, R.color.text), 200);
		// page indicators only when there is more than one page of buttons
		if (list != null && list.size()>10) {
			two.setVisibility(VISIBLE);
			one.setVisibility(VISIBLE);
		}else {
			two.setVisibility(GONE);
			one.setVisibility(GONE);
		}

		this.addView(inflate);
	}

	/**
	 * Ceiling division of the list size by pageItemCount: 20 items give 2 pages, 23 give 2 + 1 =
	 * 3, and 0 give 0. The list must not be null here.
	 */
	private void initDots() {

		if (list.size() % pageItemCount == 0) {
			viewPager_size = list.size() / pageItemCount;
		} else if (list.size() % pageItemCount != 0) {
			viewPager_size = (list.size() / pageItemCount) + 1;
		}

	}

	private View getViewPagerItem(final int index) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View inflate = inflater.inflate(R.layout.channel_viewpage_gridview, null);
		MyGridView gridView = (MyGridView) inflate.findViewById(R.id.vp_gv);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setNumColumns(4);

		// The item adapter gets the page index and the page size so that each grid shows only its
		// own slice of the shared list.
		ViewPager_GV_ItemAdapter gv_adapter = new ViewPager_GV_ItemAdapter(context, list, index,
				pageItemCount);
		gridView.setAdapter(gv_adapter);
		gv_adapter.notifyDataSetChanged();

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

				// Maps a page-local position to the list: on page 1, cell 3 is item 1 * 10 + 3 =
				// 13. An empty module id makes the tap do nothing.
				if (TextUtils.isEmpty(list.get(index * 10 + i).getModule_id())) {
					return;
				}

				// Only ids 1 to 6 are handled; any other number falls through and does nothing.
				switch (Integer.valueOf(list.get(index * 10 + i).getModule_id())) {
					case 1://基金定投计划
						PageRouter.openPageByUrl(context, "fund_auto_plan", new HashMap());
						break;
					case 2://基金我的组合
						PageRouter.openPageByUrl(context, "fund_management", new HashMap());
						break;
					case 3://基金诊断
						PageRouter.openPageByUrl(context, "funds_diagnosis", new HashMap());
						break;

					case 4:
						//			我要理财
						new Getasyn(context).postHttps(mQueue, "financialProducts", "find");
						Intent intent = new Intent(context, ProductActivity.class);
						context.startActivity(intent);
						break;
					case 5:
						Intent wealthPlanning = new Intent(context, WealthPlanningActivity.class);
						context.startActivity(wealthPlanning);
						break;
					case 6:
						Intent i1 = new Intent(context, ActivityInsurancePlan.class);
						context.startActivity(i1);
						break;
				}
			}
		});

		// The grid itself, not its inflated wrapper, becomes the page view.
		return gridView;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Only pages 0 and 1 swap the highlight between the two labels. Any later page leaves the
		// labels as they are.
		switch (arg0) {
			case 0:
				changeColorUtil.BitmapDra(one,changeColorUtil.color(), 200);
				changeColorUtil.BitmapDra(two,ContextCompat.getColor(context, R.color.text), 200);
				break;
			case 1:
				changeColorUtil.BitmapDra(two,changeColorUtil.color(), 200);
				changeColorUtil.BitmapDra(one,ContextCompat.getColor(context, R.color.text), 200);
				break;

		}
	}

}
