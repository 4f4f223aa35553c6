/*
 * Shows a course series: a media area on top (video player, PPT pager or cover picture), three
 * tabs (intro, directory, comments) and a bottom bar for favouriting, tipping, rating, sharing and
 * buying. onCreate lays out the views and sends the detail request; getValues then receives the
 * series model and directory, builds the tabs, picks the first media item to show and sets the buy
 * and favourite state. The activity keeps the directory list, the flattened item list and the
 * selected group/item indices, which setUrl, savePosi, submitTime and nextStart all read to report
 * watch time or to advance playback. The broadcast receivers, the accelerometer listener and the
 * network receiver are registered across the lifecycle and released in onPause or onDestroy.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.baidu.mobstat.StatService;
import com.dialog.SelectPayDialog;
import com.jalvibex.utils.SkinPackageUtil;
import com.ralnenor.kechengku.XianHuaUtil;
import com.ralnenor.live.NetBroadcastReceiver;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetSeriesCourseDetailasyn;
import com.zenvafen.asyn.SeriseCourseTimeAsyn;
import com.zenvafen.citypicker.BuySeriesCourseasyn;
import com.zenvafen.citypicker.CollectKCBOperateasyn;
import com.zenvafen.citypicker.CommentFragment;
import com.zenvafen.citypicker.DirectoryFragment;
import com.zenvafen.citypicker.DirectoryItemModel;
import com.zenvafen.citypicker.DirectoryModel;
import com.zenvafen.citypicker.IntroFragment;
import com.zenvafen.citypicker.JZUtils;
import com.zenvafen.citypicker.JZVideoPlayer;
import com.zenvafen.citypicker.JZVideoPlayerManager;
import com.zenvafen.citypicker.JZVideoPlayerStandard;
import com.zenvafen.citypicker.MyJZVideoPlayerStandard;
import com.zenvafen.citypicker.PPTView;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.GetSeriesCourseDetailModel;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.RechargeDialog;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.net.CreateSeriesOrderAsyn;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class CoursePackageInformationActivity extends FragmentActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Shared request queue taken from the application in onCreate; every request this screen sends
	 * goes through it.
	 */
	public RequestQueue mQueue;

	// 顶部 title tv 数组
	TextView[] title_type_tv = new TextView[3];
	/**
	 * Parallel to title_type_tv: index 0, 1, 2 is the intro, directory and comment tab, the same
	 * order the fragments are added to the pager.
	 */
	int[] title_type_id = new int[] { R.id.jieshao_tv, R.id.mulv_tv,
			R.id.pingjia_tv };
	/**
	 * Underline views, one per tab, indexed like title_type_tv so setTitle can show the line under
	 * the selected tab only.
	 */
	TextView[] title_line_tv = new TextView[3];
	int[] title_line_id = new int[] { R.id.jieshao_line, R.id.mulv_line,
			R.id.pingjia_line };

	private SensorManager sensorManager;
	/**
	 * Created in onCreate, registered for accelerometer events in onResume and unregistered in
	 * onPause, so it only receives readings while the screen is in front.
	 */
	private JZVideoPlayer.JZAutoFullscreenListener jzAutoFullscreenListener;

	/**
	 * Holds the server's "0" or "1" favourite flag; onClick flips it locally before sending it,
	 * and getValues resets it from the model.
	 */
	String collect_status = "";
	String gold_cost = "";
	String series_id = "";
	String comment_score = "";
	/**
	 * Screen width in pixels; height is derived from it as a 16:9 box and is used for the player,
	 * PPT and picture areas.
	 */
	int width = 0;
	int height = 0;
	/**
	 * 1 when opened as a class page: share and buy are hidden and the intro price is removed; any
	 * other value shows them.
	 */
	int IsClassPage = 0;

	ViewPager viewPager;
	ImageView bac_pic;

	RelativeLayout dashang_rl, liji_buy_rl, pinglun_relative;
	LinearLayout button_linear;
	RelativeLayout collect_relative;
	TextView buy_text;
	LinearLayout bottom_linear;
	LinearLayout ppt_linear;
	ImageView pic_share;
	RelativeLayout pic_rl;
	PPTView pptview;

	LinearLayout commentLinear;
	EditText commentEdit;
	Button commentButton;

	// title 部分
	TextView title_back;
	TextView collect_tv_pic;
	TextView collect_tv;

	NetBroadcastReceiver receiver;
	/**
	 * The single video player view; setUrl, nextStart, buyValue and the time setters all drive
	 * this same instance.
	 */
	MyJZVideoPlayerStandard myJZVideoPlayerStandard;

	// 获取数据成功后填充的三个分栏
	IntroFragment introFragment;
	DirectoryFragment directoryFragment;
	CommentFragment commentFragment;
	/**
	 * Pager content, filled by initFragment in the order intro, directory, comment so positions 0
	 * to 2 match the tabs.
	 */
	List<Fragment> listFragment;

	GetSeriesCourseDetailModel getSeriesCourseDetailModel = new GetSeriesCourseDetailModel();
	List<DirectoryModel> list = new ArrayList<DirectoryModel>();
	/**
	 * Every directory item from all groups, in group then item order; nextStart uses it to find
	 * the item after the one that finished.
	 */
	List<DirectoryItemModel> list_item = new ArrayList<DirectoryItemModel>();

	/**
	 * Group and item index of the first item setUrl chose for audio or PPT; -1 means no such item
	 * was found.
	 */
	int position_List = -1;
	int position_List_Item = -1;

	boolean isvideoPPT = false;// 判断是视频还是ppt ------------- true为视屏 false为PPT 和图片

	/**
	 * Set by buyValue after a purchase; the back handlers then return result code 1 to the caller.
	 */
	boolean isScuss = false;

	/**
	 * Serves the pager straight from listFragment, so the pager only has pages after initFragment
	 * has filled the list.
	 */
	public class CPIAdapter extends FragmentPagerAdapter {
		public CPIAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return listFragment.get(position);
		}

		@Override
		public int getCount() {
			return listFragment.size();
		}
	}

	/**
	 * The saved fragment state is removed before super.onCreate because that call is where
	 * FragmentActivity restores fragments; removing it afterwards would be too late.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 解决由于 activity 异常终止后，系统自动恢复时，FragmentActivity 会保存当时 Fragment 的状态，引发异常
		if (savedInstanceState != null) {
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_coursepackageinformation);

		// Read before initView because initView hides share and buy when this is 1.
		IsClassPage = getIntent().getIntExtra("IsClassPage", 0);
		width = DensityUtil.getScreenWidth(this);
		// Integer 16:9 height, e.g. width 1080 gives 1080 * 9 / 16 = 9720 / 16 = 607.
		height = (width * 9) / 16;
		mQueue = MyApplication.getInstance().getRequestQueue();
		MyApplication.getInstance().addActivity(this);
		// Playback speed, counter and view time live on the application object, so they are reset
		// here for each new series screen.
		MyApplication.getInstance().setSpeeding((float) 1.0);// 播放倍数
		MyApplication.getInstance().setCount(0);
		MyApplication.getInstance().viewtime = 0L;
		// Releases any player left over from another screen before this screen's player is set up.
		if (JZVideoPlayerManager.getCurrentJzvd() != null) {
			JZVideoPlayer.releaseAllVideos();
		}
		initView();
		changeColor();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		jzAutoFullscreenListener = new JZVideoPlayer.JZAutoFullscreenListener();

		// Sends the detail request with the series id from the intent; the screen stays without
		// tabs until getValues is called with the result.
		new GetSeriesCourseDetailasyn(this).postHttp(mQueue, getIntent()
				.getStringExtra("series_id"), IsClassPage);

		/**
		 * 播放暂停
		 */
		myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("start_play");
		// "zs_pay" marks the series as bought through buyValue; "start_play" only toggles a player
		// that is already playing or paused.
		myIntentFilter.addAction("zs_pay");
		// 注册广播
		ContextCompat.registerReceiver(this, myBroadcastReceiver,
				myIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

		// Broadcast once on each creation, after this screen's own receiver has been registered.
		sendBroadcast(new Intent("home_find"));
	}

	/**
	 * 设置三个textview文字颜色和下面线条的颜色,样式
	 */
	public void changeColor() {
		// Starts on the intro tab, matching the pager's first page.
		setTitle(0);
	}

	MyBroadcastReceiver myBroadcastReceiver;

	/**
	 * Overrides Activity.setTitle(int), so the int here is a tab index 0 to 2, not a string
	 * resource; it recolours tabs and underlines and does not set a window title.
	 */
	@Override
	public void setTitle(int position) {
		// title_text设置
		for (int i = 0; i < 3; i++) {
			if (i == position) {
				// The selected tab takes the skin colour and a bold, visible underline; the others
				// fall back to the grey colour and a hidden line.
				title_type_tv[i].setTextColor(SkinPackageUtil.getSkin_color());
				title_line_tv[i].setVisibility(View.VISIBLE);
				title_line_tv[i].setBackgroundColor(SkinPackageUtil
						.getSkin_color());
				title_line_tv[i].getPaint().setFakeBoldText(true);
			} else {
				title_type_tv[i].setTextColor(ContextCompat.getColor(this,
						R.color.three_six));
				title_line_tv[i].setVisibility(View.GONE);
				title_line_tv[i].getPaint().setFakeBoldText(false);
			}
		}
	}

	/**
	 * Creates the list once, then appends three new fragments on each call; CPIAdapter depends on
	 * this order matching the tab indices.
	 */
	public void initFragment() {
		if (listFragment == null) {
			listFragment = new ArrayList<Fragment>();
		}

		introFragment = new IntroFragment();
		directoryFragment = new DirectoryFragment();
		commentFragment = new CommentFragment();

		listFragment.add(introFragment);
		listFragment.add(directoryFragment);
		listFragment.add(commentFragment);
	}

	class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Comparisons use the action string; an intent without an action would make equals
			// throw.
			if (intent.getAction().equals("start_play")) {
				// 播放中(3)或暂停(5)时暂停播放
				if (myJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING
						|| myJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE) {
					// Called for both the playing and the paused state, so it toggles the player
					// between them.
					JZVideoPlayer.goOnPlayOnPause();
				}
			}
			if (intent.getAction().equals("zs_pay")) {
				buyValue();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the player paused in onPause and starts page statistics; the sensor listener is
		// paired with the unregister in onPause.
		JZVideoPlayer.goOnPlayOnResume();
		StatService.onPageStart(this, "系列课程详情页面");
		Sensor accelerometerSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(jzAutoFullscreenListener,
				accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses playback and then reports the current item's watch progress through savePosi
		// before tracking stops.
		JZVideoPlayer.goOnPlayOnPause(0);
		savePosi();
		StatService.onPageEnd(this, "系列课程详情页面");
		sensorManager.unregisterListener(jzAutoFullscreenListener);
	}

	/**
	 * 点击返回按钮
	 */
	@Override
	public void onBackPressed() {
		// Order of back handling: close an open comment input panel first, then leave fullscreen
		// video, and only then set the purchase result, release players and close the screen.
		if (commentFragment != null) {
			if (commentFragment.setUserVisible()) {
				commentFragment.setLinearGone();
				return;
			} else {
				// currentScreen 2 为全屏
				if (JZVideoPlayerManager.getCurrentJzvd() != null
						&& JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
					MyJZVideoPlayerStandard.backPress();
					return;
				} else {
					// Result code 1 tells the calling screen that a purchase happened here.
					if (isScuss) {
						setResult(1);
					}
					JZVideoPlayer.releaseAllVideos();
				}
			}
		} else {
			if (JZVideoPlayerManager.getCurrentJzvd() != null
					&& JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
				MyJZVideoPlayerStandard.backPress();
				return;
			} else {
				if (isScuss) {
					setResult(1);
				}
				JZVideoPlayer.releaseAllVideos();
			}
		}
		super.onBackPressed();
	}

	/**
	 * Passes a course's paid state on to the directory tab; it does nothing before the tabs exist.
	 */
	public void updateList(String course_id, String is_payed) {
		if (directoryFragment != null) {
			directoryFragment.updateList(course_id, is_payed);
		}
	}

	/**
	 * 保存播放位置等信息 退出时最后一个播放的位置
	 */
	public void savePosi() {
		// Returns early before getValues has run or while no directory item is selected (either
		// index -1), so no time report is sent in those cases.
		if (directoryFragment == null) {
			return;
		}
		if (directoryFragment.getIntPosition_List() == -1
				|| directoryFragment.getIntPosition_List_Item() == -1) {
			return;
		}

		// Audio ("1") and PPT ("2") items report zero times; every other type reports two saved
		// progress values for the selected course.
		if (list.get(directoryFragment.getIntPosition_List()).getList_item()
				.get(directoryFragment.getIntPosition_List_Item())
				.getCourse_type().equals("1")
				|| list.get(directoryFragment.getIntPosition_List())
						.getList_item()
						.get(directoryFragment.getIntPosition_List_Item())
						.getCourse_type().equals("2")) {
			new SeriseCourseTimeAsyn(this)
					.postHttp(
							mQueue,
							0L,
							0L,
							list.get(directoryFragment.getIntPosition_List())
									.getList_item()
									.get(directoryFragment
											.getIntPosition_List_Item())
									.getCourse_id(), series_id);
		} else {
			// The first value is read under a key prefixed with "viewtime"; the second is the
			// playback position, stored in milliseconds and divided by 1000 here, so 90000 saved
			// becomes 90.
			new SeriseCourseTimeAsyn(this)
					.postHttp(
							mQueue,
							JZUtils.getSavedProgress(
									this,
									"viewtime"
											+ SPFUtile
													.getSharePreferensFinals(
															"memid",
															this)
											+ series_id
											+ list.get(
													directoryFragment
															.getIntPosition_List())
													.getList_item()
													.get(directoryFragment
															.getIntPosition_List_Item())
													.getCourse_id()),
							JZUtils.getSavedProgress(
									this,
									SPFUtile.getSharePreferensFinals(
											"memid", this)
											+ series_id
											+ list.get(
													directoryFragment
															.getIntPosition_List())
													.getList_item()
													.get(directoryFragment
															.getIntPosition_List_Item())
													.getCourse_id()) / 1000,
							list.get(directoryFragment.getIntPosition_List())
									.getList_item()
									.get(directoryFragment
											.getIntPosition_List_Item())
									.getCourse_id(),series_id);
		}
	}

	// 获取布局中对象
	private void initView() {
		button_linear = (LinearLayout) findViewById(R.id.button_linear);

		myJZVideoPlayerStandard = (MyJZVideoPlayerStandard) findViewById(R.id.jz_video);
		// setHeight casts to LinearLayout.LayoutParams, so each view passed to it must sit inside
		// a LinearLayout.
		setHeight(myJZVideoPlayerStandard);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// 得到数组
		for (int i = 0; i < title_type_tv.length; i++) {
			title_type_tv[i] = (TextView) findViewById(title_type_id[i]);
			title_type_tv[i].setOnClickListener(this);
			title_line_tv[i] = (TextView) findViewById(title_line_id[i]);
		}

		dashang_rl = (RelativeLayout) findViewById(R.id.dashang_rl);
		dashang_rl.setOnClickListener(this);
		pinglun_relative = (RelativeLayout) findViewById(R.id.pinglun_relative);
		pinglun_relative.setOnClickListener(this);

		bottom_linear = (LinearLayout) findViewById(R.id.bottom_linear);

		ppt_linear = (LinearLayout) findViewById(R.id.ppt_linear);
		setHeight(ppt_linear);
		// The PPT view's layout is added into ppt_linear at once; setUrl later opens its pages
		// when a PPT item is chosen.
		pptview = new PPTView(this, 1, mQueue, MyApplication.getInstance());
		ppt_linear.addView(pptview.getView());

		pic_rl = (RelativeLayout) findViewById(R.id.pic_rl);
		setHeight(pic_rl);
		bac_pic = (ImageView) findViewById(R.id.bac_pics);
		// The cover image is inside a RelativeLayout, so its parameters are cast to
		// RelativeLayout's type and given the same 16:9 height.
		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) bac_pic
				.getLayoutParams();
		layoutParams2.height = height;
		bac_pic.setLayoutParams(layoutParams2);
		pic_share = (ImageView) findViewById(R.id.pic_share);
		pic_share.setOnClickListener(this);

		title_back = (TextView) findViewById(R.id.title_backs);
		title_back.setOnClickListener(this);
		collect_tv_pic = (TextView) findViewById(R.id.collect_tv_pic);
		collect_tv = (TextView) findViewById(R.id.collect_tv);
		collect_relative = (RelativeLayout) findViewById(R.id.collect_relative);
		collect_relative.setOnClickListener(this);
		buy_text = (TextView) findViewById(R.id.buy_text);
		liji_buy_rl = (RelativeLayout) findViewById(R.id.liji_buy_rl);
		liji_buy_rl.setOnClickListener(this);

		commentLinear = (LinearLayout) findViewById(R.id.commentLinear);
		commentEdit = (EditText) findViewById(R.id.commentEdit);
		commentButton = (Button) findViewById(R.id.commentButton);
		commentButton.setOnClickListener(this);

		// Starts the shared network state at "1" on each creation; the network receiver registered
		// in getValues updates it later.
		MyApplication.wifiState = "1";
		if (IsClassPage == 1) {
			pic_share.setVisibility(View.GONE);
			// The player reads this static share mode; onDestroy sets it back to "0" so other
			// screens are not left with "-1".
			JZVideoPlayerStandard.share_type = "-1";
			liji_buy_rl.setVisibility(View.GONE);
		}
	}

	public void setHeightPlay(View view) {
		LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		// Uses a 3:2 ratio instead of 16:9, e.g. width 1080 gives 1080 * 10 / 15 = 720.
		layoutParams4.height = (width * 10) / 15;
		view.setLayoutParams(layoutParams4);
	}

	public void setHeight(View view) {
		LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		layoutParams4.height = height;
		view.setLayoutParams(layoutParams4);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_backs:
			finish();
			break;
		case R.id.collect_relative:
			// Flips the flag before sending it, so "0" sends "1" and any other value, including
			// the initial empty string, sends "0".
			if ("0".equals(collect_status)) {
				collect_status = "1";
			} else {
				collect_status = "0";
			}
			new CollectKCBOperateasyn(this).postHttp(mQueue, series_id,
					collect_status);
			break;
		case R.id.pic_share:
			share();
			break;
		case R.id.liji_buy_rl:
			// The dialog text shows the model's gold cost, so it reads the defaults until
			// getValues has replaced the model.
			SelectPayDialog payDialog = new SelectPayDialog(this);
			payDialog.setPrice("立即支付("
					+ getSeriesCourseDetailModel.getGold_cost() + "元)");
			payDialog
					.setOnSelecListener(new SelectPayDialog.OnSelectListener() {
						@Override
						public void select(String from) {
							// Disabled while the order is being created; submitWX, submitAliPay
							// and PayError enable it again.
							liji_buy_rl.setEnabled(false);
							new CreateSeriesOrderAsyn(
									CoursePackageInformationActivity.this)
									.postHttp(mQueue, series_id, from);
						}
					});
			payDialog.show();
			break;
		case R.id.dashang_rl:// 打赏
			XianHuaUtil.showDialog(this, null, MyApplication.getInstance(),
					dashang_rl, getSeriesCourseDetailModel.getTeacher_img(),
					mQueue, series_id, "-200");
			break;
		case R.id.pinglun_relative:
			XianHuaUtil.grade(this, null, MyApplication.getInstance(),
					pinglun_relative, mQueue,
					getSeriesCourseDetailModel.getSeries_id(), comment_score,
					ConstGloble.addSeriesComment);
			break;

		case R.id.jieshao_tv:
			setTitle(0);
			// setCurrentItem also fires onPageSelected when the page changes, which applies the
			// same highlight a second time.
			viewPager.setCurrentItem(0);
			break;

		case R.id.mulv_tv:
			setTitle(1);
			viewPager.setCurrentItem(1);
			break;

		case R.id.pingjia_tv:
			setTitle(2);
			viewPager.setCurrentItem(2);
			break;
		// Sends the text in the shared comment input through the comment tab; nothing is sent
		// before the tabs exist.
		case R.id.commentButton:
			if (commentFragment != null) {
				commentFragment.setSendMessage();
			}
			break;
		default:
			break;
		}
	}

	WeiXinPayUtils payUtils;

	/**
	 * Receives the order fields needed to start a WeChat payment; the helper is created on the
	 * first call and reused afterwards.
	 */
	public void submitWX(String appid, String partnerid, String prepayid,
			String noncestr, String sign) {
		liji_buy_rl.setEnabled(true);
		// 微信
		if (payUtils == null)
			payUtils = new WeiXinPayUtils(CoursePackageInformationActivity.this);

		// 存值做标记
		HashMap<String, String> map = new HashMap<String, String>();
		// Stores a "new_class_id" value of -100 in preferences before the payment starts, so it is
		// already saved when the payment result arrives.
		map.put("new_class_id", -100 + "");
		SPFUtile.saveSharePreferensFinals(map,
				CoursePackageInformationActivity.this);
		payUtils.testWxPay(appid, partnerid, prepayid, noncestr, sign);

	}

	ZhiFuBaoUtils zhiFuBaoUtils;

	/**
	 * Starts an Alipay payment with the given order string; like the WeChat path it re-enables the
	 * buy button and creates its helper once.
	 */
	public void submitAliPay(String mOrderInfo) {
		liji_buy_rl.setEnabled(true);
		// 支付宝
		if (zhiFuBaoUtils == null)
			zhiFuBaoUtils = new ZhiFuBaoUtils(
					CoursePackageInformationActivity.this, mQueue, "-2");
		zhiFuBaoUtils.payV2(mOrderInfo);
	}

	public void PayError() {
		liji_buy_rl.setEnabled(true);
	}

	public void share() {
		ShareDialogUtil
				.shareDialog(
						this,
						getSeriesCourseDetailModel.getShare_brief(),
						ConstGloble.url
								+ getSeriesCourseDetailModel.getShare_url()
								+ "&type=14",
						getSeriesCourseDetailModel.getShare_title(),
						getSeriesCourseDetailModel.getPic_path());
	}

	@Override
	public void onPageScrollStateChanged(int pageNum) {

	}

	@Override
	public void onPageScrolled(int pageNum, float percent, int num2) {

	}

	/**
	 * Keeps the tab highlight in step when the user swipes between pages instead of tapping a tab.
	 */
	@Override
	public void onPageSelected(int pageNum) {
		switch (pageNum) {
		case 0:
			setTitle(0);
			break;

		case 1:
			setTitle(1);
			break;

		case 2:
			setTitle(2);
			break;

		default:
			break;
		}
	}

	/**
	 * 设置界面所有的数据
	 * 
	 * @param getSeriesCourseDetailModel
	 *            textview 内容
	 * @param list
	 *            列表内容
	 * @param list_content
	 *            评论适配器内容
	 */
	public void getValues(
			GetSeriesCourseDetailModel getSeriesCourseDetailModel,
			List<DirectoryModel> list,
			List<getCourseCommentlayerModel> list_content) {
		// The tabs are built here rather than in onCreate, so the pager stays empty until the
		// detail data arrives.
		initFragment();

		button_linear.setVisibility(View.VISIBLE);
		// Cleared before it is refilled below, so a second call does not leave duplicate items in
		// the flattened list.
		list_item.clear();
		this.list = list;
		this.getSeriesCourseDetailModel = getSeriesCourseDetailModel;
		series_id = getSeriesCourseDetailModel.getSeries_id();

		viewPager.setAdapter(new CPIAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(this);
		// With three pages, a limit of 3 keeps every tab's view alive while the user switches
		// tabs.
		viewPager.setOffscreenPageLimit(3);

		bottom_linear.setVisibility(View.VISIBLE);

		// Flattens the directory into list_item and saves each course's server position as local
		// progress under memid + series id + course id.
		for (int i = 0; i < list.size(); i++) {// 获取课程播放开始时间
			for (int j = 0; j < list.get(i).getList_item().size(); j++) {
				list_item.add(list.get(i).getList_item().get(j));

				// An empty speed counts as 0; otherwise seconds become milliseconds, e.g. "90" is
				// saved as 90000. Long.valueOf throws on a non-numeric value.
				long viewtime = TextUtils.isEmpty(list.get(i).getList_item()
						.get(j).getViewspeed()) ? 0 : Long.valueOf(list.get(i)
						.getList_item().get(j).getViewspeed());
				JZUtils.saveProgress(
						CoursePackageInformationActivity.this,
						SPFUtile.getSharePreferensFinals(
								"memid",
								CoursePackageInformationActivity.this)
								+ series_id
								+ list.get(i).getList_item().get(j)
										.getCourse_id(), viewtime * 1000);// 进度保存
			}
		}
		if (introFragment != null) {
			introFragment.setValues(getSeriesCourseDetailModel);
			if (IsClassPage == 1) {
				introFragment.setPriceGone();
			}
		}
		if (directoryFragment != null) {
			directoryFragment.setValues(getSeriesCourseDetailModel, bac_pic,
					pptview, isvideoPPT, list, pic_rl, myJZVideoPlayerStandard,
					ppt_linear, getSeriesCourseDetailModel.getSeries_id(),
					getSeriesCourseDetailModel.getPic_path());
		}

		if (commentFragment != null) {
			commentFragment.setId(getSeriesCourseDetailModel.getSeries_id(),
					commentLinear, commentEdit, commentButton);
		}

		// When no item is marked as the one to resume, the player and PPT areas are hidden and the
		// cover picture is shown, and the directory gets the stored indices (-1 when nothing was
		// chosen).
		if (!setUrl(getSeriesCourseDetailModel, list)) {// 如果list_item是新东西或者课程出错，将显示为图片
			myJZVideoPlayerStandard.setVisibility(View.GONE);
			ppt_linear.setVisibility(View.GONE);
			pic_rl.setVisibility(View.VISIBLE);
			setMediaPlay(getSeriesCourseDetailModel.getPic_path(), bac_pic);
			if (directoryFragment != null) {
				directoryFragment.setInt(position_List, position_List_Item);
			}
		}

		// The same two favourite states are drawn by collect(); "0" is not favourited and anything
		// else is favourited.
		if (getSeriesCourseDetailModel.getCollect_status().equals("0")) {
			collect_tv_pic.setBackgroundResource(R.drawable.newnoshoucang);
			collect_tv.setTextColor(getResources().getColor(
					com.weltevel.R.color.color_333333));
			collect_tv.setText("收藏");
		} else {
			Util.newColorPic(this, collect_tv_pic, R.drawable.newsc_h,
					SkinPackageUtil.getSkin_color());
			collect_tv.setTextColor(getResources().getColor(R.color.text));
			collect_tv.setText("已收藏");

		}

		collect_status = getSeriesCourseDetailModel.getCollect_status();
		gold_cost = getSeriesCourseDetailModel.getGold_cost();
		series_id = getSeriesCourseDetailModel.getSeries_id();

		// The score is kept as text because it is passed as a string to the rating dialog in
		// onClick.
		comment_score = getSeriesCourseDetailModel.getScore() + "";

		// Only the exact strings "0" and "0.00" count as free; "0.0", for example, falls through
		// to the paid check.
		if (getSeriesCourseDetailModel.getGold_cost().equals("0")
				|| getSeriesCourseDetailModel.getGold_cost().equals("0.00")) {
			liji_buy_rl.setEnabled(false);
			buy_text.setText("限时免费");
			buy_text.setBackgroundColor(getResources().getColor(R.color.six_d));
		} else if (getSeriesCourseDetailModel.getIs_payed().equals("0")) {
			liji_buy_rl.setEnabled(true);
			buy_text.setText("立即购买");
			buy_text.setBackgroundColor(SkinPackageUtil.getSkin_color());
		} else {
			liji_buy_rl.setEnabled(false);
			buy_text.setText("已购买");
			buy_text.setBackgroundColor(getResources().getColor(R.color.six_d));
		}

		// Maps network codes 0, 1 and -1 to the shared wifiState, except that "-2" set by
		// setWifiState is sticky and is never overwritten here.
		receiver = new NetBroadcastReceiver(new NetBroadcastReceiver.NetEvevt() {
			@Override
			public void onNetChange(int netMobile) {
				if (netMobile == 0) {
					if (!MyApplication.wifiState.equals("-2")) {
						MyApplication.wifiState = "0";
					}
				} else if (netMobile == 1) {
					if (!MyApplication.wifiState.equals("-2")) {
						MyApplication.wifiState = "1";
					}
				} else if (netMobile == -1) {
					if (!MyApplication.wifiState.equals("-2")) {
						MyApplication.wifiState = "-1";
					}
				}
			}
		});
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, filter);
		// Invoked once directly with no intent right after registering, instead of waiting for the
		// first connectivity broadcast.
		receiver.onReceive(this, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		JZVideoPlayerStandard.share_type = "0";
		// receiver is still null if getValues never ran, so the check avoids unregistering a
		// receiver that was never registered.
		if (receiver != null)
			unregisterReceiver(receiver);
		if (myBroadcastReceiver != null) {
			unregisterReceiver(myBroadcastReceiver);
		}
	}

	/**
	 * Scans groups then items and stops at the first item whose speed flag is "1", showing media
	 * by type and returning true; it returns false when no item has that flag.
	 */
	public boolean setUrl(GetSeriesCourseDetailModel getSeriesCourseDetailModel,
			List<DirectoryModel> list) {
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < list.get(i).getList_item().size(); j++) {
				// An item with the flag but a type other than 1, 2, 3, 4 or 6 still ends the
				// search and returns true without making any media view visible.
				if (list.get(i).getList_item().get(j).getIs_speed().equals("1")) {
					if (list.get(i).getList_item().get(j).getCourse_type()
							.equals("1")) {// 音频
						isvideoPPT = false;
						position_List = i;
						position_List_Item = j;
						pic_rl.setVisibility(View.VISIBLE);
						setMediaPlay(getSeriesCourseDetailModel.getPic_path(),
								bac_pic);
					} else if (list.get(i).getList_item().get(j)
							.getCourse_type().equals("2")) {// PPT
						isvideoPPT = false;
						if (!TextUtils.isEmpty(list.get(i).getList_item()
								.get(j).getFilesize())) {
							// Builds numbered page paths from the file size, e.g. size "3" and
							// path "p/" give p/1.png, p/2.png and p/3.png; the count must be
							// numeric or Integer.valueOf throws.
							List<String> path_list = new ArrayList<String>();
							for (int k = 1; k <= Integer.valueOf(list.get(i)
									.getList_item().get(j).getFilesize()); k++) {
								path_list.add(list.get(i).getList_item().get(j)
										.getFilepath()
										+ k + ".png");
							}
							pptview.openPagers(path_list,
									getSeriesCourseDetailModel);
							ppt_linear.setVisibility(View.VISIBLE);
							// Opening a PPT sends a time record of zero for that course, just as
							// savePosi does for PPT items.
							new SeriseCourseTimeAsyn(this).postHttp(mQueue, 0L,
									0L, list.get(i).getList_item().get(j)
											.getCourse_id(), series_id);
						} else {
							pic_rl.setVisibility(View.VISIBLE);
							setMediaPlay(
									getSeriesCourseDetailModel.getPic_path(),
									bac_pic);
						}

						position_List = i;
						position_List_Item = j;
					} else if (list.get(i).getList_item().get(j)
							.getCourse_type().equals("4")) {// 视频
						// Video, and the live types below, set the flag to true and hand the
						// directory tab the chosen indices before the player is set up.
						isvideoPPT = true;
						myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
						if (directoryFragment != null) {
							directoryFragment.setInt(i, j);
						}

						setMediaPlay(
								getSeriesCourseDetailModel.getPic_path(),
								myJZVideoPlayerStandard.thumbImageView);

						setVideoPath(
								list.get(i).getList_item().get(j)
										.getCourse_type(), list.get(i)
										.getList_item().get(j).getCourse_id(),
								i,
								j,
								list.get(i).getList_item().get(j).getFilepath(),
								getSeriesCourseDetailModel.getSeries_id(),
								i,
								j,
								list.get(i).getList_item().get(j)
										.getMenu_title());

					} else if (list.get(i).getList_item().get(j)
							.getCourse_type().equals("6")
							|| list.get(i).getList_item().get(j)
									.getCourse_type().equals("3")) {// 直播&视频直播

						isvideoPPT = true;
						myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
						if (directoryFragment != null) {
							directoryFragment.setInt(i, j);
						}

						setMediaPlay(
								getSeriesCourseDetailModel.getPic_path(),
								myJZVideoPlayerStandard.thumbImageView);

						setVideoPath(
								list.get(i).getList_item().get(j)
										.getCourse_type(), list.get(i)
										.getList_item().get(j).getCourse_id(),
								i,
								j,
								list.get(i).getList_item().get(j).getFilepath(),
								getSeriesCourseDetailModel.getSeries_id(),
								i,
								j,
								list.get(i).getList_item().get(j)
										.getMenu_title());
					}

					if (directoryFragment != null) {
						// The directory tab learns whether the chosen item is video or PPT and
						// picture, using the value set in the branch above.
						directoryFragment.settype(isvideoPPT);
					}

					return true;
				}
			}
		}
		return false;
	}

	/**
	 * group and position are accepted but only currentPaten and currentItem are passed on; the
	 * player always starts at offset 0.
	 */
	public void setVideoPath(String coursetype, String course_id, int group,
			int position, String path, String series_id, int currentPaten,
			int currentItem, String title) {
		myJZVideoPlayerStandard.setUp(coursetype, course_id,
				getSeriesCourseDetailModel, series_id, path, 0, title,
				currentPaten, currentItem);
	}

	public void setMediaPlay(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions());
	}

	/**
	 * Redraws the favourite icon and label for a given status; "0" shows the empty state and any
	 * other value shows the skin-coloured one.
	 */
	public void collect(String status) {
		if (status.equals("0")) {
			collect_tv_pic.setBackgroundResource(R.drawable.newnoshoucang);
			collect_tv.setTextColor(ContextCompat.getColor(this,
					com.weltevel.R.color.color_333333));
			collect_tv.setText("收藏");
		} else {
			Util.newColorPic(this, collect_tv_pic, R.drawable.newsc_h,
					SkinPackageUtil.getSkin_color());
			collect_tv.setTextColor(ContextCompat.getColor(this, R.color.text));
			collect_tv.setText("已收藏");
		}
	}

	/**
	 * Type "0" opens the dialog in buy mode; any other type opens it in recharge mode as "1". The
	 * message shown is the series' gold cost.
	 */
	public void getType(String course_id, String type) {
		if (type.equals("0")) {
			dialogShow("提示", gold_cost, "true", true, type, course_id);
		} else {
			dialogShow("提示", gold_cost, "true", true, "1", course_id);
		}
	}

	public void dialogShow(String title, String message, String showClose,
			boolean isCancelabled, final String money_type,
			final String course_id) {
		final RechargeDialog rechargeDialog = new RechargeDialog(this, 0.8, -1.0);

		rechargeDialog.setMessages(message);
		rechargeDialog.setViewVisite(true, course_id, money_type);
		rechargeDialog.setCanceledOnTouchOutside(false);
		rechargeDialog.show();
		// The cancel-named button carries the main action (buy, or go to recharge) and the
		// OK-named button is labelled 取消 and only dismisses.
		if (money_type.equals("0")) {
			rechargeDialog.setCancle("确定");
		} else {
			rechargeDialog.setCancle("去充值");
		}
		rechargeDialog.setCancleListner(new RechargeDialog.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				// In buy mode the purchase request goes out for the whole series; otherwise the
				// recharge screen opens. Either way the dialog closes.
				if (money_type.equals("0")) {
					new BuySeriesCourseasyn(CoursePackageInformationActivity.this)
							.postHttp(mQueue, series_id);
				} else {
					Intent intent = new Intent(
							CoursePackageInformationActivity.this,
							GoldenricestrategyActivity.class);
					startActivity(intent);
				}
				rechargeDialog.dismiss();
			}
		});
		rechargeDialog.setOK("取消");
		rechargeDialog.setOkListner(new RechargeDialog.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				rechargeDialog.dismiss();
			}
		});
	}

	/**
	 * Updates local state after a purchase: the model is marked paid, the buy button turns into
	 * the bought state, and the player gets the updated model.
	 */
	public void buyValue() {
		isScuss = true;
		getSeriesCourseDetailModel.setIs_payed("1");
		liji_buy_rl.setEnabled(false);
		buy_text.setText("已购买");
		buy_text.setBackgroundColor(ContextCompat.getColor(this, R.color.six_d));
		if (directoryFragment != null){
			for(int i=0;i<directoryFragment.getList().size();i++){
				for(int j=0;j<directoryFragment.getList().get(i).getList_item().size();j++){
					// Only items with free flag "0" or "1" change to "2"; items already carrying
					// any other flag keep it, then the directory adapter is reset with the edited
					// list.
					if(directoryFragment.getList().get(i).getList_item().get(j).getIs_free().equals("0")||directoryFragment.getList().get(i).getList_item().get(j).getIs_free().equals("1")){
						directoryFragment.getList().get(i).getList_item().get(j).setIs_free("2");
					}
				}
			}
			directoryFragment.setAdapter(directoryFragment.getList());
		}
			
		
		myJZVideoPlayerStandard.setModel(getSeriesCourseDetailModel);
	}

	public void addComment(getCourseCommentlayerModel model,
			String numberComment, String zinumber) {
		// Only zinumber "1" changes the stored score, so the next rating dialog starts from the
		// new value.
		if (zinumber.equals("1")) {
			comment_score = numberComment;
		}
		if (commentFragment != null) {
			commentFragment.addComment(model, zinumber);
		}
	}

	public void dianzhan(String type, String is_praise) {
		if (commentFragment != null) {
			commentFragment.dianzhan(type, is_praise);
		}
	}

	public void delSuccess(int groupPosition, int position) {
		if (commentFragment != null) {
			commentFragment.delSuccess(groupPosition, position);
		}
	}

	public void getPLList(List<getCourseCommentlayerModel> list_content) {
		if (commentFragment != null) {
			commentFragment.setValues(list_content);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 with a non-null intent passes the "change" extra on to the comment
		// tab.
		if (resultCode == 1 && commentFragment != null) {
			if (data == null) {
				return;
			}
			commentFragment.setChange(data.getStringExtra("change"));
		}
	}


	/**
	 * Reports watch time: the first value is read with the directory tab's current selection in
	 * the "viewtime" key, the second with the given course id, converted from milliseconds to
	 * seconds.
	 */
	public  void submitTime(String course_id){//计时方法
		new SeriseCourseTimeAsyn(this)
		.postHttp(
				mQueue,
				JZUtils.getSavedProgress(
						this,
						"viewtime"
								+ SPFUtile
										.getSharePreferensFinals(
												"memid",
												this)
								+ series_id
								+ list.get(
										directoryFragment
												.getIntPosition_List())
										.getList_item()
										.get(directoryFragment
												.getIntPosition_List_Item())
										.getCourse_id()),
				JZUtils.getSavedProgress(this,
						SPFUtile.getSharePreferensFinals(
								"memid", this)
								+ series_id
								+ course_id) / 1000,
				course_id,series_id);
	}
	
	/**
	 * 下一个
	 * 
	 * @param course_id
	 */
	public void nextStart(String course_id, int group, int item) {
		int jj = 0;
		int gg = 0;
		// Finds the finished course in the flattened list; if it is the last item, or the next one
		// is audio or PPT, playback ends instead of advancing.
		for (int i = 0; i < list_item.size(); i++) {
			if (list_item.get(i).getCourse_id().equals(course_id)) {
				if (i < list_item.size() - 1) {
					if (list_item.get(i + 1).getCourse_type().equals("1")
							|| list_item.get(i + 1).getCourse_type()
									.equals("2")) {// 播放完毕
						myJZVideoPlayerStandard.setEndPlay();
					} else {

						// Maps the next item back to its group (jj) and item (gg) indices in the
						// grouped directory so the player and the directory tab can use them.
						for (int k = 0; k < list.size(); k++) {// k 父节点
							for (int h = 0; h < list.get(k).getList_item()
									.size(); h++) {

								if (list_item
										.get(i + 1)
										.getCourse_id()
										.equals(list.get(k).getList_item()
												.get(h).getCourse_id())) {
									jj = k;
									gg = h;
								}
							}
						}

						// Read before setUp so that, if the finished video was fullscreen, the
						// next one is put back into fullscreen after it starts.
						int currentScreen = JZVideoPlayerManager
								.getCurrentJzvd().currentScreen;

						myJZVideoPlayerStandard.setUp(list_item.get(i + 1)
								.getCourse_type(), list_item.get(i + 1)
								.getCourse_id(), getSeriesCourseDetailModel,
								series_id, list_item.get(i + 1).getFilepath(),
								0, list_item.get(i + 1).getMenu_title(), jj, gg);

						myJZVideoPlayerStandard.startVideo();
						// currentScreen 2 为全屏
						if (currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
							myJZVideoPlayerStandard.startWindowFullscreen();
						}

						if (directoryFragment != null) {
							// Moves the directory highlight from the finished item (group, item)
							// to the one now playing (jj, gg).
							directoryFragment.setChange(group, item, jj, gg);
						}
					}
				} else {
					myJZVideoPlayerStandard.setEndPlay();
				}

			}
		}
	}
	
	
	/**
	 * 不放wifi时候，恢复wifi状态
	 */
	public void setWifiState() {
		// "-2" is sticky: the network receiver in getValues does not overwrite it on later
		// connectivity changes.
		MyApplication.wifiState = "-2";
	}
	
	public void timeSPF() {
		// Resets the player's recorded view time to zero; getRecordCourseTime sets it to a given
		// value instead.
		myJZVideoPlayerStandard.setTimes(0L);
	}

	public void getRecordCourseTime(long viewTime) {

		myJZVideoPlayerStandard.setTimes(viewTime);
	}
	
	/**
	 * Follows the same order as onBackPressed, then calls the parent's back handling directly
	 * instead of going through this class's override.
	 */
	public void getFinish() {
		if (commentFragment != null) {
			if (commentFragment.setUserVisible()) {
				commentFragment.setLinearGone();
				return;
			} else {
				// currentScreen 2 为全屏
				if (JZVideoPlayerManager.getCurrentJzvd() != null
						&& JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
					MyJZVideoPlayerStandard.backPress();
					return;
				} else {
					if (isScuss) {
						setResult(1);
					}
					JZVideoPlayer.releaseAllVideos();
				}
			}
		} else {
			if (JZVideoPlayerManager.getCurrentJzvd() != null
					&& JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
				MyJZVideoPlayerStandard.backPress();
				return;
			} else {
				if (isScuss) {
					setResult(1);
				}
				JZVideoPlayer.releaseAllVideos();
			}
		}
		super.onBackPressed();
	}

}
