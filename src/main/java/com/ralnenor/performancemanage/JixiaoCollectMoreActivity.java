/*
 * Shows a group's performance for a picked date, either as a member-by-project ranking for the
 * day, week, month and year tabs or as a per-project summary for the season tab. onCreate formats
 * today's date into df and into a Chinese date label in sb, binds the views and sends a ranking
 * request for the day tab. Each tab click recolors the tabs, stores the period in type and sends a
 * request; the calendar screen opened by more_data returns a new date that rebuilds df and sb and
 * sends the request again with the current type. The four-list home overload fills the ranking
 * views and the two-argument overload fills the summary views; both clear their lists first.
 * share() builds its link from type, df and sb, so it reflects the last tab and date chosen.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.adapter.JiXiaoListviewAdapter;
import com.zenvafen.adapter.JiXiaoListviewRightAdapter;
import com.zenvafen.adapter.PerformacerankinggridviewAdapter;
import com.zenvafen.adapter.PerformacerankingrigthtAdapter;
import com.zenvafen.adapter.PerformancerankingLeftAdapter;
import com.zenvafen.asyn.NewGetPerformRankingasyn;
import com.zenvafen.asyn.NewGetTotalProPerformListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CustomListview;
import com.zenvafen.view.util.MyGridView;
import com.renrolin.util.SPFUtile;
import com.galrero.bean.PerformancerankingLeftBean;
import com.galrero.model.NewGetTotalProPerformListModel;
import com.galrero.model.PerformHomaPageProListModel;
import com.galrero.model.PerformHomaPageperformListModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint({ "SimpleDateFormat" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class JixiaoCollectMoreActivity extends BaseActivity implements
		View.OnClickListener {
	Button leftBtn;
	Button rightBtn;
	PerformancerankingLeftAdapter left_adapter;
	PerformacerankingrigthtAdapter right_adapter;

	// Project headers, member rows and per-cell values for the ranking views; all three are
	// cleared at the start of the four-list home before being refilled.
	List<PerformancerankingLeftBean> listleft = new ArrayList<PerformancerankingLeftBean>();
	List<PerformancerankingLeftBean> listright = new ArrayList<PerformancerankingLeftBean>();
	List<PerformancerankingLeftBean> listgrid = new ArrayList<PerformancerankingLeftBean>();

	boolean flag = false;
	MyGridView mygridview, mygridview_two, mygridview_three;
	PerformacerankinggridviewAdapter gridadapter;
	CustomListview left_listview, right_huizonglistview;
	CustomListview jiiao_listview;
	TextView title_text;
	// type 1 日 2 周 3月 4季 5年
	String type = "1";
	// dffour adds the weekday name in the default locale for the title bar; dffive gives the
	// yyyy-MM-dd form used in requests and share links.
	SimpleDateFormat dffour, dffive;
	// df is the yyyy-MM-dd date sent with every ranking request and share link; dd is only the
	// initial title text.
	String dd = "", df = "";
	LinearLayout.LayoutParams params;

	TextView day, week, month, season, year;
	TextView line_day, line_week, line_month, line_season, line_year;
	PerformancerankingLeftBean bean;
	TextView jixiao_huizong, visit, more_data;
	RelativeLayout huizong;

	LinearLayout linearlayout, performanceranking, performancesummary;
	Calendar calendar;
	String role_type = "";
	// Date label used in the ranking share title, built by splitting df and adding the arrayStr
	// suffixes after the year and month parts.
	StringBuilder sb;

	String yearstring = "年", monthstring = "月";

	// Only two suffixes for three date parts, so the day part gets none here; share() appends "日"
	// itself.
	String[] arrayStr = new String[] { yearstring, monthstring };

	// Index for the sb-building loops; it is a field, so every loop must start with it at 0
	// (onActivityResult resets it).
	int i = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jixiaocollectmore);

		dffour = new SimpleDateFormat("yyyy-MM-dd  EEEE");
		dffive = new SimpleDateFormat("yyyy-MM-dd");
		df = dffive.format(new Date());
		dd = dffour.format(new Date());
		role_type = getIntent().getStringExtra("role_type");
		sb = new StringBuilder();
		// Splitting yyyy-MM-dd gives year, month and day: i=0 appends 年, i=1 appends 月, i=2 is
		// past arrayStr so nothing is added, giving yyyy年MM月dd.
		for (String str : df.split("-")) {
			sb.append(str);
			if (i < arrayStr.length) {
				sb.append(arrayStr[i]);
			}
			i++;
		}
		// initView must run before changeColer, because changeColer uses day, line_day and
		// more_data, which are only bound in initView.
		initView();
		changeColer();
	}

	// Applies the theme color to the title bar and marks the day tab as selected, matching the
	// initial type "1".
	public void changeColer() {
		((RelativeLayout) findViewById(R.id.title_bar_layout))
				.setBackgroundColor(changeColorUtil.color());
		day.setTextColor(changeColorUtil.color());
		line_day.setBackgroundColor(changeColorUtil.color());
		more_data.setTextColor(changeColorUtil.color());
	}

	private void initView() {
		// Initial ranking request for the day tab and today's date, using group_id and title from
		// the launching intent.
		new NewGetPerformRankingasyn(this).postHttp(mQueue,
				getIntent().getStringExtra("group_id"),
				"", "", type, df,

				getIntent().getStringExtra("title"));
		visit = (TextView) findViewById(R.id.visit);

		jixiao_huizong = (TextView) findViewById(R.id.jixiao_huizong);
		huizong = (RelativeLayout) findViewById(R.id.huizong);
		right_huizonglistview = (CustomListview) findViewById(R.id.right_huizonglistview);
		performancesummary = (LinearLayout) findViewById(R.id.performancesummary);
		jiiao_listview = (CustomListview) findViewById(R.id.jiiao_listview);
		more_data = (TextView) findViewById(R.id.more_data);
		more_data.setOnClickListener(this);
		day = (TextView) findViewById(R.id.day);
		week = (TextView) findViewById(R.id.week);
		month = (TextView) findViewById(R.id.month);
		year = (TextView) findViewById(R.id.year);
		season = (TextView) findViewById(R.id.season);
		line_day = (TextView) findViewById(R.id.line_day);
		line_week = (TextView) findViewById(R.id.line_week);
		line_month = (TextView) findViewById(R.id.line_month);
		line_season = (TextView) findViewById(R.id.line_season);
		line_year = (TextView) findViewById(R.id.line_year);

		day.setOnClickListener(this);
		week.setOnClickListener(this);
		month.setOnClickListener(this);
		year.setOnClickListener(this);
		season.setOnClickListener(this);
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(dd);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		// This drawable comes from a different R class than the layout ids.
		rightBtn.setBackgroundResource(com.jalvibex.R.drawable.jxglq_share);
		rightBtn.setOnClickListener(this);
		performanceranking = (LinearLayout) findViewById(R.id.performanceranking);
		left_listview = (CustomListview) findViewById(R.id.left_listview);

		left_listview.setDividerHeight(1);
		mygridview = (MyGridView) findViewById(R.id.mygridview);
		mygridview_two = (MyGridView) findViewById(R.id.mygridview_two);
		mygridview_three = (MyGridView) findViewById(R.id.mygridview_three);
		left_listview.setFocusable(false);
		mygridview.setFocusable(false);
		mygridview_two.setFocusable(false);
		mygridview_three.setFocusable(false);
	}

	@Override
	public void onClick(View v) {

		// Each period tab sets its own text and underline to the theme color, turns the other tabs
		// black and hides their underlines, then sends a ranking request. type has to be set
		// before the request because the request passes it.
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.day:
			visit.setVisibility(View.VISIBLE);
			performanceranking.setVisibility(View.VISIBLE);
			performancesummary.setVisibility(View.GONE);
			day.setTextColor(changeColorUtil.color());
			more_data.setVisibility(View.VISIBLE);
			line_day.setBackgroundColor(changeColorUtil.color());
			huizong.setVisibility(View.GONE);
			week.setTextColor(getResources().getColor(R.color.black));
			month.setTextColor(getResources().getColor(R.color.black));
			season.setTextColor(getResources().getColor(R.color.black));
			year.setTextColor(getResources().getColor(R.color.black));
			line_day.setVisibility(View.VISIBLE);
			line_week.setVisibility(View.INVISIBLE);
			line_month.setVisibility(View.INVISIBLE);
			line_season.setVisibility(View.INVISIBLE);
			line_year.setVisibility(View.INVISIBLE);
			// The same request as initView, now with type "1" and whatever date df currently
			// holds.
			type = "1";
			// 请求接口获得数据
			new NewGetPerformRankingasyn(this).postHttp(mQueue,
					getIntent().getStringExtra("group_id"),
					"", "", type, df,
					getIntent().getStringExtra("title"));
			break;
		case R.id.week:
			visit.setVisibility(View.VISIBLE);
			performanceranking.setVisibility(View.VISIBLE);
			performancesummary.setVisibility(View.GONE);
			week.setTextColor(changeColorUtil.color());
			more_data.setVisibility(View.VISIBLE);
			line_week.setBackgroundColor(changeColorUtil.color());
			huizong.setVisibility(View.GONE);

			day.setTextColor(getResources().getColor(R.color.black));
			month.setTextColor(getResources().getColor(R.color.black));
			season.setTextColor(getResources().getColor(R.color.black));
			year.setTextColor(getResources().getColor(R.color.black));
			line_week.setVisibility(View.VISIBLE);
			line_day.setVisibility(View.INVISIBLE);
			line_month.setVisibility(View.INVISIBLE);
			line_season.setVisibility(View.INVISIBLE);
			line_year.setVisibility(View.INVISIBLE);
			// Week period; df is still the same chosen day.
			type = "2";
			new NewGetPerformRankingasyn(this).postHttp(mQueue,
					getIntent().getStringExtra("group_id"),
					"", "", type, df,
					getIntent().getStringExtra("title"));
			break;
		case R.id.month:
			visit.setVisibility(View.VISIBLE);
			huizong.setVisibility(View.GONE);
			month.setTextColor(changeColorUtil.color());
			more_data.setVisibility(View.VISIBLE);
			line_month.setBackgroundColor(changeColorUtil.color());
			line_month.setVisibility(View.VISIBLE);
			line_week.setVisibility(View.INVISIBLE);
			line_day.setVisibility(View.INVISIBLE);
			line_season.setVisibility(View.INVISIBLE);
			line_year.setVisibility(View.INVISIBLE);
			performanceranking.setVisibility(View.VISIBLE);
			performancesummary.setVisibility(View.GONE);

			day.setTextColor(getResources().getColor(R.color.black));
			week.setTextColor(getResources().getColor(R.color.black));
			season.setTextColor(getResources().getColor(R.color.black));
			year.setTextColor(getResources().getColor(R.color.black));
			// Month period; the date stays the same.
			type = "3";
			// 请求接口获得数据
			new NewGetPerformRankingasyn(this).postHttp(mQueue,
					getIntent().getStringExtra("group_id"),
					"", "", type, df,
					getIntent().getStringExtra("title"));
			break;
		case R.id.season:

			// The season tab asks for the project summary instead. This request takes no type or
			// date, so the summary ignores the chosen day.
			new NewGetTotalProPerformListasyn(this).postHttp(mQueue,
					getIntent().getStringExtra("group_id"),
					"", "",

					getIntent().getStringExtra("title"));

			visit.setVisibility(View.GONE);

			huizong.setVisibility(View.VISIBLE);
			performanceranking.setVisibility(View.GONE);
			performancesummary.setVisibility(View.VISIBLE);
			season.setTextColor(changeColorUtil.color());
			// Hiding more_data means no new date can be picked while the summary is shown.
			more_data.setVisibility(View.GONE);

			line_season.setBackgroundColor(changeColorUtil.color());
			line_season.setVisibility(View.VISIBLE);
			line_week.setVisibility(View.INVISIBLE);
			line_month.setVisibility(View.INVISIBLE);
			line_day.setVisibility(View.INVISIBLE);
			line_year.setVisibility(View.INVISIBLE);
			day.setTextColor(getResources().getColor(R.color.black));
			week.setTextColor(getResources().getColor(R.color.black));
			month.setTextColor(getResources().getColor(R.color.black));
			year.setTextColor(getResources().getColor(R.color.black));
			// Set after the request, which does not use it; share() relies on "4" to switch to the
			// summary link.
			type = "4";
			break;
		case R.id.year:
			visit.setVisibility(View.VISIBLE);
			performanceranking.setVisibility(View.VISIBLE);
			performancesummary.setVisibility(View.GONE);
			huizong.setVisibility(View.GONE);
			year.setTextColor(changeColorUtil.color());
			more_data.setVisibility(View.VISIBLE);
			line_year.setBackgroundColor(changeColorUtil.color());
			line_year.setVisibility(View.VISIBLE);
			line_week.setVisibility(View.INVISIBLE);
			line_month.setVisibility(View.INVISIBLE);
			line_day.setVisibility(View.INVISIBLE);
			line_season.setVisibility(View.INVISIBLE);
			day.setTextColor(getResources().getColor(R.color.black));
			week.setTextColor(getResources().getColor(R.color.black));
			month.setTextColor(getResources().getColor(R.color.black));
			season.setTextColor(getResources().getColor(R.color.black));
			// Year period, again sent with the current df.
			type = "5";
			new NewGetPerformRankingasyn(this).postHttp(mQueue,
					getIntent().getStringExtra("group_id"),
					"", "", type, df,
					getIntent().getStringExtra("title"));
			break;
		case R.id.rightBtn:
			share();
			break;
		case R.id.more_data:
			// Request code 1000 is the value onActivityResult checks for.
			startActivityForResult(new Intent(JixiaoCollectMoreActivity.this,
					CalendarTwoActivity.class), 1000);
			break;
		default:
			break;
		}
	}

	// With type "4" the summary link and title are shared; any other type shares the ranking link,
	// which carries df as date and type as typeapp. The group title is URL-encoded as UTF-8, and
	// if that throws, the stack trace is printed and no dialog opens.
	public void share() {
		if ("4".equals(type)) {
			try {
				ShareDialogUtil.shareDialog(JixiaoCollectMoreActivity.this,
						"分享导语：金魔仆绩效管理器，目标导向，敏捷管理！",
						ConstGloble.url +
								"newGroupShare/alllist.php?token="
								+ SPFUtile.getSharePreferensFinals("token",
										JixiaoCollectMoreActivity.this)
								+ "&group_id=" +

								getIntent().getStringExtra("group_id")
								+ "&page=&limit=&group_name=" +

								URLEncoder.encode(getIntent().getStringExtra(
										"title"), "utf-8"),
						"【绩效汇总】" + getIntent().getStringExtra("title")
								+ "营业部" + df, "2");

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// The title ends with sb plus "日", giving yyyy年MM月dd日 for the chosen date.
				ShareDialogUtil
						.shareDialog(
								JixiaoCollectMoreActivity.this,
								"金魔仆绩效管理器，目标导向，敏捷管理！",
								ConstGloble.url +
										"newGroupShare/rank.php?token="
										+ SPFUtile
												.getSharePreferensFinals(
														"token",
														JixiaoCollectMoreActivity.this)
										+ "&group_id=" +

										getIntent().getStringExtra("group_id")
										+ "&group_name=" +

										URLEncoder
												.encode(getIntent()
														.getStringExtra("title"),
														"utf-8") + "&date=" + df
										+ "&typeapp=" + type
										+ "&page=&limit=&type=10",
								"【绩效排名】"
										+ getIntent().getStringExtra("title")
										+ sb.toString()
										+ "日", "2");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			int mOrientation = getResources().getConfiguration().orientation;
		} catch (Exception e) {
		}

	}

	// Fills the ranking views from a response: project headers, members in ranking order, per-cell
	// values, and the second set of cell values in huiz.
	public void home(List<PerformHomaPageProListModel> procoll,
			List<PerformHomaPageperformListModel> memcoll,
			List<PerformHomaPageperformListModel> total,
			List<PerformHomaPageperformListModel> totalpro) {

		// Lists are cleared and existing adapters notified before the empty checks, so stale rows
		// disappear even when the method returns early.
		listright.clear();
		listleft.clear();
		listgrid.clear();
		mode_llist.clear();
		huiz.clear();
		n = 0;
		notifyAdapter(mygridview);
		notifyAdapter(left_listview);
		notifyAdapter(mygridview_two);
		notifyAdapter(mygridview_three);
		// 项目、成员或项目汇总为空时不处理请求回来的数据
		if (procoll.size() == 0) {
			return;
		}
		if (memcoll.size() == 0) {
			return;
		}
		if (totalpro.size() == 0) {
			return;
		}

		rightBtn.setVisibility(View.VISIBLE);
		performanceranking.setVisibility(View.VISIBLE);
		linearlayout.setVisibility(View.VISIBLE);
		for (int j = 0; j < procoll.size(); j++) {
			bean = new PerformancerankingLeftBean();
			bean.setPro_name(procoll.get(j).getPro_name());
			bean.setUnit(procoll.get(j).getUnit());
			bean.setPro_id(procoll.get(j).getPro_id());
			bean.setShort_term(procoll.get(j).getShort_term());
			listright.add(bean);
		}

		// Width is project count times 120dp so that every project column gets 120dp. For example,
		// 4 projects give a 480dp-wide grid, which can be wider than the screen.
		params = new LinearLayout.LayoutParams(listright.size()
				* DensityUtil.dip2px(JixiaoCollectMoreActivity.this, 120),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mygridview.setLayoutParams(params);
		mygridview.setColumnWidth(DensityUtil.dip2px(
				JixiaoCollectMoreActivity.this, 120));
		mygridview.setHorizontalSpacing(0);
		mygridview.setStretchMode(GridView.NO_STRETCH);
		// One column per project, so the header list fits in a single row.
		mygridview.setNumColumns(listright.size());
		right_adapter = new PerformacerankingrigthtAdapter(
				JixiaoCollectMoreActivity.this, listright);
		mygridview.setAdapter(right_adapter);

		for (int i = 0; i < memcoll.size(); i++) {
			PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
			bean.setName(memcoll.get(i).getMemname());
			// Rank is the position plus one, so memcoll must already be in ranking order; the
			// first member shows "1".
			bean.setRanking(i + 1 + "");
			bean.setMemid(memcoll.get(i).getMemid());
			listleft.add(bean);
			PerformHomaPageperformListModel model = new PerformHomaPageperformListModel();
			model.setSum_perform(memcoll.get(i).getSum_score());
			// Keeps each member's sum_score in mode_llist alongside the visible rows.
			mode_llist.add(model);
		}

		left_adapter = new PerformancerankingLeftAdapter(
				JixiaoCollectMoreActivity.this, listleft);
		left_listview.setAdapter(left_adapter);
		// The grid has one column per project, so this flat list wraps into rows of that many
		// cells; its order decides which value sits under which project header and beside which
		// member.
		for (int i = 0; i < total.size(); i++) {
			PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
			bean.setSum_perform(total.get(i).getSum_perform());
			bean.setPro_id(total.get(i).getPro_id());
			listgrid.add(bean);
		}
		for (int i = 0; i < totalpro.size(); i++) {
			PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
			bean.setSum_perform(totalpro.get(i).getSum_perform());
			bean.setPro_id(totalpro.get(i).getPro_id());
			huiz.add(bean);
		}
		// The same params, column width and column count as the header grid keep the columns of
		// all three grids lined up.
		mygridview_two.setLayoutParams(params);
		mygridview_two.setColumnWidth(DensityUtil.dip2px(
				JixiaoCollectMoreActivity.this, 120));
		mygridview_two.setHorizontalSpacing(0);
		mygridview_two.setStretchMode(GridView.NO_STRETCH);
		mygridview_two.setNumColumns(listright.size());
		gridadapter = new PerformacerankinggridviewAdapter(
				JixiaoCollectMoreActivity.this, listgrid);
		mygridview_two.setAdapter(gridadapter);

		mygridview_three.setLayoutParams(params);
		mygridview_three.setColumnWidth(DensityUtil.dip2px(
				JixiaoCollectMoreActivity.this, 120));
		mygridview_three.setHorizontalSpacing(0);
		mygridview_three.setStretchMode(GridView.NO_STRETCH);
		mygridview_three.setNumColumns(listright.size());
		// gridadapter is reassigned here, so it ends up pointing at the huiz adapter.
		gridadapter = new PerformacerankinggridviewAdapter(
				JixiaoCollectMoreActivity.this, huiz);
		mygridview_three.setAdapter(gridadapter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only when both the request code and the result code are 1000; data is read without
		// a null check.
		if (requestCode == 1000) {
			if (resultCode == 1000) {

				// With an empty date extra, df and sb stay unchanged, but the request below is
				// still sent.
				if (!TextUtils.isEmpty(data.getStringExtra("date"))) {
					// One-digit values "1" to "9" get a leading zero ("3" becomes "03"), so df
					// keeps the yyyy-MM-dd shape that getWeek parses; "10" to "31" pass through
					// unchanged.
					if (data.getStringExtra("month").equals("1")
							|| data.getStringExtra("month").equals("2")
							|| data.getStringExtra("month").equals("3")
							|| data.getStringExtra("month").equals("4")
							|| data.getStringExtra("month").equals("5")
							|| data.getStringExtra("month").equals("6")
							|| data.getStringExtra("month").equals("7")
							|| data.getStringExtra("month").equals("8")
							|| data.getStringExtra("month").equals("9")) {
						monthtime = "0" + data.getStringExtra("month");
					} else {
						monthtime = data.getStringExtra("month");
					}

					if (data.getStringExtra("day").equals("1")
							|| data.getStringExtra("day").equals("2")
							|| data.getStringExtra("day").equals("3")
							|| data.getStringExtra("day").equals("4")
							|| data.getStringExtra("day").equals("5")
							|| data.getStringExtra("day").equals("6")
							|| data.getStringExtra("day").equals("7")
							|| data.getStringExtra("day").equals("8")
							|| data.getStringExtra("day").equals("9")) {
						daytime = "0" + data.getStringExtra("day");
					} else {
						daytime = data.getStringExtra("day");
					}
					df = data.getStringExtra("year") + "-" + monthtime + "-"
							+ daytime;
					// Builds the same layout as dffour, but with the weekday from getWeek after
					// "星期".
					title_text.setText(df + "  星期" + getWeek(df));
					sb = new StringBuilder();
					// i still holds 3 from the previous loop; without the reset neither 年 nor 月
					// would be appended.
					i = 0;
					for (String str : df.split("-")) {
						sb.append(str);
						if (i < arrayStr.length) {
							sb.append(arrayStr[i]);
						}
						i++;
					}
				}

				// 请求接口获得数据
				new NewGetPerformRankingasyn(this).postHttp(mQueue,
						getIntent().getStringExtra("group_id"),
						"", "", type, df,
						getIntent().getStringExtra("title"));

			}
		}

	}

	// Does nothing while a view has no adapter yet, because a null adapter fails the instanceof
	// check; this happens on the first response.
	private void notifyAdapter(AdapterView<?> view) {
		Object adapter = view.getAdapter();
		if (adapter instanceof BaseAdapter) {
			((BaseAdapter) adapter).notifyDataSetChanged();
		}
	}

	// Maps Calendar.DAY_OF_WEEK (1 = Sunday to 7 = Saturday) to the Chinese weekday character; "日"
	// is returned for Sunday.
	private String getWeek(String pTime) {
		String Week = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			// If parsing fails, c keeps the current time, so the weekday of the current day is
			// returned instead.
			c.setTime(format.parse(pTime));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			Week += "日";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			Week += "一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			Week += "二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			Week += "三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			Week += "四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			Week += "五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			Week += "六";
		}
		return Week;
	}

	// Fills the summary views: project names in the left list and the totals in the right list.
	// Both lists are built from the same input in the same order, so row i on each side is the
	// same project.
	public void home(List<NewGetTotalProPerformListModel> totalproperformlist,
			String total_perform) {
		// Cleared first, so repeated season clicks do not append duplicate rows.
		jx_list.clear();
		listgridtwo.clear();
		for (int i = 0; i < totalproperformlist.size(); i++) {
			PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
			bean.setPro_name(totalproperformlist.get(i).getPro_name());
			bean.setPro_id(totalproperformlist.get(i).getPro_id());
			bean.setUnit(totalproperformlist.get(i).getUnit());
			bean.setShort_term(totalproperformlist.get(i).getShort_term());
			jx_list.add(bean);
		}

		// 产品名称适配器
		JiXiaoListviewAdapter jxla = new JiXiaoListviewAdapter(
				JixiaoCollectMoreActivity.this, jx_list, "0");
		jiiao_listview.setAdapter(jxla);
		jxla.notifyDataSetChanged();

		for (int i = 0; i < totalproperformlist.size(); i++) {
			PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
			bean.setTotal_yeji(totalproperformlist.get(i).getTotal_finish());
			bean.setTotal_jifen(totalproperformlist.get(i).getTotal_score());
			bean.setTotal_day(totalproperformlist.get(i).getToday_finish());
			bean.setTotal_week(totalproperformlist.get(i).getWeek_finish());
			bean.setTotal_month(totalproperformlist.get(i).getMonth_finish());
			bean.setTotal_season(totalproperformlist.get(i).getQuarter_finish());
			bean.setTotal_year(totalproperformlist.get(i).getYear_finish());
			bean.setPro_plan_total(totalproperformlist.get(i)
					.getPro_plan_total());
			listgridtwo.add(bean);
		}
		JiXiaoListviewRightAdapter jxlr = new JiXiaoListviewRightAdapter(
				JixiaoCollectMoreActivity.this, listgridtwo);
		right_huizonglistview.setAdapter(jxlr);
		jxlr.notifyDataSetChanged();
		// The overall total is shown as given, with no formatting.
		jixiao_huizong.setText(total_perform);

	}

	// Only reset to 0 in the four-list home.
	int n = 0;

	// One entry per ranked member holding that member's sum_score, in the same order as listleft.
	List<PerformHomaPageperformListModel> mode_llist = new ArrayList<PerformHomaPageperformListModel>();
	List<PerformancerankingLeftBean> listgridtwo = new ArrayList<PerformancerankingLeftBean>();
	List<PerformancerankingLeftBean> jx_list = new ArrayList<PerformancerankingLeftBean>();

	// Second set of per-cell values, shown in mygridview_three and wrapped into rows the same way
	// as listgrid.
	List<PerformancerankingLeftBean> huiz = new ArrayList<PerformancerankingLeftBean>();

	// Zero-padded month and day from the calendar result; onActivityResult uses them to rebuild
	// df.
	String monthtime = "";

	String daytime = "";
}
