/*
 * Shows the result text of a finished practice quiz and offers three exits: back, continue with a
 * fresh question screen, or open PostCollectActivity with fixed extras. Every exit finishes this
 * screen, so it does not stay in the back stack.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;

public class AntiQuesFinishActivity extends BaseActivity implements OnClickListener{

	Context context;
	TextView tv_continue,tv_wrong,title_text,tv_tips;
	Button leftBtn;
	RelativeLayout title_bar_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anti_ques_finish);
		context = this;
		initView();
		changeColor();
	}
	
	@SuppressLint("NewApi")
	private void initView(){
		title_text=(TextView)findViewById(R.id.title_text);
		title_text.setText("测试结果");
		leftBtn=(Button)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		
		tv_tips = (TextView)findViewById(R.id.tv_tips);
		// The "content" extra is the wclc text that AntiAnswerQuesActivity.join passes when it
		// reaches the last question; a missing extra leaves the text empty.
		tv_tips.setText(getIntent().getStringExtra("content"));
		
		tv_continue = (TextView)findViewById(R.id.tv_continue);
		tv_continue.setOnClickListener(this);
		
		tv_wrong = (TextView)findViewById(R.id.tv_wrong);
		tv_wrong.setOnClickListener(this);
	}
	
	public void changeColor(){
		title_bar_layout=(RelativeLayout)findViewById(R.id.title_bar_layout);
		// The title bar takes its color from changeColorUtil.color() each time the screen is
		// created.
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.tv_continue:
			// A new AntiAnswerQuesActivity starts its own first-question request, so the quiz
			// restarts from the server's point of view.
			Intent intent = new Intent(context,AntiAnswerQuesActivity.class);
			context.startActivity(intent);
			finish();
			break;
		case R.id.tv_wrong:
			Intent intent2 = new Intent(this,PostCollectActivity.class);
			// These three extras are fixed strings passed as they are; PostCollectActivity reads
			// them under these exact keys.
			intent2.putExtra("type", "1");
			intent2.putExtra("zs", "2");
			intent2.putExtra("subject_id", "1");
			startActivity(intent2);
			finish();
			break;
		default:
			break;
		}
	}

}
