/*
 * Shows a fixed "报名成功" screen with a theme-colored title bar and a back button that closes it.
 */
package com.zenvafen.homeutil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;

public class FIANoActivity extends BaseActivity implements View.OnClickListener{
	private TextView title;
	private Button leftBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fia_bmcg);
		initView();
		changeColor();
	}
	public void changeColor() {
		RelativeLayout title_bar_layout=(RelativeLayout) findViewById(R.id.title_bar_layout);
		// The bar color comes from changeColorUtil.color(), the same source FIAIndexActivity uses
		// for its header tint.
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	private void initView() {

		title = (TextView) findViewById(R.id.title_text);
		title.setText("报名成功");
		leftBtn = (Button) findViewById(R.id.leftBtn);
    	leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn://左上角按钮
		// The screen finishes without setting any result.
		this.finish();
			break;
		}
	}
}
