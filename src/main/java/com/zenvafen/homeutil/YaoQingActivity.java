/*
 * Shows the user's invitation page. The invitation code from the intent extra feeds the displayed
 * code, a register link, a QR image and the share dialog. Buttons copy the link or the code, open
 * the share dialog, or open YQLBActivity's invitation list. onResume and onPause report start and
 * end to StatService under one page name, so each visit is paired.
 */
package com.zenvafen.homeutil;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.nostra13.universalimageloader.core.ImageLoader;

public class YaoQingActivity extends BaseActivity implements View.OnClickListener {

	private Button leftBtn;
	private TextView title;
	private TextView tv_url;
	private TextView copy_url;
	private ImageView share_qrcode;
	private TextView share_friend;
	private TextView wdyqm;
	private TextView copy_yqm;
	private TextView liebiao;
	private TextView shuoming;
	private TextView shuoming_two;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaoqing);
		initView();
		// changeColor has to follow initView, since it tints copy_url, share_friend and copy_yqm,
		// which initView assigns.
		changeColor();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(YaoQingActivity.this, "邀请页面");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(YaoQingActivity.this, "邀请页面");
	}

	public void changeColor() {
		RelativeLayout re = (RelativeLayout) findViewById(R.id.title_bar_layout);
		re.setBackgroundColor(changeColorUtil.color());
		copy_url.setBackgroundColor(changeColorUtil.color());
		share_friend.setBackgroundColor(changeColorUtil.color());
		copy_yqm.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText("邀请");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);

		tv_url = (TextView) findViewById(R.id.tv_url);
		copy_url = (TextView) findViewById(R.id.copy_url);
		copy_url.setOnClickListener(this);
		share_qrcode = (ImageView) findViewById(R.id.share_qrcode);
		share_friend = (TextView) findViewById(R.id.share_friend);
		share_friend.setOnClickListener(this);
		wdyqm = (TextView) findViewById(R.id.wdyqm);
		copy_yqm = (TextView) findViewById(R.id.copy_yqm);
		copy_yqm.setOnClickListener(this);
		// The same extra feeds the code label, the register link below, the QR image name and the
		// share link, so a missing extra affects all four.
		wdyqm.setText(getIntent().getStringExtra("invitationcode"));

		tv_url.setText(ConstGloble.url + "invite/register.php?invitationcode="
				+ getIntent().getStringExtra("invitationcode"));
		ImageLoader.getInstance().displayImage(
				"http://assets.example/data/invite/"
						+ getIntent().getStringExtra("invitationcode") + ".png",
				share_qrcode, MyApplication.getInstance().getOptions(), null);
		shuoming = (TextView) findViewById(R.id.shuoming);
		shuoming_two = (TextView) findViewById(R.id.shuoming_two);
		// Each reward amount is wrapped in a font tag whose color comes from
		// changeColorUtil.getColors(), so it matches the skin color. The text offers 20 points to
		// the inviter and 5 to the friend.
		shuoming.setText(Html.fromHtml("邀请好友注册您将获得" + "<font color='"
				+ changeColorUtil.getColors() + "'>20积分</font>,好友得"
				+ "<font color='" + changeColorUtil.getColors() + "'>5积分</font>!"));
		shuoming_two.setText(Html.fromHtml("直接邀请奖励" + "<font color='"
				+ changeColorUtil.getColors() + "'>20积分</font>,间接邀请奖励" + "<font color='"
				+ changeColorUtil.getColors() + "'>5积分</font>"));

		liebiao = (TextView) findViewById(R.id.liebiao);
		liebiao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.copy_url:
			// Copies the trimmed link text as displayed, not a freshly built one.
			copyText(tv_url.getText().toString().trim(), "1");
			break;
		case R.id.share_friend:

			// Rebuilds the same register link from the extra rather than reading tv_url.
			ShareDialogUtil.shareDialog(YaoQingActivity.this, "专业营销教练，金融职业导师", ConstGloble.url + "invite/register.php?invitationcode="
					+ getIntent().getStringExtra("invitationcode"), "您的好友向您推荐金魔仆APP", "2");
			break;
		case R.id.copy_yqm:
			copyText(wdyqm.getText().toString().trim(), "2");
			break;
		case R.id.liebiao:
			startActivity(new Intent(YaoQingActivity.this, YQLBActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Blank text returns before touching the clipboard, so no toast appears. Otherwise the text
	 * replaces the clipboard contents. msg1 is not read.
	 */
	public void copyText(String msg, String msg1) {
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		cmb.setText(msg);

		Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_SHORT).show();
	}
}
