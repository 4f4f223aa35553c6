/*
 * Runs a one-page registration screen where the user enters a phone number, an SMS code and a new
 * password. The send-code chronometer requests a "REGISTER" code through GetCodeasyn.
 * success(String) then locks that button and starts a 60-second countdown, which the tick listener
 * displays. textview_next checks the form with isFlag and sends the phone, the code and the
 * AES-encrypted trimmed password through Registasyn. success(LoginModel) stores the member fields
 * and requests class data, and getClassId stores the welcome fields, opens MainActivity and clears
 * the registered login screens.
 */
package com.zenvafen.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetClassIdasyn;
import com.zenvafen.asyn.GetCodeasyn;
import com.zenvafen.asyn.Registasyn;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.main.bean.ClassInfoBean;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.AES;
import com.renrolin.util.JpushUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;

public class SingInActivity extends BaseOtherActivity implements View.OnClickListener {
	EditText edittext_phone, ed_setpassword, ed_auth_code;
	Chronometer textview_sendauthcode;
	TextView textview_next;
	TextView eye_tv;
	ImageView regist_top;
	/**
	 * Seconds left in the resend countdown. success(String) sets it to 60, and each tick shows the
	 * value and then decrements it.
	 */
	int times = 0;
	/**
	 * False while the password is masked; it flips after each eye click.
	 */
	boolean isClose = false;
	String msg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_singin);
		MyApplication.getInstance().addLoginActivity(this);
		initView();
	}

	private void initView() {
		regist_top = (ImageView) findViewById(R.id.regist_top);
		edittext_phone = (EditText) findViewById(R.id.edittext_phone);
		ed_auth_code = (EditText) findViewById(R.id.ed_auth_code);
		// A Chronometer serves as the send-code button so that its ticks can drive the countdown
		// label.
		textview_sendauthcode = (Chronometer) findViewById(R.id.textview_sendauthcode);
		ChangeColorUtil.BitmapDra(textview_sendauthcode, getResources().getColor(com.jalvibex.R.color.juhuang), 200f);
		textview_next = (TextView) findViewById(R.id.textview_next);
		textview_next.setOnClickListener(this);
		eye_tv = (TextView) findViewById(R.id.eye_tv);
		eye_tv.setOnClickListener(this);
		ed_setpassword = (EditText) findViewById(R.id.ed_setpassword);
		textview_sendauthcode.setOnClickListener(this);
		DensityUtil.widthOrhigh(this, regist_top, 1125, 690, 0);
		textview_sendauthcode.setText("发送验证码");
		textview_sendauthcode.setOnClickListener(this);
		textview_sendauthcode.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

			@Override
			public void onChronometerTick(Chronometer chronometer) {

				// Measures time since success(String) set the base. Past 60,000 ms, the countdown
				// stops, the label and colour are restored and the button becomes clickable again.
				// Before that, each tick shows times and then decrements it, so the label counts
				// 60, 59, 58 and so on.
				if ((SystemClock.elapsedRealtime() - chronometer.getBase()) > 1000 * 60) {
					textview_sendauthcode.stop();
					textview_sendauthcode.setText("发送验证码");
					ChangeColorUtil.BitmapDra(textview_sendauthcode, getResources().getColor(com.jalvibex.R.color.juhuang), 200f);
					textview_sendauthcode.setClickable(true);
				} else {
					textview_sendauthcode.setText("剩余 " + times-- + " 秒");
				}
			}
		});
		// Applies the rounded coloured background. Later colour changes, in success(String) and in
		// the tick listener, go through ChangeColorUtil instead.
		DensityUtil.BitmapDra(textview_sendauthcode, getResources().getColor(R.color.color_d8b852),
				DensityUtil.dip2px(this, 20));
		DensityUtil.BitmapDra(textview_next, getResources().getColor(R.color.color_d8b852),
				DensityUtil.dip2px(this, 20));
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
		case R.id.textview_next:
			// Runs only when isFlag passes. The password is trimmed before encryption, so leading
			// and trailing spaces are not part of the encrypted value.
			if (isFlag()) {
				AES myAES = new AES();
				new Registasyn(this).postHttp(edittext_phone.getText().toString(), ed_auth_code.getText().toString(),
						myAES.encrypt(ed_setpassword.getText().toString().trim().getBytes()), "1");
			}

			break;
		case R.id.textview_sendauthcode:

			// The code request needs only a non-empty phone; this check does not trim. Both return
			// and break leave the handler here.
			if (TextUtils.isEmpty(edittext_phone.getText())) {
				Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			new GetCodeasyn(this).postHttp(MyApplication.getInstance().getRequestQueue(),
					edittext_phone.getText().toString(), "REGISTER");
			break;
		}
	}
	public void verifyVcode(){
		
	}

	/**
	 * Checks the trimmed phone, then the password, then the code, so input made only of spaces
	 * counts as empty. The first failure shows its toast and returns false.
	 */
	public boolean isFlag() {
		if (TextUtils.isEmpty(edittext_phone.getText().toString().trim())) {
			Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(ed_setpassword.getText().toString().trim())) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(ed_auth_code.getText().toString().trim())) {
			Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Starts the resend countdown. times is reset to 60, the button is made unclickable and
	 * greyed, and the chronometer base is set to now so the tick listener measures 60 seconds from
	 * this moment. The message is kept in msg.
	 */
	public void success(String msg) {
		this.times = 60;
		this.msg = msg;
		textview_sendauthcode.setClickable(false);
		ChangeColorUtil.BitmapDra(textview_sendauthcode, getResources().getColor(R.color.b_six), 200f);
		textview_sendauthcode.setBase(SystemClock.elapsedRealtime());
		textview_sendauthcode.start();
	}

	/**
	 * Saves the member fields with the trimmed phone and an empty password. It then requests class
	 * data on the application's request queue.
	 */
	public void success(LoginModel login) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", login.getMem().getToken());
		map.put("memno", login.getMem().getMemno());
		map.put("memid", login.getMem().getMemid());
		map.put("memname", login.getMem().getMemname());
		map.put("userSig", login.getMem().getUserSig());
		map.put("phone", edittext_phone.getText().toString().trim());
		map.put("password", "");
		map.put("invitationcode", login.getMem().getInvitationcode());
		SPFUtile.saveSharePreferensFinals(map, this);
		new GetClassIdasyn(this).postHttp(MyApplication.getInstance().getRequestQueue());
	}

	/**
	 * Saves the welcome fields, opens MainActivity and sets the push alias. It then calls
	 * clearLoginActivity instead of finish, which acts on the screens added through
	 * addLoginActivity.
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
