/*
 * Shows a placeholder screen with a title taken from the "title" extra and a fixed empty-state
 * image; the back button just finishes it.
 */
package com.zenvafen.homeutil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;

public class EmptyActivity extends BaseActivity implements View.OnClickListener {
	private TextView title;
	private Button leftBtn;
	ImageView iv_empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty);
		initView();
		changeColor();
	}

	public void changeColor() {
		RelativeLayout titlerelative = (RelativeLayout) findViewById(R.id.title_bar_layout);
		// changeColorUtil is not declared here, so it comes from BaseActivity; it tints the title
		// bar.
		titlerelative.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		// A missing "title" extra leaves the title text empty rather than failing.
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		iv_empty = (ImageView) findViewById(R.id.iv_empty);
		iv_empty.setBackgroundResource(R.drawable.bg_empty);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		}
	}

}
