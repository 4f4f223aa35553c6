/*
 * First step of the password reset flow: the user requests a verification code for a phone number
 * and submits it for checking. The "type" extra chooses the mode. "true" gives the forgot-password
 * title with an editable phone field; anything else gives the change-password title with the
 * stored phone shown and locked. Both requests use the "RESET_PASSWORD" scene. success() starts a
 * 60-second countdown that blocks resending, and verifyVcode() passes the phone, code and type on
 * to ForgetNextActivity.
 */
package com.zenvafen.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetCodeasyn;
import com.zenvafen.asyn.VerifyVcodeasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;

public class ForgetActivity extends BaseActivity implements View.OnClickListener{
	Context context;
	EditText ed_auth_code,edittext_phone;
	ImageView leftBtn;
	Chronometer textview_sendauthcode;
	TextView textview_next;
	private TextView title;
	/**
	 * Seconds left shown on the send button; success() sets it to 60 and each chronometer tick
	 * lowers it by one.
	 */
	private int times= 0;
	public boolean isClose =false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_new);
		context=this;
		MyApplication.getInstance().addLoginActivity(this);
		initView();
		// changeColor must follow initView because it paints textview_next and
		// textview_sendauthcode, which are only assigned there.
		changeColor();
	}

	public void changeColor(){
		findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPicIV(context, (ImageView) findViewById(R.id.leftBtn),R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		((TextView)findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		ChangeColorUtil.BitmapDra(textview_next, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(this,15));
		ChangeColorUtil.BitmapDra(textview_sendauthcode, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(this,15));
	}
	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		edittext_phone = (EditText) findViewById(R.id.edittext_phone);
		// The caller must supply a "type" extra, since equals is called on it directly.
		if(getIntent().getStringExtra("type").equals("true")){
			title.setText("忘记密码");
		}else{
			title.setText("修改密码");
			edittext_phone.setEnabled(false);
			edittext_phone.setText(SPFUtile.getSharePreferensFinals("phone", ForgetActivity.this));
		}
		leftBtn = (ImageView) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		ed_auth_code = (EditText) findViewById(R.id.ed_auth_code);
		textview_sendauthcode = (Chronometer) findViewById(R.id.textview_sendauthcode);
		textview_next = (TextView) findViewById(R.id.textview_next);
		textview_next.setOnClickListener(this);
		textview_sendauthcode.setOnClickListener(this);
		textview_sendauthcode.setText("发送验证码");
		textview_sendauthcode.setOnClickListener(this);
		textview_sendauthcode.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// Elapsed time is measured from the base set in success(). Once it passes 60 000
				// ms the button stops, shows the send label again, is recoloured and becomes
				// clickable.
				if(SystemClock.elapsedRealtime() - chronometer.getBase() > 60 * 1000) {
					textview_sendauthcode.stop();
					textview_sendauthcode.setText("发送验证码");
					ChangeColorUtil.BitmapDra(textview_sendauthcode, changeColorUtil.color(), 200);
					textview_sendauthcode.setClickable(true);
				} else {
					// Post-decrement shows the current value before lowering it: after success()
					// sets 60, the first tick reads 60, the next 59, and so on.
					textview_sendauthcode.setText("剩余 " + times-- +" 秒");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		//校验验证码
		case R.id.textview_next:
			// Only the code field is checked here; the phone text is sent as it is.
			if(isFlag()){
				new VerifyVcodeasyn(ForgetActivity.this).postHttp(mQueue,edittext_phone.getText().toString(), ed_auth_code.getText().toString(), "RESET_PASSWORD");
			}
			break;
		//发送验证码
		case R.id.textview_sendauthcode:
			// isEmpty on the Editable tests length only, so a phone made of spaces still sends a
			// request.
			if(TextUtils.isEmpty(edittext_phone.getText()))
			{
				Toast.makeText(this,"请输入您的手机号",Toast.LENGTH_SHORT).show();
			}else{
				new GetCodeasyn(ForgetActivity.this).postHttp(mQueue, edittext_phone.getText().toString(), "RESET_PASSWORD");
			}
			break;
		
		}
	}
	
	 public boolean isFlag() {
		  if (TextUtils.isEmpty(ed_auth_code.getText().toString())) {
			  Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show();
		   return false;
		  }
		  return true;
	}

	 //    计时器
	public void success(){
		times = 60;
		textview_sendauthcode.setClickable(false);
		// While the countdown runs the button is unclickable and greyed with b_six. Setting the
		// base to the current elapsed time makes the 60-second check start from zero.
		ChangeColorUtil.BitmapDra(textview_sendauthcode,getResources().getColor(R.color.b_six),200);
		textview_sendauthcode.setBase(SystemClock.elapsedRealtime());
		textview_sendauthcode.start();
	}

	public void verifyVcode() {
		Intent intent = new Intent(ForgetActivity.this, ForgetNextActivity.class);
		intent.putExtra("phone",edittext_phone.getText().toString());	//手机号
		intent.putExtra("vcode", ed_auth_code.getText().toString()); //验证码
		intent.putExtra("type", getIntent().getStringExtra("type"));	//类型来自：忘记密码/修改密码
		startActivity(intent);
	}
}
