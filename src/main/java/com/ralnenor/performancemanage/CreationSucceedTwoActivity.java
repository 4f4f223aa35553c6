/*
 * Shows the contentfragment layout: onCreate sets it as the content view and then runs initView.
 * The list fields start empty, and the view and adapter fields start null.
 */
package com.ralnenor.performancemanage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.JiXiaoListviewAdapter;
import com.zenvafen.adapter.JiXiaoListviewRightAdapter;
import com.zenvafen.adapter.PerformacerankinggridviewAdapter;
import com.zenvafen.adapter.PerformacerankingrigthtAdapter;
import com.zenvafen.adapter.PerformancerankingLeftAdapter;
import com.zenvafen.view.util.CustomListview;
import com.zenvafen.view.util.MyGridView;
import com.galrero.bean.PerformancerankingLeftBean;

import java.util.ArrayList;
import java.util.List;

public class CreationSucceedTwoActivity extends Activity
{
	/**
	 * Row data lists for the left, right and grid ranking views, each starting empty.
	 */
	List<PerformancerankingLeftBean> listleft = new ArrayList<PerformancerankingLeftBean>();
	List<PerformancerankingLeftBean> listright = new ArrayList<PerformancerankingLeftBean>();
	List<PerformancerankingLeftBean> listgrid = new ArrayList<PerformancerankingLeftBean>();
	List<PerformancerankingLeftBean> listgridtwo = new ArrayList<PerformancerankingLeftBean>();
	
	CustomListview left_listview;
	PerformancerankingLeftAdapter left_adapter;
	CustomListview right_listview;
	PerformacerankingrigthtAdapter right_adapter;
	MyGridView mygridview;
	PerformacerankinggridviewAdapter gridadapter;
	CustomListview jiiao_listview;
	JiXiaoListviewAdapter jx_Adapter;
	/**
	 * Defaults to "1" when the screen opens.
	 */
	String type ="1";
	LinearLayout performanceranking;
	LinearLayout performancesummary;
	TextView line_two;
	TextView line_one;
	CustomListview right_huizonglistview;
	JiXiaoListviewRightAdapter right_jadapter;
	/**
	 * Row data for the summary list, starting empty.
	 */
	List<PerformancerankingLeftBean> jx_list = new ArrayList<PerformancerankingLeftBean >();
	
	MyGridView mygridview_two;
	LinearLayout jixiao_ranking;
	TextView tv_ranking;
	LinearLayout jixiao_collect;
	TextView tv_collect;
	TextView product_information;//商品信息
	TextView submit_grade;//提交评分
	TextView redact;//编辑
	TextView group_information;//团队信息
	LinearLayout notice_content;//团队个人公告内容
	TextView textview_more;//更多

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contentfragment);
		// initView runs after setContentView, so any findViewById call in it can find views from
		// the inflated layout.
		initView();
	}
	
	private void initView()
	{
	}
}
