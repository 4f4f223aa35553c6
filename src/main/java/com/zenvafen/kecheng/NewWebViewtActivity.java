/*
 * Shows one course's detail page. onCreate requests the course by the course_id and class_id
 * extras, and getSuccess takes the returned CourseDetailModel and fills in the header, the author
 * card, the collect icon and the share button. It then attaches a video player when the course has
 * a file, loads the HTML content into the X5 web view and broadcasts a "state" intent. Collect,
 * share, reward and comment taps each start a request or another screen, and onActivityResult
 * handles what those screens return. For a paid course, getType, dialog and paySuccess drive the
 * recharge dialog. The launching intent must carry the "top" and "class_id" extras, because the
 * code calls equals on them directly.
 */
package com.zenvafen.kecheng;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.ralnenor.kechengku.PingLunCommentActivity;
import com.ralnenor.kechengku.XianHuaUtil;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.CourseDetailasyn;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.asyn.ValidGoldAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.homeutil.HFActivity;
import com.zenvafen.homeutil.KeChengMediaPlayUtils;
import com.zenvafen.homeutil.PingLunUtil;
import com.zenvafen.homeutil.UserInfoActivity;
import com.zenvafen.model.CourseDetailModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.X5WebView;
import com.renrolin.util.RechargeDialog;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.fenvilor.activity.getDiscussDetailModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so every button registered in initView goes through the
 * single onClick switch.
 */
public class NewWebViewtActivity extends BaseActivity implements View.OnClickListener {

	//标题等原介绍页面的信息隐藏
	private X5WebView webView;
	private Button leftBtn;
	private ProgressBar progressBar;
	private TextView textview_collent;
	private TextView textview_share;
	/**
	 * Collect flag, "0" or "1". getSuccess sets it from the model's collect status, and each
	 * collect tap flips it before the request is sent.
	 */
	String click_good = "0";
	CircleImageView image_logo;
	TextView infor_tv, zw_tv, gs_tv, myname_tv, new_title, new_clicknum, new_date;
	/**
	 * Skin id that gets appended to the share link. It comes from the model when top is "false",
	 * or from the HFActivity result.
	 */
	String skin_id = "";
	TextView xianhua_tv;
	LinearLayout pl_linear;
	RelativeLayout relative;
	PingLunUtil lunUtil;
	ScrollView scrollview;
	ImageView bac_pic, hf_pic;
	TextView comment_tv;
	LinearLayout new_linear, video;
	KeChengMediaPlayUtils chengMediaPlayUtils;
	RechargeDialog rechargeDialog;

	/**
	 * getType stores these so that a return from the recharge screen with no gold value can reopen
	 * the same dialog.
	 */
	String membal = "";
	String type = "";
	/**
	 * Share fields from the model. A non-empty shareUrl takes priority over the course share link
	 * that share builds.
	 */
	String shareUrl, shareTitle, shareContent;

