/*
 * Shows a management screen for the group whose id arrives in the launching intent, offering three
 * actions: open CompilePostActivity in type "1" mode, open AddPeopleTwoActivity for a result, or
 * dissolve the group after confirmation. The code returned to the caller starts at 2000 and
 * becomes 1000 only when request 1000 comes back with result 1000. Both the title-bar button and
 * the hardware back key finish with that code. Confirming the dialog posts a delete request for
 * the group id through delGroupAsyn.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.delGroupAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;

@SuppressLint("WorldWriteableFiles")
public class GroupManageActivity extends BaseActivity implements
		View.OnClickListener {
	Button leftBtn;
	RelativeLayout title_bar_layout;
	TextView title_text;
	/**
	 * Result code returned on leaving; onActivityResult replaces the default 2000 with 1000.
	 */
	int number = 2000;
	LinearLayout groupmanage, make_over, dissolve_group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupmanmge);
		MyApplication.getInstance().JoinThreeActivity(GroupManageActivity.this);
		initView();
		// Must run after setContentView, because it looks up the title bar in the inflated layout.
		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) this
				.findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("群管理");
		groupmanage = (LinearLayout) this.findViewById(R.id.groupmanage);
		make_over = (LinearLayout) this.findViewById(R.id.make_over);
		groupmanage.setOnClickListener(this);
		make_over.setOnClickListener(this);
		dissolve_group = (LinearLayout) this.findViewById(R.id.dissolve_group);
		dissolve_group.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.groupmanage:
			Intent intent = new Intent(this, CompilePostActivity.class);
			intent.putExtra("type", "1");
			// The id is copied straight from the launching intent and is null if the caller gave
			// none.
			intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
			intent.putExtra("chuanzhi", "0");
			startActivity(intent);
			break;
		case R.id.make_over:
			Intent intent2 = new Intent(this, AddPeopleTwoActivity.class);
			intent2.putExtra("group_id", getIntent().getStringExtra("group_id"));
			// Request code 1000 is the only one onActivityResult acts on.
			startActivityForResult(intent2, 1000);
			break;
		case R.id.dissolve_group:
			dialog("您确定要解散" + getIntent().getStringExtra("title") + "群组?", "确定", "取消",
					getIntent().getStringExtra("group_id"));
			break;
		case R.id.leftBtn:
			// setResult must come before finish so the caller sees the current code.
			setResult(number);
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			setResult(number);
			finish();
		}
		// Even after finish has been called, the key event is still passed to the superclass.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1000:
			// Any other result code leaves number unchanged, so a cancelled screen keeps 2000.
			if (resultCode == 1000) {
				number = 1000;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * pro_id is the group id sent with the delete request; OK posts it and then closes the dialog.
	 */
	public void dialog(String _msg, String txt1, String txt2, final String pro_id) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8,
				-1.0);
		alertDialogBase.setMessage(_msg);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK(txt1);
		// 确定提交按钮回调接口实现
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				new delGroupAsyn(GroupManageActivity.this).postHttp(mQueue,
						pro_id);
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancle(txt2);
		// 取消按钮回调接口实现
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		// The user must pick OK or cancel; back and outside taps do not close the dialog.
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}

	public void delgroup(String attr) {
		// Writes code "1000" to the private "lock" preferences; commit saves it synchronously
		// before the application's tracked activities are cleared and this screen finishes.
		SharedPreferences sp = getSharedPreferences("lock", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("code", "1000");
		edit.commit();
		MyApplication.getInstance().clearTwoJoinActivity();
		finish();
	}
}
