package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.asyn.ZSGetMsgDetailasyn;
import com.zenvafen.base.BaseActivity;

public class ZSMyMessageActivity extends BaseActivity implements View.OnClickListener {
	private Button leftBtn;
	private TextView title_tv;
	private TextView data_tv;
	String readed="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zs_mymessage);
		initView();
		changeColor();
	}

	public void changeColor(){
		RelativeLayout title_bar_layout=(RelativeLayout) findViewById(R.id.title_bar_layout);
				title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	private void initView() {
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		data_tv = (TextView) findViewById(com.jalvibex.R.id.data_tv);
		title_tv = (TextView) findViewById(R.id.title_tv);
		new ZSGetMsgDetailasyn(this).postHttp(mQueue, getIntent().getStringExtra("message_id"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			if(readed.equals("1")){
			Intent intent = new Intent();
			intent.putExtra("position", this.getIntent().getIntExtra("position", 0));
			setResult(1, intent);
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(readed.equals("1")){
				Intent intent = new Intent();
				intent.putExtra("position", this.getIntent().getIntExtra("position", 0));
				setResult(1, intent);
				}
			finish();
		}
		return false;
	}
	public void getValue(String data, String title) {
		data_tv.setText(data);
		title_tv.setText(title);
		readed="1";
	}

}
