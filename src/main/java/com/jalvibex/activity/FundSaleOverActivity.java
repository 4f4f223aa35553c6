/*
 * Screen for selling a whole fund holding while also editing the profit and loss warning
 * thresholds that belong to it. initView fills the labels from the Intent extras and colours the
 * profit/loss figure by its sign. It then sets each warning's toggle and field from
 * warn_profit_limit/profit_limit and from warn_losses_limit/losses_limit. The toggle state lives
 * in sy_flag with earnings_earlywarning_or and in ks_flag with or; SavePurchaseWarnAsyn sends
 * these flags along with the two field texts. The back key and back button call values() to
 * compare the current state with the extras, and offer to save if anything differs.
 */
package com.jalvibex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.base.AlertDialogBase;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.EarningsWarningModel;
import com.jalvibex.net.JjSellasyn;
import com.jalvibex.net.ProfitWarnCloseasyn;
import com.jalvibex.net.ProfitWarnOpenastn;
import com.jalvibex.net.SavePurchaseWarnAsyn;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.ToastUtils;
import com.jalvibex.utils.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FundSaleOverActivity extends BaseActivity_Fund implements View.OnClickListener {
	TextView tv_client_fundsale, tv_fundname_fundsale, tv_neglect, tv_save, title_text,
			tv_buytime_fundsale, tv_holdshare_fundsale, et_or, et_earnings_earlywarning_or,yk_tv,tv_yj;
	EditText et_loss_earlywarning,et_earnings_earlywarning;// 亏损预警
	View leftBtn;
	Context context;
	/**
	 * Last profit and loss texts that passed their checks; each watcher restores its own value
	 * when an edit fails.
	 */
	String SY = "10";
	String KS = "10";
	/**
	 * true means the loss warning is switched off, and then or is "0". Both are always changed
	 * together, in initView and in the et_or click.
	 */
	boolean ks_flag = false; // 默认预警限值 打开状态
	/**
	 * Same pairing for the profit warning: true means it is off and earnings_earlywarning_or is
	 * "0".
	 */
	boolean sy_flag = false;
	String earnings_earlywarning_or = "1";
	String or = "1" ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fundmanage_fundsaleover);
		context = this;
		initView();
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
		ChangeColorUtil.BitmapDra(tv_yj, SkinPackageUtil.getSkin_color(),
				DensityUtil.dip2px(this, 5));
		tv_neglect.setTextColor(SkinPackageUtil.getSkin_color());
		et_loss_earlywarning.setTextColor(SkinPackageUtil.getSkin_color());
		et_earnings_earlywarning.setTextColor(SkinPackageUtil.getSkin_color());
		
	}

	private void initView() {
		
		tv_yj = (TextView) findViewById(R.id.tv_yj);
		tv_yj.setOnClickListener(this);
		et_or = (TextView) findViewById(R.id.et_or);
		et_or.setOnClickListener(this);
		et_loss_earlywarning = (EditText) findViewById(R.id.et_loss_earlywarning);

		et_earnings_earlywarning_or = (TextView) findViewById(R.id.et_earnings_earlywarning_or);
		et_earnings_earlywarning_or.setOnClickListener(this);
		et_earnings_earlywarning = (EditText) findViewById(R.id.et_earnings_earlywarning);

		yk_tv = (TextView) findViewById(R.id.yk_tv);
		// 忽略预警标志
		tv_neglect = (TextView) findViewById(R.id.tv_neglect);
		if (getIntent().getIntExtra("num", 1) == 0) {
			tv_neglect.setVisibility(View.VISIBLE);
			tv_neglect.setOnClickListener(this);
			if (getIntent().getStringExtra("handle_status").equals("1")) {
				tv_neglect.setText("忽略此预警");
			} else if (getIntent().getStringExtra("handle_status").equals("2")) {
				tv_neglect.setText("打开此预警");
			}
		}

		// 赢多少亏多少或者持平
		if (getIntent().getStringExtra("profit_losses").contains("-")) {
			yk_tv.setText(Html.fromHtml("<font color='#ffffff'>"+"盈亏"+"</font>"+"盈亏 : "+"<font color='#13b471'>"+getIntent().getStringExtra("profit_losses")+"%"+"</font>"));
		} else if (getIntent().getStringExtra("profit_losses").equals("0")) {
			yk_tv.setTextColor(getResources().getColor(R.color.black));
			yk_tv.setText(Html.fromHtml("<font color='#ffffff'>"+"盈亏"+"</font>"+"盈亏 : "+"<font color='#333333'>"+getIntent().getStringExtra("profit_losses")+"%"+"</font>"));
		} else {
			yk_tv.setText(Html.fromHtml("<font color='#ffffff'>"+"盈亏"+"</font>"+"盈亏 : "+"<font color='#af2318'>"+getIntent().getStringExtra("profit_losses")+"%"+"</font>"));
		}

		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("基金卖出");

		leftBtn = findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		
		// 所属客户
		tv_client_fundsale = (TextView) findViewById(R.id.tv_client_fundsale);
		tv_client_fundsale.setText(Html.fromHtml("所属客户 : "+"<font color='#333333'>"+getIntent().getStringExtra("kehu")+"</font>"));
		// 基金名称
		tv_fundname_fundsale = (TextView) findViewById(R.id.tv_fundname_fundsale);
		tv_fundname_fundsale.setText(Html.fromHtml("基金名称 : "+"<font color='#333333'>"+"("+getIntent().getStringExtra("fund_code")+")"+getIntent().getStringExtra("fund_cif_name")+"</font>"));
		// 购买日期
		tv_buytime_fundsale = (TextView) findViewById(R.id.tv_buytime_fundsale);
		tv_buytime_fundsale.setText(Html.fromHtml("购买日期 : "+"<font color='#333333'>"+getIntent().getStringExtra("fund_buy_date")+"</font>"));
		// 持有份额
		tv_holdshare_fundsale = (TextView) findViewById(R.id.tv_holdshare_fundsale);
		tv_holdshare_fundsale.setText(Html.fromHtml("持有份额 : "+"<font color='#333333'>"+getIntent().getStringExtra("fund_share")+"</font>"));

		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_save.setOnClickListener(this);
		
		
		// The profit field uses startCheck1, which allows a leading minus. The loss field uses
		// startCheck, which has no sign, because the minus is added when saving.
		et_earnings_earlywarning.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() <= 0) {
					return;
				}
				if (!startCheck1(s.toString().trim())) {
					et_earnings_earlywarning.setText(SY);
				} else {
					SY = s.toString().trim();
				}
			}

		});
		
		et_loss_earlywarning.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() <= 0) {
					return;
				}
				if (!startCheck(s.toString().trim())) {
					et_loss_earlywarning.setText(KS);
				} else {
					KS = s.toString().trim();
				}
			}

		});
		// "0" means the profit warning is off: the field is hidden and the toggle shows its off
		// image. Otherwise the field gets profit_limit without its "%", so "8%" shows as 8.
		if(getIntent().getStringExtra("warn_profit_limit").equals("0")){
			sy_flag = true;
			et_earnings_earlywarning_or.setBackgroundResource(R.drawable.guanbi_pic);
			et_earnings_earlywarning.setVisibility(View.INVISIBLE);
			earnings_earlywarning_or = "0";
		}else{
			sy_flag = false;
			et_earnings_earlywarning_or.setBackgroundResource(R.drawable.kaiqi_pic);
			et_earnings_earlywarning.setVisibility(View.VISIBLE);
			earnings_earlywarning_or = "1";
			et_earnings_earlywarning.setText(getIntent().getStringExtra("profit_limit").replace("%", ""));
		}
		// losses_limit loses both "%" and "-", so "-5%" shows as 5. The minus is added back when
		// saving and when comparing in values().
		if(getIntent().getStringExtra("warn_losses_limit").equals("0")){
			ks_flag = true;
			or = "0";
			et_or.setBackgroundResource(R.drawable.guanbi_pic);
			et_loss_earlywarning.setVisibility(View.INVISIBLE);
		}else{
			ks_flag = false;
			or = "1";
			et_or.setBackgroundResource(R.drawable.kaiqi_pic);
			et_loss_earlywarning.setVisibility(View.VISIBLE);
			et_loss_earlywarning.setText(getIntent().getStringExtra("losses_limit").replace("%", "").replace("-", ""));
		}
		
	}
	
	public boolean startCheck1(String edt) {
		// For example, "-3.5" and "12." pass, while "-012" and "1.234" fail.
		String regExp = "^\\-?([1-9]\\d*|0)(\\.\\d{0,2})?$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(edt);
		return m.matches();
	}

	public boolean startCheck(String edt) {
		// Allows up to four integer digits and two decimals. "1234.56", "0012" and ".5" pass;
		// "12345" and "1.234" fail.
		String regExp = "^(\\d{0,4})(\\.\\d{0,2})?$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(edt);
		return m.matches();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If values() reports no change, the screen finishes; otherwise the save prompt opens.
		// Every key returns false.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(!values()){
				showDialog("预警值修改后未保存，是否保存");
			}else{
				finish();
			}
		}
		return false;
	}
	public void showDialog(String str){
		// The button set with setCancle is labelled save: it posts the warnings after isFlag
		// passes and dismisses, but does not finish the screen itself. The setOK button is
		// labelled don't-save: it dismisses and finishes.
		final AlertDialogBase alertDialogBase = new AlertDialogBase(FundSaleOverActivity.this, 0.9, -1);
		alertDialogBase.setMessage(str);
		alertDialogBase.setCanceledOnTouchOutside(false);//空白处点击不取消
		alertDialogBase.show();
		alertDialogBase.setCancle("保存");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				if(isFlag()){
					// The loss value is sent with a "-" prefix because the field holds only the
					// magnitude.
					new SavePurchaseWarnAsyn(FundSaleOverActivity.this).postHttp(getRequestQueue(), getIntent().getStringExtra("seq"), earnings_earlywarning_or, or, 
							et_earnings_earlywarning.getText().toString().trim(), "-"+et_loss_earlywarning.getText().toString().trim());
				}
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK("不保存");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
				finish();
			}
		});
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			if(!values()){
				showDialog("预警值修改后未保存，是否保存");
			}else{
				finish();
			}
		} else if (id == R.id.tv_save) {
			// 金额推算基金卖出
			new JjSellasyn(this).postHttp(mQueue, getIntent().getStringExtra("modifytime"),
					getIntent().getStringExtra("seq"), getIntent().getStringExtra("fund_share"), 0);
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
		} else if (id == R.id.et_or) {
			// The field is hidden with INVISIBLE, so its space in the layout stays. Its text is
			// kept, so switching back on shows the earlier value.
			if(!ks_flag){
				ks_flag = true;
				or="0";
				et_or.setBackgroundResource(R.drawable.guanbi_pic);
				et_loss_earlywarning.setVisibility(View.INVISIBLE);
			}else{
				ks_flag = false;
				or = "1";
				et_or.setBackgroundResource(R.drawable.kaiqi_pic);
				et_loss_earlywarning.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.et_earnings_earlywarning_or) {
			if(!sy_flag){
				sy_flag = true;
				et_earnings_earlywarning_or.setBackgroundResource(R.drawable.guanbi_pic);
				et_earnings_earlywarning.setVisibility(View.INVISIBLE);
				earnings_earlywarning_or = "0";
			}else{
				sy_flag = false;
				et_earnings_earlywarning_or.setBackgroundResource(R.drawable.kaiqi_pic);
				et_earnings_earlywarning.setVisibility(View.VISIBLE);
				earnings_earlywarning_or = "1";
			}
		} else if (id == R.id.tv_yj) {
			//保存购买预警 赎回预警
			if(isFlag()){
				// The same save the dialog performs, and it is blocked in the same way by isFlag.
				new SavePurchaseWarnAsyn(this).postHttp(getRequestQueue(), getIntent().getStringExtra("seq"), earnings_earlywarning_or, or, 
						et_earnings_earlywarning.getText().toString().trim(), "-"+et_loss_earlywarning.getText().toString().trim());
			}
		}
	}
	// 赎回预警、收益预警数据是否全部填写
	public boolean isFlag(){
		// A field must hold text only while its warning is switched on; a hidden one may be empty.
		if("1".equals(or) && TextUtils.isEmpty(et_loss_earlywarning.getText().toString().trim())){
			ToastUtils.show(this, "请输入亏埙预警");
			return false;
		}
		if("1".equals(earnings_earlywarning_or) && TextUtils.isEmpty(et_earnings_earlywarning.getText().toString().trim())){
			ToastUtils.show(this, "请输入收益预警");
			return false;
		}
		
		return true;
	}
	
	
	// dialog判断修改后的值是否改变
	public boolean values(){
		// Returns true only when all four values match the extras. For example, losses_limit "-5%"
		// with a field of "5" counts as unchanged, since "-5" equals "-" plus "5". The profit
		// extra is read through String.valueOf before "%" is stripped.
		if(!earnings_earlywarning_or.equals(getIntent().getStringExtra("warn_profit_limit"))){
			return false;
		}
		if(!et_earnings_earlywarning.getText().toString().trim().equals(String.valueOf(getIntent().getStringExtra("profit_limit")).replace("%", ""))){
			return false;
		}
		if(!or.equals(getIntent().getStringExtra("warn_losses_limit"))){
			return false;
		}
		if(!getIntent().getStringExtra("losses_limit").replace("%", "").equals("-"+et_loss_earlywarning.getText().toString().trim())){
			return false;
		}
		
		return true;
	}
	public void sell(int position){
		Intent intent = new Intent();
		intent.putExtra("position", getIntent().getIntExtra("position", 0));
		// Code 123 carries only the position, and clearSubmit returns the same code. submit uses
		// 150 with the model, and infer uses 100.
		setResult(123, intent);
		ToastUtils.show(this, "成功卖出");
		finish();
	}

	// 忽略预警成功、打开预警成功 回调
	public void infer(int position) {
		Intent intent = new Intent();
		intent.putExtra("position", position);
		// Flips handle_status for the caller: "1" becomes "2" and "2" becomes "1". The second test
		// reads the original extra, so only one branch applies.
		if (getIntent().getStringExtra("handle_status").equals("1")) {
			intent.putExtra("handle_status", "2");
		}
		if (getIntent().getStringExtra("handle_status").equals("2")) {
			intent.putExtra("handle_status", "1");
		}
		setResult(100, intent);
		finish();
	}
	
	// 赎回预警、收益预警提价成功 回调
	public void submit(EarningsWarningModel model) {
		Intent intent = new Intent();
		intent.putExtra("indexModel", model);
		intent.putExtra("position", getIntent().getIntExtra("position", 0));
		// Returns the saved warning model and the position under code 150, then closes the screen.
		setResult(150, intent);
		finish();
		
	}
	public void clearSubmit(){
		Intent intent = new Intent();
		intent.putExtra("position", getIntent().getIntExtra("position", 0));
		setResult(123, intent);
		finish();
	}
}