	/**
	 * Starts as an empty model, so a share or reward tap before getSuccess reads empty fields
	 * instead of a null model.
	 */
	CourseDetailModel viewModel = new CourseDetailModel();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyzlwebview);
		initView();
		changeColor();
		// Only initView has run when this request starts. The remaining views are filled in by
		// getSuccess.
		new CourseDetailasyn(this).postHttp(mQueue, getIntent().getStringExtra("course_id"),
				getIntent().getStringExtra("class_id"));
	}

	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "图文页面");
	}

	/**
	 * Paints the title bar with the theme colour and gives the comment button a background drawn
	 * through ChangeColorUtil with a 5dp value.
	 */
	@SuppressLint("NewApi") public void changeColor() {
		RelativeLayout relative = (RelativeLayout) findViewById(R.id.title_bar_layout);
		relative.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(comment_tv, ContextCompat.getColor(this, R.color.background), DensityUtil.dip2px(this, 5));
	}

	private void initView() {
		bac_pic = (ImageView) findViewById(R.id.bac_pic);
		hf_pic = (ImageView) findViewById(R.id.hf_pic);
		hf_pic.setOnClickListener(this);
		myname_tv = (TextView) findViewById(R.id.myname_tv);
		myname_tv.setOnClickListener(this);
		image_logo = (com.zenvafen.view.util.CircleImageView) findViewById(R.id.image_logo);
		zw_tv = (TextView) findViewById(R.id.zw_tv);
		gs_tv = (TextView) findViewById(R.id.gs_tv);
		infor_tv = (TextView) findViewById(R.id.infor_tv);
		relative = (RelativeLayout) findViewById(R.id.relative);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		scrollview.setFocusable(false);
		pl_linear = (LinearLayout) findViewById(R.id.pl_linear);
		new_linear = (LinearLayout) findViewById(R.id.new_linear);
		comment_tv = (TextView) findViewById(R.id.comment_tv);
		comment_tv.setOnClickListener(this);
		video = (LinearLayout) findViewById(R.id.video);
		textview_collent = (TextView) findViewById(R.id.textview_collent);
		textview_collent.setOnClickListener(this);
		new_title = (TextView) findViewById(R.id.new_title);
		new_clicknum = (TextView) findViewById(R.id.new_clicknum);
		new_date = (TextView) findViewById(R.id.new_date);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.sender_list_progress);
		webView = (X5WebView) findViewById(R.id.sender_list_webview);
		webView.setFocusable(false);
		xianhua_tv = (TextView) findViewById(R.id.xianhua_tv);
		xianhua_tv.setOnClickListener(this);
		// The share view's id belongs to a different R class than the other views, and the onClick
		// case for it uses the same id.
		textview_share = (TextView) findViewById(com.weltevel.R.id.textview_share);
		textview_share.setOnClickListener(this);
	}

	/**
	 * Sets up the web view and loads ConstGloble.url + path. Mixed content is allowed on API 21
	 * and up, and the same Referer header is sent on the first load and on every link the page
	 * follows.
	 */
	@SuppressLint({"SetJavaScriptEnabled", "NewApi"}) private void initData(String path) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("Referer", "http://www.sample-site.example");
		webView.loadUrl(ConstGloble.url + path, extraHeaders);
		webView.setWebViewClient(new WebViewClient() {
			// Reloads each followed URL in this same view with the Referer header. Returning true
			// stops the view from also loading it without the header.
			@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Map<String, String> extraHeaders = new HashMap<String, String>();
				extraHeaders.put("Referer", "http://www.sample-site.example");
				view.loadUrl(url, extraHeaders);
				return true;
			}
		});
		//规定如果点击后退键但是webview还是可以回退，则执行网页上的后退不要退出本页面
		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) && webView.canGoBack()) {
					webView.goBack(); //goBack()表示返回WebView的上一页面
					return true;
				}
				return false;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			// Hides the bar when progress reaches 100 and shows it again as soon as a later load
			// reports a lower value, so each navigation gets its own bar.
			@Override public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					if (progressBar.getVisibility() == View.GONE) {
						progressBar.setVisibility(View.VISIBLE);
					}
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	/**
	 * Any back key press finishes the page. Because it returns false for every key, all other keys
	 * keep their default handling.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
		}
		return false;
	}

	public void finishActivity() {
		this.finish();
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			// The request codes 123, 1234 and 1 used here are the ones onActivityResult switches
			// on.
			case R.id.hf_pic:
				Intent intent2 = new Intent(NewWebViewtActivity.this, HFActivity.class);
				startActivityForResult(intent2, 123);
				break;
			case R.id.myname_tv:
				Intent intent3 = new Intent(NewWebViewtActivity.this, UserInfoActivity.class);
				startActivityForResult(intent3, 1234);
				break;
			case R.id.leftBtn:
				finishActivity();
				break;
			case R.id.textview_collent:
				// Flips the flag first so the request carries the state the user wants. For
				// example, "0" becomes "1", which asks to collect. collect(status) later sets the
				// icon from the reply.
				if (click_good.equals("0")) {
					click_good = "1";
				} else {
					click_good = "0";
				}
				// Getasyn is posted with an action name and the page tag "Webview". Share and
				// reward taps follow the same pattern.
				new Getasyn(this).postHttps(mQueue, "collect", "Webview");
				new CollectZYZLOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("course_id"), click_good);
				break;
			case R.id.comment_tv:
				Intent intent = new Intent(NewWebViewtActivity.this, PingLunCommentActivity.class);
				intent.putExtra("course_id", getIntent().getStringExtra("course_id"));
				intent.putExtra("type", "1");
				intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
				startActivityForResult(intent, 1);
				break;
			case com.weltevel.R.id.textview_share:
				new Getasyn(this).postHttps(mQueue, "share", "Webview");
				// Falls back to the course brief as share text when the model has no share URL.
				share(viewModel.getCourse_brief());
				break;
			case R.id.xianhua_tv:
				new Getasyn(this).postHttps(mQueue, "reward", "Webview");
				daShang();
				break;
			default:
				break;
		}
	}

	/**
	 * 打赏
	 */
	private void daShang() {
		// Hands the reward dialog the theme colour, the reward view, the teacher image and the
		// course and teacher ids from the loaded model.
		XianHuaUtil.showDialog(this, changeColorUtil, MyApplication.getInstance(), xianhua_tv,
				viewModel.getTeacher_img(), mQueue, viewModel.getCourse_id(), viewModel.getTeacher_id());
	}

	/**
	 * money_type "0" means the balance covers the cost. The left button then reads "确定" and buys
	 * the course through CollectCourseaysn. Any other value makes it "去充值", which opens
	 * GoldenricestrategyActivity with request 10. The right button "取消" closes both the dialog and
	 * the page, and acceptlist is not read.
	 */
	public void dialog(String acceptlist, String goldCost, final String money_type, String membal) {
		rechargeDialog = new RechargeDialog(this, 0.8, -1);
		rechargeDialog.setMessages(goldCost);
		rechargeDialog.setViewVisite(true, membal, money_type);
		rechargeDialog.setCanceledOnTouchOutside(false);
		rechargeDialog.show();
		if (money_type.equals("0")) {
			rechargeDialog.setCancle("确定");
		} else {
			rechargeDialog.setCancle("去充值");
		}
		rechargeDialog.setCancleListner(new RechargeDialog.OnBtnClickListener() {
			@Override public void onBtnClicked() {
				if (money_type.equals("0")) {
					new CollectCourseaysn(NewWebViewtActivity.this).postHttp(mQueue,
							getIntent().getStringExtra("course_id"), viewModel.getGold_cost() + "",
							viewModel.getTeacher_id());
				} else {
					Intent intent = new Intent(NewWebViewtActivity.this, GoldenricestrategyActivity.class);
					startActivityForResult(intent, 10);
				}
				rechargeDialog.dismiss();
			}
		});
		rechargeDialog.setOK("取消");
		rechargeDialog.setOkListner(new RechargeDialog.OnBtnClickListener() {
			@Override public void onBtnClicked() {
				rechargeDialog.dismiss();
				finish();
			}
		});
		//这里是重点，一定要重写一个KeyListener，不然没有关闭dialog，依然可以回退
		rechargeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Swallows a back press that has a repeat count of 0, so the dialog stays up and
				// the page stays open until one of its buttons is tapped.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					return true;
				}
				return false;
			}
		});
	}

	@Override protected void onPause() {
		if (chengMediaPlayUtils != null) {
		}
		super.onPause();
		// Ends the statistics page that onResume started, using the same page name.
		StatService.onPageEnd(this, "图文页面");
	}

	@Override public void onDestroy() {
		// Releases the video player created in getSuccess, if one was made.
		if (chengMediaPlayUtils != null) {
			chengMediaPlayUtils.onFinish();
		}
		// Detaches the clients, turns off JavaScript and destroys the view before super, so no
		// page callback reaches a finishing activity.
		if (webView != null) {
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearCache(true);
			if (webView.getParent() instanceof ViewGroup) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Status "0" shows the empty heart with an "uncollected" toast. Any other value shows the
	 * filled heart with a success toast.
	 */
	public void collect(String status) {
		if (status.equals("0")) {
			textview_collent.setBackgroundResource(R.drawable.webview_xin);
			ToastUtils.show(this, "取消收藏！");
		} else {
			textview_collent.setBackgroundResource(R.drawable.webview_xin_pic);
			ToastUtils.show(this, "收藏成功！");
		}
	}

	/**
	 * @param intro2 分享
	 */
	public void share(String intro2) {
		// Picks the share link in order. The server's shareUrl comes first. Otherwise a
		// courseShare.php link is built: with top "false" it uses type=15 and appends the stored
		// invitation code and skin_id, and in every other case it uses type=2.
		if (!TextUtils.isEmpty(shareUrl)) {
			ShareDialogUtil.shareDialog(NewWebViewtActivity.this, shareContent, ConstGloble.url + shareUrl, shareTitle,
					viewModel.getPic_path());
		} else {
			if (getIntent().getStringExtra("top").equals("false")) {
				ShareDialogUtil.shareDialog(NewWebViewtActivity.this, intro2,
						ConstGloble.url + "privilege/courseShare.php?course_id=" +
								getIntent().getStringExtra("course_id") + "&course_type=" +
								viewModel.getCourse_type() + "&type=15&from_code=" +
								SPFUtile.getSharePreferensFinals("invitationcode", this) + "&skin_id=" + skin_id,
						viewModel.getTitle(), viewModel.getPic_path());
			} else {
				ShareDialogUtil.shareDialog(NewWebViewtActivity.this, intro2,
						ConstGloble.url + "privilege/courseShare.php?course_id=" +
								getIntent().getStringExtra("course_id") + "&course_type=" +
								viewModel.getCourse_type() + "&type=2", viewModel.getTitle(), viewModel.getPic_path());
			}
		}
	}

	/**
	 * Requests this course's comments with the course and class ids. It runs after the detail
	 * load, after returning from the comment screen and after a delete.
	 */
	public void asynPinglun() {
		new getFirstCommentasyn(NewWebViewtActivity.this).postHttp(mQueue, "" + getIntent().getStringExtra("course_id"),
				"1", "1", getIntent().getStringExtra("class_id"), "5");
	}

	public void getInfor(List<getDiscussDetailModel> listModels) {
		// Clears the old list first so that repeated refreshes replace the comments instead of
		// stacking them. The new PingLunUtil is kept so that dianzhan can reach it.
		pl_linear.removeAllViews();
		lunUtil = new PingLunUtil(NewWebViewtActivity.this, listModels, mQueue,
				getIntent().getStringExtra("course_id"), getIntent().getStringExtra("class_id"), "1");
		pl_linear.addView(lunUtil.getView());
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10 is the recharge screen. An empty "gold" value reopens the dialog with the
		// saved membal and type. Otherwise gold is compared with the cost: for example, gold "50"
		// against cost "30" gives type "0", the buy dialog, and gold "20" gives "1", recharge. If
		// the cost is empty, nothing is shown. Both values must parse as integers.
		switch (requestCode) {
			case 1:
				asynPinglun();
				break;
			case 123:
				if (data != null) {
					// The chosen skin replaces the one used in share links and on the background
					// image.
					skin_id = data.getStringExtra("skin_id");
					ImageLoader.getInstance()
							.displayImage("http://asset-bucket.example/" +
											data.getStringExtra("skin_url"), bac_pic,
									MyApplication.getInstance().getOptions());
				}
				break;
			case 1234:
				if (data != null) {
					infor_tv.setText(data.getStringExtra("Intro"));
					// The user-info result carries only intro, name and file path, so position and
					// company are reset to "-".
					zw_tv.setText("职位:-");
					gs_tv.setText("公司:-");
					myname_tv.setText(data.getStringExtra("Name"));
					if (TextUtils.isEmpty(data.getStringExtra("Filepath"))) {
						image_logo.setBackgroundResource(R.drawable.top_pic);
					} else {
						ImageLoader.getInstance()
								.displayImage("http://asset-bucket.example/" +
												data.getStringExtra("Filepath"), image_logo,
										MyApplication.getInstance().getOptions());
					}
				}
				break;
			case 10:
				if (data != null) {
					String gold = data.getStringExtra("gold");
					if (TextUtils.isEmpty(gold)) {
						getType(membal, type);
					} else {
						if (!TextUtils.isEmpty(viewModel.getGold_cost())) {
							if (Integer.valueOf(gold).intValue() >= Integer.valueOf(viewModel.getGold_cost())
									.intValue()) {
								getType(membal, "0");
							} else {
								getType(membal, "1");
							}
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Forwards a like state to the current comment list. It does nothing until getInfor has built
	 * the list.
	 */
	public void dianzhan(String id, String status) {
		if (lunUtil != null) {
			lunUtil.dianzhan(id, status);
		}
	}

	/**
	 * Ignores position and reloads the whole comment list.
	 */
	public void delSuccess(int position) {
		asynPinglun();
	}

	public void errorinfer1() {
		finish();
	}

	/**
	 * Saves both values for a later return from the recharge screen. Type "0" opens the buy
	 * dialog, and any other value opens the recharge dialog.
	 */
	public void getType(String membal, String type) {
		this.membal = membal;
		this.type = type;
		if (type.equals("0")) {
			dialog("提示", viewModel.getGold_cost(), "0", membal);
		} else {
			dialog("提示", viewModel.getGold_cost(), "1", membal);
		}
	}

	/**
	 * Replaces the model and drives every part of the page from it. The web view content is loaded
	 * only here, so the page stays blank until the detail request succeeds.
	 */
	public void getSuccess(CourseDetailModel mModel) {
		this.viewModel = mModel;
		shareUrl = viewModel.getShare_url();
		shareTitle = viewModel.getSharetitle();
		shareContent = viewModel.getSharecontent();
		new_linear.setVisibility(View.VISIBLE);
		click_good = viewModel.getCollect_status();
		// Only when top is "false" are the author card, the skin id and the background image
		// filled in.
		if (getIntent().getStringExtra("top").equals("false")) {
			relative.setVisibility(View.VISIBLE);
			skin_id = viewModel.getSkinInfo().getSkin_id();
			relative.setVisibility(View.VISIBLE);
			infor_tv.setText(viewModel.getMem().getIntro());
			if (TextUtils.isEmpty(viewModel.getMem().getJob())) {
				zw_tv.setText("职位:-");
			} else {
				zw_tv.setText("职位:" + viewModel.getMem().getJob());
			}
			if (TextUtils.isEmpty(viewModel.getMem().getOrganization())) {
				gs_tv.setText("公司:-");
			} else {
				gs_tv.setText("公司:" + viewModel.getMem().getOrganization());
			}
			myname_tv.setText(viewModel.getMem().getMemname());
			if (TextUtils.isEmpty(viewModel.getMem().getFilepath())) {
				image_logo.setBackgroundResource(R.drawable.top_pic);
			} else {
				ImageLoader.getInstance()
						.displayImage("http://asset-bucket.example/" +
										viewModel.getMem().getFilepath(), image_logo,
								MyApplication.getInstance().getOptions());
			}
			DensityUtil.widthOrhighRelativeLayout(this, bac_pic, 2, 1, DensityUtil.dip2px(this, 20));
			ImageLoader.getInstance()
					.displayImage("http://asset-bucket.example/" +
							viewModel.getSkinInfo().getImg_url(), bac_pic, MyApplication.getInstance().getOptions());
		}
		if (viewModel.getCollect_status().equals("0")) {
			textview_collent.setBackgroundResource(R.drawable.webview_xin);
		} else {
			textview_collent.setBackgroundResource(R.drawable.webview_xin_pic);
		}
		asynPinglun();
		// Gold cost as an integer, where an empty cost counts as 0 (free). A non-numeric cost
		// would throw here.
		int x = 0;
		if (!TextUtils.isEmpty(viewModel.getGold_cost())) {
			x = Integer.valueOf(viewModel.getGold_cost());
		}
		// 其次是分享按钮的显示
		if (x == 0 || viewModel.getIs_payed().equals("1") || viewModel.getCustom().equals("1")) {
			if (getIntent().getStringExtra("class_id").equals("0") ||
					getIntent().getStringExtra("top").equals("false")) {
				textview_share.setBackgroundResource(com.jalvibex.R.drawable.jxglq_share);
				textview_share.setVisibility(View.VISIBLE);
			} else {
				textview_share.setVisibility(View.GONE);
			}
		} else {
			textview_share.setVisibility(View.GONE);
		}
		// 付费课程且未购买、未订阅时校验金币余额
		if (viewModel.getCustom().equals("1") || x == 0 || viewModel.getIs_payed().equals("1") ||
				viewModel.getIs_subscribe().equals("1")) {
		} else {
			new ValidGoldAsyn(this).postHttp(mQueue, viewModel.getGold_cost());
		}
		// The player is kept in a field so that onDestroy can release it.
		if (!TextUtils.isEmpty(viewModel.getFilepath())) {
			video.setVisibility(View.VISIBLE);
			chengMediaPlayUtils = new KeChengMediaPlayUtils(this,
					"http://asset-bucket.example/" + viewModel.getFilepath(),
					viewModel.getCourse_id());
			video.addView(chengMediaPlayUtils.getView());
		}
		initData(viewModel.getContent());
		new_title.setText(viewModel.getTitle());
		new_clicknum.setText("阅读：" + viewModel.getClicknum());
		new_date.setText(viewModel.getDate() + "    " + viewModel.getTeacher_name());
		//监听是否在后台存入session课程记录
		Intent intent = new Intent("state");
		intent.putExtra("course_id", viewModel.getCourse_id());
		intent.putExtra("course_status", "2");
		sendBroadcast(intent);
	}

	/**
	 * After a purchase, shows the share button and closes the recharge dialog if it is still open.
	 */
	public void paySuccess() {
		textview_share.setBackgroundResource(com.jalvibex.R.drawable.jxglq_share);
		textview_share.setVisibility(View.VISIBLE);
		if (rechargeDialog != null && rechargeDialog.isShowing()) {
			rechargeDialog.dismiss();
		}
	}
}
