/*
 * Runs the phone-and-password login screen. One onClick switch handles every tap: the eye icon
 * toggles password visibility, the checkbox toggles agreement consent, and textview_register
 * checks the form with isFlag and sends the phone, the AES-encrypted password and the stored
 * device id through Loginasyn. success stores the returned member fields in shared preferences and
 * requests class data through GetClassIdasyn. getClassId stores the welcome fields, opens
 * MainActivity, sets the push alias and finishes. isClick blocks repeat login requests until error
 * turns it back on.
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
import com.dialog.LoginTipsDialog;
import com.ralnenor.shapan.WebViewtActivity;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetClassIdasyn;
import com.zenvafen.asyn.Loginasyn;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.main.bean.ClassInfoBean;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.AES;
import com.renrolin.util.JpushUtil;
import com.renrolin.util.SPFUtile;
import com.utils.KeyboardUtils;

import java.util.HashMap;

public class LoginActivity extends BaseOtherActivity implements View.OnClickListener {
	EditText ed_phone, ed_password;
	TextView textview_register, textview_forget_password, textview_sign_in;
	ImageView eye_tv;
	TextView tv_check,tv_check2;
	ImageView login_top;
	/**
	 * Login guard. It is set false when a login request goes out and set true again only by error,
	 * so taps made while a request is pending send nothing.
	 */
	boolean isClick = true;
	/**
	 * Agreement consent, on by default. isFlag rejects a login while it is false.
	 */
	boolean isCheck = true;
	ImageView iv_check;
	/**
	 * False while the password is masked. The eye handler reads it to pick the next state and then
	 * flips it.
	 */
	public boolean isClose = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Adds this screen to the application's login-activity list, which the registration
		// screens' clearLoginActivity call acts on.
		MyApplication.getInstance().addLoginActivity(this);
		MyApplication.getInstance().cert_bgimg = "";
		initView();
		initDialog();
	}

	private void initView() {
		tv_check = (TextView) findViewById(R.id.tv_check);
		tv_check.setOnClickListener(this);
		tv_check2 = (TextView) findViewById(R.id.tv_check2);
		tv_check2.setOnClickListener(this);
		iv_check = (ImageView) findViewById(R.id.iv_check);
		iv_check.setOnClickListener(this);
		eye_tv = (ImageView) findViewById(R.id.eye_tv);
		eye_tv.setOnClickListener(this);
		login_top = (ImageView) findViewById(R.id.login_top);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		ed_password = (EditText) findViewById(R.id.ed_password);
		textview_register = (TextView) findViewById(R.id.textview_register);
		textview_forget_password = (TextView) findViewById(R.id.textview_forget_password);
		textview_sign_in = (TextView) findViewById(R.id.textview_sign_in);
		textview_register.setOnClickListener(this);
		textview_forget_password.setOnClickListener(this);
		textview_sign_in.setOnClickListener(this);
		DensityUtil.setParams(this, 1125, 666, login_top);
		DensityUtil.BitmapDra(textview_register, getResources().getColor(R.color.color_d8b852),
				DensityUtil.dip2px(this, 20));
		// Prefills the form from saved preferences, so it must run after the views are looked up.
		getSharePreferensFinals();
	}

	private void initDialog() {
		// An empty "isFirst" value marks a first launch. In that case the tips dialog is shown and
		// the SDK is not initialised here.
		String isFirst = SPFUtile.getSharePreferensFinals("isFirst", this);
		if (TextUtils.isEmpty(isFirst)) {
			new LoginTipsDialog(this).show();
		} else {
			MyApplication.initSdk();
		}
	}

	public void getSharePreferensFinals() {
		// Each field is filled only when its stored value is non-empty. success saves an empty
		// password, so after a login through this screen only the phone number is prefilled.
		if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("phone", this))) {
			ed_phone.setText(SPFUtile.getSharePreferensFinals("phone", this));
		}
		if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("password", this))) {
			ed_password.setText(SPFUtile.getSharePreferensFinals("password", this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.eye_tv:// 眼睛
			// While masked, switch to plain text with the open-eye icon; otherwise mask again with
			// the closed-eye icon.
			if (!isClose) {
				ed_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码

				eye_tv.setBackgroundResource(R.drawable.zhengyan);

			} else {
				eye_tv.setBackgroundResource(R.drawable.biyan);
				ed_password.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
			}
			isClose = !isClose;
			ed_password.postInvalidate();
			// 切换后将EditText光标置于末尾
			CharSequence text = ed_password.getText();
			// Changing the transformation method can move the caret, so it is put back after the
			// last character when the text is spannable.
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			break;
		// The checkbox only flips isCheck and its image. Consent is enforced later, in isFlag, at
		// login time.
		case R.id.iv_check:
			if (isCheck) {
				isCheck = false;
				iv_check.setBackgroundResource(R.drawable.no_check);
			} else {
				isCheck = true;
				iv_check.setBackgroundResource(R.drawable.yes_check);
			}

			break;
		case R.id.textview_forget_password:
			Intent intent1 = new Intent(this, ForgetActivity.class);
			intent1.putExtra("type", "true");
			startActivity(intent1);
			break;
		// Despite its id, this button performs the login. Both validation and the isClick guard
		// must pass. The keyboard is hidden and isClick is cleared before the request goes out, so
		// a second tap does nothing.
		case R.id.textview_register:
			if(isFlag() && isClick){
				KeyboardUtils.hideKeyboard(this);
				isClick = false;
				AES myAES = new AES();
				// The password is encrypted from its raw bytes without trimming, while the
				// registration screens trim it first.
				new Loginasyn(this).postHttp(ed_phone.getText().toString(),
						myAES.encrypt(ed_password.getText().toString().getBytes()),
						SPFUtile.getSharePreferensFinals("device_id", this), "Android", "", "1");
			}
			break;
		case R.id.textview_sign_in:
			// Opens the registration screen.
			startActivity(new Intent(this, SingInActivity.class));
			break;
		// Both links open the same web view activity with type "-2"; only the title and the path
		// appended to ConstGloble.url differ.
		case R.id.tv_check:
			Intent intent = new Intent(this, WebViewtActivity.class);
			intent.putExtra("title", "智慧理财师用户协议");
			intent.putExtra("url", ConstGloble.url+"app/protocol/protocol.htm");
			intent.putExtra("type", "-2");
			startActivity(intent);
			break;
		case R.id.tv_check2:
			Intent intent2 = new Intent(this, WebViewtActivity.class);
			intent2.putExtra("title", "");
			intent2.putExtra("url", ConstGloble.url + "/data/policy/index.html");
			intent2.putExtra("type", "-2");
			startActivity(intent2);
			break;
		}
	}

	/**
	 * Checks the phone, then the password, then consent. The first failure shows a toast and
	 * returns false, so each tap shows at most one message.
	 */
	public boolean isFlag() {
		if (TextUtils.isEmpty(ed_phone.getText().toString())) {
			Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(ed_password.getText().toString())) {
			Toast.makeText(this, "请输入您的密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!isCheck) {
			Toast.makeText(this, "请阅读并同意智慧理财师用户协议", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Saves the member fields from the login result in one preferences write. The phone comes from
	 * the input and the password is stored as an empty string. It then moves on to class data.
	 */
	public void success(LoginModel login) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", login.getMem().getToken());
		map.put("memno", login.getMem().getMemno());
		map.put("memid", login.getMem().getMemid());
		map.put("memname", login.getMem().getMemname());
		map.put("userSig", login.getMem().getUserSig());
		map.put("phone", ed_phone.getText().toString());
		map.put("password", "");
		map.put("invitationcode", login.getMem().getInvitationcode());
		SPFUtile.saveSharePreferensFinals(map, this);
		getLogin();
	}

	public void getLogin() {
		// Sends the class-data request on the inherited mQueue.
		new GetClassIdasyn(this).postHttp(mQueue);
	}

	/**
	 * Saves the welcome fields under keys prefixed "welcome_"; classInfo is not stored. finish
	 * removes this screen, so pressing back from MainActivity does not return to the login form.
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
		finish();
	}

	public void error() {
		// Re-enables the login button after a failed request.
		isClick = true;
	}
}
