/*
 * Shows one held fund position taken from the Intent extras and lets the user sell a chosen number
 * of its shares or switch its profit warning on or off. onCreate fills the views from the extras
 * before applying skin colours, and a text watcher keeps the share field to numbers that
 * startCheck accepts. The save button checks the amount against the held share and then posts a
 * sell request through JjSellasyn. The warning button posts a close or open request, depending on
 * handle_status. sell, sellOver and infer each return a result code and the list position to the
 * caller and finish.
 */
package com.jalvibex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.base.AlertDialogUtil;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.YhcjjModel;
import com.jalvibex.net.JjSellasyn;
import com.jalvibex.net.ProfitWarnCloseasyn;
import com.jalvibex.net.ProfitWarnOpenastn;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.ToastUtils;
import com.jalvibex.utils.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FundSaleActivity extends BaseActivity_Fund implements View.OnClickListener {
	TextView tv_client_fundsale, tv_fundname_fundsale, tv_neglect, tv_save, title_text,
			tv_buytime_fundsale, tv_holdshare_fundsale;
	EditText et;
	View leftBtn;
	Context context;
	/**
	 * Last share text that passed startCheck; the watcher puts it back when an edit fails the
	 * check.
	 */
	String SY = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fundmanage_fundsale);
		context = this;
		initView();
		// Must follow initView, because changeColor uses leftBtn, title_text, tv_save and
		// tv_neglect, which are only assigned there.
		changeColor();
	}

	public void changeColor() {
		findViewById(R.id.title_bar_layout).setBackgroundColor(
				Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPic(context, leftBtn, R.drawable.img_back,
				Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

		ChangeColorUtil.BitmapDra(tv_save, SkinPackageUtil.getSkin_color(),
				DensityUtil.dip2px(this, 5));
		ChangeColorUtil.BitmapDra(tv_neglect, SkinPackageUtil.getSkin_color(),
				DensityUtil.dip2px(this, 5));
		tv_neglect.setTextColor(SkinPackageUtil.getSkin_color());
	}

	private void initView() {
		tv_neglect = (TextView) findViewById(R.id.tv_neglect);
		// num defaults to 1, so the warning button stays hidden unless the caller passes 0;
		// handle_status "1" labels it for ignoring and "2" for reopening.
		if (getIntent().getIntExtra("num", 1) == 0) {
			tv_neglect.setVisibility(View.VISIBLE);
			tv_neglect.setOnClickListener(this);
			if (getIntent().getStringExtra("handle_status").equals("1")) {
				tv_neglect.setText("忽略预警");
			} else if (getIntent().getStringExtra("handle_status").equals("2")) {
				tv_neglect.setText("打开预警");
			}
		}

		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("基金卖出");

		leftBtn = findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);

		tv_client_fundsale = (TextView) findViewById(R.id.tv_client_fundsale);
		tv_client_fundsale.setText("所属客户:" + getIntent().getStringExtra("kehu"));

		tv_fundname_fundsale = (TextView) findViewById(R.id.tv_fundname_fundsale);
		tv_fundname_fundsale.setText("基金名称:(" + getIntent().getStringExtra("fund_code") + ")"
				+ getIntent().getStringExtra("fund_cif_name"));

		tv_buytime_fundsale = (TextView) findViewById(R.id.tv_buytime_fundsale);
		tv_buytime_fundsale.setText("购买日期:" + getIntent().getStringExtra("fund_buy_date"));

		tv_holdshare_fundsale = (TextView) findViewById(R.id.tv_holdshare_fundsale);
		tv_holdshare_fundsale.setText("持有份额:" + getIntent().getStringExtra("fund_share"));

		et = (EditText) findViewById(R.id.et);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_save.setOnClickListener(this);
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An emptied field is left alone so the user can clear it and type a new amount.
				if (s.length() <= 0) {
					return;
				}
				if (!startCheck(s.toString().trim())) {
					// Rejected text is replaced by the last accepted value, and setText fires this
					// watcher again. The restored text either passes or is empty, so the watcher
					// does not loop.
					et.setText(SY);
				} else {
					SY = s.toString().trim();
				}
			}

		});
	}

	/**
	 * Accepts an integer without leading zeros and at most two decimals.
	 * "12.5", "0.05" and "3." pass; "012" and "1.234" fail.
	 */
	public boolean startCheck(String edt) {
		String regExp = "^([1-9]\\d*|0)(\\.\\d{0,2})?$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(edt);
		return m.matches();
	}

	public void showDia(String title, String message) {
		AlertDialogUtil.dialogShow(this, 2, message, "提示", "确定");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			finish();
		} else if (id == R.id.tv_save) {
			// Checks run in order: empty input, then format, then the amount against the held
			// share. Each failure shows a dialog and stops the sale.
			if (TextUtils.isEmpty(et.getText().toString().trim())) {
				showDia("提示", "请输入份额");
				return;
			}
			if (!startCheck(et.getText().toString().trim())) {
				showDia("提示", "输入份额不正确");
				return;
			}
			// With no fund_share extra the click does nothing, with no message.
			if (TextUtils.isEmpty(getIntent().getStringExtra("fund_share"))) {
				return;
			}
			// Rejects an amount above the holding. With "100.5" held, an entry of "100.6" gives
			// 10050 < 10060 and is refused; an entry equal to the holding passes.
			if (Float.valueOf(getIntent().getStringExtra("fund_share")) * 100 < Float.valueOf(et
					.getText().toString()) * 100) {
				showDia("提示", "输入份额不正确");
				return;
			}
			// 金额推算基金卖出
			new JjSellasyn(this).postHttp(mQueue, getIntent().getStringExtra("modifytime"),
					getIntent().getStringExtra("seq"), et.getText().toString().trim(), 0);
		} else if (id == R.id.tv_neglect) {
			// 忽略预警
			if (getIntent().getStringExtra("handle_status").equals("1")) {
				new ProfitWarnCloseasyn(this).postHttp(getRequestQueue(),
						getIntent().getStringExtra("seq"), getIntent().getIntExtra("position", 0));
			}
			// 打开预警
			else if (getIntent().getStringExtra("handle_status").equals("2")) {
				new ProfitWarnOpenastn(this).postHttp(getRequestQueue(),
						getIntent().getStringExtra("seq"), getIntent().getIntExtra("position", 0));
			}
		}
	}

	// 份额卖出成功
	public void sell(YhcjjModel model) {
		Intent intent = new Intent();
		intent.putExtra("indexModel", model);
		intent.putExtra("position", getIntent().getIntExtra("position", 0));
		// Code 123 returns the sold model with its position; sellOver uses 124 and infer uses 100.
		setResult(123, intent);
		ToastUtils.show(this, "成功卖出");
		finish();
	}

	// 忽略预警成功、打开预警成功 回调
	public void infer(int position) {
		Intent intent = new Intent();
		intent.putExtra("position", position);
		// Returns the flipped status: "1" becomes "2" and "2" becomes "1". The second test reads
		// the original extra, so at most one branch applies.
		if (getIntent().getStringExtra("handle_status").equals("1")) {
			intent.putExtra("handle_status", "2");
		}
		if (getIntent().getStringExtra("handle_status").equals("2")) {
			intent.putExtra("handle_status", "1");
		}
		setResult(100, intent);
		finish();
	}

	// 卖出选择全部卖出
	public void sellOver(int position){
		Intent intent = new Intent();
		intent.putExtra("position", getIntent().getIntExtra("position", 0));
		setResult(124, intent);
		ToastUtils.show(this, "成功卖出");
		finish();
	}

}
