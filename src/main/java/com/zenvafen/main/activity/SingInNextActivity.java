/*
 * Runs a second registration step that only asks for a new password. The phone and SMS code arrive
 * as the "phone" and "vcode" intent extras, and an invite code passed as "msg" is shown locked.
 * textview_finish sends the phone, the code and the AES-encrypted trimmed password through
 * Registasyn. success stores the member fields and requests class data, and getClassId stores the
 * welcome fields, opens MainActivity and clears the registered login screens.
 */
package com.zenvafen.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetClassIdasyn;
import com.zenvafen.asyn.Registasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.main.bean.ClassInfoBean;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.AES;
import com.renrolin.util.JpushUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;

public class SingInNextActivity extends BaseActivity implements View.OnClickListener {
	ImageView regist_two_top;
	TextView textview_finish;
	EditText ed_invite_code, ed_name, ed_setpassword;
	TextView eye_tv;
	/**
	 * False while the password is masked; it flips after each eye click.
	 */
	public boolean isClose = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_singinnext);
		MyApplication.getInstance().addLoginActivity(this);
		initView();
	}

	private void initView() {
		eye_tv = (TextView) findViewById(R.id.eye_tv);
		eye_tv.setOnClickListener(this);
		ed_setpassword = (EditText) findViewById(R.id.ed_setpassword);
		regist_two_top = (ImageView) findViewById(R.id.regist_two_top);
		ed_name = (EditText) findViewById(R.id.ed_name);
		ed_invite_code = (EditText) findViewById(R.id.ed_invite_code);
		textview_finish = (TextView) findViewById(R.id.textview_finish);
		textview_finish.setOnClickListener(this);
		DensityUtil.setParams(this, 1125, 690, regist_two_top);
		// A non-empty "msg" extra fills the invite-code field and makes it unfocusable and
		// disabled, so it cannot be edited.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("msg"))) {
			ed_invite_code.setText(getIntent().getStringExtra("msg"));
			ed_invite_code.setFocusable(false);
			ed_invite_code.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.eye_tv:// 眼睛
			// While masked, show plain text with the open-eye icon; otherwise mask again with the
			// closed-eye icon.
			if (!isClose) {
				ed_setpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码

				eye_tv.setBackgroundResource(R.drawable.zhengyan);

			} else {
				eye_tv.setBackgroundResource(R.drawable.biyan);
				ed_setpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
			}
			isClose = !isClose;
			ed_setpassword.postInvalidate();
			// 切换后将EditText光标置于末尾
			CharSequence text = ed_setpassword.getText();
			// Puts the caret back after the last character once the transformation method changes.
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			break;
		case R.id.textview_finish:
			// Only the trimmed password is checked here. The request carries the phone and code
			// extras as given, plus the encrypted password; ed_name and the invite code are not
			// sent.
			if (TextUtils.isEmpty(ed_setpassword.getText().toString().trim())) {
				Toast.makeText(SingInNextActivity.this, "请设置密码", Toast.LENGTH_SHORT).show();
				return;
			}
			AES myAES = new AES();
			new Registasyn(this).postHttp(getIntent().getStringExtra("phone"), getIntent().getStringExtra("vcode"),
					myAES.encrypt(ed_setpassword.getText().toString().trim().getBytes()), "1");
			break;
		}
	}

	public void success(LoginModel login) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", login.getMem().getToken());
		map.put("memno", login.getMem().getMemno());
		map.put("memid", login.getMem().getMemid());
		map.put("memname", login.getMem().getMemname());
		map.put("userSig", login.getMem().getUserSig());
		// The phone is taken from the same "phone" extra that was sent with the registration.
		map.put("phone", getIntent().getStringExtra("phone"));
		map.put("password", "");
		map.put("invitationcode", login.getMem().getInvitationcode());
		SPFUtile.saveSharePreferensFinals(map, this);
		// Requests class data on the application's request queue.
		new GetClassIdasyn(this).postHttp(MyApplication.getInstance().getRequestQueue());
	}

	/**
	 * Saves the welcome fields under keys prefixed "welcome_"; classInfo is not stored. It then
	 * opens MainActivity, sets the push alias and calls clearLoginActivity instead of finish.
	 */
	public void getClassId(String msg, String code, String class_id, String welcome_version_notice, String welcome_app_url, String welcome_force_update, ClassInfoBean classInfo) {
		HashMap<String, String> map = new HashMap<>();
		map.put("welcome_msg", msg);
		map.put("welcome_code", code);
		map.put("welcome_class_id", class_id);
		map.put("welcome_version_notice", welcome_version_notice);
		map.put("welcome_app_url", welcome_app_url);
		map.put("welcome_force_update", welcome_force_update);
		SPFUtile.saveSharePreferensFinals(map, this);
		startActivity(new Intent(this, MainActivity.class));
		new JpushUtil(this).setAlias();
		MyApplication.getInstance().clearLoginActivity();
	}
}
