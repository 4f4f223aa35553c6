/*
 * Shows a member's name and job and lets an editor change the job through CompilePostActivity or
 * toggle an observer flag, then submits the flag with NewSetObserverasyn. number is the result
 * code handed back to the caller. It starts at 2000 and becomes 1000 after a job change or a
 * confirmed successful submit. It is applied with setResult when leaving by the back button, the
 * back key or the success dialog. getinfor opens that success dialog.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.asyn.NewSetObserverasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.renrolin.util.Util;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class RedactPeopleActivity extends BaseActivity implements View.OnClickListener {
	Button leftBtn;// 返回
	TextView title_text;// 标题
	Button rightBtn;// 提交按钮
	RelativeLayout relativelayout;// 设置观察者的点击
	TextView text_pic;// 选中图标
	TextView text;// 下部的“设置观察者”
	TextView ed_groupname;
	TextView line;
	TextView post;
	/**
	 * Observer flag, "1" or "0", kept in step with the text_pic icon; it starts from the "type"
	 * extra and is the value submitted.
	 */
	String type = "";
	/**
	 * 2000 until a job change or successful submit switches it to 1000.
	 */
	int number = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redactpeople);
		initView();
		changeColer();
	}

	public void changeColer() {
		RelativeLayout title_bar_layout = (RelativeLayout) this.findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		text = (TextView) this.findViewById(R.id.text);
		line = (TextView) this.findViewById(R.id.line);
		text_pic = (TextView) this.findViewById(R.id.text_pic);
		relativelayout = (RelativeLayout) this.findViewById(R.id.relativelayout);
		relativelayout.setOnClickListener(this);
		ed_groupname = (TextView) this.findViewById(R.id.ed_groupname);
		ed_groupname.setText(getIntent().getStringExtra("name"));
		post = (TextView) this.findViewById(R.id.post);
		post.setText(getIntent().getStringExtra("jobname"));
		post.setOnClickListener(this);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(getIntent().getStringExtra("title"));
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setText("提交");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);
		// Comparing from the literal treats a missing "type" extra as unselected.
		if ("1".equals(getIntent().getStringExtra("type"))) {
			Util.newColorPic(this, text_pic, R.drawable.yesselect, changeColorUtil.color());
			type = "1";
		} else {
			text_pic.setBackgroundResource(R.drawable.noselect);
			type = "0";
		}
		// 判断权限选择
		if (getIntent().getStringExtra("role_type").equals("1")) {
			relativelayout.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			rightBtn.setVisibility(View.GONE);
		} else {
			relativelayout.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftBtn:
			setResult(number);
			finish();
			break;
		case R.id.post:
			// 岗位
			Intent intent1 = new Intent(this, CompilePostActivity.class);
			intent1.putExtra("type", "11");
			intent1.putExtra("group_id", getIntent().getStringExtra("group_id"));
			intent1.putExtra("boolean", "true");
			intent1.putExtra("memid", getIntent().getStringExtra("memid"));
			intent1.putExtra("chuanzhi", "0");
			// Request code 1000 is the one onActivityResult checks for.
			startActivityForResult(intent1, 1000);

			break;
		case R.id.relativelayout:
			if (type.equals("1")) {
				text_pic.setBackgroundResource(R.drawable.noselect);
				type = "0";
			} else {
				Util.newColorPic(this, text_pic, R.drawable.yesselect, changeColorUtil.color());
				type = "1";
			}
			break;
		case R.id.rightBtn:
			// Sends the group, the member, the current flag and a constant "1".
			new NewSetObserverasyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"),
					getIntent().getStringExtra("memid"), type, "1");
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set before finishing so the caller sees 2000 or 1000 however the screen is
		// left.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(number);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows the success dialog whatever resultCode and resultMsg hold.
	 */
	public void getinfor(String resultCode, String resultMsg) {
		dialog("设置成功");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		// Only a 1000 reply to the 1000 request updates the job label; a null data intent is
		// ignored earlier.
		if (requestCode == 1000 && resultCode == 1000) {
			number = 1000;
			// 设置岗位
			post.setText(data.getStringExtra("postname"));
		}
	}

	public void dialog(String message) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				// The dialog cannot be cancelled, so OK is its only exit; it reports 1000 and
				// closes the screen.
				number = 1000;
				setResult(number);
				finish();
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
}
