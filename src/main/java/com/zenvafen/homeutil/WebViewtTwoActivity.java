/*
 * Shows a web page whose address and title come from intent extras, above a profile card and a
 * share button for the daily item named by the "type" extra. onCreate finds the views, starts the
 * detail request unless type is "-2", then loads the page and attaches navigation, back-key and
 * progress handlers. getVaules fills the card and stores the share title, text and skin_id.
 * Choosing a skin in HFActivity replaces skin_id and the background, and returning from
 * UserInfoActivity requests the detail again. The share button builds its link from type, the
 * saved invitation code and the current skin_id.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.getDailyDetailasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.DetailyModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.renrolin.util.SPFUtile;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WebViewtTwoActivity extends BaseActivity implements
		View.OnClickListener {
	private ProgressBar progressBar;
	private WebView webView;
	private Button leftBtn, rightBtn;
	private String url;
	private TextView title_text;

	TextView zw_tv;
	TextView gs_tv;
	ImageView hf_pic;
	ImageView bac_pic;
	RelativeLayout relative;
	CircleImageView image_logo;
	TextView myname_tv;

	String title;
	String content;
	TextView infor_tv;
	String skin_id = "";

	/**
	 * initView must run before initData, because initData reads url, title_text and webView, which
	 * initView assigns.
	 */
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_webview_top);
		initView();
		initData();
		changeColer();


	}

	public void changeColer() {
		RelativeLayout re = (RelativeLayout) findViewById(R.id.title_bar_layout);
		re.setBackgroundColor(changeColorUtil.color());
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		hf_pic = (ImageView) findViewById(R.id.hf_pic);
		hf_pic.setOnClickListener(this);
		myname_tv = (TextView) findViewById(R.id.myname_tv);
		myname_tv.setOnClickListener(this);

		image_logo = (CircleImageView) findViewById(R.id.image_logo);
		zw_tv = (TextView) findViewById(R.id.zw_tv);
		gs_tv = (TextView) findViewById(R.id.gs_tv);
		infor_tv = (TextView) findViewById(R.id.infor_tv);
		bac_pic = (ImageView) findViewById(R.id.bac_pic);
		relative = (RelativeLayout) findViewById(R.id.relative);

		url = getIntent().getStringExtra("url");
		title_text = (TextView) findViewById(R.id.title_text);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		// Only the exact string "-2" hides the share button and skips the detail request; any
		// other value, including a missing extra, is sent as the item id.
		if (!"-2".equals(getIntent().getStringExtra("type"))) {

			rightBtn.setBackgroundResource(com.jalvibex.R.drawable.jxglq_share);
			rightBtn.setVisibility(View.VISIBLE);
			new getDailyDetailasyn(this).postHttp(MyApplication.getInstance()
					.getRequestQueue(), getIntent().getStringExtra("type"));
		} else {
			rightBtn.setVisibility(View.GONE);
		}
		rightBtn.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.sender_list_progress);
		webView = (WebView) findViewById(R.id.sender_list_webview);
		webView.setFocusable(true);
	}

	@SuppressLint("NewApi") private void initData() {

		title_text.setText(getIntent().getStringExtra("title"));
		WebSettings settings = webView.getSettings();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.loadUrl(url);
		webView.requestFocus();
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consumes both the down and the up event while history exists but steps back only
				// on the up event, so one press goes back one page; with no history it returns
				// false and the activity handles back itself.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& webView.canGoBack()) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						webView.goBack();
					}
					return true;
				}
				return false;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// Hides the bar when a load finishes and shows it again once a later load reports
				// less than 100.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					if (progressBar.getVisibility() == View.GONE)
						progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Detaches both clients and clears the cache, disk files included, before the activity is
		// torn down.
		if (webView != null) {
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearCache(true);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.rightBtn:
			// Reuses the url field, which after initData is read only here, for the share link.
			// Example: type "42" and code "ab" give
			// "showme/daily.php?docid=42&shareflag=1&type=6&from_code=ab&skin_id=" followed by the
			// current skin_id.
			url = ConstGloble.url + "showme/daily.php?docid="
					+ getIntent().getStringExtra("type")
					+ "&shareflag=1&type=6&from_code="
					+ SPFUtile.getSharePreferensFinals("invitationcode", this)
					+ "&skin_id=" + skin_id;
			ShareDialogUtil.shareDialog(this, content, url, title, "2");
			break;
		case R.id.myname_tv:
			startActivityForResult(new Intent(this, UserInfoActivity.class),
					1234);
			break;
		case R.id.hf_pic:
			startActivityForResult(new Intent(this, HFActivity.class), 123);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on the result code. 123 carries a chosen skin, and 1234 requests the
		// detail again so the card reflects any profile edits.
		switch (resultCode) {
		case 123:
			if (data != null) {
				skin_id = data.getStringExtra("skin_id");
				// Updates skin_id first, so the next share link uses the skin now shown.
				ImageLoader.getInstance().displayImage("http://assets.example/"+data.getStringExtra("skin_url"), bac_pic,MyApplication.getInstance().getOptions());
			}
			break;
		case 1234:
			new getDailyDetailasyn(this).postHttp(MyApplication.getInstance().getRequestQueue(), getIntent().getStringExtra("type"));
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the share title and text and the skin_id that onClick reads, then reveals the card
	 * and fills it from the member data.
	 */
	public void getVaules(DetailyModel data) {
		title = data.getShareinfo().getTitle();
		content = data.getShareinfo().getJs();
		this.skin_id = data.getSkinInfo().getSkin_id();
		relative.setVisibility(View.VISIBLE);
		infor_tv.setText(data.getMem().getIntro());
		// An empty job or organization is shown as "-" after its label (job title, company), so
		// the label never stands alone.
		if (TextUtils.isEmpty(data.getMem().getJob())) {
			zw_tv.setText("职位:-");
		} else {
			zw_tv.setText("职位:" + data.getMem().getJob());
		}
		if (TextUtils.isEmpty(data.getMem().getOrganization())) {
			gs_tv.setText("公司:-");
		} else {
			gs_tv.setText("公司:" + data.getMem().getOrganization());
		}
		// With no avatar path, a bundled drawable is used instead of loading an image.
		if (TextUtils.isEmpty(data.getMem().getFilepath())) {
			image_logo.setBackgroundResource(R.drawable.top_pic);
		} else {
			ImageLoader.getInstance().displayImage("http://assets.example/"+ data.getMem().getFilepath(), image_logo,MyApplication.getInstance().getOptions());
		}
		myname_tv.setText(data.getMem().getMemname());
		DensityUtil.widthOrhighRelativeLayout(this, bac_pic, 2, 1,DensityUtil.dip2px(this, 20));

		ImageLoader.getInstance().displayImage("http://assets.example/"+ data.getSkinInfo().getImg_url(), bac_pic,MyApplication.getInstance().getOptions());
	}
}
