/*
 * Adds a typed phone number as a group member. As the user types, a candidate row mirrors the
 * input. Tapping it first looks for an exact match in the application's list_phone, and a match
 * reveals a contact line that must be tapped in turn. Without a match, the number is checked
 * against the existing members from the "list" extra. A duplicate gets a warning dialog; otherwise
 * a confirm dialog posts "number,job_id" for the intent's group_id through NewAddGroupMemberasyn.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.example.sortlistview.SortModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewAddGroupMemberasyn;
import com.zenvafen.util.AlertDialogBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPhoneActivity extends Activity implements View.OnClickListener {

	TextView close_tv, getinfor_tv, get_pohone_number;
	EditText enter_phone_et;
	RequestQueue mQueue;
	MyApplication myApplication;
	List<SortModel> listmodel = new ArrayList<SortModel>();
	ImageView clear_iv;
	RelativeLayout get_phone_rl;
	/**
	 * isFlag is true while no contact matched; one and two drop to false on a duplicate and are
	 * reset to true after the warning, so the next tap checks afresh.
	 */
	boolean isFlag = true;
	boolean one = true;
	boolean two = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serach_phone);
		myApplication = (MyApplication) getApplicationContext();
		mQueue = myApplication.getRequestQueue();
		myApplication.addActivity(this);
		// Replaces the empty list with the existing members passed by the caller; duplicates are
		// checked against it.
		listmodel = (List<SortModel>) getIntent().getSerializableExtra("list");
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {

		get_pohone_number = (TextView) findViewById(R.id.get_pohone_number);
		get_pohone_number.setOnClickListener(this);
		getinfor_tv = (TextView) findViewById(R.id.getinfor_tv);
		enter_phone_et = (EditText) findViewById(R.id.enter_phone_et);
		enter_phone_et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {
				// Empty input hides both the clear icon and the candidate row; otherwise the row
				// shows the current text.
				if (enter_phone_et.getText().toString().length() <= 0) {
					clear_iv.setVisibility(View.GONE);
					get_phone_rl.setVisibility(View.GONE);
				} else {
					clear_iv.setVisibility(View.VISIBLE);
					get_phone_rl.setVisibility(View.VISIBLE);
					getinfor_tv.setText(enter_phone_et.getText().toString());
				}
			}
		});
		clear_iv = (ImageView) findViewById(R.id.clear_iv);
		clear_iv.setOnClickListener(this);
		close_tv = (TextView) findViewById(R.id.close_tv);
		close_tv.setOnClickListener(this);
		get_phone_rl = (RelativeLayout) findViewById(R.id.get_phone_rl);
		get_phone_rl.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.clear_iv:
			enter_phone_et.setText("");
			clear_iv.setVisibility(View.GONE);
			get_phone_rl.setVisibility(View.GONE);
			break;
		case R.id.close_tv:
			finish();
			break;
		case R.id.get_phone_rl:
			// 找到手机号
			for (int i = 0; i < myApplication.list_phone.size(); i++) {
				if (enter_phone_et.getText().toString().equals(myApplication.list_phone.get(i).toString())) {
					get_pohone_number.setVisibility(View.VISIBLE);
					get_pohone_number.setText("手机联系人:" + myApplication.list_phone.get(i).toString());
					isFlag = false;
					break;
				} else {
					isFlag = true;
				}
			}
			// With no contact match the contact line is hidden and the number goes straight to the
			// duplicate check.
			if (isFlag) {
				// 本地查找不到手机联系人的话，
				get_pohone_number.setVisibility(View.GONE);
				for (int i = 0; i < listmodel.size(); i++) {
					// Compares against each member's getMemno; a match anywhere marks a duplicate.
					if (enter_phone_et.getText().toString().equals(listmodel.get(i).getMemno())) {
						one = false;
					}
				}
				if (!one) {
					one = true;
					dialogs("同一号码不可重复添加", "提示");
					break;
				} else {
					dialog(enter_phone_et.getText().toString(), "是否确定添加此手机号");
				}
			}
			break;
		case R.id.get_pohone_number:
			// Same duplicate check as the no-contact path, using its own flag two.
			for (int i = 0; i < listmodel.size(); i++) {
				if (enter_phone_et.getText().toString().equals(listmodel.get(i).getMemno())) {
					two = false;
				}
			}
			if (!two) {
				two = true;
				dialogs("同一号码不可重复添加", "提示");
				break;
			} else {
				dialog(enter_phone_et.getText().toString(), "是否确定添加该手机联系人");
			}

			break;
		}
	}

	public void dialog(final String message, String title) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle(title);
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				// 拼接post字符串
				List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
				HashMap<String, String> map = new HashMap<String, String>();
				// One map with key memno whose value joins the number and the job_id extra, e.g.
				// "12345,4".
				map.put("memno", message + "," + getIntent().getStringExtra("job_id"));
				list.add(map);
				new NewAddGroupMemberasyn(SearchPhoneActivity.this).postHttp(mQueue, getIntent().getStringExtra("group_id"),
						list);
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancle("取消");
		alertDialogBase.setCancle("取消");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}

	/**
	 * Message-only dialog whose single OK just dismisses it.
	 */
	public void dialogs(String message, String title) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle(title);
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

	/**
	 * Ends the activity without setting a result.
	 */
	public void submit() {
		finish();
	}
}
