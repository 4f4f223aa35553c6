/*
 * Shows a performance summary for one group. On start it requests totals for the group_id and
 * title extras, and home turns the returned rows into two parallel lists: product details on the
 * left, and completion totals by day, week, month, quarter and year on the right. Row i of each
 * list comes from the same model, so the two list views line up. The share button is shown only to
 * role_type "1" or "2" once data arrives. It opens a share dialog with a link built from the token
 * read from preferences, the group and the encoded title.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.adapter.JiXiaoListviewAdapter;
import com.zenvafen.adapter.JiXiaoListviewRightAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewGetTotalProPerformListasyn;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CustomListview;
import com.renrolin.util.SPFUtile;
import com.galrero.bean.PerformancerankingLeftBean;
import com.galrero.model.NewGetTotalProPerformListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 绩效汇总
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressLint("SimpleDateFormat")
public class PerformanceCollectActivity extends Activity implements
		View.OnClickListener {
	TextView title_text;
	SimpleDateFormat dffive;
	/**
	 * Today's date formatted by dffive, appended to the share title.
	 */
	String df;
	Button leftBtn;
	Button rightBtn;
	CustomListview left_listview, right_listview;
	JiXiaoListviewAdapter jx_Adapter;
	JiXiaoListviewRightAdapter right_adapter;

	LinearLayout linearlayoutt;
	TextView pro;
	TextView text_huizong;
	RelativeLayout linearlayout;

	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	/**
	 * Left-column beans. They are cleared and refilled together with listgridtwo in home, so their
	 * indexes match.
	 */
	List<PerformancerankingLeftBean> jx_list = new ArrayList<PerformancerankingLeftBean>();
	/**
	 * Right-column beans holding the totals, index-aligned with jx_list.
	 */
	List<PerformancerankingLeftBean> listgridtwo = new ArrayList<PerformancerankingLeftBean>();

	MyApplication application;
	RequestQueue mQueue;
	String role_type;
	boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_performancecollect);

		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);

		role_type = getIntent().getStringExtra("role_type");
		// The pattern gives a four-digit year and two-digit month and day, each followed by its
		// Chinese unit character.
		dffive = new SimpleDateFormat("yyyy年MM月dd日");
		df = dffive.format(new Date());
		initView();

		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);

		// This class extends Activity directly, so unlike the BaseActivity screens it builds its
		// own ChangeColorUtil and takes its request queue from MyApplication.
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());

	}

	private void initView() {

		// Empty strings fill the second and third request parameters. The title extra also serves
		// as the screen title and the share title.
		new NewGetTotalProPerformListasyn(PerformanceCollectActivity.this)
				.postHttp(mQueue, getIntent().getStringExtra("group_id"), "",
						"", getIntent().getStringExtra("title"));

		linearlayoutt = (LinearLayout) findViewById(R.id.linearlayoutt);

		pro = (TextView) findViewById(R.id.pro);

		text_huizong = (TextView) findViewById(R.id.text_huizong);

		linearlayout = (RelativeLayout) findViewById(R.id.linearlayout);

		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);

		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(getIntent().getStringExtra("title"));
		rightBtn = (Button) findViewById(R.id.rightBtn);
		// The right button becomes a share icon; home decides its visibility by role.
		rightBtn.setBackground(getResources().getDrawable(R.drawable.share));
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);

		left_listview = (CustomListview) findViewById(R.id.left_listview);

		right_listview = (CustomListview) findViewById(R.id.right_listview);

		left_listview.setFocusable(false);
		right_listview.setFocusable(false);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.rightBtn:
			share();
			break;
		case R.id.leftBtn:
			finish();
			break;

		default:
			break;
		}
	}

	public void share() {
		// The link carries type=11 and empty page and limit values. The title goes through
		// Uri.encode so spaces and non-ASCII characters survive in the query.
		ShareDialogUtil
				.shareDialog(
						PerformanceCollectActivity.this,
						"金魔仆绩效管理器，目标导向，敏捷管理！",
						ConstGloble.url + "newGroupShare/alllist.php?token="
								+ SPFUtile.getSharePreferensFinals("token",
										PerformanceCollectActivity.this)
								+ "&group_id="
								+ getIntent().getStringExtra("group_id")
								+ "&page=&limit=&group_name="
								+ Uri.encode(getIntent().getStringExtra("title"))
								+ "&type=11",
						"【绩效汇总】" + getIntent().getStringExtra("title") + df,
						"2");
	}

	public void home(List<NewGetTotalProPerformListModel> list, String total) {
		jx_list.clear();
		listgridtwo.clear();
		// With no rows the method returns right after clearing, leaving the adapters, the share
		// button and the summary views as they were.
		if (list.size() == 0) {
			return;
		}

		for (int i = 0; i < list.size(); i++) {
			PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
			bean.setPro_name(list.get(i).getPro_name());
			bean.setPro_id(list.get(i).getPro_id());
			bean.setUnit(list.get(i).getUnit());
			bean.setShort_term(list.get(i).getShort_term());
			jx_list.add(bean);
		}
		// A new adapter is built on each call rather than an existing one being refreshed.
		jx_Adapter = new JiXiaoListviewAdapter(this, jx_list, "0");
		left_listview.setAdapter(jx_Adapter);

		// Requires the role_type extra; a missing one throws NullPointerException here.
		if (role_type.equals("1") || role_type.equals("2")) {
			rightBtn.setVisibility(View.VISIBLE);
		} else {
			rightBtn.setVisibility(View.GONE);
		}
		for (int i = 0; i < list.size(); i++) {
			PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
			bean.setTotal_yeji(list.get(i).getTotal_finish());
			bean.setTotal_jifen(list.get(i).getTotal_score());
			bean.setTotal_day(list.get(i).getToday_finish());
			bean.setTotal_week(list.get(i).getWeek_finish());
			bean.setTotal_month(list.get(i).getMonth_finish());
			bean.setTotal_season(list.get(i).getQuarter_finish());
			bean.setTotal_year(list.get(i).getYear_finish());
			bean.setPro_plan_total(list.get(i).getPro_plan_total());
			listgridtwo.add(bean);
		}

		right_adapter = new JiXiaoListviewRightAdapter(this, listgridtwo);
		right_listview.setAdapter(right_adapter);

		// total fills the summary text, and the header and summary layouts are revealed only on
		// this non-empty path.
		text_huizong.setText(total);

		linearlayout.setVisibility(View.VISIBLE);
		pro.setVisibility(View.VISIBLE);
		linearlayoutt.setVisibility(View.VISIBLE);
	}
}
