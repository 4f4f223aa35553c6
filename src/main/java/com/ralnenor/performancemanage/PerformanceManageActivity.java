/*
 * Entry screen for creating or joining a group. The create button opens BasicInformationActivity,
 * and the join button opens JoinGroupActivity with chuanzhi "0". Both close this screen, so back
 * does not return to it, and the left button simply finishes.
 */
package com.ralnenor.performancemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.main.activity.JoinGroupActivity;
import com.zenvafen.util.DensityUtil;

public class PerformanceManageActivity extends BaseActivity implements View.OnClickListener {
	TextView textview_create,textview_join,title_text;
	Button leftBtn;
	RelativeLayout title_bar_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_performancemanage);

		initView();
		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		// changeColorUtil comes from BaseActivity and gives the title bar the shared theme color.
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	
	public void imgWHTwo(TextView text,int width,int height)
	{
		// Sizes the view from the given width and height through DensityUtil, with 24dp converted
		// to pixels for the current density as the last argument.
		DensityUtil.setParamsText(this, width, height, text, DensityUtil.dip2px(this, 24));
	}
	
	private void initView() {
		leftBtn=(Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text=(TextView) findViewById(R.id.title_text);
		title_text.setText("创建/加入群组");
		textview_create=(TextView) findViewById(R.id.textview_create);
		textview_join=(TextView) findViewById(R.id.textview_join);
		textview_create.setOnClickListener(this);
		textview_join.setOnClickListener(this);
		// Both buttons get the same 1053 by 293 pair, so they render at matching size.
		imgWHTwo(textview_create, 1053, 293);
		imgWHTwo(textview_join, 1053, 293);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.textview_create:
			startActivity(new Intent(PerformanceManageActivity.this,BasicInformationActivity.class));
			finish();
			break;
		case R.id.textview_join:
			Intent intent=new Intent(PerformanceManageActivity.this,JoinGroupActivity.class);
			intent.putExtra("chuanzhi", "0");
			startActivity(intent);
			finish();
			break;
		case R.id.leftBtn:
			finish();
			break;
		default:
			break;
		}
	}
}
