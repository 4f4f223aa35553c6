/*
 * Shows a certificate's introduction page and an action button chosen by the member's sign-up
 * state. onCreate hides the content and requests the certificate named by the cert_id extra.
 * getCertInfo receives the reply, fills in the title, the button and the web page, and keeps the
 * model for onClick. onClick then opens ZSCertSubmitMoneyActivity unless the sign-up is under
 * review.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.asyn.CertInfoasyn;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.CertInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.ObservableScrollView;

/**
 * The anti-counterfeit currency programme (certificate type 7) before its class is open: its
 * introduction page and, by has_sign, enrolment ("0"), payment ("1") or the pending review ("2").
 */
public class AntiAboutActivity extends BaseOtherActivity implements View.OnClickListener {

	WebView webview;
	Button leftBtn;
	TextView titlebar_tv;
	TextView submit_text;
	RelativeLayout bottom_relative;
	ObservableScrollView scrollview;
	CertInfoModel indexModel;
	/**
	 * Filled from the server's reply in getCertInfo, not from the intent, so it is "" until the
	 * reply arrives.
	 */
	String cert_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fia);
		titlebar_tv = (TextView) findViewById(R.id.titlebar_tv);
		webview = (WebView) findViewById(com.weltevel.R.id.webview);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		scrollview = (ObservableScrollView) findViewById(R.id.scrollview);
		submit_text = (TextView) findViewById(R.id.submit_text);
		submit_text.setOnClickListener(this);
		ChangeColorUtil.BitmapDraSb(submit_text, changeColorUtil.color(), 0);
		bottom_relative = (RelativeLayout) findViewById(R.id.bottom_relative);
		// Both stay hidden until getCertInfo runs, so the button can't be pressed before has_sign
		// is known.
		bottom_relative.setVisibility(View.GONE);
		scrollview.setVisibility(View.GONE);
		new CertInfoasyn(this).postHttp(mQueue, getIntent().getStringExtra("cert_id"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.submit_text:
			// Guards against two cases: a click before the reply (indexModel still null) and the
			// review state "2", where the button is also disabled. cert_id is sent as both cert_id
			// and sign_id.
			if (indexModel != null && !"2".equals(indexModel.getCertZt().getHas_sign())) {
				Intent intent = new Intent(this, ZSCertSubmitMoneyActivity.class);
				intent.putExtra("cert_id", cert_id);
				intent.putExtra("sign_id", cert_id);
				intent.putExtra("order_type", "1");
				intent.putExtra("cert_type", indexModel.getCertInfo().getCert_type());
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	public void getCertInfo(CertInfoModel indexModel) {
		this.indexModel = indexModel;
		bottom_relative.setVisibility(View.VISIBLE);
		scrollview.setVisibility(View.VISIBLE);
		cert_id = indexModel.getCertInfo().getCert_id();
		titlebar_tv.setText(indexModel.getCertInfo().getCert_name());
		String has_sign = indexModel.getCertZt().getHas_sign();
		// Any has_sign other than "0", "1" or "2" keeps the layout's text and leaves the button
		// enabled.
		if ("0".equals(has_sign)) {
			submit_text.setText("立即报名");
		} else if ("1".equals(has_sign)) {
			submit_text.setText("去结算");
		} else if ("2".equals(has_sign)) {
			submit_text.setText("报名审核中");
			submit_text.setEnabled(false);
		}
		// Returning true after loadUrl keeps followed links inside this WebView instead of handing
		// them to another app.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// info_url is appended to the ConstGloble.zs_url prefix, so it must be a path relative to
		// that prefix.
		webview.loadUrl(ConstGloble.zs_url + indexModel.getCertInfo().getInfo_url());
	}
}
