/*
 * Shows the details fetched for the cert_id passed in the intent. onCreate starts a
 * ZSGetExpInfoasyn request, and getValue fills the picture, full name, exp name, exp number and
 * address from the model it receives, then makes the scroll view visible. Tapping fz_et copies the
 * text shown in wldh_et to the clipboard.
 */
package com.zenvafen.homeutil;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSGetExpInfoasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ZSGetExpInfoModel;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ZSWLXXActivity extends BaseActivity implements View.OnClickListener {
	private Button leftBtn;
	private TextView title;
	TextView title_tv;
	TextView gs_et;
	TextView wldh_et;
	TextView fz_et;
	TextView dz_et;
	ImageView icon_iv;
	TextView zs_title_tv;
	TextView wl_tv;
	ScrollView scrollview;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_zs_wlxx);
		initView();
		changeColor();
		ZSGetExpInfoasyn asyn=new ZSGetExpInfoasyn(this);
		// The request uses the cert_id extra as given. The views it fills are found by initView
		// above, which must run first.
		asyn.postHttp(mQueue, getIntent().getStringExtra("cert_id"));
	}
	
	public void changeColor(){
		RelativeLayout title_bar_layout =(RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText("物流信息");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setTextColor(changeColorUtil.color());
		icon_iv = (ImageView) findViewById(R.id.icon_iv);
		zs_title_tv = (TextView) findViewById(R.id.zs_title_tv);
		wl_tv = (TextView) findViewById(R.id.wl_tv);
		wl_tv.setTextColor(changeColorUtil.color());
		gs_et = (TextView) findViewById(R.id.gs_et);
		wldh_et = (TextView) findViewById(R.id.wldh_et);
		fz_et = (TextView) findViewById(R.id.fz_et);
		fz_et.setOnClickListener(this);
		fz_et.setTextColor(changeColorUtil.color());
		dz_et = (TextView) findViewById(R.id.dz_et);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			this.finish();
		} else if (id == R.id.fz_et) {
			copyText(wldh_et.getText().toString());
		}
	}
	@SuppressWarnings("deprecation")
	public void copyText(String str){
		// This is the android.content ClipboardManager, whose setText is deprecated, hence the
		// suppressed warning on the method.
		ClipboardManager copy = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE); 
		// An empty or null string copies nothing and shows no toast, so tapping while wldh_et is
		// still empty does nothing visible.
		if(TextUtils.isEmpty(str)){
			return;
		}
		copy.setText(str);//复制到粘贴板
		Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_SHORT).show();
	}
	public void getValue(ZSGetExpInfoModel model) {
		// Shows the scroll view before filling it. The image loads into icon_iv with the
		// application's shared display options and no listener.
		scrollview.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(model.getCert_pic(), icon_iv, MyApplication.getInstance().getOptions(),null);
		zs_title_tv.setText(model.getFull_name());
		gs_et.setText(model.getExp_name());
		wldh_et.setText(model.getExp_no());
		dz_et.setText(model.getAddress());
	}
}
