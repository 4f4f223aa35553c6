/*
 * Shows a form for adding a fund holding for a client or, when the intent extra "type" is "3",
 * editing one whose values arrive as intent extras. onCreate looks up the views, applies skin
 * colours, then prefills fields by type. Watchers on the amount and fee-rate fields call getFE,
 * which estimates the share from the unit net value held in bean, but only while the string field
 * values is "1"; infer1 and infer2 switch that mode. Picking a date or fund sends a BuyShareaysn
 * request, and saving validates with isFlag before posting through XuiGaiasyn (edit) or
 * AddFundasyn (add). success and xiugai then set a result and finish.
 */
package com.jalvibex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvibex.R;
import com.jalvibex.base.AlertDialogBase;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.SelectClientBean;
import com.jalvibex.model.YhcjjModel;
import com.jalvibex.mypicker.DatePickerDialog;
import com.jalvibex.mypicker.DateUtil;
import com.jalvibex.net.AddFundasyn;
import com.jalvibex.net.BuyShareaysn;
import com.jalvibex.net.XuiGaiasyn;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.ToastUtils;
import com.jalvibex.utils.Util;
import com.jalvibex.view.TimePickerDialog;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 件入基金界面
 */
@SuppressLint("NewApi")
public class DiagnoseJoinManageActivity extends BaseActivity_Fund implements
		View.OnClickListener {

	EditText et_client, et_buy_money, et_formalities_rate, et_loss_earlywarning,
			et_earnings_earlywarning;
	TextView tv_save, et_fund_code, et_buy_time, et_buy_share, et_whether_cast,
			et_or, et_earnings_earlywarning_or;
	View leftBtn;
	TextView title_text;
	ImageView selectclient_image, iv_save, et_whether_cast_iv;
	Context context;
	String code = "", name = "";
	boolean dt_flag = false;// 第一个点击是否定投
	/**
	 * ks_flag and sy_flag run inverted from dt_flag: true means the loss or profit warning is
	 * switched off, matching or or earnings_earlywarning_or being "0".
	 */
	boolean ks_flag = false;// 第二个点击是否亏损
	boolean sy_flag = false;//第一个点击是否收益
	/**
	 * whether_cast, or and earnings_earlywarning_or are the "0"/"1" strings sent to the server on
	 * save; onClick and typeValues keep them in step with the three flags.
	 */
	String whether_cast = "0";//是否定投
	String or = "1";//是否亏损
	/**
	 * dt_unit and dt_day start at "1" and are sent on every save, even with fixed investment off;
	 * the period picker callback and the edit-mode extras overwrite them.
	 */
	String dt_unit = "1";// 定投单位
	String dt_day = "1";//定投时间
	String earnings_earlywarning_or = "1";//是否收益
	/**
	 * Filled from string arrays in initView; all four are handed to the period picker, and
	 * typeValues uses them to rebuild the period label.
	 */
	List<String> list = new ArrayList<String>();
	List<String> listw = new ArrayList<String>();
	List<String> listweek = new ArrayList<String>();
	List<String> listd = new ArrayList<String>();
	/**
	 * FL, SY and KS hold the last text accepted by the fee-rate, profit-warning and loss-warning
	 * watchers; an entry that fails the pattern check resets the field to this value.
	 */
	String FL = "1.5";
	String SY = "10";
	String KS = "10";
	TextView dtzq_tv;
	LinearLayout dtzq_linear;

	/** 日期选择对话框 */
	private Dialog dateDialog;
	/** 时间选择对话框 */
	private Dialog timeDialog;

	/**
	 * initView must run first because changeColer and typeValues use the views it looks up, and
	 * the watchers it registers already fire on typeValues' setText calls.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnose_joinmanage);
		context = this;
		initView();
		changeColer();
		typeValues();
	}

	public void changeColer() {
		findViewById(R.id.title_bar_layout).setBackgroundColor(
				Color.parseColor(SkinPackageUtil
						.getFund_title_bgcolor()));
		Util.newColorPic(context, leftBtn,
				R.drawable.img_back, Color
						.parseColor(SkinPackageUtil
								.getFund_title_fontcolor()));
		title_text.setTextColor(Color.parseColor(SkinPackageUtil
				.getFund_title_fontcolor()));// 字体标题色
		et_loss_earlywarning.setTextColor(SkinPackageUtil
				.getSkin_color());
		et_earnings_earlywarning.setTextColor(SkinPackageUtil
				.getSkin_color());
	}

	/**
	 * Loads the picker lists, binds views and click listeners, and installs the four text
	 * watchers.
	 */
	private void initView() {
		for (String str : getResources().getStringArray(R.array.list)) {
			list.add(str);
		}
		for (String str : getResources().getStringArray(R.array.listw)) {
			listw.add(str);
		}
		for (String str : getResources().getStringArray(R.array.listweek)) {
			listweek.add(str);
		}
		for (String str : getResources().getStringArray(R.array.listd)) {
			listd.add(str);
		}
		dtzq_linear = (LinearLayout) findViewById(R.id.dtzq_linear);
		// With no code extra the fund field shows the name alone; otherwise it shows "(code)name".
		code = getIntent().getStringExtra("code");
		name = getIntent().getStringExtra("name");
		dtzq_tv = (TextView) findViewById(R.id.dtzq_tv);
		dtzq_tv.setOnClickListener(this);
		// The period picker stays disabled and greyed until fixed investment is switched on.
		dtzq_tv.setEnabled(false);
		dtzq_tv.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
		et_fund_code = (TextView) findViewById(R.id.et_fund_code);
		if (TextUtils.isEmpty(code)) {
			et_fund_code.setText(name);
		} else {
			et_fund_code.setText("(" + code + ")" + name);
		}
		// getFE divides by this unit net value, so the share estimate depends on it until infer1
		// swaps in a new bean.
		bean.setUnit_net(getIntent().getStringExtra("unit_net"));
		et_fund_code.setOnClickListener(this);
		textview = (TextView) findViewById(R.id.textview);
		selectclient_image = (ImageView) findViewById(R.id.selectclient_image);
		selectclient_image.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("增加基金");
		leftBtn = findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_save.setOnClickListener(this);
		iv_save = (ImageView) findViewById(R.id.iv_save);
		Picasso.with(context).load(SkinPackageUtil.getLong_btn_bg()).into(
				iv_save);
		et_client = (EditText) findViewById(R.id.et_client);
		et_buy_time = (TextView) findViewById(R.id.et_buy_time);
		et_buy_time.setOnClickListener(this);
		et_buy_money = (EditText) findViewById(R.id.et_buy_money);
		et_buy_share = (TextView) findViewById(R.id.et_buy_share);
		et_whether_cast = (TextView) findViewById(R.id.et_whether_cast);
		et_whether_cast_iv = (ImageView) findViewById(R.id.et_whether_cast_iv);
		et_whether_cast_iv.setOnClickListener(this);
		et_formalities_rate = (EditText) findViewById(R.id.et_formalities_rate);
		et_or = (TextView) findViewById(R.id.et_or);
		et_or.setOnClickListener(this);
		et_loss_earlywarning = (EditText) findViewById(R.id.et_loss_earlywarning);
		et_earnings_earlywarning_or = (TextView) findViewById(R.id.et_earnings_earlywarning_or);
		et_earnings_earlywarning_or.setOnClickListener(this);
		et_earnings_earlywarning = (EditText) findViewById(R.id.et_earnings_earlywarning);
		et_formalities_rate.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Clearing the fee rate in auto mode hides the computed share and shows the
				// placeholder text instead.
				if (arg0.length() <= 0) {
					if (values.equals("1")) {
						et_buy_share.setVisibility(View.GONE);
						textview.setVisibility(View.VISIBLE);
					}
					return;
				}
				// startCheck2 allows at most two integer digits and two decimals: "1.25" is stored
				// in FL, "123" is replaced by the previous FL, and that setText fires this watcher
				// again with a valid value.
				if (!startCheck2(arg0.toString().trim())) {
					et_formalities_rate.setText(FL);
					return;
				} else {
					FL = arg0.toString().trim();
				}
				getFE();
			}
		});
		et_buy_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Nothing is computed in manual mode ("2") or before any mode is set (empty),
				// which is the state of a fresh add screen until infer1 runs.
				if (values.equals("2") || TextUtils.isEmpty(values)) {
					return;
				}

				if (arg0.length() <= 0) {
					et_buy_share.setVisibility(View.GONE);
					textview.setVisibility(View.VISIBLE);
				} else {
					et_buy_share.setVisibility(View.VISIBLE);
					textview.setVisibility(View.GONE);
				}
				// Keeps the cursor at the end after edits, including the rewrite below.
				et_buy_money
						.setSelection(arg0.toString().length());
				// This drops a leading 0 not followed by a dot from entries of two or more characters,
				// so 05 becomes 5.
				// The setText call fires this watcher again.
				if (!TextUtils.isEmpty(arg0.toString()))
					if (arg0.toString().length() >= 2)
						if (arg0.toString().indexOf("0") == 0
								&& arg0.toString().charAt(1) != '.') {
							et_buy_money.setText(arg0.toString()
									.substring(1,
											arg0.toString().length()));
						}
				getFE();
			}
		});
		et_earnings_earlywarning.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// An emptied field is left empty rather than reset; isFlag rejects it on save if
				// the switch is on.
				if (arg0.length() <= 0) {
					return;
				}
				// The profit warning uses startCheck (up to four integer digits) while the loss
				// warning uses startCheck2 (up to two), so "150" is kept here but reset there.
				if (!startCheck(arg0.toString().trim())) {
					et_earnings_earlywarning.setText(SY);
					return;
				} else {
					SY = arg0.toString().trim();
				}
			}
		});
		et_loss_earlywarning.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (arg0.length() <= 0) {
					return;
				}
				if (!startCheck2(arg0.toString().trim())) {
					et_loss_earlywarning.setText(KS);
					return;
				} else {
					KS = arg0.toString().trim();
				}
			}
		});
	}

	// 根据不同的类型，设置不同的界面
	public void typeValues() {
		// Type "3" is edit mode: client and fund are locked and every field is refilled from
		// extras. values is still empty while these setText calls fire the watchers, so the stored
		// share is shown instead of being recomputed.
		if (getIntent().getStringExtra("type").equals("3")) {
			selectclient_image.setVisibility(View.GONE);
			et_client.setBackground(null);
			et_client.setEnabled(false);
			et_client.setText(getIntent().getStringExtra("kehu"));
			et_fund_code.setEnabled(false);
			title_text.setText("基金修改");
			et_buy_time.setText(getIntent().getStringExtra("fund_buy_date"));
			et_buy_money.setText(getIntent().getStringExtra("fund_buy_amt"));
			et_buy_share.setText(getIntent().getStringExtra("fund_share"));
			et_formalities_rate.setText(getIntent().getStringExtra(
					"profits_rate"));
			// 判断是否定投
			if (getIntent().getStringExtra("isdingtou").equals("0")) {
				dt_flag = false;
				et_whether_cast_iv.setBackgroundResource(R.drawable.guanbi_pic);
				whether_cast = "0";
				et_whether_cast.setText("否");
				dtzq_linear.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f2f2f2));
				dtzq_tv.setEnabled(false);
				dtzq_tv.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
			} else {
				dt_flag = true;
				whether_cast = "1";
				et_whether_cast_iv.setBackgroundResource(R.drawable.kaiqi_pic);
				et_whether_cast.setText("是");
				dtzq_linear.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
				dtzq_tv.setEnabled(true);
				dtzq_tv.setTextColor(SkinPackageUtil.getSkin_color());
				dt_unit = getIntent().getStringExtra("dt_unit");
				dt_day = getIntent().getStringExtra("dt_day");
				// dt_unit picks the label list and prefix: 1 uses listd with a monthly prefix, 2
				// and 3 use listw with weekly and biweekly prefixes, 4 uses listweek. dt_day is
				// one-based, so "3" selects index 2; a value outside the list leaves the label
				// unchanged.
				if(!TextUtils.isEmpty(dt_unit))
					switch (Integer.valueOf(dt_unit)){
						case 1:
							if(!TextUtils.isEmpty(dt_day))
								for(int i = 0;i<listd.size();i++){
									if((Integer.valueOf(dt_day)-1)==i){
										dtzq_tv.setText("每月"+listd.get(i).toString());
									}
								}
							break;
						case 2:
							if(!TextUtils.isEmpty(dt_day))
								for(int i = 0;i<listw.size();i++){
									if((Integer.valueOf(dt_day)-1)==i){
										dtzq_tv.setText("每周"+listw.get(i).toString());
									}
								}
							break;
						case 3:
							if(!TextUtils.isEmpty(dt_day))
								for(int i = 0;i<listw.size();i++){
									if((Integer.valueOf(dt_day)-1)==i){
										dtzq_tv.setText("每双周"+listw.get(i).toString());
									}
								}
							break;
						case 4:
							if(!TextUtils.isEmpty(dt_day))
								for(int i = 0;i<listweek.size();i++){
									if((Integer.valueOf(dt_day)-1)==i){
										dtzq_tv.setText("每日"+listweek.get(i).toString());
									}
								}
							break;
					}
			}
			// 判断是否设置盈利预警
			if (getIntent().getStringExtra("warn_profit_limit").equals("0")) {
				sy_flag = true;
				et_earnings_earlywarning_or
						.setBackgroundResource(R.drawable.guanbi_pic);
				et_earnings_earlywarning.setVisibility(View.INVISIBLE);
				earnings_earlywarning_or = "0";
			} else {
				sy_flag = false;
				et_earnings_earlywarning_or
						.setBackgroundResource(R.drawable.kaiqi_pic);
				et_earnings_earlywarning.setVisibility(View.VISIBLE);
				earnings_earlywarning_or = "1";
				// The stored label carries a "%" that is stripped so the text passes the profit
				// watcher's pattern check.
				et_earnings_earlywarning.setText(getIntent().getStringExtra(
						"profit_limit_labelb").replace("%", ""));
			}
			// 判断是否设置亏损浮警
			if (getIntent().getStringExtra("warn_losses_limit").equals("0")) {
				ks_flag = true;
				or = "0";
				et_or.setBackgroundResource(R.drawable.guanbi_pic);
				et_loss_earlywarning.setVisibility(View.INVISIBLE);
			} else {
				ks_flag = false;
				or = "1";
				et_or.setBackgroundResource(R.drawable.kaiqi_pic);
				et_loss_earlywarning.setVisibility(View.VISIBLE);
				// Both "%" and "-" are stripped because onClick prepends "-" to the loss value on
				// save.
				et_loss_earlywarning.setText(getIntent()
						.getStringExtra("losses_limit_label").replace("%", "")
						.replace("-", ""));
			}
			// A stored share of "0" puts the screen in manual mode ("2"); anything else enables
			// auto computation ("1").
			if (getIntent().getStringExtra("fund_share").equals("0")) {
				values = "2";
			} else {
				values = "1";
			}
		} else if (getIntent().getStringExtra("type").equals("1")) {
			selectclient_image.setVisibility(View.GONE);
			et_client.setBackground(null);
			et_client.setEnabled(false);
			et_client.setText(getIntent().getStringExtra("kehu"));
		}
	}

	/**
	 * Shows a message in a non-cancelable alert that only its OK button dismisses.
	 */
	public void showDias(String content) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8,
				-1.0);
		alertDialogBase.setMessage(content);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});

		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			finish();
		} else if (id == R.id.selectclient_image) {
			Intent intent = new Intent(this, DiagnoseSelectClientActivity.class);
			intent.putExtra("activity", "1");
			intent.putExtra("code", code);
			intent.putExtra("name", name);
			// Request code 100 is handled in onActivityResult by filling the client name.
			startActivityForResult(intent, 100);
		} else if (id == R.id.tv_save) {
			// isFlag shows a toast for the first missing field and the save is skipped.
			if (!isFlag()) {
				return;
			}
			// Edit posts with the record's "seq" extra. The client name is URL-encoded, and the
			// loss value gets a "-" prefix, so "10" is sent as "-10" even when the warning is off.
			if (getIntent().getStringExtra("type").equals("3")) {
				// 修改
				new XuiGaiasyn(this).postHttp(mQueue, getIntent()
								.getStringExtra("seq"), code,
						Uri.encode(et_client.getText()
								.toString().trim()), et_buy_time.getText()
								.toString().trim(), et_buy_money.getText()
								.toString().trim(), et_formalities_rate
								.getText().toString().trim(), or, "-"
								+ et_loss_earlywarning.getText().toString()
								.trim(), earnings_earlywarning_or,
						et_earnings_earlywarning.getText().toString()
								.trim(), whether_cast, dt_unit,dt_day);
			} else {
				// 增加
				new AddFundasyn(this).postHttp(mQueue, code, Uri.encode(et_client
								.getText().toString().trim()), et_buy_time
								.getText().toString().trim(), et_buy_money
								.getText().toString().trim(), et_formalities_rate
								.getText().toString().trim(), or, "-"
								+ et_loss_earlywarning.getText()
								.toString().trim(), earnings_earlywarning_or,
						et_earnings_earlywarning.getText().toString()
								.trim(), whether_cast, dt_unit,dt_day);
			}
		} else if (id == R.id.et_fund_code) {
			Intent intent1 = new Intent(this, DiagonseSingleSearchActivity.class);
			intent1.putExtra("type", "true");
			// Request code 101 returns the chosen fund's number and name.
			startActivityForResult(intent1, 101);
		} else if (id == R.id.et_buy_time) {
			// A fund must be chosen first because the picked date triggers a share request for the
			// current code.
			if (TextUtils.isEmpty(et_fund_code.getText().toString())) {
				showDias("请先选择基金代码");
				return;
			}
			// Starts the picker on today's date, built from DensityUtil's year, month and day
			// strings.
			selectDate(DateUtil
					.getDateForString(DensityUtil.getYear()
							+ DensityUtil.getMonth()
							+ DensityUtil.getDay()));
		} else if (id == R.id.et_whether_cast_iv) {
			// Toggles fixed investment and enables or greys out the period picker to match.
			if (dt_flag) {
				dt_flag = false;
				et_whether_cast_iv
						.setBackgroundResource(R.drawable.guanbi_pic);
				whether_cast = "0";
				et_whether_cast.setText("否");
				dtzq_linear.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f2f2f2));
				dtzq_tv.setEnabled(false);
				dtzq_tv.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
			} else {
				dt_flag = true;
				whether_cast = "1";
				et_whether_cast_iv
						.setBackgroundResource(R.drawable.kaiqi_pic);
				et_whether_cast.setText("是");
				dtzq_linear.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
				dtzq_tv.setEnabled(true);
				dtzq_tv.setTextColor(SkinPackageUtil.getSkin_color());
			}
		} else if (id == R.id.et_or) {
			// Inverted toggle: ks_flag becoming true turns the loss warning off and hides its
			// field.
			if (!ks_flag) {
				ks_flag = true;
				or = "0";
				et_or.setBackgroundResource(R.drawable.guanbi_pic);
				et_loss_earlywarning.setVisibility(View.INVISIBLE);
			} else {
				ks_flag = false;
				or = "1";
				et_or.setBackgroundResource(R.drawable.kaiqi_pic);
				et_loss_earlywarning.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.et_earnings_earlywarning_or) {
			// Same inverted toggle for the profit warning, driven by sy_flag.
			if (!sy_flag) {
				sy_flag = true;
				et_earnings_earlywarning_or
						.setBackgroundResource(R.drawable.guanbi_pic);
				et_earnings_earlywarning.setVisibility(View.INVISIBLE);
				earnings_earlywarning_or = "0";
			} else {
				sy_flag = false;
				et_earnings_earlywarning_or
						.setBackgroundResource(R.drawable.kaiqi_pic);
				et_earnings_earlywarning.setVisibility(View.VISIBLE);
				earnings_earlywarning_or = "1";
			}
		} else if (id == R.id.dtzq_tv) {
			showTimePick();
		}
	}

	/**
	 * 显示时间选择对话框
	 */
	private void showTimePick() {
		// The period dialog is built once and reused. Its callback sets the label from times[0] +
		// times[1] and stores times[2] and times[3] as the unit and day that are sent on save.
		if (timeDialog == null) {
			TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
			builder.setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {

				@Override
				public void onTimeSelected(String[] times) {
					dtzq_tv.setText(times[0]+times[1]);
					dt_unit = times[2];
					dt_day = times[3];
				}
			});
			timeDialog = builder.create(list,listw,listweek,listd);
		}
		timeDialog.show();
	}
	/**
	 * 显示日期选择对话框
	 *
	 */
	private void selectDate(List<Integer> date) {
		// date holds year, month and day, and each value minus one is passed to the picker's
		// select setters; a new dialog is built on every call.
		DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
		builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
			@Override
			public void onDateSelected(int[] date) {
				// Month and day are zero-padded, so month 3 and day 12 give "-03-12".
				et_buy_time.setText(date[0] + "-"
						+ (date[1] > 9 ? date[1] : "0" + date[1]) + "-"
						+ (date[2] > 9 ? date[2] : "0" + date[2]));
				// Requests share data for the current fund on the chosen date.
				new BuyShareaysn(DiagnoseJoinManageActivity.this)
						.postHttp(mQueue, code, et_buy_time.getText()
								.toString());
			}

			@Override
			public void onCancel() {

			}
		}).setMinYear(1900)
				.setMaxYear(2100)
				.setSelectYear(date.get(0) - 1)
				.setSelectMonth(date.get(1) - 1)
				.setSelectDay(date.get(2) - 1);
		dateDialog = builder.create();

		dateDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result, as from backing out, is ignored; resultCode is not checked.
		if (data == null) {
			return;
		}
		switch (requestCode) {
			case 100:
				String client = data.getStringExtra("client");
				et_client.setText(client);
				break;
			case 101:
				String num = data.getStringExtra("num");
				String name = data.getStringExtra("name");
				// Updates both the code sent on save and name, so success returns the new fund.
				code = num;
				this.name = name;
				et_fund_code.setText("(" + num + ")" + name);
				// The share data is requested again only when a purchase date is already set.
				if (TextUtils.isEmpty(et_buy_time.getText().toString().trim())) {
					return;
				}
				new BuyShareaysn(this).postHttp(mQueue, code, et_buy_time
						.getText().toString());
				break;
		}
	}

	/**
	 * Checks fields in display order and stops at the first empty one. Loss and profit warnings
	 * are required only while their switch is "1".
	 */
	public boolean isFlag() {
		if (TextUtils.isEmpty(et_client.getText().toString().trim())) {
			ToastUtils.show(this, "请输入客户名");
			return false;
		} else if (TextUtils.isEmpty(et_fund_code.getText().toString().trim())) {
			ToastUtils.show(this, "请输入基金代码");
			return false;
		} else if (TextUtils.isEmpty(et_buy_time.getText().toString().trim())) {
			ToastUtils.show(this, "请输入购买时间");
			return false;
		} else if (TextUtils.isEmpty(et_buy_money.getText().toString().trim())) {
			ToastUtils.show(this, "请输入购买金额");
			return false;
		} else if (TextUtils.isEmpty(et_formalities_rate.getText().toString()
				.trim())) {
			ToastUtils.show(this, "请输入手续费率");
			return false;
		} else if ("1".equals(or)
				&& TextUtils.isEmpty(et_loss_earlywarning.getText().toString()
				.trim())) {
			ToastUtils.show(this, "请输入亏损预警");
			return false;
		} else if ("1".equals(earnings_earlywarning_or)
				&& TextUtils.isEmpty(et_earnings_earlywarning.getText()
				.toString().trim())) {
			ToastUtils.show(this, "请输入收益预警");
			return false;
		}
		return true;
	}

	// 根据金额反推回来份额
	SelectClientBean bean = new SelectClientBean();
	TextView textview;
	String values = "";

	/**
	 * Replaces the unit net source, switches to auto mode and recomputes at once.
	 */
	public void infer1(SelectClientBean bean) {
		this.bean = bean;
		values = "1";
		et_buy_share.setVisibility(View.VISIBLE);
		textview.setVisibility(View.GONE);
		getFE();
	}

	/**
	 * Computes share = amount / (1 + rate/100) / unit net, rounded half-up to two decimals. For
	 * example, 1000 at 1.5 with unit net 1.25 gives 1000 / 1.015 / 1.25 = 788.177..., shown as
	 * 788.18. It returns early while any input is empty or a lone ".".
	 */
	public void getFE() {
		if (TextUtils.isEmpty(et_buy_money.getText().toString().trim())
				|| ".".equals(et_buy_money.getText().toString().trim())) {
			return;
		}
		if (TextUtils.isEmpty(et_buy_time.getText().toString().trim())) {
			return;
		}
		if (TextUtils.isEmpty(et_formalities_rate.getText().toString().trim())) {
			return;
		}
		// The fee rate is re-checked with the looser four-digit pattern; "." matches the pattern,
		// so it is rejected separately because parseDouble would throw on it.
		if (!startCheck(et_formalities_rate.getText().toString())
				|| ".".equals(et_formalities_rate.getText().toString().trim())) {
			return;
		}
		if (!TextUtils.isEmpty(values)) {
			if (!values.equals("2")) {
				et_buy_share.setVisibility(View.VISIBLE);
				textview.setVisibility(View.GONE);
				Double j = Double.parseDouble(et_buy_money.getText().toString()
						.trim());
				if (TextUtils.isEmpty(et_formalities_rate.getText().toString()
						.trim())) {
					return;
				}
				Double q = Double.parseDouble(et_formalities_rate.getText()
						.toString().trim());
				Double eb = Double.parseDouble(bean.getUnit_net());
				et_buy_share.setText(DensityUtil.double2Str((new BigDecimal(
						(j / (q / 100 + 1) / eb))
						.setScale(2, BigDecimal.ROUND_HALF_UP)).doubleValue()));
			}
		}
	}

	/**
	 * Switches to manual mode: the computed share is hidden, and the amount watcher and getFE stop
	 * updating it.
	 */
	public void infer2() {
		et_buy_share.setVisibility(View.GONE);
		textview.setVisibility(View.VISIBLE);
		values = "2";
	}

	/**
	 * Accepts up to four digits, then an optional dot with up to two decimals; "", "12." and
	 * "1234.56" match, "12345" does not.
	 */
	public boolean startCheck(String str) {
		Pattern pattern = Pattern.compile("^(\\d{0,4})(\\.\\d{0,2})?$");
		Matcher matcher = pattern.matcher(str);

		return matcher.matches();
	}

	/**
	 * Same shape limited to two integer digits, so "99.99" passes and "100" fails.
	 */
	public boolean startCheck2(String str) {
		Pattern pattern = Pattern.compile("^(\\d{0,2})(\\.\\d{0,2})?$");
		Matcher matcher = pattern.matcher(str);

		return matcher.matches();
	}

	/**
	 * With type "1" the fund and client are handed back to the caller with result code 100;
	 * otherwise the fund management screen is opened and result code 120 is set before finishing.
	 */
	public void success() {
		if ("1".equals(getIntent().getStringExtra("type"))) {
			Intent intent = new Intent();
			intent.putExtra("code", code);
			intent.putExtra("name", name);
			intent.putExtra("client", et_client.getText().toString().trim());
			setResult(100, intent);
		} else {
			startActivity(new Intent(DiagnoseJoinManageActivity.this, FundManageActivity.class));
			setResult(120, new Intent());
		}
		finish();
	}

	/**
	 * Returns the updated model and the caller's list position (0 if absent) with result code 1.
	 */
	public void xiugai(YhcjjModel model) {
		Intent intent = new Intent();
		intent.putExtra("indexModel", model);
		intent.putExtra("position", getIntent().getIntExtra("position", 0));
		setResult(1, intent);
		finish();
	}
}
