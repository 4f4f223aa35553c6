/*
 * Shows one small-blackboard notice and lets some roles share its text. onCreate starts a
 * NewGetNoticeDetailasyn request with the group_id and notice_id extras, then binds the views.
 * getContent fills the time and content views and keeps the text in string. The share button opens
 * a dialog that shows that text and can copy it to the clipboard before launching WeChat.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.asyn.NewGetNoticeDetailasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SmallBlackboardContentActivity extends BaseActivity implements View.OnClickListener{

	Button leftBtn,rightBtn;
	TextView title_text,time,content;
	EditText   edittext;
	String string="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_samllblackcontent);
		// The request starts before initView runs, but getContent writes to time and content, so
		// it needs initView to have bound those views first.
		new NewGetNoticeDetailasyn(this).postHttp(mQueue,getIntent().getStringExtra("group_id"),getIntent().getStringExtra("notice_id"));
		initView();
		 changeColer();

		}
	 public void changeColer() {
		   RelativeLayout    title_bar_layout=((RelativeLayout) findViewById(R.id.title_bar_layout));
			title_bar_layout.setBackgroundColor(changeColorUtil.color());
			
		}
	private void initView() {
		leftBtn=(Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text=(TextView) findViewById(R.id.title_text);
		// The title text means "small blackboard".
		title_text.setText("小黑板");
		rightBtn=(Button) findViewById(R.id.rightBtn);
		rightBtn.setBackground(getResources().getDrawable(R.drawable.share));
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);
		time=(TextView) findViewById(R.id.time);
		content=(TextView) findViewById(R.id.content);
        // The role_type extra must be present, because equals is called on it directly. Role "1"
        // or "2" shows the share button, and any other value removes it from the layout.
        if(
        getIntent().getStringExtra("role_type").equals("1")||getIntent().getStringExtra("role_type").equals("2"))
        {
        	rightBtn.setVisibility(View.VISIBLE);}else{
            	rightBtn.setVisibility(View.GONE);
            }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;

		case R.id.rightBtn:
			// string stays "" until getContent runs, so the dialog has no message if it is opened
			// before the notice arrives.
			dialog(string);
			break;
		
		}
		
	}
	 public void dialog(String message) {
		 final   AlertDialogBase   alertDialogBase = new AlertDialogBase(SmallBlackboardContentActivity.this, 0.8, -1);
		 alertDialogBase.setMessage(message);
		 alertDialogBase.setTitle("提示");
		 
		 // The OK button is labelled "don't share" and only closes the dialog. The cancel-side
		 // button below does the sharing.
		 alertDialogBase.setOK("不分享了");
		 alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});

		 alertDialogBase.setCancle("微信分享");
		 alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			public void onBtnClicked() {
				//这里也没有提交也没有分享，只是复制了文本内容到粘贴板
				 ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);  
				 // When the content view is empty, this returns before dismiss, so nothing is
				 // copied, WeChat is not launched and the dialog stays open.
				 if(TextUtils.isEmpty(content.getText().toString()))
	             	return; 
				 cm.setText(content.getText().toString());  
			       //添加微信的包名为“com.tencent.mm”  
		          Intent intent=SmallBlackboardContentActivity.this.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"); 
			       // getLaunchIntentForPackage returns null when that package has no launchable
			       // activity, so in that case only the clipboard copy happens.
			       if  (intent!=null)
			       { 
			        startActivity(intent);  
			       } 	
			     
				
				alertDialogBase.dismiss();
			}
		});

		 alertDialogBase.setCancelable(false);
		 alertDialogBase.show();
		}
	public void getContent(String time2, String content2) {
		time.setText(time2);
		content.setText(content2);
		// Keeping the text here lets the share dialog show the same content that the content view
		// displays.
		string=content2;
	}
	
}
