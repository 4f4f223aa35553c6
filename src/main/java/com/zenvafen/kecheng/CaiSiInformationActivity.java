/*
 * Shows a course detail screen: it loads the course by the course and class ids in the launching
 * intent, then builds either a paged picture courseware view (course type "2") or a video player,
 * plus a comment list with reply, like, delete and sort actions. Network work goes through async
 * helper objects, and results arrive back in public methods here such as getSuccess, getPLList,
 * addComment, delSuccess, dianzhan, collect, getType, paySuccess and getRecordCourseTime. The
 * course model in bean and the comment list list2 are shared by nearly every method, and bean
 * holds server values only once getSuccess has run. Playback progress is saved under keys built
 * from the member id, "0" and the course id, and is reported to the server on pause when the
 * course counts as paid.
 */
package com.zenvafen.kecheng;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.baidu.mobstat.StatService;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.kechengku.XianHuaUtil;
import com.ralnenor.live.NetBroadcastReceiver;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.AddCommentLayerasyn;
import com.zenvafen.asyn.CourseDetailasyn;
import com.zenvafen.asyn.DeleteCommentlayerasyn;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.asyn.RecordCourseTimeAsyn;
import com.zenvafen.asyn.ValidGoldAsyn;
import com.zenvafen.asyn.getCourseCommentlayerasyn;
import com.zenvafen.citypicker.JZUtils;
import com.zenvafen.citypicker.JZVideoPlayer;
import com.zenvafen.citypicker.JZVideoPlayerManager;
import com.zenvafen.citypicker.MyJZVideoPlayerStandard;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.CommentListInformationActivity;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.me.activity.OpenUpVIPActivity;
import com.zenvafen.model.CourseDetailModel;
import com.zenvafen.model.childCommentModel;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.AlertDialogUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.RechargeDialog;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvilor.activity.ClickGoodasyn;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:课程详情
 */
