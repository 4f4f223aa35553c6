/*
 * Recharge screen with a title bar, a phone row and a link row. Back closes the screen. The phone
 * row starts ACTION_CALL on a fixed number, which places the call directly and needs the
 * CALL_PHONE permission. The link row copies a fixed address to the clipboard and shows a toast.
 * changeColor tints the title bar, the phone text and the copy label's bordered background with
 * the theme colour from changeColorUtil.
 */
package com.zenvafen.homeutil;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.ChangeColorUtil;

public class WeChatBuyActivity extends BaseActivity implements View.OnClickListener {
	TextView title_text,tv_phone,fuzhi;
	LinearLayout tv_lianjie;
	Button leftBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wechatbuy);
		initView();
		changeColor();
	}

	private void initView() {
		fuzhi = (TextView) findViewById(R.id.fuzhi);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("积分充值");
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_phone.setOnClickListener(this);
		tv_lianjie = (LinearLayout) findViewById(R.id.tv_lianjie);
		tv_lianjie.setOnClickListener(this);
	}
	/**
	 * Expects initView to have run first, since it reads tv_phone and fuzhi, which initView
	 * assigns.
	 */
	public void changeColor(){
		RelativeLayout relaTitle = (RelativeLayout)findViewById(R.id.title_bar_layout);
		relaTitle.setBackgroundColor(changeColorUtil.color());
		tv_phone.setTextColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDraS(fuzhi, getResources().getColor(R.color.white),200,1,changeColorUtil.color());

		fuzhi.setTextColor(changeColorUtil.color());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;

		case R.id.tv_phone:
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"010-55550100-100")));
			break;

		case R.id.tv_lianjie:
			ClipboardManager clip = (ClipboardManager) WeChatBuyActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
			// Replaces whatever the clipboard held before; the toast is the only confirmation the
			// user gets.
			clip.setText("https://shop.example/wx/index.php?#!/");
			Toast.makeText(this,"已复制到剪切板",Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
