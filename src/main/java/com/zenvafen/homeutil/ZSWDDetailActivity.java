/*
 * Shows one discussion thread identified by the "discuss_id" intent extra. onCreate binds the
 * views and starts ZSDiscussDetailasyn, and getValues fills the header, comment list, like icon
 * and WebView body from the returned ExchangeDetailModel. Tapping the join-discussion text swaps
 * the bottom bar for a comment box and raises the keyboard. The send button checks the text, posts
 * it through ZSAddCommentasyn and swaps the bar back. The like icon posts the opposite of the
 * current isclickgoods flag, dianzhan records the new flag and recolors the icon, and sucess
 * appends one new comment and refreshes the adapter.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.adapter.ExchangeDetailAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.AddClickGoodsasyn;
import com.zenvafen.asyn.ZSAddCommentasyn;
import com.zenvafen.asyn.ZSDiscussDetailasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ExchangeDetailModel;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ZSWDDetailActivity extends BaseActivity implements View.OnClickListener {
	ImageView dianzhan_iv;
	ImageView wendadetail_image;
	TextView tv_wendadetail_title, title_text, canyutaoluns;
	Button commentButton;
	NoScrollListView wendadetali_listview;
	/**
	 * Starts empty so the adapter built in initView has a list to show; getValues and sucess later
	 * replace this reference and pass the new list to adapter.reloadData.
	 */
	List<ExchangeDetailModel.CommentList> list = new ArrayList<ExchangeDetailModel.CommentList>();
	ExchangeDetailAdapter adapter;
	RelativeLayout title_bar_layout;
	LinearLayout commentLinear;
	TextView creattime, content;
	Button leftBtn;
	EditText commentEdit;
	RelativeLayout cytl_rl;
	WebView webview;

	/**
	 * Reacts only to what == 100, doing the same as tapping the join-discussion text: hide the
	 * bottom bar, show the comment box and request the keyboard. Other messages are ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlers = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				commentLinear.setVisibility(View.VISIBLE);
				cytl_rl.setVisibility(View.GONE);
				onFocusChange(true);
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			}
		}

	};

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 键盘弹出时调整布局大小，进入时隐藏键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_zs_wendadetail);
		// initView must run before the request is sent, because getValues, dianzhan and sucess all
		// use the views bound there.
		initView();
		ZSDiscussDetailasyn asyn = new ZSDiscussDetailasyn(ZSWDDetailActivity.this);
		asyn.postHttp(mQueue, getIntent().getStringExtra("discuss_id"));
		// The title bar takes its color from changeColorUtil, the same color used to tint the
		// liked icon in getValues and dianzhan.
		changeColer();
	}

	public void changeColer() {
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		// This id comes from com.weltevel.R, not the app's R; the layout must still contain a
		// view with that id or webview stays null.
		webview = (WebView) findViewById(com.weltevel.R.id.webview);
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		// 点赞
		dianzhan_iv = (ImageView) findViewById(R.id.dianzhan_iv);
		dianzhan_iv.setOnClickListener(this);

		// 参与讨论
		canyutaoluns = (TextView) findViewById(R.id.tv_canyutaoluns);
		canyutaoluns.setOnClickListener(this);

		cytl_rl = (RelativeLayout) findViewById(R.id.cytl_rl);
		commentLinear = (LinearLayout) findViewById(R.id.commentLinear);
		commentEdit = (EditText) findViewById(R.id.commentEdit);
		commentButton = (Button) findViewById(R.id.commentButton);
		commentButton.setOnClickListener(this);
		tv_wendadetail_title = (TextView) findViewById(R.id.tv_wendadetail_title);
		creattime = (TextView) findViewById(R.id.creattime);
		title_text = (TextView) findViewById(R.id.title_text);
		wendadetail_image = (ImageView) findViewById(R.id.wendadetail_image);
		content = (TextView) findViewById(R.id.content);

		// 设置标题
		title_text.setText("学习交流");

		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		wendadetali_listview = (NoScrollListView) findViewById(R.id.pinglun_list);
		// Not focusable, so the list does not take focus from the comment box or the WebView;
		// divider height 0 removes the gaps between rows.
		wendadetali_listview.setFocusable(false);
		wendadetali_listview.setDividerHeight(0);
		adapter = new ExchangeDetailAdapter(this, list);
		wendadetali_listview.setAdapter(adapter);
	}

	private void publishComment() {
		ZSAddCommentasyn asyn = new ZSAddCommentasyn(this);
		asyn.postHttp(mQueue, getIntent().getStringExtra("discuss_id"), comment);

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.commentButton:
			// isEditEmply returns true when the text is not empty, and it has already stored the
			// trimmed text in comment, which publishComment sends; so it must run first.
			if (isEditEmply())// 评论不为空时发表
			{
				publishComment();
				commentLinear.setVisibility(View.GONE);
				cytl_rl.setVisibility(View.VISIBLE);
				// Hides the keyboard after the 100 ms delay in onFocusChange.
				onFocusChange(false);
			}
			break;
		case R.id.tv_canyutaoluns:
			cytl_rl.setVisibility(View.GONE);
			commentLinear.setVisibility(View.VISIBLE);
			onFocusChange(true);
			commentEdit.setFocusable(true);
			commentEdit.requestFocus();
			break;
		case R.id.dianzhan_iv:
			// Toggles the like: "0" posts "1" and "1" posts "0". Any other value, such as the
			// initial "" before getValues runs or null if getValues stored none, makes the tap do
			// nothing.
			if ("0".equals(isclickgoods)) {
				AddClickGoodsasyn asyn = new AddClickGoodsasyn(this);
				asyn.postHttp(mQueue, getIntent().getStringExtra("discuss_id"), "1");
			} else if ("1".equals(isclickgoods)) {
				AddClickGoodsasyn asyn = new AddClickGoodsasyn(this);
				asyn.postHttp(mQueue, getIntent().getStringExtra("discuss_id"), "0");
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Defers the keyboard call by 100 ms on a Handler bound to the calling thread's looper, which
	 * gives the comment box time to become visible and focused; true requests the keyboard, false
	 * hides it from commentEdit's window.
	 */
	private void onFocusChange(final boolean hasFocus) {
		final boolean isFocus = hasFocus;
		(new Handler()).postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (isFocus) {
					// 显示输入法
					imm.toggleSoftInput(0, 2);
				} else {
					// 隐藏输入法
					imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
				}
			}
		}, 100);
	}

	/**
	 * Written by isEditEmply and read by publishComment; holds the last non-empty trimmed text.
	 */
	private String comment = "";

	/**
	 * 判断评论是否不为空，不为空时清空输入框
	 * */
	private boolean isEditEmply() {
		// Example: "  hi " becomes "hi", the box is cleared and the method returns true; "   "
		// becomes "", so only the toast shows and false is returned.
		comment = commentEdit.getText().toString().trim();
		if (comment.equals("")) {
			Toast.makeText(getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			commentEdit.setText("");
			return true;
		}
	}

	/**
	 * Like state as a string, "" until getValues copies it from the loaded model.
	 */
	String isclickgoods = "";

	ExchangeDetailModel entity = new ExchangeDetailModel();

	@SuppressLint("NewApi")
	public void getValues(ExchangeDetailModel exchange) {
		if (!TextUtils.isEmpty(exchange.getDiscussInfo().getMemimg())) {
			ImageLoader.getInstance().displayImage(exchange.getDiscussInfo().getMemimg(), wendadetail_image,
					MyApplication.getInstance().getOptionsLogo(), null);
		} else {
			wendadetail_image.setImageResource(R.drawable.moren_touxiang);
		}
		entity = exchange;
		// entity and list now refer to the same comment list, so the comment sucess adds through
		// entity is in the list the adapter shows.
		list = exchange.getCommentList();
		adapter.reloadData(list);
		creattime.setText(exchange.getDiscussInfo().getCreatetime());
		tv_wendadetail_title.setText(exchange.getDiscussInfo().getMemname());
		content.setText(exchange.getDiscussInfo().getTitle());
		isclickgoods = exchange.getDiscussInfo().getIsclickgoods();
		// When the flag is null the icon keeps the background from the layout.
		if (exchange.getDiscussInfo().getIsclickgoods() != null) {
			if (exchange.getDiscussInfo().getIsclickgoods().equals("1")) {
				Util.newColorPic(this, dianzhan_iv, R.drawable.bac_zhan, changeColorUtil.color());
			} else {
				dianzhan_iv.setBackgroundResource(R.drawable.bac_zhan);
			}
		}
		WebSettings webSettings = webview.getSettings();

		// setMixedContentMode exists only from API 21, hence the version check; compatibility mode
		// lets an https page load some http sub-resources.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// The page address is the fixed prefix ConstGloble.zs_url followed by the model's content
		// value.
		webview.loadUrl(ConstGloble.zs_url + exchange.getContent());

		// 链接在当前WebView中打开
		webview.setWebViewClient(new WebViewClient() {
			// Loading the URL here and returning true keeps every followed link inside this
			// WebView instead of passing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		webview.requestFocus();

		// 屏幕按下事件，如果是返回键时返回前一页面
		webview.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consumes both the down and up events of Back while the WebView has history, but
				// goes back only on ACTION_UP, so one press steps back one page; with no history
				// it returns false and the activity handles Back.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						webview.goBack();
					}
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Records the like state after a toggle; "1" tints the icon with the theme color, anything
	 * else restores the plain drawable. ed must be non-null, since equals is called on it.
	 */
	public void dianzhan(String ed) {
		isclickgoods = ed;
		if (ed.equals("1")) {
			Util.newColorPic(this, dianzhan_iv, R.drawable.bac_zhan, changeColorUtil.color());
		} else {
			dianzhan_iv.setBackgroundResource(R.drawable.bac_zhan);
		}
	}

	/**
	 * Appends the single new comment from the response's commentDetail to entity's list and
	 * reloads the adapter; the parameter named list is a model, not a List.
	 */
	public void sucess(ExchangeDetailModel list) {
		entity.getCommentList().add(list.getCommentDetail());
		this.list = entity.getCommentList();
		adapter.reloadData(this.list);

	}
}