@SuppressLint({ "CutPasteId", "InflateParams", "NewApi" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaiSiInformationActivity extends Activity implements OnClickListener {

	/** 标题区域 */
	RelativeLayout diagnose_titleBar;
	/** 分享区域 */
	ImageView pic_share;
	/** 直播/图片视频 */
	MyJZVideoPlayerStandard myJZVideoPlayerStandard;
	/** 立即购买布局 */
	RelativeLayout liji_buy_rl;
	/** 立即购买 */
	TextView buy_text;
	/** ppt */
	LinearLayout ppt_linear;
	/** ppt内容区域 */
	KCPPTView pptview;


	/** 测一测 */
	TextView ceyice_tv;
	/** 收藏 */
	RelativeLayout collect_relative;
	/** 鲜花 */
	RelativeLayout xianhua_tv;
	/** 大赏 */
	TextView dashang_tv;
	/** 评论 */
	RelativeLayout pinglun_relative;
	/** 请输入评论 */
	EditText commentEdit;
	/** 评论内容布局 */
	LinearLayout commentLinear;
	/** 发布 */
	Button commentButton;
	/** 评分背景 */
	LinearLayout cs_sc_dz;
	/** 收藏 */
	TextView collect_tv;
	/** 收藏 */
	TextView collect_tv_pic;
	/** 名称 */
	TextView cs_name;
	/** 讲解人 */
	TextView cs_speaker;
	/** 简介 */
	TextView jj_tv;
	/** 评论 */
	TextView pl_tv;

	LinearLayout jieshao;

	/** 老师信息 */
	TextView teacher_infor;
	/** 观看人数 */
	TextView textview_moods;
	/** 金米 */
	TextView textview_jinmi;
	TextView textview_getjinmi;
	/** 讲解人 */
	LinearLayout linear_speaker;
	View line_speaker;

	/** 全部,按热度,按时间 */
	TextView paixu_tv;
	/** 暂无评论 */
	TextView zwpl_tv;
	/** 讲解人背景 */
	LinearLayout linearlayout;
	// The like button of the comment most recently liked or unliked, set by message 11 and
	// restyled by dianzhan afterwards.
	private TextView tv;

	/** 评论列表 */
	MorePageListView pinglun_list;
	/** L评论列表适配器 */
	private PLlistAdapter adapter;
	/** 课程评论页面的顶部 */
	View view_add;
	/** 课程的星评 */
	TextView[] star_tv = new TextView[5];
	/** 星评的id */
	int[] star_id = { R.id.one_star, R.id.two_star, R.id.three_star,
			R.id.four_star, R.id.five_star };

	/** 排序的弹出框 */
	PopupWindow popupWindow;
	protected MyPopupWindow m_picDownPop;
	MyPopupWindow myPopupWindow;
	// Supplies the theme color used for highlighted text, the buy button, the quiz button and
	// colored icons.
	public ChangeColorUtil changeColorUtil;
	// Registered with the accelerometer in onResume and unregistered in onPause, so auto
	// fullscreen only reacts while the screen is in front.
	private SensorManager sensorManager;
	boolean xuanzhuan = false;
	// Created and registered only for non-picture courses in getSuccess, which is why onDestroy
	// checks it for null.
	NetBroadcastReceiver receiver;
	/** 退出标记 */
	String tcflag = "";

	// posi is the list2 index of the comment being replied to, which addComment replaces for a
	// reply; ps is the index of the comment whose like is being toggled, read back in dianzhan.
	private int posi, ps;
	/** 回复的评论id */
	String to_comment_id;
	/** 回复所属的主评论id */
	String main_comment_id;
	/** 充值提示框 */
	RechargeDialog rechargeDialog;

	// Sets the height to 9/16 of the screen width, a 16:9 area; e.g. a 1080 px wide screen gives
	// 1080 * 9 / 16 = 607 px after integer division. The cast needs the view to sit inside a
	// LinearLayout.
	public void setHeight(View view) {
		LinearLayout.LayoutParams lp = (LayoutParams) view
				.getLayoutParams();
		int height = DensityUtil.getScreenWidth(this) * 9 / 16;
		lp.height = height; // 高度设置为屏幕宽度的9/16

		view.setLayoutParams(lp);
	}

	// Receives row events from the comment adapter: 11 toggles a like on comment arg1 (arg2 1
	// likes, otherwise unlikes), 10 starts a reply to top comment arg1, 12 starts a reply to child
	// arg2 of comment arg1, 13 offers deletion of that child, and 14 opens the full reply list of
	// comment arg1. arg1 indexes list2, so it must match the list the adapter currently shows.
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 11) {
				// Kept so dianzhan can update the same entry and view when the like request
				// reports back.
				ps = msg.arg1;
				tv = (TextView) msg.obj;
				// 点赞
				if (msg.arg2 == 1) {

					// The two requests differ only in the third argument, chosen by arg2.
					new ClickGoodasyn(CaiSiInformationActivity.this)
							.postHttp(MyApplication.getInstance()
									.getRequestQueue(), "1", "0",
									"", list2.get(msg.arg1).getComment_id(),
									"");
				} else {
					new ClickGoodasyn(CaiSiInformationActivity.this)
							.postHttp(MyApplication.getInstance()
									.getRequestQueue(), "1", "1",
									"", list2.get(msg.arg1).getComment_id(),
									"");

				}
			} else if (msg.what == 10) {
				posi = msg.arg1;
				// 弹出软件
				commentLinear.setVisibility(View.VISIBLE);
				// Shows the input bar and, after the 100 ms delay in onFocusChange, toggles the
				// soft keyboard.
				onFocusChange(true);
				// For a reply to a top comment both ids name the same comment; the submit in
				// onClick sends them as the reply target and the thread's main comment.
				to_comment_id = list2.get(msg.arg1).getComment_id();
				main_comment_id = list2.get(msg.arg1).getComment_id();
				commentEdit.setHint("回复" + list2.get(msg.arg1).getMemno() + ":");
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();

			} else if (msg.what == 12) {
				posi = msg.arg1;
				// 弹出软件
				commentLinear.setVisibility(View.VISIBLE);
				onFocusChange(true);
				// A reply to a child keeps the thread's top comment as main_comment_id but targets
				// the child itself.
				main_comment_id = list2.get(msg.arg1).getComment_id();
				to_comment_id = list2.get(msg.arg1).getChildComment()
						.get(msg.arg2).getComment_id();
				commentEdit.setHint("回复"
						+ list2.get(msg.arg1).getChildComment().get(msg.arg2)
								.getMemno() + ":");
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();

			} else if (msg.what == 13) {
				// Deletion is only offered when the stored member id equals the child's author id;
				// layer type "2" marks a child comment for delDialog.
				if (SPFUtile.getSharePreferensFinals("memid",
						CaiSiInformationActivity.this).equals(
						list2.get(msg.arg1).getChildComment().get(msg.arg2)
								.getMemid())) {
					// 如果是这个人，则可以删除他的评论
					delDialog(list2.get(msg.arg1).getChildComment()
							.get(msg.arg2).getComment_id(), msg.arg1,
							msg.arg2, "2");
				}

			} else if (msg.what == 14) {
				Intent intent = new Intent(CaiSiInformationActivity.this,
						CommentListInformationActivity.class);
				intent.putExtra("comment_id", list2.get(msg.arg1)
						.getComment_id());
				// The position travels as a string. Request code 8 is passed, but onActivityResult
				// switches on the result code instead.
				intent.putExtra("position", msg.arg1 + "");
				intent.putExtra("type", "0");
				startActivityForResult(intent, 8);
			}

		};
	};

	// Second handler given to the adapter; message 100 only opens the input bar and keyboard
	// without touching the reply ids, so the next comment reuses whatever to_comment_id and
	// main_comment_id were last set.
	@SuppressLint("HandlerLeak")
	private Handler handlers = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				commentLinear.setVisibility(View.VISIBLE);
				onFocusChange(true);
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			}
		};
	};
	// Trimmed input text, filled by isEditEmply right before a comment is sent.
	private String comment = "";
	/** 评论列表的页码 */
	int page = 1;
	/** 排序的规则 */
	String order_type = "1";
	/** 课程的星评里的小评分 */
	String comment_score = "";
	// Set to true by the first new top-level comment added in addComment.
	boolean isAddComment = false;
	// Comments shown by the adapter; the long-click handler maps list row p to index p - 2 here,
	// treating the first two rows as headers.
	List<getCourseCommentlayerModel> list2 = new ArrayList<getCourseCommentlayerModel>();
	// Replaced by the server model in getSuccess; until then it is a default-constructed model,
	// yet onResume and onPause already read its course type.
	CourseDetailModel bean = new CourseDetailModel();
	/** 灵活购买的标志 */
	String membal = "";
	/** 余额不足的标志 */
	String type = "";

	/** 标记当前课程是否已经支付*/
	boolean isPay = false;
	/** 标记当前课程是否订阅*/
	boolean isSubscription = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_caisiinformation);
		mQueue = MyApplication.getInstance().getRequestQueue();
		changeColorUtil = new ChangeColorUtil(this);
		MyApplication.getInstance().addActivity(this);
		// 注意一定要清空List<String>里面的值
		MyApplication.getInstance().list.clear();
		// Resets the application-wide speeding and count values before this course starts.
		MyApplication.getInstance().setSpeeding(1);
		MyApplication.getInstance().setCount(0);

		// Releases any player left from another screen so only this page's player runs.
		if (JZVideoPlayerManager.getCurrentJzvd() != null) {
			JZVideoPlayer.releaseAllVideos();
		}
		initView();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Created here so onResume can register it with the accelerometer.
		jzAutoFullscreenListener = new JZVideoPlayer.JZAutoFullscreenListener();
		myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("start_play");
		// The "start_play" broadcast pauses this player when it is playing or paused; see
		// MyBroadcastReceiver.
		registerReceiver(myBroadcastReceiver, filter);
		Intent intent = new Intent("home_find");
		sendBroadcast(intent);
		// Starts as "1"; the network receiver built in getSuccess updates it unless setWifiState
		// has marked it "-2".
		MyApplication.getInstance().wifiState = "1";
		// 开启异步任务，获取课程详情
		new CourseDetailasyn(this).postHttp(MyApplication.getInstance()
				.getRequestQueue(), getIntent().getStringExtra("course_id"),
				getIntent().getStringExtra("class_id"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Live courses (type "6") keep running; other types are paused through the player.
		if (!bean.getCourse_type().equals("6")) {
			JZVideoPlayer.goOnPlayOnPause();
		}

		StatService.onPageEnd(CaiSiInformationActivity.this, "课程详情页面");
		// Progress is reported only for non-picture courses that count as paid.
		if (!bean.getCourse_type().equals("2")) {
			if (isPay) {
				//更新数据库的播放进度
				long currentPosition = JZUtils.getSavedProgress(
						CaiSiInformationActivity.this,
						SPFUtile.getSharePreferensFinals("memid",
								CaiSiInformationActivity.this)
								+ "0"
								+ getIntent().getStringExtra("course_id"));
				// The saved position is in milliseconds and is sent in seconds, e.g. 125400 ms
				// becomes 125; the second value is the watch time saved under a key prefixed
				// "viewtime", passed as read.
				recordCourseTime(
						(int) (currentPosition/1000),
						JZUtils.getSavedProgress(
								CaiSiInformationActivity.this,
								"viewtime"
										+ SPFUtile
												.getSharePreferensFinals(
														"memid",
														CaiSiInformationActivity.this)
										+ "0"
										+ getIntent().getStringExtra(
												"course_id")),
						getIntent().getStringExtra("course_id"), isSubmit);
			}

		}
		// Pairs with the registration in onResume.
		sensorManager.unregisterListener(jzAutoFullscreenListener);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (!bean.getCourse_type().equals("6")) {
			JZVideoPlayer.goOnPlayOnResume();
		}

		StatService.onPageStart(CaiSiInformationActivity.this, "课程详情页面");

		// Registers auto fullscreen on the accelerometer each time the screen returns, matching
		// the unregister in onPause.
		Sensor accelerometerSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(jzAutoFullscreenListener,
				accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	// Set in onCreate from the application's shared Volley queue; the rest of the code fetches
	// that queue from the application directly.
	public RequestQueue mQueue;
	LinearLayout nandu_linear;
	TextView title_name;

	/**
	 * 初始化
	 */
	private void initView() {
		pic_share = (ImageView) findViewById(R.id.pic_share);
		// Header layout of the comment list holding title, teacher, stars, quiz and sort controls;
		// most views below are found inside it rather than in the activity layout.
		view_add = View.inflate(this, R.layout.activity_kc_information_add,
				null);

		// 视频的大小
		myJZVideoPlayerStandard = (MyJZVideoPlayerStandard) findViewById(R.id.jz_video);

		// The player and the courseware area both get the same 16:9 height.
		setHeight(myJZVideoPlayerStandard);

		// 立即购买
		liji_buy_rl = (RelativeLayout) findViewById(R.id.liji_buy_rl);
		liji_buy_rl.setOnClickListener(this);
		buy_text = (TextView) findViewById(R.id.buy_text);

		// 直播,ppt
		ppt_linear = (LinearLayout) findViewById(R.id.ppt_linear);

		setHeight(ppt_linear);

		paixu_tv = (TextView) view_add.findViewById(R.id.paixu_tv);
		paixu_tv.setOnClickListener(this);
		zwpl_tv = (TextView) view_add.findViewById(R.id.zwpl_tv);
		ceyice_tv = (TextView) view_add.findViewById(R.id.ceyice_tv);
		teacher_infor = (TextView) view_add.findViewById(R.id.teacher_infor);

		teacher_logo = (com.zenvafen.view.util.CircleImageView) view_add
				.findViewById(R.id.teacher_logo);
		pinglun_relative = (RelativeLayout) findViewById(R.id.pinglun_relative);
		pinglun_relative.setOnClickListener(this);

		dashang_tv = (TextView) findViewById(R.id.dashang_tv);
		textview_moods = (TextView) view_add.findViewById(R.id.textview_moods);
		textview_jinmi = (TextView) view_add.findViewById(R.id.textview_jinmi);
		linearlayout = (LinearLayout) view_add.findViewById(R.id.linearlayout);
		diagnose_titleBar = (RelativeLayout) findViewById(com.jalvibex.R.id.diagnose_titleBar);
		title_name = (TextView) view_add.findViewById(R.id.title_name);
		cs_name = (TextView) view_add.findViewById(R.id.cs_name);
		nandu_linear = (LinearLayout) view_add.findViewById(R.id.nandu_linear);
		nandu_linear.setVisibility(View.VISIBLE);
		collect_tv = (TextView) findViewById(R.id.collect_tv);
		collect_tv_pic = (TextView) findViewById(R.id.collect_tv_pic);
		xianhua_tv = (RelativeLayout) findViewById(R.id.xianhua_tv);
		xianhua_tv.setOnClickListener(this);

		cs_speaker = (TextView) view_add.findViewById(R.id.cs_speaker);

		jj_tv = (TextView) view_add.findViewById(R.id.jj_tv);
		jj_tv.setOnClickListener(this);

		pl_tv = (TextView) view_add.findViewById(R.id.pl_tv);
		pl_tv.setOnClickListener(this);

		cs_sc_dz = (LinearLayout) findViewById(R.id.cs_sc_dz);

		// 评论
		commentLinear = (LinearLayout) findViewById(R.id.commentLinear);

		pinglun_list = (MorePageListView) findViewById(R.id.pinglun_list);
		// The header is added before setAdapter further down, as older ListView versions require.
		pinglun_list.addHeaderView(view_add);
		pinglun_list.setCanRefresh(true);
		pinglun_list.setCanLoadMore(true);

		pinglun_list
				.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						// Load more asks for the next page in the current order; getPLList appends
						// because page is no longer 1.
						page++;
						asynValues();
					}
				});
		pinglun_list
				.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Refresh restarts at page 1 so getPLList clears list2 before adding.
						page = 1;
						asynValues();
					}
				});

		commentEdit = (EditText) findViewById(R.id.commentEdit);
		commentButton = (Button) findViewById(R.id.commentButton);

		commentButton.setOnClickListener(this);
		jieshao = (LinearLayout) view_add.findViewById(R.id.jieshao);
		pinglun_list
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> adapterView,
							View view, int position, long l) {
						// Rows 0 and 1 are headers, so row p maps to list2 index p - 2; e.g. a
						// long press on row 3 targets list2.get(1). Only the author may delete,
						// with child index -1 and layer type "1" marking a top-level comment.
						if (position > 1) {
							if (list2.get(position - 2).getMemid()
									.equals(
											SPFUtile.getSharePreferensFinals(
													"memid",
													CaiSiInformationActivity.this))) {
								// 如果是这个人，则可以删除他的评论
								delDialog(list2.get(position - 2)
										.getComment_id(), position - 2, -1, "1");
							}
						}

						// Consumes every long press, so no item click follows it.
						return true;
					}
				});
		collect_relative = (RelativeLayout) findViewById(R.id.collect_relative);
		collect_relative.setOnClickListener(this);
		linear_speaker = (LinearLayout) view_add
				.findViewById(R.id.linear_speaker);
		line_speaker = view_add.findViewById(R.id.linear_speaker);
		// The adapter gets both handlers so its rows can post the messages handled above; later
		// code hands it replaced lists through setData.
		adapter = new PLlistAdapter(this, list2, R.layout.comment_item_pl,
				handler, handlers, "1", "1");
		pinglun_list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Binds the five star views in order, so star_tv[0] is one star and star_tv[4] is five.
		for (int i = 0; i < star_id.length; i++) {
			star_tv[i] = (TextView) view_add.findViewById(star_id[i]);
		}

	}

	// Requests page number page of comments for the loaded course in order order_type, so bean
	// must already hold the course id; results come back through getPLList.
	protected void asynValues() {
		new getCourseCommentlayerasyn(this).postHttp(MyApplication
				.getInstance().getRequestQueue(), bean.getCourse_id(), "1",
				getIntent().getStringExtra("class_id"),order_type, page);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 测一测
		case R.id.ceyice_tv:
			Intent intent = new Intent(this, CeYiCeActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("course_id", bean.getCourse_id());
			startActivityForResult(intent, 1);
			break;
		// 排序
		case R.id.paixu_tv:
			// A new popup is built on each tap, highlighting the current order_type.
			if (popupWindow == null) {
				pupUptwo(paixu_tv, order_type);
			} else {
				pupUptwo(paixu_tv, order_type);
			}
			break;
		// 评论
		case R.id.pinglun_relative:
			// Rating is handed to XianHuaUtil together with the current comment_score and the
			// add-comment-layer constant.
			XianHuaUtil.grade(CaiSiInformationActivity.this, changeColorUtil,
					MyApplication.getInstance(),
					pinglun_relative, MyApplication.getInstance()
							.getRequestQueue(), bean.getCourse_id(),
					comment_score, ConstGloble.addCommentLayer);
			break;
		// 收藏
		case R.id.collect_relative:

			// 1是已经收藏，0是未收藏
			if (operate.equals("0")) {
				operate = "1";
			} else {
				operate = "0";
			}
			new Getasyn(this).postHttps(MyApplication.getInstance()
					.getRequestQueue(), "collect", "Details_information");
			new CollectZYZLOperateasyn(CaiSiInformationActivity.this)
					.postHttp(MyApplication.getInstance().getRequestQueue(),
							getIntent().getStringExtra("course_id"), operate);

			break;
		// 分享
		case R.id.pic_share:
			share();
			break;
		// 小花
		case R.id.xianhua_tv:
			new Getasyn(this).postHttps(MyApplication.getInstance()
					.getRequestQueue(), "reward", "Details_information");
			xianhua();
			break;
		// 提交评论
		case R.id.commentButton:
			// Goes ahead only for non-blank text, which isEditEmply leaves in comment and clears
			// from the field. The reply ids come from the last message 10 or 12; before any reply
			// they are still null.
			if (isEditEmply()) {
				commentLinear.setVisibility(View.GONE);
				onFocusChange(false);

				new AddCommentLayerasyn(this).postHttp(MyApplication
						.getInstance().getRequestQueue(),
						bean.getCourse_id(), "1",
						getIntent().getStringExtra("class_id"), comment, to_comment_id,
						"", "0", main_comment_id, "2", "1",
						ConstGloble.addCommentLayer);
			}

			break;
		case R.id.liji_buy_rl:
			// Sends the course's gold cost for a balance check before buying.
			new ValidGoldAsyn(this).postHttp(MyApplication.getInstance()
					.getRequestQueue(), bean.getGold_cost());
			break;
		default:
			break;
		}

	}

	/**
	 * 分享出去
	 */
	public void share() {
		// The share link is built from the base url, the launching course id, the loaded course
		// type and a fixed type "2"; brief, title and picture come from bean, so the click
		// listener is only attached in getSuccess.
		ShareDialogUtil.shareDialog(
				this,
				bean.getCourse_brief(),
				ConstGloble.url
						+ "privilege/courseShare.php?course_id="
						+ getIntent().getStringExtra("course_id")
						+ "&course_type="
						+ bean.getCourse_type()
						+ "&type="
						+ "2",
				bean.getTitle(), bean.getPic_path());
	}

	public void dialog(String msg) {
		AlertDialogUtil.dialogShow(CaiSiInformationActivity.this, 2, msg,
				"提示", "确定");
	}

	/**
	 * 送鲜花
	 */
	private void xianhua() {
		// Opens the flower dialog for this course's teacher, using the teacher image and id from
		// bean.
		XianHuaUtil.showDialog(this, changeColorUtil,
				MyApplication.getInstance(), xianhua_tv,
				bean.getTeacher_img(), MyApplication.getInstance()
						.getRequestQueue(), bean.getCourse_id(), bean.getTeacher_id()+"");
	}

	public void getSuccess(CourseDetailModel bean) {
		this.bean = bean;
		// viewspeed is the server's saved position in seconds, stored locally in milliseconds
		// under memid + "0" + course id, the key onPause reads; e.g. "90" saves 90000, and 0 saves
		// 0.
		if(!TextUtils.isEmpty(bean.getViewspeed())){
			long viewspeed = Long.valueOf(bean.getViewspeed());
			if(viewspeed!=0){
				JZUtils.saveProgress(this,SPFUtile.getSharePreferensFinals("memid", this)
										+ "0"+bean.getCourse_id(), viewspeed*1000);
			}else{
				JZUtils.saveProgress(this,SPFUtile.getSharePreferensFinals("memid", this)
						+ "0"+bean.getCourse_id(), 0);
			}

		}
		//获取一下当前课程的观看时长
		MyApplication.getInstance().viewtime = JZUtils.getSavedProgress(CaiSiInformationActivity.this,

				"viewtime"+SPFUtile.getSharePreferensFinals("memid", CaiSiInformationActivity.this)
						+ "0"+bean.getCourse_id())/1000;
		// Sharing is enabled only now that bean holds the values share() reads.
		pic_share.setOnClickListener(this);
		pinglun_list.setVisibility(View.VISIBLE);
		//显示分享按钮
		if(getIntent().getStringExtra("class_id").equals("0")){
			pic_share.setVisibility(View.VISIBLE);
		}

		// Html.fromHtml colors just the viewer count with the theme color, leaving the trailing
		// text plain.
		textview_moods.setText(Html.fromHtml("<font color='"
				+ changeColorUtil.getColors() + "'>" + bean.getClicknum()
				+ "人</font>已看"));
		textview_jinmi.setText(bean.getGold_cost() + "积分");
		textview_jinmi.setTextColor(changeColorUtil.color());
		// The score is halved and rounded: star i lights when round(score / 2) >= i; e.g. 7.0
		// gives 3.5, rounded to 4, so stars 1 to 4 turn yellow. Stars are only switched on here,
		// never reset.
		if (!TextUtils.isEmpty(bean.getScore())) {
			for (int i = 1; i < 6; i++) {
				if (Math.round(Double.valueOf(bean.getScore()) / 2) >= i) {
					star_tv[i - 1].setBackgroundResource(com.jalvibex.R.drawable.pingfen_huang);
				}
			}
		}
		teacher_infor.setText(bean.getTeacher_bries());
		// Resets paging so the first comment request clears the list.
		page = 1;
		// 评论列表
		asynValues();
		title_name.setText(bean.getTitle());

		cs_name.setText("主讲人:" + bean.getTeacher_name());

		// Without a teacher image a default avatar is shown; otherwise the path is appended to the
		// file host.
		if (TextUtils.isEmpty(bean.getTeacher_img())) {
			teacher_logo.setBackgroundResource(R.drawable.moren_touxiang);
		} else {

			ImageLoader.getInstance().displayImage(
					"http://files.example/" + bean.getTeacher_img(), teacher_logo,
					MyApplication.getInstance().getOptions(), null);
		}
		// The brief block and its companion view are hidden or shown together, depending on
		// whether a brief exists.
		if (TextUtils.isEmpty(bean.getCourse_brief())) {
			linear_speaker.setVisibility(View.GONE);
			line_speaker.setVisibility(View.GONE);
		} else {
			cs_speaker.setText(bean.getCourse_brief());
			linear_speaker.setVisibility(View.VISIBLE);
			line_speaker.setVisibility(View.VISIBLE);
		}

		// 此时的总评分
		comment_score = bean.getOld_score();

		// 此时的评论是否收藏
		operate = bean.getCollect_status();
		// Same display rule as collect(), without the toast.
		if (operate.equals("0")) {
			collect_tv_pic.setBackgroundResource(R.drawable.newnoshoucang);
			collect_tv.setText("收藏");
			collect_tv.setTextColor(getResources().getColor(R.color.text));
		} else {
			Util.newColorPic(CaiSiInformationActivity.this, collect_tv_pic,
					R.drawable.newyesshuocang, changeColorUtil.color());
			collect_tv.setText("已收藏");
			collect_tv.setTextColor(getResources().getColor(R.color.text));
		}
		// The quiz entry appears only when the course has questions; with can_test "0" it is drawn
		// gray and gets no click listener, otherwise it is theme colored and clickable.
		// getRecordCourseTime can enable it later.
		if (bean.getHasques().equals("1")) {
			this.ceyice_tv.setVisibility(View.VISIBLE);
			if (bean.getCan_test().equals("0")) {
				changeColorUtil.BitmapDra(ceyice_tv,
						getResources().getColor(R.color.c_six), DensityUtil.dip2px(this, 5));
			} else {
				changeColorUtil.BitmapDra(ceyice_tv, changeColorUtil.color(), DensityUtil.dip2px(this, 5));

				ceyice_tv.setOnClickListener(this);
			}
		} else {
			ceyice_tv.setVisibility(View.GONE);
		}

		//如果是图片课件
			//如果不是试听，则要提示余额不足
		if (bean.getCourse_type().equals("2")) {
			// Picture courseware: one page view fills ppt_linear, and page urls are the file host,
			// the file path, a 1-based index and ".png"; e.g. filesize "3" yields pages ending
			// 1.png, 2.png and 3.png.
			pptview = new KCPPTView(this, 1, MyApplication.getInstance()
					.getRequestQueue(), MyApplication
					.getInstance());
			ppt_linear.addView(pptview.getView());

			if (!TextUtils.isEmpty(bean.getFilesize())) {
				for (int x = 0; x < Integer.valueOf(bean.getFilesize()); x++) {
					MyApplication.getInstance().list.add("http://files.example/"
							+ bean.getFilepath() + (x + 1) + ".png");

				}
			}
			// 打开文档
			pptview.openPagers(MyApplication.getInstance().list);
			ppt_linear.setVisibility(View.VISIBLE);
			//如果余额不足也是要减少观看时长
			if ((!bean.getCustom().equals("1")) && (!(bean.getGold_cost()
					.equals("0"))) && (!(bean.getIs_payed().equals("1")))) {
				// The balance check runs at once for picture courses that are not custom, not free
				// and not paid; for this type the purchase dialog's cancel button closes the
				// screen.
				new ValidGoldAsyn(this).postHttp(MyApplication.getInstance()
						.getRequestQueue(), bean.getGold_cost());
			}
			//给原生发送一个广播
			Intent intent = new Intent("state");
			// Reports the course id and status through the "state" broadcast.
			intent.putExtra("course_id",bean.getCourse_id());
			intent.putExtra("course_status",bean.getCourse_status());
			sendBroadcast(intent);

		}else{
			// Free or custom courses hide the buy button and count as paid; paid or subscribed
			// ones show a disabled bought button; all others show an enabled buy button and count
			// as unpaid.
			if (bean.getGold_cost().equals("0") || bean.getCustom().equals("1")) {
				liji_buy_rl.setVisibility(View.GONE);
				isPay = true;
			} else if (bean.getIs_payed().equals("1") || bean.getIs_subscribe().equals("1")) {
				liji_buy_rl.setVisibility(View.VISIBLE);
				liji_buy_rl.setEnabled(false);

				buy_text.setText("已购买");
				buy_text.setBackgroundColor(getResources().getColor(R.color.six_d));
				isPay = true;
				isSubscription = true;
			} else {
				liji_buy_rl.setVisibility(View.VISIBLE);
				liji_buy_rl.setEnabled(true);
				buy_text.setText("立即购买");
				buy_text.setBackgroundColor(changeColorUtil.color());
				isPay = false;
				isSubscription = false;
			}
			// Unpaid courses restart from zero, overriding the server position saved above.
			if(!isPay){
				JZUtils.saveProgress(this,SPFUtile.getSharePreferensFinals("memid", this)
						+ "0"+bean.getCourse_id(), 0);
			}

			myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
			String filepath = bean.getFilepath();
			// Live courses get the file host put in front of the path; other types pass the path
			// unchanged.
			if(bean.getCourse_type().equals("6")){
				//如果是直播

					filepath = "http://files.example/"
							+bean.getFilepath();

			}

			setMediaPlay(bean.getPic_path(),myJZVideoPlayerStandard.thumbImageView);
			// The player is set up with class id "0", the isPay just decided and the watch time
			// read above.
			setVideoPath(bean.getCourse_type(),bean.getPic_path(),bean.getCourse_id(),filepath,"0",isPay);
			// wifiState follows the network type as "0", "1" or "-1", but this receiver leaves it
			// alone once setWifiState has set "-2".
			receiver = new NetBroadcastReceiver(new NetBroadcastReceiver.NetEvevt() {
				@Override
				public void onNetChange(int netMobile) {
					if(netMobile==0){
						if(!MyApplication.getInstance().wifiState.equals("-2")){
							MyApplication.getInstance().wifiState = "0";
						}

					}else if(netMobile==1){
						if(!MyApplication.getInstance().wifiState.equals("-2")){
							MyApplication.getInstance().wifiState = "1";
						}

					}else if(netMobile==-1){
						if(!MyApplication.getInstance().wifiState.equals("-2")){
							MyApplication.getInstance().wifiState = "-1";
						}

					}

				}
			});
			IntentFilter filter1 = new IntentFilter();
			filter1.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(receiver, filter1);

			// Calls onReceive directly to set the state once at startup instead of waiting for a
			// connectivity broadcast.
			receiver.onReceive(this, null);

		}
		// The bottom action bar is shown only once the course has loaded.
		cs_sc_dz.setVisibility(View.VISIBLE);

	}

	// Loads the course cover from the file host into the given image view, here the player's
	// thumbnail.
	public void setMediaPlay(String pic_path, ImageView setImageResource) {
			ImageLoader.getInstance().displayImage(
					"http://files.example/" + pic_path,
					setImageResource, MyApplication.getInstance()
							.getOptions());

	}

	// Passes course type, cover, id, class id, file path and isPay to the player, starting at 0
	// with the watch time getSuccess stored on the application.
	public void setVideoPath(String card_type,String pic_path,String course_id, String filepath, String class_id,boolean isPay) {
	myJZVideoPlayerStandard.setUp(card_type,pic_path, course_id, class_id, filepath, 0, "", isPay,
			MyApplication.getInstance().viewtime);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// receiver exists only after a non-picture course has loaded, hence the null check.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		if (myBroadcastReceiver != null) {
			unregisterReceiver(myBroadcastReceiver);
		}
		// Releases the player so it does not outlive the screen.
		if (JZVideoPlayerManager.getCurrentJzvd() != null) {
			JZVideoPlayer.releaseAllVideos();
		}

	}

	/**
	 * 收藏课程的状态设置
	 */
	String operate = "";

	// Shows the collect state passed in, "0" as not collected and anything else as collected, with
	// a toast for the change.
	public void collect(String operate) {
		if (operate.equals("0")) {
			collect_tv_pic.setBackgroundResource(R.drawable.newnoshoucang);
			collect_tv.setText("收藏");
			collect_tv.setTextColor(getResources().getColor(R.color.text));
			ToastUtils.show(CaiSiInformationActivity.this, "取消收藏！");
		} else {
			Util.newColorPic(CaiSiInformationActivity.this, collect_tv_pic,
					R.drawable.newyesshuocang, changeColorUtil.color());
			collect_tv.setText("已收藏");
			collect_tv.setTextColor(getResources().getColor(R.color.text));
			ToastUtils.show(CaiSiInformationActivity.this, "收藏成功！");

		}
	}

	/**
	 * 删除评论的提示框
	 */
	public void delDialog(final String comment_id, final int posi,
			final int childPosi, final String layer_type) {
		// Dialog at 80% width; the message for a top comment ("1") warns that its replies go too.
		final AlertDialogBase dialog = new AlertDialogBase(this, 0.8, -1.0);
		dialog.setTitle("提示");
		if (layer_type.equals("2")) {
			dialog.setMessage("是否确定删除此评论?");
		} else {
			dialog.setMessage("删除评论后,评论下所有的回复都会被删除.");
		}

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		final AlertDialogBase finalDialog1 = dialog;
		dialog.setCancle("取消");
		dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				finalDialog1.dismiss();
			}
		});
		final AlertDialogBase finalDialog = dialog;
		dialog.setOK("确定");
		dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				// Deletion is sent only on confirm; both positions travel with the request so the
				// matching entry can be removed afterwards.
				new DeleteCommentlayerasyn(CaiSiInformationActivity.this)
						.postHttp(MyApplication.getInstance()
								.getRequestQueue(), comment_id, posi, childPosi,
								layer_type);
				finalDialog.dismiss();
			}
		});
	}

	/**
	 * 软键盘切换
	 */
	private void onFocusChange(final boolean hasFocus) {
		// The 100 ms delay lets the input bar show and take focus before the keyboard changes;
		// true toggles the keyboard, false hides it from the input's window.
		final boolean isFocus = hasFocus;
		(new Handler()).postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) commentEdit
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (isFocus) {
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
				}
			}

		}, 100);
	}

	// True only for text that is non-empty after trimming; e.g. "  hi " leaves comment as "hi".
	// The field is cleared only on success.
	private boolean isEditEmply() {
		comment = commentEdit.getText().toString().trim();
		if (comment.equals("")) {
			Toast.makeText(getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}

		commentEdit.setText("");
		return true;
	}

	/**
	 * 判断是否点赞过
	 */
	public void dianzhan(String isclickgood, String operate) {
		// Only operate "1" updates the list: isclickgood "1" marks the comment liked and adds one,
		// e.g. "4" becomes "5"; otherwise it unmarks it and subtracts one. ps and tv come from the
		// last message 11.
		if (operate.equals("1")) {
			if (isclickgood.equals("1")) {
				list2.get(ps).setIsclickgood("1");
				tv.setBackgroundResource(R.drawable.newgood_hui);
				list2.get(ps).setClickgoodcount(
						(Integer.valueOf(list2.get(ps).getClickgoodcount()) + 1)
								+ "");
				adapter.notifyDataSetChanged();
			} else {
				Util.newColorPic(CaiSiInformationActivity.this, tv,
						R.drawable.newgood_hui, changeColorUtil.color());
				list2.get(ps).setIsclickgood("0");
				list2.get(ps).setClickgoodcount(
						(Integer.valueOf(list2.get(ps).getClickgoodcount()) - 1)
								+ "");
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 全部的弹出框
	 */
	public void pupUptwo(final TextView view, String type) {
		LinearLayout linear_pop = new LinearLayout(this);
		int heights = DensityUtil.dip2px(this, 95);
		linear_pop.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				heights));
		linear_pop.setBackgroundResource(R.color.white);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.paixu_list, null);
		TextView tv_one = (TextView) contentView.findViewById(R.id.tv_one);
		TextView tv_two = (TextView) contentView.findViewById(R.id.tv_two);
		TextView tv_three = (TextView) contentView.findViewById(R.id.tv_three);
		// Highlights the row for the current order: "1" by likes, "2" by time ascending, "3" by
		// time descending, matching the labels set below.
		if (type.equals("1")) {
			tv_one.setTextColor(changeColorUtil.color());
			tv_two.setTextColor(getResources().getColor(R.color.three_six));
			tv_three.setTextColor(getResources().getColor(R.color.three_six));
		} else if (type.equals("2")) {
			tv_one.setTextColor(getResources().getColor(R.color.three_six));
			tv_two.setTextColor(changeColorUtil.color());
			tv_three.setTextColor(getResources().getColor(R.color.three_six));
		} else if (type.equals("3")) {
			tv_one.setTextColor(getResources().getColor(R.color.three_six));
			tv_two.setTextColor(getResources().getColor(R.color.three_six));
			tv_three.setTextColor(changeColorUtil.color());
		}
		tv_one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing an order updates the label, resets to page 1 and reloads before closing
				// the popup.
				order_type = "1";
				view.setText("按点赞排序");
				page = 1;
				asynValues();
				popupWindow.dismiss();
			}
		});

		tv_two.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				order_type = "2";
				view.setText("按时间正序");
				page = 1;
				asynValues();
				popupWindow.dismiss();
			}
		});
		tv_three.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				order_type = "3";
				view.setText("按时间倒序");
				page = 1;
				asynValues();
				popupWindow.dismiss();
			}
		});
		// The popup is 1.2 times the anchor's width and 95 dp tall, shown below the anchor; e.g. a
		// 200 px anchor gives a 240 px popup.
		double width = view.getWidth();
		int height = DensityUtil.dip2px(this, 95);

		popupWindow = new PopupWindow(contentView, (int) (width * 1.2), height);

		// 设置popupWindow的背景 （不能少，至关重要）
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 设置可以获取焦点
		popupWindow.setFocusable(true);

		// 当点击背景时 影藏Window
		popupWindow.setOutsideTouchable(true);

		// 在控件正下方显示
		popupWindow.showAsDropDown(view);
	}

	public void addComment(getCourseCommentlayerModel bean2,
			String comment_score, String type) {
		// Type "1" puts the new top comment bean2 first, followed by the existing ones, and stores
		// the new score; any other type replaces the entry at posi, the comment being replied to,
		// with bean2. Either way the adapter gets the list through setData.
		List<getCourseCommentlayerModel> list3 = new ArrayList<getCourseCommentlayerModel>();
		if(type.equals("1")){
			//当第一次展示评论的时候，客户发表评论
			paixu_tv.setVisibility(View.VISIBLE);
			zwpl_tv.setVisibility(View.GONE);
			list3.add(bean2);
			if (!isAddComment) {
				isAddComment = true;
				for (int i = 0; i < list2.size(); i++) {
					list3.add(list2.get(i));
				}
			} else {
				for (int i = 0; i < list2.size(); i++) {
					list3.add(list2.get(i));
				}
			}
			this.comment_score = comment_score;
		}else{
			list2.set(posi,bean2);
			list3 = list2;
		}

		list2 = list3;
		adapter.setData(list2);

	}

	public void getPLList(List<getCourseCommentlayerModel> list2) {
		// Ends both the refresh and load-more indicators first.
		overRefresh();
		// Here the parameter list2 is the new page and this.list2 the shown list; page 1 replaces
		// the list, and an empty first page hides sorting and shows the no-comment text.
		if (page == 1) {
			this.list2.clear();
			if (list2.size() <= 0) {
				paixu_tv.setVisibility(View.INVISIBLE);
				zwpl_tv.setVisibility(View.VISIBLE);
			}

		}
		this.list2.addAll(list2);
		// A page under 10 items is taken as the last; e.g. 7 results stop load-more, while exactly
		// 10 keep it on, so one more request may return nothing.
		if (list2.size() < 10) {
			pinglun_list.setCanLoadMore(false);
		} else {
			pinglun_list.setCanLoadMore(true);

		}
		adapter.setData(this.list2);

	}

	public void overRefresh() {
		pinglun_list.onRefreshComplete();// 刷新完成
		pinglun_list.onLoadMoreComplete();
	}

	public void delSuccess(int posi, int childPosi) {
		// childPosi -1 marks a top-level comment, as sent by the long-click handler; otherwise
		// only the reply at childPosi under comment posi is removed.
		if (childPosi == -1) {
			list2.remove(posi);
			// 如果此时已没有评论，则显示暂无评论
			if (list2.size() <= 0) {
				paixu_tv.setVisibility(View.INVISIBLE);
				zwpl_tv.setVisibility(View.VISIBLE);
			}

			adapter.notifyDataSetChanged();
		} else {
			list2.get(posi).getChildComment().remove(childPosi);
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * 1,此处只是从详情页面评分完成后，返回一个comment_score，看看是加入的小红花还是加入评分
	 */
	public void noaddComment(String comment_score, String type) {
		if (type.equals("1")) {// 说明是从初始化里面拿旧的分数
			this.comment_score = comment_score;
		}
	}

	/**
	 * 课程无网络的时候触发
	 */
	public void setWifiState() {
		// Once "-2" is set, the network receiver from getSuccess no longer overwrites wifiState.
		MyApplication.getInstance().wifiState="-2";
	}
	// Guards getSubmit against a second submit; getErrorRecordCourseTime clears it.
	boolean isSubmit = false;
	private JZVideoPlayer.JZAutoFullscreenListener jzAutoFullscreenListener;

	CircleImageView teacher_logo;

	// Stores the values for onActivityResult, then shows the dialog with money type "0" when type
	// is "0" and "1" for anything else.
	public void getType(String membal, String type) {
		this.membal = membal;
		this.type = type;
		if (type.equals("0")) {
			dialogShow("提示", bean.getGold_cost(), "0", membal);
		} else {
			dialogShow("提示", bean.getGold_cost(), "1", membal);
		}
	}

	/**
	 * 当余额不足的时候出现
	 * type=1,则为充值，否则为直接购买
	 */
	public void dialogShow(final String title, final String gold_cost,
							final String money_type, final String money) {
		// With money type "0" the main button buys directly using the cost and teacher id; with
		// "1" it opens the recharge screen with request code 10.
		rechargeDialog = new RechargeDialog(
				CaiSiInformationActivity.this, 0.8,
				-1.0);
		rechargeDialog.setMessages(gold_cost);
		rechargeDialog.setViewVisite(true, money, money_type);
		rechargeDialog.setCanceledOnTouchOutside(false);
		rechargeDialog.show();

		if (money_type.equals("0")) {
			rechargeDialog.setCancle("确定");
		} else {
			rechargeDialog.setCancle("去充值");

		}
		rechargeDialog
				.setCancleListner(new RechargeDialog.OnBtnClickListener() {
					@Override
					public void onBtnClicked() {
						if (money_type.equals("0")) {
							new CollectCourseaysn(
									CaiSiInformationActivity.this)
									.postHttp(
											MyApplication.getInstance()
													.getRequestQueue(),
											getIntent()
													.getStringExtra(
															"course_id"),
											bean.getGold_cost(), bean.getTeacher_id());
						} else {
							Intent intent = new Intent(
									CaiSiInformationActivity.this,
									GoldenricestrategyActivity.class);
							startActivityForResult(intent, 10);
						}
						rechargeDialog.dismiss();
					}
				});
		rechargeDialog
				.setOpenUpVipListener(new RechargeDialog.OnBtnClickListener() {
					@Override
					public void onBtnClicked() {
						Intent intent = new Intent(
								CaiSiInformationActivity.this,
								OpenUpVIPActivity.class);
						startActivityForResult(intent, 10);
					}
				});

		// The OK button acts as cancel; for picture courses it also closes the screen.
		rechargeDialog.setOK("取消");
		rechargeDialog.setOkListner(new RechargeDialog.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				rechargeDialog.dismiss();
				if (bean.getCourse_type().equals("2")) {
					finish();
				}
			}
		});

		//点击手机回退键,
		rechargeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
								 KeyEvent event) {


					// Consumes back key events with no repeat, so back does not dismiss the
					// dialog.
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getRepeatCount() == 0) {
						return true; // 默认返回 false
					}
				return false;
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The branch is chosen by the result code the child screen returns, whatever request code
		// started it.
		switch (resultCode) {
		case 10:
			// Picture courses only: with no "gold" extra the last dialog comes back; otherwise
			// gold at least the cost switches to direct buy ("0") and less keeps recharge ("1");
			// e.g. 50 against a cost of 30 gives "0".
			if (bean.getCourse_type().equals("2")) {
				if (data != null) {
					String extra = data.getStringExtra("gold");
				//如果是组卷，则直接跳转过来直接支付
					if(TextUtils.isEmpty(extra)){
						getType(membal, type);
					}else{
						if(!TextUtils.isEmpty(bean.getGold_cost())){
							if(Integer.valueOf(extra)>=Integer.valueOf(bean.getGold_cost())){
								getType(membal,"0");
							}else{
								getType(membal,"1");
							}
						}
					}
				}

			}

			break;
		case 1:// 表示完成，将课程设定为完成
			// Result 1 marks the course finished as status "2".
			bean.setCourse_status("2");

			break;
		case 2:// 提交图片课件
			getSubmit();
			break;
		default:
			break;
		}
	}

	public void errorinfer1() {
		// For picture courses, shows the purchase dialog in direct-buy mode with the stored
		// balance.
		if (bean.getCourse_type().equals("2")) {
			getType(membal, "0");
		}

	}

	public void getStop() {
		// Runs the balance check again for the current cost.
		new ValidGoldAsyn(this).postHttp(MyApplication.getInstance()
				.getRequestQueue(), bean.getGold_cost());
	}

	public void paySuccess() {
		//如果不是图片课件
		if(!bean.getCourse_type().equals("2")){
			isPay = true;
			liji_buy_rl.setEnabled(false);
			buy_text.setText("已购买");
			buy_text.setBackgroundColor(getResources().getColor(R.color.six_d));
			myJZVideoPlayerStandard.setPay();
			if(rechargeDialog!=null&&rechargeDialog.isShowing()){
				rechargeDialog.dismiss();
			}
		}


	}


	// Inner class so it can reach this screen's player; registered for "start_play" in onCreate
	// and unregistered in onDestroy.
	class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			//当用户点击了再次播放，如果正在播放或已暂停，则暂停当前视频
			if(action.equals("start_play")){
				// 3为播放中，5为暂停
				if(myJZVideoPlayerStandard.currentState==JZVideoPlayer.CURRENT_STATE_PLAYING||
						myJZVideoPlayerStandard.currentState==JZVideoPlayer.CURRENT_STATE_PAUSE){
					JZVideoPlayer.goOnPlayOnPause();
				}
			}
		}
	}
	MyBroadcastReceiver myBroadcastReceiver;

	public void recordCourseTime(long timesLen, long times,String course_id,boolean isSubmit) {
		// The request takes times before timesLen, the reverse of this method's parameter order;
		// tcflag is "1" once back or getFinish has been used.
		new RecordCourseTimeAsyn(CaiSiInformationActivity.this).postHttp(MyApplication.getInstance()
				.getRequestQueue(),times,timesLen,course_id,isSubmit,tcflag
		);


	}

	// Applies the server's answer to a time report: watch time for the player, the new course
	// status and whether the quiz may open.
	public void getRecordCourseTime(long timesLen,String course_status,String isCan,boolean isSubmit) {
	//更新播放器的观看时长
		myJZVideoPlayerStandard.setTimes(timesLen);
	//更新课程的状态
		bean.setCourse_status(course_status);
	//判断是否显示测一测
		if(isCan.equals("0")){
			changeColorUtil.BitmapDra(ceyice_tv,
					getResources().getColor(R.color.c_six), DensityUtil.dip2px(this, 5));
		}else{
			changeColorUtil.BitmapDra(ceyice_tv,
					changeColorUtil.color(), DensityUtil.dip2px(this, 5));
			ceyice_tv.setOnClickListener(this);
		}
	}
	public void getErrorRecordCourseTime() {
		// Clears the guard so a failed submit can be sent again.
		isSubmit = false;
	}

	/**
	 * 提交图片课件
	 */
	public void getSubmit() {
		// Submits only when the status is neither "2" nor "10" and no submit is pending, sending
		// zero times with the flag set.
		if(!bean.getCourse_status().equals("2")&&!bean.getCourse_status().equals("10")){
			if(!isSubmit){
				isSubmit = true;
				recordCourseTime(0,0,bean.getCourse_id(),isSubmit);
			}
		}



	}

	public void getFinish() {
		// Marks leaving before playback stops. In fullscreen (screen 2) a call only exits
		// fullscreen and the screen stays; a later call releases the player and finishes.
		tcflag = "1";
		if (JZVideoPlayerManager.getCurrentJzvd() != null) {
			// 2为全屏状态，先退出全屏
			if (JZVideoPlayerManager.getCurrentJzvd().currentScreen
					== 2) {
				MyJZVideoPlayerStandard.backPress();

				return;
			} else {
				JZVideoPlayer.releaseAllVideos();
				getValuesFinish();
			}
		} else {
			getValuesFinish();
		}
	}

	/**
	 * 返回时先关闭评论输入框，否则退出全屏或退出页面
	 */
	public void finishActivity() {
		// Back first closes an open comment bar; otherwise it exits fullscreen, or releases the
		// player and finishes.
		if(!setUserVisible()){
			if (JZVideoPlayerManager.getCurrentJzvd() != null) {
				if (JZVideoPlayerManager.getCurrentJzvd().currentScreen
						== 2) {
					MyJZVideoPlayerStandard.backPress();
					return;
				} else {
					JZVideoPlayer.releaseAllVideos();
					getValuesFinish();
				}
			} else {
				getValuesFinish();
			}
		}else{
			commentLinear.setVisibility(View.GONE);
		}



	}

	/**
	 * 点击back键退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
				// Every back press sets tcflag, even one that only closes the comment bar.
				tcflag = "1";
			finishActivity();
			break;
		}

		return false;
	}

	public void getValuesFinish(){
		// Shared exit used by both back paths after the player is released.
		finish();
	}

	/**
	 * 评论输入框是否显示
	 */
	public boolean setUserVisible() {
		// True while the comment bar is showing; finishActivity uses it to close the bar before
		// leaving.
		if (commentLinear.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			return false;
		}
	}

}
