/*
 * Hosts a fixed quiz page in a WebView under a skin-colored title bar, with the saved "token"
 * preference appended to its query string. onCreate registers the activity with the application,
 * then initView binds views and calls initData, and changeColor tints the title bar and back arrow
 * last. initData enables JavaScript and exposes an AndroidToast object to page script, so the page
 * can close this screen by calling htmlclose. Links stay inside the WebView, the back key walks
 * page history, and a progress bar tracks loading until onDestroy releases the WebView.
 */
package fund;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;

public class WebviewActivity extends BaseActivity implements View.OnClickListener
{

	private WebView webView;

	private ProgressBar progressBar;
	private ImageView leftBtn;
	private TextView title;
	MyApplication application;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview3);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		initView();
		// Runs after initView because it tints leftBtn, which initView assigns.
		changeColor();
	}

	private void initView()
	{
		progressBar = (ProgressBar) this.findViewById(R.id.sender_list_progress);
		webView = (WebView) this.findViewById(com.weltevel.R.id.webview);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		title = (TextView) this.findViewById(R.id.title_text);
		// The title is fixed text here, not read from the intent.
		title.setText("测一测");
		leftBtn = (ImageView) this.findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		initData();
	}
	public void changeColor() {
	    findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
	    Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
	    TextView title = (TextView) findViewById(R.id.title_text);
	    title.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
	}
	@Override
	public void onClick(View v)
	{
		// Only the back button registers this listener, so any other id is ignored.
		if (v.getId() == R.id.leftBtn) 
			finish();
	}

	@Override
	protected void onDestroy()
	{
		if (webView != null)
		{
			webView.stopLoading();
			webView.clearView();
			webView.destroy();
		}
		webView = null;
		super.onDestroy();
	}

	@SuppressLint(
	{ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initData()
	{
		// The token is read through SPFUtile with this activity as context and concatenated
		// directly into the query string.
		webView.loadUrl("http://www.fundportal.example/fund_module/investment/exam.php?source=zhlcs&token="+SPFUtile.getSharePreferensFinals("token",this));
		// 获取焦点
		webView.requestFocus();
		webView.getSettings().setJavaScriptEnabled(true);
		// Page script reaches this object as window.AndroidToast; on API 17 and later, only
		// methods annotated with @JavascriptInterface are callable from it.
		webView.addJavascriptInterface(new AndroidToast(), "AndroidToast");
		webView.setWebViewClient(new WebViewClient()
		{

			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url);
				return true;
			}
		});
		// 设置手机版返回效果
		webView.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Back on key down goes to the previous page while history exists; otherwise false
				// leaves the key to the activity.
				if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) && webView.canGoBack())
				{
					webView.goBack();
					return true;
				}
				return false;
			}
		});
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				// Hides the bar at 100 and shows it for any lower value, so each new load shows
				// its progress again.
				progressBar.setProgress(newProgress);
				if (newProgress == 100)
				{
					progressBar.setVisibility(View.GONE);
				}
				else
				{
					if (progressBar.getVisibility() == View.GONE)
						progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	/**
	 * htmlclose is the only method exposed; calling it from page script finishes this activity.
	 */
	public class AndroidToast
	{
		@JavascriptInterface  
	    public void htmlclose(){  
	    	finish();
	    }
	}
}
