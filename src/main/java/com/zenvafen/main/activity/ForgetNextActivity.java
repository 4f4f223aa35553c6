/*
 * Second step of the password reset flow: the user enters the new password twice, can reveal each
 * field separately, and submits it AES-encrypted with the phone and verification code received
 * from ForgetActivity. success() stores the returned login data. In forgot-password mode ("type"
 * is "true") it then requests class and welcome data, which getClassId() saves before opening
 * MainActivity and setting the push alias. In change-password mode the login activities are
 * cleared straight away.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetClassIdasyn;
import com.zenvafen.asyn.Resetpwdeasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.main.bean.ClassInfoBean;
import com.zenvafen.model.LoginModel;
import com.renrolin.util.AES;
import com.renrolin.util.JpushUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;

public class ForgetNextActivity extends BaseActivity implements View.OnClickListener{
	private Button leftBtn;
	private TextView title;
	EditText ed_setpassword,ed_setpassword_two;
	TextView textview_next;
	TextView eye_tv,eye_tv_two;
	/**
	 * Each flag is true when its field currently shows plain text, and each eye tap flips only its
	 * own flag.
	 */
	public boolean isClose=false,isClose_two=false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_new_next);
		MyApplication.getInstance().addLoginActivity(this);
		initView();
		changeColor();
	}

	public void changeColor(){
		RelativeLayout title_layout=(RelativeLayout)findViewById(R.id.title_bar_layout);
		title_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		// Same "type" contract as ForgetActivity: the extra must be present, and only "true" means
		// forgot password.
		if(getIntent().getStringExtra("type").equals("true")){
			title.setText("忘记密码");
		}else{
			title.setText("修改密码");
		}
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		ed_setpassword = (EditText) findViewById(R.id.ed_setpassword);
		ed_setpassword_two = (EditText) findViewById(R.id.ed_setpassword_two);

		eye_tv = (TextView) findViewById(R.id.eye_tv);
		eye_tv.setOnClickListener(this);
		eye_tv_two = (TextView) findViewById(R.id.eye_tv_two);
		eye_tv_two.setOnClickListener(this);
		textview_next = (TextView) findViewById(R.id.textview_next);
		textview_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.eye_tv:
			// Starting from hidden, the first tap switches to plain text and the open-eye icon.
			// The flag is flipped after the branch, so the next tap hides the text again.
			if (!isClose) {
				ed_setpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				eye_tv.setBackgroundResource(R.drawable.zhengyan);
			} else {
				eye_tv.setBackgroundResource(R.drawable.biyan);
				ed_setpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			isClose = !isClose;
			ed_setpassword.postInvalidate();
			// 切换后将EditText光标置于末尾
			CharSequence charSequence = ed_setpassword.getText();
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				// A selection at the text length puts the cursor after the last character, for
				// example position 8 for an 8-character password.
				Selection.setSelection(spanText, charSequence.length());
			}
			break;
			case R.id.eye_tv_two:
			if (!isClose_two) {
				ed_setpassword_two.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				eye_tv_two.setBackgroundResource(R.drawable.zhengyan);
			} else {
				eye_tv_two.setBackgroundResource(R.drawable.biyan);
				ed_setpassword_two.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			isClose_two = !isClose_two;
			ed_setpassword_two.postInvalidate();
			// 切换后将EditText光标置于末尾
			CharSequence  charSequence_two = ed_setpassword_two.getText();
			if (charSequence_two instanceof Spannable) {
				Spannable spanText_two = (Spannable) charSequence_two;
				Selection.setSelection(spanText_two, charSequence_two.length());
			}
			break;
		case R.id.textview_next:
			// Length is checked on the first field only, with both ends included. 5 or 17
			// characters get the length toast, while 6 to 16 go on to the match check; for example
			// "abc123" against "abc124" gets the mismatch toast.
			if(ed_setpassword.getText().length()>=6&&ed_setpassword.getText().length()<=16){
				if(!TextUtils.isEmpty(ed_setpassword.getText().toString())
						&&!TextUtils.isEmpty(ed_setpassword_two.getText().toString())
						&&ed_setpassword.getText().toString().equals(ed_setpassword_two.getText().toString())){
					AES aes = new AES();

					// The second field is the one encrypted, and it equals the first at this
					// point; getBytes uses the platform default charset. The phone and vcode come
					// from the intent extras set by ForgetActivity.verifyVcode.
					new Resetpwdeasyn(ForgetNextActivity.this).postHttp(mQueue,getIntent().getStringExtra("phone"),aes.encrypt(ed_setpassword_two.getText().toString().getBytes()) , getIntent().getStringExtra("vcode"), "1");
					}else{
						Toast.makeText(this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
					}
			}else
				{
					Toast.makeText(this,"密码长度为6~16位",Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}

	/**
	 * Saves token, memno, memid, memname, userSig and invitationcode from the response and the
	 * phone from the intent. The stored password key is blanked.
	 */
	public void success(final LoginModel loginModel) {
		final HashMap<String, String> loginMap = new HashMap<>();
		loginMap.put("token",loginModel.getMem().getToken());
		loginMap.put("memno",loginModel.getMem().getMemno());        //用户身份
		loginMap.put("memid",loginModel.getMem().getMemid());                 //用户编号
		loginMap.put("memname",loginModel.getMem().getMemname());  //用户名
		loginMap.put("userSig",loginModel.getMem().getUserSig()); //腾讯编号
		loginMap.put("phone",getIntent().getStringExtra("phone"));
		loginMap.put("password","");
		loginMap.put("invitationcode",loginModel.getMem().getInvitationcode()); //邀请码
		SPFUtile.saveSharePreferensFinals(loginMap,ForgetNextActivity.this);
		// Forgot-password mode goes on to the class request and the navigation in getClassId;
		// change-password mode only clears the login activities registered through
		// addLoginActivity.
		if(getIntent().getStringExtra("type").equals("true")){
			new GetClassIdasyn(this).postHttp(mQueue);
		}else {
			MyApplication.getInstance().clearLoginActivity();
		}
	}

	/**
	 * Saves the six welcome_* strings under their own names, then starts MainActivity before
	 * setting the push alias and clearing the login activities.
	 */
	public void getClassId(String welcome_msg, String welcome_code,String welcome_class_id, String welcome_version_notice,
						   String welcome_app_url, String welcome_force_update,ClassInfoBean classInfoBean) {
		HashMap<String,String> hashmap1 = new HashMap<>();
		hashmap1.put("welcome_msg",welcome_msg);
		hashmap1.put("welcome_code",welcome_code);
		hashmap1.put("welcome_class_id",welcome_class_id);
		hashmap1.put("welcome_version_notice",welcome_version_notice);
		hashmap1.put("welcome_app_url",welcome_app_url);
		hashmap1.put("welcome_force_update",welcome_force_update);
		SPFUtile.saveSharePreferensFinals(hashmap1,ForgetNextActivity.this);
		startActivity(new Intent(ForgetNextActivity.this, MainActivity.class));
		//设置极光别名
		JpushUtil jpushUtil = new JpushUtil(this);
		jpushUtil.setAlias();
		MyApplication.getInstance().clearLoginActivity();
	}
}
