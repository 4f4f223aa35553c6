/*
 * Screen for entering either a privilege code or a real name, chosen by the type extra. Type "1"
 * asks for a code, can open the QR scanner or the college intro page, and posts the code with
 * PrivilegeBindasyn. Type "2" asks for a real name and posts it URI-encoded with setRealnameAsyn.
 * success branches on the reply's business type: it can start location with the code, store
 * welcome_class_id and broadcast, or open the exclusive college screen. successName returns the
 * entered name with result code 1. clearActivity handles back and the left button, and for type
 * "2" it returns an empty name unless the name was already saved.
 */
package com.ralnenor.saoyisao;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.PrivilegeBindasyn;
import com.zenvafen.asyn.setRealnameAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.ExclusiveTwoFragment;
import com.zenvafen.home.view.CaptureActivity;
import com.zenvafen.homeutil.WebViewtTwoActivity;
import com.zenvafen.model.SYSModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.Location;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;

public class BanquanUserRenzhengActivity extends BaseActivity implements View.OnClickListener{
	private TextView saoyisao_tv,title,text,rz_tv;
	private Button leftBtn;
	private EditText tequanma_et;
	/**
	 * Set only by successName, so that clearActivity does not send an empty name after a
	 * successful save.
	 */
	boolean isFlag=false;
	String type;
	Location location;
	Button btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banqunyonghurenzheng);
		// The activity is registered in the application's login-activity group, which success
		// clears for business type "1".
		MyApplication.getInstance().addLoginActivity(this);
		type=getIntent().getStringExtra("type");
		initView();
		changeColor();
		getValueTypeSetting();
	}
	 public void changeColor() {
		   RelativeLayout   title_bar_layout=((RelativeLayout) findViewById(R.id.title_bar_layout));
		   title_bar_layout.setBackgroundColor(changeColorUtil.color());
		
		ChangeColorUtil.setBackColor(this, btn, DensityUtil.dip2px(this, 30), getResources().getColor(R.color.b_six));
		rz_tv.setTextColor(changeColorUtil.color());
		}
	public void getValueTypeSetting(){
		if(TextUtils.isEmpty(type)){
			return;
		}
		// type must be numeric text, since Integer.valueOf throws on anything else. Values other
		// than 1 and 2 keep the default texts set in initView.
		switch (Integer.valueOf(type)) {
		case 1:
			title.setText("学院用户认证");
			text.setText(Html.fromHtml("请输入特权码<br/>或者扫描二维码"));
			rz_tv.setVisibility(View.VISIBLE);
			rz_tv.setText("星河学院介绍");
			break;
		case 2:
			title.setText("设置真实姓名");
			// For type 2 the layout becomes a name form: the hint and button text change, and the
			// scan and intro links are removed.
			text.setText(Html.fromHtml("欢迎加入专属学院<br/>为方便成绩统计<br/>请填写您的真实姓名"));
			tequanma_et.setHint("填写真实姓名");
			btn.setText("进入学院");
			saoyisao_tv.setVisibility(View.GONE);
			rz_tv.setVisibility(View.GONE);
			break;
		}
		
	}
	private void initView() {
		saoyisao_tv=(TextView) findViewById(R.id.saoyisao_tv);
		saoyisao_tv.setOnClickListener(this);
		rz_tv=(TextView) findViewById(R.id.rz_tv);
		rz_tv.setOnClickListener(this);
		title=(TextView) findViewById(R.id.title_text);
		title.setText("二维码/识别码");
		leftBtn=(Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		text=(TextView) findViewById(R.id.text);
		btn=(Button) findViewById(R.id.btn);
		btn.setOnClickListener(this);
		tequanma_et=(EditText) findViewById(R.id.tequanma_et);
		tequanma_et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					// The button uses grey R.color.b_six while the field is empty and the theme
					// colour once any text is typed. The same 30dp value is converted to pixels in
					// both cases.
					if(s.length()==0){
						ChangeColorUtil.setBackColor(BanquanUserRenzhengActivity.this, btn,
								DensityUtil.dip2px(BanquanUserRenzhengActivity.this, 30),
							getResources().getColor(R.color.b_six));
					}else if(s.length()>0){
						ChangeColorUtil.setBackColor(BanquanUserRenzhengActivity.this, btn,
								DensityUtil.dip2px(BanquanUserRenzhengActivity.this, 30),
					changeColorUtil.color());
					}
			}
		});
		
	}
	public void backActivity(){
		 Intent intent = new Intent(this,CaptureActivity.class);
		 // This opens the scanner with type "1", unlike the scan link below, which uses "3".
		 intent.putExtra("type", "1");
		 startActivity(intent);
	}
	 @Override
	 public   boolean onKeyDown(int keyCode, KeyEvent event)   {  
	   // Back goes through clearActivity, which finishes only when the rules there allow it.
	   if(keyCode==KeyEvent.KEYCODE_BACK)   { 
		  clearActivity();
	   }  
	  return   false;
	 }
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftBtn:
			clearActivity();
			break;
		case R.id.saoyisao_tv:
			// With the camera permission, the scanner opens with type "3" and this screen closes.
			// Without it, the permission is requested with request code 3 and the screen stays
			// open.
			if(DensityUtil.hasPermission(this, Manifest.permission.CAMERA)){
				Intent intent = new Intent(this,CaptureActivity.class);
				intent.putExtra("type", "3");
				startActivity(intent);
				finish();
			}else{
				DensityUtil.requestPermission(BanquanUserRenzhengActivity.this, 3, Manifest.permission.CAMERA);
			}
			break;
		case R.id.btn:
			//特权码
			if(TextUtils.isEmpty(tequanma_et.getText().toString().trim())){
				// Whitespace-only input counts as empty, so nothing is posted.
				Toast.makeText(BanquanUserRenzhengActivity.this, "请输入内容", 0).show();
				return;
			}
			if("1".equals(type)){
				// The code is posted untrimmed, while the real name is trimmed and URI-encoded
				// before it is posted.
				new PrivilegeBindasyn(BanquanUserRenzhengActivity.this).postHttp(mQueue, tequanma_et.getText().toString());
			}else if("2".equals(type)){
				new setRealnameAsyn(BanquanUserRenzhengActivity.this).postHttp(mQueue, Uri.encode(tequanma_et.getText().toString().trim()));
			}
			
			break;
		case R.id.rz_tv:
			Intent intent=new Intent(this, WebViewtTwoActivity.class);
			intent.putExtra("title", "星河学院介绍");
			// The intro page is a path appended to ConstGloble.url.
			intent.putExtra("url", ConstGloble.url+"assets/class/xyjs.html");
			intent.putExtra("type","-2");
			startActivity(intent);
			break;
		}
	}
	public void success(SYSModel str) {
		// Business type "6" starts location using the entered code, and "4" and any unlisted type
		// do nothing. For "3", the broadcast depends on whether welcome_class_id was empty before
		// this save: "creat_homefragment" if it was, "no_creat_homefragment" otherwise. Either way
		// the id is overwritten and the screen finishes.
		if("6".equals(str.getBusinessType())){
			location=new Location(this, tequanma_et.getText().toString());
			location.startLocation();;
		}else if("4".equals(str.getBusinessType())){
			//类型4不做处理
		}else if("3".equals(str.getBusinessType())){
			
			if(TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("welcome_class_id", this))){
				HashMap<String, String>map=new HashMap<String, String>();
				map.put("welcome_class_id", str.getBusinessId());
				SPFUtile.saveSharePreferensFinals(map, this);
				Intent intent = new Intent("creat_homefragment");
				sendBroadcast(intent);
			}else{
				HashMap<String, String>map=new HashMap<String, String>();
				map.put("welcome_class_id", str.getBusinessId());
				SPFUtile.saveSharePreferensFinals(map, this);
				sendBroadcast(new Intent("no_creat_homefragment"));
			}
			this.finish();
		}else if("1".equals(str.getBusinessType())){
			// For type "1", the registered login activities are cleared before
			// ExclusiveTwoFragment opens with the returned id.
			MyApplication.getInstance().clearLoginActivity();
			Intent intent1 = new Intent(this, ExclusiveTwoFragment.class);
			intent1.putExtra("last_class_id", str.getBusinessId());
			startActivity(intent1);
			finish();
		}
	}
	public void successName() {
		isFlag=true;
		Intent intent=new Intent();
		intent.putExtra("memname", tequanma_et.getText().toString().trim());
		// Result code 1 carries the trimmed name in the memname extra.
		setResult(1, intent);
		finish();
	}
	//点击返回键或取消本界面处理操作
	public void clearActivity(){
		// The type extra must be present, because equals is called on it directly. For type "2"
		// before a successful save, the screen returns result 1 with an empty memname. Other types
		// just finish.
		if(getIntent().getStringExtra("type").equals("2")){
			if(!isFlag){
				Intent intent=new Intent();
				intent.putExtra("memname", "");
				setResult(1, intent);
				finish();
			}
		}else{
			finish();
		}
	}
}
