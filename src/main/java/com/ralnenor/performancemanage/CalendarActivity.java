/*
 * Builds a calendar grid for the twelve months of the current year, padding each month's day list
 * with blank cells so that day 1 sits under its weekday column. onCreate starts a record request
 * for the group_id extra and fills list, list_int and list_bean. firstpage later takes the
 * recorded dates, joins them into record_dates and creates the ListAdapter, scrolled to the
 * current month. The confirm button opens SubmitgradeActivity with the selected date. When that
 * returns result 1000, the records are requested again and number becomes 1000, which the left
 * button and back key then pass on as the result code.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.ListAdapter;
import com.zenvafen.asyn.GetPerformRecordListAsyn;
import com.zenvafen.base.BaseActivity;
import com.galrero.bean.Bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("WorldWriteableFiles")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CalendarActivity extends BaseActivity implements View.OnClickListener {

	TextView title_text;// 标题名称
	Button rightBtn;// 确定按钮
	Button leftBtn;// 返回按钮
	ListAdapter adapter;// 适配器
	ListView listview;// 下拉列形
	int year;// 全局变量表示年
	int month;// 全局变量表示月
	int day;// 全局变量表示日
	Calendar calendar;// 日历控制类
	List<Bean> liststring;// 表示每个月中数据的集合
	String date = "";// 表示点击事件的日期
	List<Bean> list = new ArrayList<Bean>();// 表示月和年情况
	List<Integer> list_int = new ArrayList<Integer>();// 表示一个月中的第一天是星期几
	String type = "";// 表示点击事件种类
	String nowtime = "";// 表示当前年月日
	String nowtimetwo = "";// 表示当前年月日（yyyy-M-d格式）
	List<List<Bean>> list_bean = new ArrayList<>();// 表示日历每天的情况
	List<String> liststringtwo = new ArrayList<>();// 表示日历中已经打过分的日期
	List<Bean> listbeantwo = new ArrayList<>();
	String time = "";// 表示提交页面返回的日期
	/**
	 * Result code sent by the left button and the back key; it stays 2000 until a submission comes
	 * back with 1000.
	 */
	int number = 2000;
	/**
	 * Every string passed to firstpage is appended here with no separator, and the buffer is never
	 * reset.
	 */
	StringBuffer record_dates = new StringBuffer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);

		changeColer();
		// Writes code "100" into the "rili" preferences each time this screen is created.
		SharedPreferences sharedPreferences = getSharedPreferences("rili", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("code", "100");
		editor.commit();

		new GetPerformRecordListAsyn(this).postHttp(mQueue,
				getIntent().getStringExtra("group_id"));

		calendar = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);// 获取年份
		month = c.get(Calendar.MONTH);// 获取月份
		day = c.get(Calendar.DATE);// 获取日
		// Calendar.MONTH is zero-based, so 1 is added; neither string pads with zeros, so month
		// index 2 and day 5 end in "3月5" and "-3-5".
		nowtime = year + "年" + (month + 1) + "月" + day;
		nowtimetwo = year + "-" + (month + 1) + "-" + day;
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("选择日期");
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setText("确定");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);
		// One row per month of the current year, January first, so a row's index equals its
		// zero-based month.
		for (int i = 0; i < 12; i++) {// 表示12个月
			Bean bean = new Bean();
			bean.setYear(year);
			bean.setMonth(i + 1);
			list.add(bean);
		}
		int yearnew = year;

		for (int i = 0; i < list.size(); i++) {
			liststring = new ArrayList<Bean>();
			// 得到一个月的最大天数
			calendar.set(Calendar.YEAR, list.get(i).getYear()); // 年
			calendar.set(Calendar.MONTH, list.get(i).getMonth() - 1); // 月
			int a = calendar.getActualMaximum(Calendar.DATE);// 得到一个月最大的天数
			calendar.set(Calendar.DATE, 1);// 放进去一个月的第一天
			// DAY_OF_WEEK counts Sunday as 1, so month_int - 1 blank cells come before day 1; a
			// month starting on Wednesday (4) gets 3 blanks.
			int month_int = calendar.get(Calendar.DAY_OF_WEEK);// 得到每个月第一天是星期几
			list_int.add(month_int);// 表示一个月中的第一天是星期几
			for (int j = 0; j < (month_int - 1); j++) {
				Bean bean = new Bean();
				bean.setOne("");
				bean.setType("");
				liststring.add(bean);
			}
			// Real days carry their number as text and type "0", while the padding cells above
			// have empty text and type.
			for (int j = 0; j < a; j++) {
				Bean bean = new Bean();
				bean.setOne((j + 1) + "");
				bean.setType("0");
				liststring.add(bean);
			}
			list_bean.add(liststring);
		}
	}

	/**
	 * 换肤
	 */
	public void changeColer() {
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		int color = changeColorUtil.color();
		title_bar_layout.setBackgroundColor(color);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			setResult(number);
			finish();
			break;
		case R.id.rightBtn:
			Intent intent = new Intent(CalendarActivity.this,
					SubmitgradeActivity.class);
			intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
			intent.putExtra("title", title_text.getText());
			// adapter stays null until firstpage runs, and an empty selection falls back to the
			// date last returned from the submit page, which is "" until then.
			if (adapter == null || TextUtils.isEmpty(adapter.getDate())) {
				intent.putExtra("time", time);
			} else {
				intent.putExtra("time", adapter.getDate());
			}
			// Request code 1000 is the one onActivityResult checks for.
			startActivityForResult(intent, 1000);
			break;
		}
	}

	public boolean onKeyDown(int keycode, KeyEvent event) {
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(number);
			finish();
			break;
		}
		// Returns false for every key, including back after finish has been called.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a submit page that finishes with result 1000 reloads the records and changes the
		// code this screen returns.
		if (1000 == requestCode && 1000 == resultCode) {
			number = 1000;
			time = data.getStringExtra("time");
			new GetPerformRecordListAsyn(this).postHttp(mQueue, getIntent()
					.getStringExtra("group_id"));
		}
	}

	/**
	 * Only method that builds the adapter, so it must run before the confirm button can use a
	 * selected date.
	 */
	public void firstpage(List<String> liststringtwo) {
		this.liststringtwo = liststringtwo;
		for (int i = 0; i < this.liststringtwo.size(); i++) {
			record_dates.append(this.liststringtwo.get(i));
		}
		listview = (ListView) findViewById(R.id.listview);
		adapter = new ListAdapter(this, list, getIntent()
				.getStringExtra("group_id"), title_text.getText().toString(),
				number, nowtime, list_bean, date, list_int, this.liststringtwo,
				record_dates.toString(), nowtimetwo);
		listview.setAdapter(adapter);
		// Because rows run January to December, the zero-based month is also the row to scroll to.
		listview.setSelectionFromTop(month, 0);
	}
}
