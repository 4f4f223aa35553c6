/*
 * Lets the user write a notice, the "small blackboard", for a group. Submitting sends the
 * URI-encoded text with the group_id extra through NewAddNoticeasyn. A text watcher copies the
 * current text into temp and warns when its length reaches exactly 68. addboard shows the success
 * dialog, whose OK returns result 1000 and closes the screen, while the length warning only
 * dismisses.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.asyn.NewAddNoticeasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;

/**
 * 小黑板
 * 
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SmallBlackboardActivity extends BaseActivity implements View.OnClickListener {
	Button leftBtn;// 返回按钮
	TextView title_text;// 标题
	Button rightBtn;// 提交
	EditText edittext;
	RelativeLayout title_bar_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_smallblackboard);
		initView();
		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("小黑板");
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setText("提交");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);
		edittext = (EditText) findViewById(R.id.edittext);
		// 输入长度监听
		edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Stores the full current text for afterTextChanged, which runs after this method.
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable edit) {
				// 判断现在字符串的长度
				if (temp.length() == 68) {
					dialog("超过字数限制！", "1");
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftBtn:
			finish();
			break;

		// Whitespace-only content is rejected, but the untrimmed text is what gets encoded and
		// posted.
		case R.id.rightBtn:
			if (TextUtils.isEmpty(edittext.getText().toString().trim())) {
				Toast.makeText(this, "请填写公告内容(不超过68字)", Toast.LENGTH_LONG).show();
				return;
			}
			// 提交小黑板
			new NewAddNoticeasyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"),
					Uri.encode(edittext.getText().toString()));
			break;
		}
	}

	public void dialog(String message, final String type) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				// "1" is the length warning and only closes the dialog; any other type is the
				// success path and leaves the screen with result 1000.
				if (type.equals("1")) {
					// 超过字数限制
					alertDialogBase.dismiss();
				} else {
					alertDialogBase.dismiss();
					setResult(1000);
					finish();
				}
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}

	private CharSequence temp;// 监听到的当前文本

	/** 添加公告成功之后 */
	public void addboard() {
		// "0" selects the branch that sets result 1000 and finishes.
		dialog("提交成功", "0");
	}
}
