/*
 * Comment entry screen with a cancel button, a confirm button and a text field. Confirm rejects
 * blank or whitespace-only input with a toast. Otherwise it posts the trimmed text through
 * addCommentasyn, using the course_id and class_id extras from the intent. When sucess is called,
 * the screen finishes with result code 1 so the caller can reload.
 */
package com.ralnenor.kechengku;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.fenvilor.activity.addCommentasyn;
import com.fenvilor.activity.getDiscussDetailModel;

public class PingLunCommentActivity extends BaseActivity implements View.OnClickListener {

	Button leftBtn, rightBtn;
	TextView title_text;
	EditText pinglun_et;
	private RelativeLayout title_bar_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinglun_enter);
		initView();
		changeColor();

	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	/**
	 * View.setBackground needs API 16, which is why the lint check is suppressed here.
	 */
	@SuppressLint("NewApi")
	private void initView() {

		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		leftBtn.setBackground(null);
		leftBtn.setText("取消");
		leftBtn.setTextSize(13);
		
		
		
		
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("评论");

		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);
		rightBtn.setBackground(null);
		rightBtn.setText("确定");
		rightBtn.setTextSize(13);
		
		
		pinglun_et = (EditText) findViewById(R.id.pinglun_et);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.rightBtn:
			// The text is trimmed before the check, so input made only of spaces counts as empty
			// and nothing is sent.
			if (TextUtils.isEmpty(pinglun_et.getText().toString().trim())) {
				Toast.makeText(PingLunCommentActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
			} else {
				// Only type "1" sends an empty string in the third argument; every other type,
				// including a missing extra (null), sends the comment_id extra there.
				if ("1".equals(getIntent().getStringExtra("type"))) {
					new addCommentasyn(PingLunCommentActivity.this).postHttp(mQueue, getIntent().getStringExtra("course_id"), pinglun_et.getText().toString().trim(), "", "1", "", "0", getIntent().getStringExtra("class_id"), ConstGloble.addComment);
				} else {
					new addCommentasyn(PingLunCommentActivity.this).postHttp(mQueue, getIntent().getStringExtra("course_id"), pinglun_et.getText().toString().trim(), getIntent().getStringExtra("comment_id"),
							"1", "", "0", getIntent().getStringExtra("class_id"), ConstGloble.addComment);
				}
			}
			break;
		}
	}

	/**
	 * Ignores the model and message. It sets result code 1 and finishes.
	 */
	public void sucess(getDiscussDetailModel model, String message) {
		setResult(1);
		finish();
	}

}
