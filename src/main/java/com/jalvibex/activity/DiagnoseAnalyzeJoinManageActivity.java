/*
 * Lets the user enter a client name, and in one mode a date, for a group of funds, then submits it
 * through one of two network tasks. The intent extra "num" picks the mode. With "2", initData
 * builds a display list and a separate submission list from two parallel FundPledgeBean lists and
 * hides the date row. Otherwise, the caller's GroupFundBean list is shown and the purchase is sent
 * by "uuid" with the date text. onCreate runs initView, then changeColer. The client picker
 * returns its result under request code 100.
 */
package com.jalvibex.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvibex.R;
import com.jalvibex.adapter.JoinManageGroupFundAdapter;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.FundPledgeBean;
import com.jalvibex.model.GroupFundBean;
import com.jalvibex.net.SaveFundZhasyn;
import com.jalvibex.net.SaveFundZhgmasyn;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;
import com.jalvibex.view.CustomListview2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DiagnoseAnalyzeJoinManageActivity extends BaseActivity_Fund implements View.OnClickListener {

	TextView title_text;
	TextView ed_time;
	LinearLayout ed_time_linear;
	EditText ed_client;
	CustomListview2 joinmanage_listview;

	ImageView selectclient_image;
	View leftBtn;
	TextView tv_save;

	JoinManageGroupFundAdapter adapter;

	Context context;

	GroupFundBean bean;
	/**
	 * list feeds the adapter and is handed to the client picker; list_two is filled only in mode
	 * "2" and is what SaveFundZhasyn sends.
	 */
	List<GroupFundBean> list = new ArrayList<GroupFundBean>();
	GroupFundBean bean_two;
	List<GroupFundBean> list_two = new ArrayList<GroupFundBean>();

	/**
	 * list_bean and li come from the "list" and "li" extras and are read by the same index, so
	 * they are parallel lists.
	 */
	List<FundPledgeBean> list_bean = new ArrayList<FundPledgeBean>();
	List<FundPledgeBean> li = new ArrayList<FundPledgeBean>();
	/**
	 * Starts at the current time, seeds the date picker and keeps the last picked date, so
	 * reopening the dialog starts there.
	 */
	Calendar cd;
	TextView zuhejijin, jijindaima, jijinname, jijinmoney, textview,textview_pic,zuhejijin_pic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnose_anaylze_joinmanage);
		context = DiagnoseAnalyzeJoinManageActivity.this;
		initView();
		// Must follow initView, which finds tv_save, leftBtn, title_text and the two _pic views
		// used here; in the other order those fields are still null.
		changeColer();
	}

	/**
	 * Tints labels and icons with the skin colour. Title colours arrive as strings, and
	 * Color.parseColor throws IllegalArgumentException for text it cannot parse.
	 */
	public void changeColer() {
		zuhejijin = ((TextView) findViewById(R.id.zuhejijin));
		jijindaima = ((TextView) findViewById(R.id.jijindaima));
		jijinname = ((TextView) findViewById(R.id.jijinname));
		jijinmoney = ((TextView) findViewById(R.id.jijinmoney));
		textview = ((TextView) findViewById(R.id.textview));
		zuhejijin.setTextColor(SkinPackageUtil.getSkin_color());
		jijindaima.setTextColor(SkinPackageUtil.getSkin_color());
		jijinname.setTextColor(SkinPackageUtil.getSkin_color());
		jijinmoney.setTextColor(SkinPackageUtil.getSkin_color());
		textview.setTextColor(SkinPackageUtil.getSkin_color());
		tv_save.setBackgroundColor(SkinPackageUtil.getSkin_color());
		ChangeColorUtil.BitmapDra(textview_pic, SkinPackageUtil.getSkin_color(), 200);
		ChangeColorUtil.BitmapDra(zuhejijin_pic, SkinPackageUtil.getSkin_color(), 200);
		findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPic(context, leftBtn,
				R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
	}
	private void initView() {
		textview_pic = ((TextView) findViewById(R.id.textview_pic));
		zuhejijin_pic = ((TextView) findViewById(R.id.zuhejijin_pic));
		cd = Calendar.getInstance();
		ed_time_linear = (LinearLayout) findViewById(R.id.ed_time_linear);
		ed_time = (TextView) findViewById(R.id.ed_time);
		ed_time.setOnClickListener(this);
		ed_client = (EditText) findViewById(R.id.ed_client);
		joinmanage_listview = (CustomListview2) findViewById(R.id.joinmanage_listview);
		selectclient_image = (ImageView) findViewById(R.id.selectclient_image);
		selectclient_image.setOnClickListener(this);
		title_text = ((TextView) findViewById(R.id.title_text));
		title_text.setText("组合基金购买");
		leftBtn = findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_save.setOnClickListener(this);
		// initData runs before the adapter is built because in the non-"2" mode it replaces list
		// with the intent's list object; an adapter made first would keep the old empty list.
		initData();
		adapter = new JoinManageGroupFundAdapter(this, list);
		joinmanage_listview.setAdapter(adapter);
		// Pre-fills today's date so a purchase can be saved without opening the picker.
		getTime();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			finish();
		} else if (id == R.id.selectclient_image) {
			Intent intent = new Intent(this,DiagnoseSelectClientActivity.class);
			// Sends the current fund list and marker "2" to the picker; the chosen client arrives
			// in onActivityResult under request code 100.
			intent.putExtra("activity", "2");
			intent.putExtra("list", (Serializable) list);
			startActivityForResult(intent, 100);
		} else if (id == R.id.ed_time) {
			new DatePickerDialog(DiagnoseAnalyzeJoinManageActivity.this,
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker view, int year,
						                      int monthOfYear, int dayOfMonth) {
							// Storing into cd lets the next dialog open on this date; the text
							// pads month and day to two digits.
							cd.set(year, monthOfYear, dayOfMonth);
							ed_time.setText(DateFormat.format("yyy-MM-dd", cd));
						}
					}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd
					.get(Calendar.DAY_OF_MONTH)).show();
		} else if (id == R.id.tv_save) {
			// Only an empty field is rejected; a name made only of spaces passes.
			if (TextUtils.isEmpty(ed_client.getText().toString())) {
				Toast.makeText(DiagnoseAnalyzeJoinManageActivity.this, "请输入用户名",Toast.LENGTH_SHORT).show();
			} else {
				// Callers must supply "num", since toString on a missing extra throws
				// NullPointerException.
				if (getIntent().getStringExtra("num").toString().equals("2")) {
					SaveFundZhasyn task = new SaveFundZhasyn(this);
					// Mode "2" sends the built list_two and the client; the date is not sent
					// because its row is hidden in this mode.
					task.postHttp(mQueue, list_two, ed_client.getText().toString());
				} else {
					SaveFundZhgmasyn task = new SaveFundZhgmasyn(this);
					// The date is sent as the text shown, so its format depends on whether it came
					// from getTime or from the picker.
					task.postHttp(mQueue, getIntent().getStringExtra("uuid"), ed_client.getText().toString(), ed_time.getText().toString());
				}
			}
		}
	}

	public void initData() {
		if (getIntent().getStringExtra("num").toString().equals("2")) {
			ed_time_linear.setVisibility(View.GONE);
			list_bean = (List<FundPledgeBean>) getIntent().getSerializableExtra("list");
			li = (List<FundPledgeBean>) getIntent().getSerializableExtra("li");
			// Index i reads both lists, so li needs at least as many items as list_bean; three
			// pledges with two names throws IndexOutOfBoundsException at i = 2. bean holds code,
			// name and amount for display, and bean_two holds code, begin time, amount and
			// purchase rate for submission.
			for (int i = 0; i < list_bean.size(); i++) {
				bean = new GroupFundBean();
				bean_two = new GroupFundBean();
				bean.setFund_code(list_bean.get(i).getFund_code());
				bean.setFund_short_name(li.get(i).getFund_short_name());
				bean.setFund_amt(list_bean.get(i).getSet_money());
				list.add(bean);
				bean_two.setFund_code(list_bean.get(i).getFund_code());
				bean_two.setBegin_time(list_bean.get(i).getBegin_time());
				bean_two.setSet_money(list_bean.get(i).getSet_money());
				bean_two.setPurchase_rate(list_bean.get(i).getPurchase_rate());
				list_two.add(bean_two);
			}
		} else {
			list = (List<GroupFundBean>) this.getIntent().getSerializableExtra("list");
		}
	}
	public void getTime() {  
        Calendar c = Calendar.getInstance();  
        // Calendar.MONTH counts from 0, hence the + 1; month and day are not padded, so a
        // ninth-month fifth day gives year-9-5.
        String time = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);  
        ed_time.setText(time);  
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the picker closes without setting a result; resultCode is not checked.
		if (data == null)
			return;

		if (requestCode == 100) {
			String client=data.getStringExtra("client");
			ed_client.setText(client);
		}
	}
	
	/**
	 * infer and jisuan_two both start FundManageActivity with no extras and do not finish this
	 * activity.
	 */
	public void infer(){
			this.startActivity(new Intent(this, FundManageActivity.class));
		}
	public void jisuan_two(){
		this.startActivity(new Intent(this, FundManageActivity.class));
		}
}
