/*
 * Shows a form for creating or editing a product, prefilled from the launching intent's extras. On
 * submit it sends the form through one of two request helpers, chosen by the "type" extra: "0"
 * adds under "group_id", and any other value updates the product "pro_id". A tappable row toggles
 * a short-term flag kept in short_term and condition. Turning it on shows a start and end date
 * pair, and when no saved dates apply it fills a range from today to about three months ahead.
 * Submission first requires all four text fields to be non-blank and the end date not to be before
 * the start. home() and add() both finish with result code 1000, while the back button finishes
 * with number, 2000 by default.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.adapter.MessageProductSureAdapter;
import com.zenvafen.asyn.NewAddProductasyn;
import com.zenvafen.asyn.NewUpdateProductasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.AlertDialogBase.OnBtnClickListener;
import com.renrolin.util.Util;
import com.galrero.bean.MessageProductSureBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ProductCompileActivity extends BaseActivity implements
		OnClickListener {
	RelativeLayout realativelayout;
	RelativeLayout realativelayout_time;
	Button leftBtn;
	MessageProductSureAdapter adapter;
	Button rightBtn;
	EditText ed_productdanwei;
	EditText ed_productjihua;
	EditText ed_productjifen;
	EditText ed_productname;
	ListView listview_product;
	List<MessageProductSureBean> list = new ArrayList<MessageProductSureBean>();
	TextView title_text;
	TextView check;
	TextView time_start, time_end;
	/**
	 * Flag sent with the request as "1" or "0"; it starts from the intent extra and is flipped by
	 * taps on the short-term row.
	 */
	String short_term = "";
	Calendar ca;
	int year;
	int month;
	int day;
	ImageView imageview;
	String yearString = "";
	/**
	 * True while the date range is shown; a tap on the short-term row checks this, not short_term,
	 * to decide whether to hide or show it.
	 */
	boolean condition = false;
	/**
	 * Shared by both date pickers, so each picker opens at the last date picked in either one, or
	 * at today before any pick.
	 */
	Calendar cd;
	SimpleDateFormat dftwo, dffour, dfive, dfthree, df;
	/**
	 * mm and dd hold today's two-digit month and day, captured once in onCreate; every default end
	 * date reuses them.
	 */
	String mm;
	String dd;
	/**
	 * Month part of the default end date; the fallback branch stores it unpadded and writes "-0"
	 * in front itself.
	 */
	String time = "";
	RelativeLayout title_bar_layout;
	TextView textview_tishi;
	/**
	 * Result code given to setResult: 2000 when leaving by the back button, switched to 1000 once
	 * the success dialog is confirmed.
	 */
	int number = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productcompile);
		// dffour formats the default start date, dfive supplies the current year for default end
		// dates, and dftwo and dfthree produce mm and dd.
		dffour = new SimpleDateFormat("yyyy" + "-" + "MM" + "-" + "dd");
		dfive = new SimpleDateFormat("yyyy");
		df = new SimpleDateFormat("MM.dd");
		dftwo = new SimpleDateFormat("MM");
		dfthree = new SimpleDateFormat("dd");
		mm = dftwo.format(new Date());
		dd = dfthree.format(new Date());
		cd = Calendar.getInstance();
		initView();
		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		textview_tishi = (TextView) findViewById(R.id.textview_tishi);
		textview_tishi.setTextColor(changeColorUtil.color());
	}

	private void initView() {
		time_start = (TextView) findViewById(R.id.time_start);
		time_start.setOnClickListener(this);
		time_end = (TextView) findViewById(R.id.time_end);
		time_end.setOnClickListener(this);
		realativelayout = (RelativeLayout) findViewById(R.id.realativelayout);
		realativelayout.setOnClickListener(this);
		realativelayout_time = (RelativeLayout) findViewById(R.id.realativelayout_time);
		imageview = (ImageView) findViewById(R.id.imageview);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("编辑");
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setText("完成");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14.0f);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);
		ed_productname = (EditText) findViewById(R.id.ed_productname);
		ed_productjifen = (EditText) findViewById(R.id.ed_productjifen);
		ed_productjihua = (EditText) findViewById(R.id.ed_productjihua);
		ed_productdanwei = (EditText) findViewById(R.id.ed_productdanwei);
		check = (TextView) findViewById(R.id.check);
		// When type is "1", equals is called on this value here and in the tap handler, so the
		// caller must supply it in that case.
		short_term = getIntent().getStringExtra("short_term");
		if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
			ed_productname.setText(getIntent().getStringExtra("name"));
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("integral"))) {
			ed_productjifen.setText(getIntent().getStringExtra("integral"));
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("plan"))) {
			ed_productjihua.setText(getIntent().getStringExtra("plan"));
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("unit"))) {
			ed_productdanwei.setText(getIntent().getStringExtra("unit"));
		}
		// Type "1" is an edit: the saved dates are shown only if the product was saved as
		// short-term. Any other type, including "0" for adding, starts with the range hidden and
		// empty. The "type" extra must be present, because equals is called on it directly.
		if (getIntent().getStringExtra("type").equals("1")) {
			if (short_term.equals("1")) {
				realativelayout_time.setVisibility(View.VISIBLE);
				imageview.setVisibility(View.VISIBLE);
				Util.newColorPic(ProductCompileActivity.this, check,
						R.drawable.yes_check, changeColorUtil.color());
				condition = true;
				if (!TextUtils.isEmpty(getIntent().getStringExtra("endDate"))) {
					time_end.setText(getIntent().getStringExtra("endDate"));
				}
				if (!TextUtils
						.isEmpty(getIntent().getStringExtra("startDate"))) {
					time_start.setText(getIntent().getStringExtra("startDate"));
				}
			} else {
				realativelayout_time.setVisibility(View.GONE);
				imageview.setVisibility(View.GONE);
				check.setBackgroundResource(R.drawable.no_check);
				time_end.setText("");
				time_start.setText("");
				condition = false;
			}
		} else {
			realativelayout_time.setVisibility(View.GONE);
			imageview.setVisibility(View.GONE);
			check.setBackgroundResource(R.drawable.no_check);
			time_start.setText("");
			time_end.setText("");
			condition = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			// Cancelling reports number, which is still 2000 unless the success dialog has run.
			this.setResult(number);
			this.finish();
			break;
		case R.id.rightBtn: {
			if (TextUtils.isEmpty(ed_productname.getText().toString().trim())) {
				Toast.makeText(this, "请填写产品名称", Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(ed_productjifen.getText().toString().trim())) {
				Toast.makeText(this, "请填写单位积分", Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(ed_productjihua.getText().toString().trim())) {
				Toast.makeText(this, "请填写计划额", Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(ed_productdanwei.getText().toString().trim())) {
				Toast.makeText(this, "请填写单位名称", Toast.LENGTH_LONG).show();
				return;
			}
			// The order check runs only when both dates are filled. compare_date returns 0 for
			// unparseable text, so only a parsed end date strictly before the start is rejected.
			// Example: an end one day before the start gives -1 and blocks the submit; equal dates
			// give 1 and pass.
			if (!TextUtils.isEmpty(time_end.getText().toString())
					&& !TextUtils.isEmpty(time_start.getText().toString())) {
				if (compare_date(time_end.getText().toString(), time_start
						.getText().toString()) == -1) {
					Toast.makeText(this, "结束时间不能小于开始时间",
							Toast.LENGTH_LONG).show();
					return;
				}
			}
			// Only the four text fields go through Uri.encode; short_term, the dates and the ids
			// are sent as they are. Adding passes the group id last, while updating passes the
			// product id first, so the argument orders of the two helpers differ.
			if (getIntent().getStringExtra("type").equals("0")) {
				// 添加
				new NewAddProductasyn(this).postHttp(mQueue,
						Uri.encode(ed_productname.getText().toString()),
						Uri.encode(ed_productjihua.getText().toString()),
						short_term, Uri.encode(ed_productdanwei.getText()
								.toString()), Uri.encode(ed_productjifen
								.getText().toString()), time_start.getText()
								.toString(), time_end.getText().toString(),
						getIntent().getStringExtra("group_id"));
			} else {
				// 修改
				new NewUpdateProductasyn(this).postHttp(mQueue,
						getIntent().getStringExtra("pro_id"), Uri.encode(ed_productname.getText()
								.toString()), 
								Uri.encode(ed_productjihua.getText().toString()),
						short_term, Uri.encode(ed_productdanwei.getText()
								.toString()),
								Uri.encode(ed_productjifen.getText().toString()),
								time_start.getText().toString(), time_end
								.getText().toString());
			}

		}
			break;
		// Each path that hides the range also clears both dates and sets short_term to "0", so a
		// submission without the short-term flag sends empty dates.
		case R.id.realativelayout: {
			if (getIntent().getStringExtra("type").equals("1")) {
				if (short_term.equals("1")) {
					// This branch is only reached while short_term is still "1". Hiding the range
					// sets it to "0", so later taps go through the else branch below, which fills
					// default dates instead of the intent's saved ones.
					if (condition) {
						short_term = "0";
						realativelayout_time.setVisibility(View.GONE);
						imageview.setVisibility(View.GONE);
						check.setBackgroundResource(R.drawable.no_check);
						time_start.setText("");
						time_end.setText("");
						condition = false;
					} else {
						short_term = "1";
						if (!TextUtils.isEmpty(getIntent().getStringExtra(
								"endDate"))) {
							time_end.setText(getIntent().getStringExtra(
									"endDate"));
						}
						if (!TextUtils.isEmpty(getIntent().getStringExtra(
								"startDate"))) {
							time_start.setText(getIntent().getStringExtra(
									"startDate"));
						}
						Util.newColorPic(ProductCompileActivity.this, check,
								R.drawable.yes_check, changeColorUtil.color());
						realativelayout_time.setVisibility(View.VISIBLE);
						imageview.setVisibility(View.VISIBLE);
						condition = true;

					}
				} else {
					if (condition) {
						short_term = "0";
						realativelayout_time.setVisibility(View.GONE);
						imageview.setVisibility(View.GONE);
						check.setBackgroundResource(R.drawable.no_check);
						time_start.setText("");
						time_end.setText("");
						condition = false;
					} else {
						short_term = "1";
						realativelayout_time.setVisibility(View.VISIBLE);
						imageview.setVisibility(View.VISIBLE);
						Util.newColorPic(ProductCompileActivity.this, check,
								R.drawable.yes_check, changeColorUtil.color());
						// The default end is three calendar months ahead with today's day of
						// month, and the year rolls over for October to December. endDay clamps
						// the day only where the target month may be shorter: November, February,
						// and the April to September targets reached from January to June.
						// Example: month "05" gives time "8", written as "-08"; on the 31st of
						// August the end becomes the 30th of November.
						time_start.setText(dffour.format(new Date()));
						int y = Integer.parseInt(dfive.format(new Date())) + 1;
						yearString = "" + y;
						if (mm.equals("10")) {
							time = "01";
							time_end.setText(yearString + "-" + time + "-" + dd);
						} else if (mm.equals("11")) {
							time = "02";
							time_end.setText(yearString + "-" + time + "-" + endDay(y, time));
						} else if (mm.equals("12")) {
							time = "03";
							time_end.setText(yearString + "-" + time + "-" + dd);
						} else if (mm.equals("09")) {
							time = "12";
							time_end.setText(Integer.parseInt(dfive
									.format(new Date()))
									+ "-"
									+ time
									+ "-"
									+ dd);
						} else if (mm.equals("08")) {
							time = "11";
							time_end.setText(Integer.parseInt(dfive
									.format(new Date()))
									+ "-"
									+ time
									+ "-"
									+ endDay(Integer.parseInt(dfive.format(new Date())), time));
						} else if (mm.equals("07")) {
							time = "10";
							time_end.setText(Integer.parseInt(dfive
									.format(new Date()))
									+ "-"
									+ time
									+ "-"
									+ dd);
						} else {
							time = "" + (Integer.parseInt(mm) + 3);
							time_end.setText(Integer.parseInt(dfive
									.format(new Date()))
									+ "-0"
									+ time
									+ "-"
									+ endDay(Integer.parseInt(dfive.format(new Date())), time));
						}
						condition = true;
					}
				}

			} else {
				if (condition) {
					short_term = "0";
					realativelayout_time.setVisibility(View.GONE);
					imageview.setVisibility(View.GONE);
					check.setBackgroundResource(R.drawable.no_check);
					time_start.setText("");
					time_end.setText("");
					condition = false;
				} else {
					short_term = "1";
					realativelayout_time.setVisibility(View.VISIBLE);
					imageview.setVisibility(View.VISIBLE);
					Util.newColorPic(ProductCompileActivity.this, check,
							R.drawable.yes_check, changeColorUtil.color());
					// Same default-range computation as in the type "1" branch above.
					time_start.setText(dffour.format(new Date()));
					int y = Integer.parseInt(dfive.format(new Date())) + 1;
					yearString = "" + y;
					if (mm.equals("10")) {
						time = "01";
						time_end.setText(yearString + "-" + time + "-" + dd);
					} else if (mm.equals("11")) {
						time = "02";
						time_end.setText(yearString + "-" + time + "-" + endDay(y, time));
					} else if (mm.equals("12")) {
						time = "03";
						time_end.setText(yearString + "-" + time + "-" + dd);
					} else if (mm.equals("09")) {
						time = "12";
						time_end.setText(Integer.parseInt(dfive
								.format(new Date()))
								+ "-"
								+ time
								+ "-"
								+ dd);
					} else if (mm.equals("08")) {
						time = "11";
						time_end.setText(Integer.parseInt(dfive
								.format(new Date()))
								+ "-"
								+ time
								+ "-"
								+ endDay(Integer.parseInt(dfive.format(new Date())), time));
					} else if (mm.equals("07")) {
						time = "10";
						time_end.setText(Integer.parseInt(dfive
								.format(new Date()))
								+ "-"
								+ time
								+ "-"
								+ dd);
					} else {
						time = "" + (Integer.parseInt(mm) + 3);
						time_end.setText(Integer.parseInt(dfive
								.format(new Date()))
								+ "-0"
								+ time
								+ "-"
								+ endDay(Integer.parseInt(dfive.format(new Date())), time));
					}
					condition = true;
				}
			}
		}
			break;
		case R.id.time_start: {
			DatePickerDialog dateDia = new DatePickerDialog(this,
					new OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int selectedYear,
								int selectedMonth, int selectedDay) {
							// DatePicker months are zero-based, as Calendar.set expects, so the
							// picked month passes straight through; writing into cd makes the next
							// picker open at this date.
							cd.set(selectedYear, selectedMonth, selectedDay);
							time_start.setText(DateFormat.format("yyyy-MM-dd",
									cd));
						}
					}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH),
					cd.get(Calendar.DATE));
			dateDia.show();
		}
			break;
		case R.id.time_end: {
			DatePickerDialog dateDia = new DatePickerDialog(this,
					new OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int selectedYear,
								int selectedMonth, int selectedDay) {
							// Same as the start picker but writes the end field; the end is not
							// compared with the start until submit.
							cd.set(selectedYear, selectedMonth, selectedDay);
							time_end.setText(DateFormat.format("yyyy-MM-dd",
									cd));

						}
					}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH),
					cd.get(Calendar.DATE));
			dateDia.show();
		}
			break;

		}
	}

	/**
	 * Not cancelable, so the only way out is OK, which sets result 1000, closes the screen and
	 * dismisses the dialog.
	 */
	public void dialog(String s) {
		final AlertDialogBase base = new AlertDialogBase(this, 0.8, -1);
		base.setMessage(s);
		base.setTitle("提示");
		base.setOK("好的");
		base.setOkListner(new OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				number = 1000;
				ProductCompileActivity.this.setResult(number);
				ProductCompileActivity.this.finish();
				base.dismiss();
			}
		});
		base.setCancelable(false);
		base.show();

	}

	/**
	 * Public entry point that shows the success message in the confirmation dialog.
	 */
	public void home() {
		dialog("提交成功");
	}

	/**
	 * Closes at once with result 1000, without showing the confirmation dialog.
	 */
	public void add() {
		this.setResult(1000);
		this.finish();
	}

	/**
	 * Returns today's day of month, clamped to the last day of month m in year y. c.clear() resets
	 * every field, so only the year, month and day set here count. Example: dd "31" with m "11"
	 * finds max 30 and returns "30", while dd "15" is returned unchanged. An unpadded month such
	 * as "8" parses the same as "08".
	 */
	private String endDay(int y, String m) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(y, Integer.parseInt(m) - 1, 1);
		int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		return Integer.parseInt(dd) > max ? "" + max : dd;
	}

	/**
	 * 比较两个时间的大小 date1>=date2 return 1 date1<date2 return -1 解析失败 return 0
	 * */
	public static int compare_date(String date1, String date2) {
		// A new formatter is made on each call. Any exception, such as a ParseException or a null
		// argument, falls through to return 0.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(date1);
			Date dt2 = df.parse(date2);
			// When reached, the else-if below always holds, so 0 comes only from the catch path.
			if (dt1.getTime() >= dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return -1;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}
}
