/*
 * Shows a calendar grid running from January 2017 through December of the current year and returns
 * the chosen date to whoever started it. onCreate builds one row per month, padded with blank
 * cells up to the month's first weekday, then creates the ListAdapter at once with an empty
 * recorded-date list and scrolls to the current month. Confirm compares the adapter's selected
 * date with today's yyyy-M-d string through compare_date. A later date only shows a toast;
 * otherwise the date and its year, month and day go back with result 1000 and the activity closes.
 * The left button and back key return number instead.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.adapter.ListAdapter;
import com.zenvafen.base.BaseActivity;
import com.galrero.bean.Bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历，选择日期后返回给调用页面
 */
@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CalendarTwoActivity extends BaseActivity implements View.OnClickListener {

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
	List<List<Bean>> list_bean = new ArrayList<>();// 表示日历每天的情况
	List<String> liststringtwo = new ArrayList<>();// 表示日历中已经打过分的日期
	StringBuffer record_dates = new StringBuffer();
	List<Bean> listbeantwo = new ArrayList<>();
	String nowtimetwo = "";// 表示当前年月日（yyyy-M-d格式）
	/**
	 * Count of whole years after 2017, used both to add the extra rows and to find the current
	 * month's row.
	 */
	int numbertime = 0;// 表示打开后显示年和月的位置
	/**
	 * Result code for leaving without a choice; it becomes 1000 only when an activity started from
	 * here returns 1000.
	 */
	int number = 2000;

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

		calendar = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);// 获取年份
		month = c.get(Calendar.MONTH);// 获取月份
		day = c.get(Calendar.DATE);// 获取日
		nowtime = year + "年" + (month + 1) + "月" + day;
		// Today in yyyy-M-d form, the upper bound checked by compare_date on confirm.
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
		for (int i = 0; i < 12; i++) {// 表示12个月
			Bean bean = new Bean();
			// The first twelve rows are always 2017, so the list's start does not move with the
			// current year.
			bean.setYear(2017);
			bean.setMonth(i + 1);
			list.add(bean);
		}
		// If the current year is three past 2017, 36 rows are appended, 48 in all; a year before
		// 2017 gives a negative count and adds none.
		numbertime = (year - 2017);
		if (numbertime > 0) {
			for (int i = 1; i <= numbertime; i++) {
				for (int j = 0; j < 12; j++) {
					Bean bean = new Bean();
					bean.setYear(2017 + i);
					bean.setMonth(j + 1);
					list.add(bean);
				}
			}
		}

		for (int i = 0; i < list.size(); i++) {
			liststring = new ArrayList<Bean>();
			calendar.set(Calendar.YEAR, list.get(i).getYear()); // 年
			calendar.set(Calendar.MONTH, list.get(i).getMonth() - 1); // 月
			int a = calendar.getActualMaximum(Calendar.DATE);// 得到一个月最大的天数
			calendar.set(Calendar.DATE, 1);// 放进去一个月的第一天
			// DAY_OF_WEEK counts Sunday as 1, so a month beginning on Saturday (7) gets 6 blank
			// cells.
			int month_int = calendar.get(Calendar.DAY_OF_WEEK);
			list_int.add(month_int);
			for (int j = 0; j < (month_int - 1); j++) {
				Bean bean = new Bean();
				bean.setOne("");
				bean.setType("");
				liststring.add(bean);
			}
			for (int j = 0; j < a; j++) {
				Bean bean = new Bean();
				bean.setOne((j + 1) + "");
				bean.setType("0");
				liststring.add(bean);
			}
			list_bean.add(liststring);
		}
		listview = (ListView) findViewById(R.id.listview);
		adapter = new ListAdapter(this, list, getIntent()
				.getStringExtra("group_id"), title_text.getText().toString(),
				number, nowtime, list_bean, date, list_int, liststringtwo,
				record_dates.toString(), nowtimetwo);
		listview.setAdapter(adapter);
		// Row index is twelve per full year plus the zero-based month, so numbertime 3 and month
		// index 4 select row 40.
		listview.setSelectionFromTop(numbertime * 12 + month, 0);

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
			// Only a selection strictly after today is refused; equal dates, and any pair
			// compare_date cannot parse, give a result other than 1 and go through.
			if (compare_date(adapter.getDate(), nowtimetwo) == 1) {
				Toast.makeText(this, "选择日期不能超过当天", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent();
				intent.putExtra("date", adapter.getDate());
				intent.putExtra("year", adapter.getYear());
				intent.putExtra("month", adapter.getMonth());
				intent.putExtra("day", adapter.getDay());
				// 1000 is the result code callers look for to read the date, year, month and day
				// extras.
				setResult(1000, intent);
				finish();
			}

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
		// Only number changes here, so a returning activity just alters the code later sent back
		// by the left button or back key.
		if (1000 == requestCode && 1000 == resultCode) {
			number = 1000;
		}
	}

	/**
	 * Returns 1 when DATE1 is later, -1 when earlier and 0 when equal; a null or unparsable
	 * argument is logged and also yields 0.
	 */
	public static int compare_date(String DATE1, String DATE2) {
		// A new format object is made on each call, so no SimpleDateFormat instance is shared
		// between calls.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

}
