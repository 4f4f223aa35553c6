/*
 * Feedback form. Submitting sends the trimmed text through YiJianaysn with Uri.encode applied, and
 * yijian() confirms with a toast and clears the box. The title bar, back icon, title and submit
 * button take their colors from SkinPackageUtil.
 */
package com.zenvafen.homeutil;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.asyn.YiJianaysn;
import com.zenvafen.base.BaseActivity;
import com.renrolin.util.Util;
import com.utils.KeyboardUtils;

public class YiJianActivity extends BaseActivity implements View.OnClickListener {

	private EditText yijian_et;
	private TextView submit_tv;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_yijian);


		initView();
		// changeColor comes after initView because it sets the background of submit_tv, which
		// initView assigns.
		changeColor();

	}

	public void changeColor() {

		// Color.parseColor throws IllegalArgumentException if the skin value is not a valid color
		// string.
		findViewById(R.id.title_bar_layout).setBackgroundColor(
				Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));

		Util.newColorPicIV(this, (ImageView) findViewById(R.id.iv_back),
				R.drawable.img_back,
				Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

		((TextView) findViewById(R.id.tv_title)).setTextColor(Color
				.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		submit_tv.setBackgroundColor(SkinPackageUtil.getSkin_color());

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(YiJianActivity.this, "意见反馈页面");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(YiJianActivity.this, "意见反馈页面");
	}

	private void initView() {

		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Finish();
			}
		});

		((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
		yijian_et = (EditText) findViewById(R.id.yijian_et);
		submit_tv = (TextView) findViewById(R.id.submit_tv);

		submit_tv.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_tv:
			// Whitespace-only input counts as empty: it shows a toast and sends nothing.
			if ("".equals(yijian_et.getText().toString().trim())) {
				Toast.makeText(this, "请输入反馈意见", Toast.LENGTH_SHORT).show();
				return;
			}

			new YiJianaysn(this).postHttp(mQueue, Uri.encode(yijian_et
					.getText().toString().trim()));
			break;

		default:
			break;
		}

	}

	public void yijian() {
		Toast.makeText(this, "反馈成功!", Toast.LENGTH_SHORT).show();
		yijian_et.setText("");
	}

	/**
	 * Hides the soft keyboard before finishing, so it does not remain open after the form closes.
	 */
	private void Finish() {
		KeyboardUtils.hideKeyboard(this);
		finish();
	}
}
