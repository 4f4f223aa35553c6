/*
 * Runs the screen where a viewer watches one live lesson, chats, sends gifts and likes or saves
 * the lesson. onCreate registers a receiver for gift, online-count, points and chat broadcasts,
 * then requests the live info; infer() takes that result to size the views, start the player, join
 * the socket group, start the heart animation and, for paid lessons, a per-second watch-time
 * counter kept in shared preferences. The gift dialog lets the viewer pick one gift and press a
 * combo button repeatedly; when the countdown reaches zero, a single request sends the gift type
 * with the total count. Leaving a paid lesson first posts the counted seconds through
 * submitTime(), and success() then closes with result 1000; a free lesson (class_id "0") closes
 * with that result at once. Public methods such as infer, errorinfer, dianzhan, collect,
 * getmembal, addcomment and success apply the outcome of the network calls started here.
 */
package com.weltevel.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltevel.R;
import com.weltevel.adapter.LiveListAdapter;
import com.weltevel.model.GiftListModel;
import com.weltevel.model.GiftSendModel;
import com.weltevel.model.LianGloble;
import com.weltevel.model.MessageGetModel;
import com.weltevel.model.getLiveInfoBean;
import com.weltevel.net.GetMembalAsyn;
import com.weltevel.net.RecordLiveCourseTimeasyn;
import com.weltevel.net.addLiveCommentAsyn;
import com.weltevel.net.clickgoodtwoAsyn;
import com.weltevel.net.collectLiveAsyn;
import com.weltevel.net.sendFlowerTwoAsyn;
import com.weltevel.net.wealthVodgetLiveInfoAsyn;
import com.weltevel.utils.AlertDialogBase;
import com.weltevel.utils.DateTimeUtil;
import com.jalvibex.utils.DensityUtil;
import com.weltevel.utils.ImageloaderUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.SPUtil;
import com.weltevel.utils.ScoketUtil;
import com.weltevel.utils.ShareUtile;
import com.weltevel.utils.UmengDialog;
import com.weltevel.utils.UmengGloble;
import com.zenvafen.view.util.CircleImageView;
import com.weltevel.view.GiftFrameLayout;
import com.weltevel.view.HeartLayout;
import com.weltevel.view.LianDialog;
import com.custom.popupwindow.MyPopupWindow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播主页面
 *
 */
@SuppressLint({"SimpleDateFormat", "InflateParams"})
public class LiveStreamingActivity extends BaseOtherActivity implements View.OnClickListener {

    // Static, so it is shared by every instance of this screen; exitBy2Click() sets it on the
    // first back press and a two-second timer clears it again.
    private static Boolean isExit = false;

    TXCloudVideoView video_view;//播放窗口
    CircleImageView teacher_logo;//老师头像
    TextView people_count, finish_tv, clear_tv, comment_tv, flower_tv, collect_tv, praise_tv, share_tv, report_tv,
            packup_tv;//在线人数//选择题//评论//点赞//分享//收起
    TextView end_text;//直播结束

    TXLivePlayer mLivePlayer;//播放类
    LinearLayout loading;//加载
    HeartLayout mHeartLayout;//背景动画
    Button send;//发送
    EditText send_edit;//输入框
    LinearLayout send_linear;//隐藏的发送控件
    ListView pl_list;
    // Chat messages in arrival order; the receiver appends to this same list that the adapter was
    // built with, then reloads the adapter.
    List<MessageGetModel> list = new ArrayList<MessageGetModel>();
    LiveListAdapter adapter;
    RelativeLayout relative, teacher_infor;//背景液的父控件//老师信息
    LinearLayout linear_ll;
    TextView teacher_name;
    ImageView bac_iv;//不差图
    // Starts at the current local time in initView() and moves forward one second each time
    // mHandler handles a message.
    private String currentDateTime;
    String remainDateTime;
    // Two on-screen gift animation slots; gifts that arrive while both are busy wait in
    // giftSendModelList.
    private GiftFrameLayout giftFrameLayout1, giftFrameLayout2;
    RelativeLayout clear;
    MyPopupWindow popupWindow;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("SimpleDateFormat")
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                remainDateTime = DateTimeUtil.getRemainTime(getTime(), bean.getBooktime());
                if (remainDateTime.equals("0")) {//直播时间到了
                    isExittwo = true;
                    new wealthVodgetLiveInfoAsyn(LiveStreamingActivity.this).postHttp(getIntent().getStringExtra("live_id"), getIntent().getStringExtra("class_id"));
                }
            }
            currentDateTime = DateTimeUtil.getDateAddOneSecond(currentDateTime);// 日期增长1s
        }
    };
    LianDialog dialog1;
    private MyBroadcastReceiver myBroadcastReceiver;
    /**
     * 红色值
     */
    int[] redValues = new int[]{0x11, 0x4a, 0xec, 0xd6, 0x6b, 0xde, 0xf8, 0x89};
    /**
     * 绿色值
     */
    int[] greenValues = new int[]{0xb7, 0x18, 0x79, 0x24, 0x45, 0x59, 0xe1, 0xe5};
    /**
     * 蓝色值
     */
    int[] blueValues = new int[]{0xee, 0x6b, 0xac, 0x39, 0x84, 0x5a, 0x43, 0x3f};
    // Member id from shared preferences; MyThread joins it with live_id to build the preference
    // key that holds the watched seconds.
    String memid = "";

    // Per-colour pause in milliseconds for the heart timer thread. It is indexed by colorNumber
    // like the three colour tables above, and colorNumber wraps at 8, so all four arrays need
    // exactly eight entries.
    int[] timesleep = new int[]{500, 30, 100, 30, 500, 40, 40, 400};
    /**
     * 当前颜色下标
     */
    int colorNumber = 0;

    // True while the comment input row is shown; it is flipped by the comment button, by a tap on
    // the stream area, by back and by addcomment().
    boolean isShow = false;
    // Set by onFocusChange(); when it is true, back closes the input row instead of counting
    // toward exit.
    boolean isBackKeyShow = false;//输入框是否显示

    // Toggle state for the clear button (all overlay controls) and for the pack-up button
    // (collect, praise and report only).
    boolean isShowConceal = true;
    boolean isShowConcealTwo = true;

    // Seconds watched in this lesson. MyThread reloads it from preferences, adds one and saves it
    // each second, and submitTime() sends it.
    int addTime = 0;

    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler(Looper.getMainLooper());
    // Both flags mirror the server state read in infer() and change after dianzhan() or collect();
    // onClick reads them to choose which request to send.
    boolean isClick_good = false;//是否已经点赞
    boolean isCollect_good = false;//是否已经收藏

    // An empty bean until infer() replaces it; onResume and the click handlers read from it, so
    // anything read before infer() runs sees the empty bean.
    getLiveInfoBean bean = new getLiveInfoBean();
    // Kept as the text "true" or "false", not a boolean. Hearts are added only while it is "true":
    // infer() sets it after hua() is scheduled and the end-of-stream event clears it.
    public String beginHua = "false";
    List<GiftListModel> giftListModels = new ArrayList<>();

    /**
     * 可用积分
     */
    Long membal = 0L;

    /*****************连击****************************/
    private boolean isExittwo = false;
    // A single Timer drives the hearts. It is cancelled at stream end and in onDestroy, and a
    // cancelled java.util.Timer rejects any new schedule.
    private Timer mTimer = new Timer();//背景爱心定时器
    //连击数量
    int lianjiTime = 30;

    // 0 means no gift is picked yet; values 1 to 5 match dialog positions 0 to 4 and index
    // giftListModels as choose - 1.
    int choose = 0;
    // Countdown for one gift combo; it is created on each send press and cancelled when the combo
    // ends.
    MyCount mc;//倒计时
    /**
     * 礼物点击数量
     */
    int click_count = 2;
    /**
     * 礼物格子数量
     */
    int count = 4;
    // Gifts waiting for a free animation slot; sendGiftAnimation() takes them from the end of the
    // list, so the newest waits the least.
    List<GiftSendModel> giftSendModelList = new ArrayList<GiftSendModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window pans instead of resizing when the keyboard opens, and the screen stays on
        // while the lesson plays.
        super.onCreate(savedInstanceState);
        //软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //保持屏幕唤醒状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The intent must carry isFlag, or this call fails. The value "2" forces landscape and
        // gives the gift dialog five cells instead of four.
        if (getIntent().getStringExtra("isFlag").equals("2")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            count = 5;
        }
        setContentView(R.layout.activity_live_streaming);
        // Read before any watch-time counting can start, because MyThread builds its preference
        // key from memid.
        memid = SPFUtile.getSharePreferensFinals("memid", LiveStreamingActivity.this);
        //广播接收者
        myBroadcastReceiver = new MyBroadcastReceiver();
        // Sends the app-level "home_find" broadcast as soon as this screen opens.
        sendBroadcast(new Intent("home_find"));//登录后刷新
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("gift");
        intentFilter.addAction("nums");
        intentFilter.addAction("gold");
        intentFilter.addAction("chat");
        // On API 33 and later the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it. The same receiver is unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, intentFilter);
        }

        // Empties the stored socket id so the comment and gift requests, which read "socket_id",
        // see only a value stored after this screen opened.
        SPUtil.putData("socket_id", "");

        // Live info is requested with the live and class ids from the intent; initView() then runs
        // in this same call.
        new wealthVodgetLiveInfoAsyn(LiveStreamingActivity.this).postHttp(getIntent().getStringExtra("live_id"), getIntent().getStringExtra("class_id"));
        initView();
    }


    /**************动画**********/
    public void hua() {
        // Starts after 500 ms and repeats at a fixed rate of 150 ms. Each run posts a heart add to
        // the UI thread, which moves colorNumber to the next of 8 colours, and then sleeps on the
        // timer thread for timesleep[colorNumber]. With fixed-rate scheduling, a run that overruns
        // is followed by quick catch-up runs, so the hearts come out in uneven bursts.
        mHeartLayout = (HeartLayout) findViewById(R.id.heart_layout);
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHeartLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (beginHua.equals("true")) {
                            mHeartLayout.addHeart(randomColor());
                            // Walks the colours in order and wraps around: index 7 becomes (7 + 1)
                            // % 8 = 0.
                            colorNumber = (colorNumber + 1) % 8;
                        }
                    }
                });
                try {
                    Thread.sleep(timesleep[colorNumber]);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, 500, 150);
    }

    /**
     * 按顺序返回爱心的颜色值
     *
     * @return
     */
    private int randomColor() {
        // Despite the name, colours come out in table order; index 0 combines the first entry of
        // the red, green and blue tables.
        return Color.rgb(redValues[colorNumber], greenValues[colorNumber], blueValues[colorNumber]);
    }

    private void initView() {
        relative = (RelativeLayout) findViewById(R.id.relative);
        giftFrameLayout1 = (GiftFrameLayout) findViewById(R.id.gift_layout1);
        giftFrameLayout2 = (GiftFrameLayout) findViewById(R.id.gift_layout2);
        bac_iv = (ImageView) findViewById(R.id.bac_iv);
        loading = (LinearLayout) findViewById(R.id.loading);
        // Seeds the one-second clock that mHandler advances.
        currentDateTime = getTime();
        end_text = (TextView) findViewById(R.id.end_text);//直播结束
        teacher_name = (TextView) findViewById(R.id.teacher_name);//老师名字
        clear = (RelativeLayout) findViewById(R.id.clear);//清空精灵
        linear_ll = (LinearLayout) findViewById(R.id.linear_ll);//老师信息以下的linearlayout
        //视频播放类
        mLivePlayer = new TXLivePlayer(this);
        //视频播放窗口
        video_view = (TXCloudVideoView) findViewById(R.id.video_view);
        //老师信息
        teacher_logo = (CircleImageView) findViewById(R.id.teacher_logo);//老师头像
        people_count = (TextView) findViewById(R.id.people_count);//在线人数
        finish_tv = (TextView) findViewById(R.id.finish_tv);//完成课程
        finish_tv.setOnClickListener(this);
        clear_tv = (TextView) findViewById(R.id.clear_tv);//清空精灵
        clear_tv.setOnClickListener(this);
        comment_tv = (TextView) findViewById(R.id.comment_tv);//评论
        comment_tv.setOnClickListener(this);
        flower_tv = (TextView) findViewById(R.id.flower_tv);//送花
        flower_tv.setOnClickListener(this);
        share_tv = (TextView) findViewById(R.id.share_tv);
        share_tv.setOnClickListener(this);
        share_tv.setVisibility(View.VISIBLE);
        report_tv = (TextView) findViewById(R.id.report_tv);
        report_tv.setOnClickListener(this);
        collect_tv = (TextView) findViewById(R.id.collect_tv);
        collect_tv.setOnClickListener(this);
        praise_tv = (TextView) findViewById(R.id.praise_tv);
        praise_tv.setOnClickListener(this);
        packup_tv = (TextView) findViewById(R.id.packup_tv);
        packup_tv.setOnClickListener(this);
        //老师点击信息
        teacher_infor = (RelativeLayout) findViewById(R.id.teacher_infor);
        teacher_infor.setOnClickListener(this);
        // Alpha 125 out of 255 leaves the teacher bar background about half transparent.
        teacher_infor.getBackground().setAlpha(125);
        //隐藏的发送控件
        send_linear = (LinearLayout) findViewById(R.id.send_linear);
        send = (Button) findViewById(R.id.send);
        send.setOnClickListener(this);
        // A tap on the stream area outside the controls closes the comment row; see the
        // rv_live_stream branch of onClick.
        findViewById(R.id.rv_live_stream).setOnClickListener(this);
        send_edit = (EditText) findViewById(R.id.send_edit);
        pl_list = (ListView) findViewById(R.id.pl_list);
        pl_list.setDividerHeight(0);
        // The adapter gets the same list instance that the broadcast receiver appends chat
        // messages to.
        adapter = new LiveListAdapter(this, list);
        pl_list.setAdapter(adapter);
    }

    // Runs the keyboard change 100 ms later on the main thread and records in isBackKeyShow
    // whether the keyboard was asked to show. The show path uses toggleSoftInput, which flips the
    // keyboard, so calling it while the keyboard is already up would hide the keyboard.
    private void onFocusChange(final boolean isFocus) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) send_linear.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    isBackKeyShow = true;
                    send_edit.setFocusable(true);
                    send_edit.requestFocus();
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 显示软键盘
                } else {
                    isBackKeyShow = false;
                    inputManager.hideSoftInputFromWindow(
                            send_linear.getWindowToken(), 0);
                }
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.teacher_infor) {//显示个人简介
            teacherInfor();
        } else if (id == R.id.send) {//发送评论
            // Blank or whitespace-only text is rejected with a toast. Text that passes is sent
            // untrimmed, and the box is cleared only when addcomment() is called.
            if (TextUtils.isEmpty(send_edit.getText().toString().trim())) {
                Toast.makeText(LiveStreamingActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
            new addLiveCommentAsyn(LiveStreamingActivity.this).postHttp(mQueue, send_edit.getText().toString(), getIntent().getStringExtra("live_id"),
                    getIntent().getStringExtra("class_id"), (String) SPUtil.getData("socket_id", ""));
        } else if (id == R.id.finish_tv) {//完成课程
            submitTime();
        } else if (id == R.id.clear_tv) {//清空精灵
            // Each press alternates between hiding and showing all overlay controls; isShowConceal
            // tells which one comes next.
            if (isShowConceal) {
                concealText();
                isShowConceal = false;
            } else {
                showText();
                isShowConceal = true;
            }
        } else if (id == R.id.comment_tv) {//评论
            if (!isShow) {
                send_linear.setVisibility(View.VISIBLE);
                onFocusChange(true);
                isShow = true;
            } else {
                send_linear.setVisibility(View.GONE);
                onFocusChange(false);
                isShow = false;
            }
        } else if (id == R.id.rv_live_stream) {//点击空白处隐藏输入框
            if (isShow) {
                send_linear.setVisibility(View.GONE);
                onFocusChange(false);
                isShow = false;
            }
        } else if (id == R.id.flower_tv) {//送花
            dialog();
        } else if (id == R.id.share_tv) {//分享
            share();
        } else if (id == R.id.collect_tv) {//收藏
            // Sends "1" to save and "0" to unsave, based on the current flag. The flag and icon
            // change only when collect() is called with the result.
            if (!isCollect_good) {
                new collectLiveAsyn(this).postHttp(mQueue, getIntent().getStringExtra("live_id"), "1");
            } else {
                new collectLiveAsyn(this).postHttp(mQueue, getIntent().getStringExtra("live_id"), "0");
            }
        } else if (id == R.id.praise_tv) {//点赞
            // A like request goes out only while not yet liked; no request here removes a like.
            if (!isClick_good) {
                new clickgoodtwoAsyn(this).postHttp(mQueue, getIntent().getStringExtra("live_id"));
            }
        } else if (id == R.id.report_tv) {//举报
            Intent intent = null;
            // Opens the report screen by class name with fixed extras, the lesson's presenter,
            // image and title, and a comment_id built as "directcode,times". If the class cannot
            // be found, the stack trace is printed and nothing opens.
            try {
                intent = new Intent(this, Class.
                        forName("com.fenvilor.activity.CaisiReportActivity"));
                intent.putExtra("report_type", "4");
                intent.putExtra("num", "0");
                intent.putExtra("isanonymous", "0");
                intent.putExtra("nick", bean.getMemno());
                intent.putExtra("memings", bean.getFilepath());
                intent.putExtra("content", bean.getTitle());
                intent.putExtra("comment_id", bean.getDirectcode() + "," + bean.getTimes());
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.packup_tv) {//收起
            // Alternates hiding and showing only the collect, praise and report buttons.
            if (isShowConcealTwo) {
                concealTextTwo();
                isShowConcealTwo = false;
            } else {
                showTextTwo();
                isShowConcealTwo = true;
            }
        }
    }

    /**
     * 显示控件
     */
    public void showText() {
        // Restores the exact set of views that concealText() hides, so the two lists must change
        // together.
        teacher_infor.setVisibility(View.VISIBLE);
        pl_list.setVisibility(View.VISIBLE);
        comment_tv.setVisibility(View.VISIBLE);
        flower_tv.setVisibility(View.VISIBLE);
        share_tv.setVisibility(View.VISIBLE);
        report_tv.setVisibility(View.VISIBLE);
        collect_tv.setVisibility(View.VISIBLE);
        praise_tv.setVisibility(View.VISIBLE);
        packup_tv.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏控件
     */
    public void concealText() {
        teacher_infor.setVisibility(View.GONE);
        pl_list.setVisibility(View.GONE);
        comment_tv.setVisibility(View.GONE);
        flower_tv.setVisibility(View.GONE);
        share_tv.setVisibility(View.GONE);
        report_tv.setVisibility(View.GONE);
        collect_tv.setVisibility(View.GONE);
        praise_tv.setVisibility(View.GONE);
        packup_tv.setVisibility(View.GONE);

    }

    /**
     * 显示控件
     */
    public void showTextTwo() {
        // Shows the three buttons that concealTextTwo() hides.
        collect_tv.setVisibility(View.VISIBLE);
        praise_tv.setVisibility(View.VISIBLE);
        report_tv.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏控件
     */
    public void concealTextTwo() {
        collect_tv.setVisibility(View.GONE);
        praise_tv.setVisibility(View.GONE);
        report_tv.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no child view consumed closes the keyboard while any view has focus, and
        // returns whether hiding succeeded instead of passing the event on.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super. An open input row is closed first; otherwise
        // the press counts toward the double-press exit. The method always returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackKeyShow) {
                send_linear.setVisibility(View.GONE);
                isBackKeyShow = false;
                isShow = false;
            } else {
                exitBy2Click();
            }
        }
        return false;
    }

    // The first press shows a toast and arms a two-second window; a second press inside it leaves.
    // For example, presses at 0 s and 1.5 s exit, while a press at 2.5 s only shows the toast
    // again. Paid lessons exit through submitTime() and free ones (class_id "0") finish at once
    // with result 1000.
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出直播", Toast.LENGTH_SHORT).show();
            // Each first press starts its own Timer thread, whose only task is to clear isExit.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            if (!getIntent().getStringExtra("class_id").equals("0")) {//非免费课才上传
                submitTime();
            } else {
                setResult(1000);
                finish();
            }
        }
    }

    public void submitTime() {
        // Paid lessons post addTime as text with the live id, and success() finishes with result
        // 1000. Free lessons skip the upload and finish with the same result right away.
        if (!getIntent().getStringExtra("class_id").equals("0")) {//非免费课才上传
            new RecordLiveCourseTimeasyn(LiveStreamingActivity.this).postHttp(mQueue, "" + addTime, getIntent().getStringExtra("live_id"));
        } else {
            setResult(1000);
            finish();
        }
    }

    private void teacherInfor() {
        // Builds a centred popup with a dimmed background from the current bean's title, presenter
        // and notice. It is 300 by 400 dp, converted to pixels for this screen.
        popupWindow = new MyPopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_teacher_infro, null);
        LinearLayout linear = (LinearLayout) view.findViewById(R.id.linear);
        linear.getBackground().setAlpha(125);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(bean.getTitle());
        TextView suiji_tv = (TextView) view.findViewById(R.id.suiji_tv);
        suiji_tv.setText(bean.getMemno());
        TextView jianjie = (TextView) view.findViewById(R.id.jianjie);
        jianjie.setText(bean.getNotice());
        ImageView close_cs = (ImageView) view.findViewById(R.id.close_cs);
        // The close icon is hidden, so its dismiss listener has no effect while it stays hidden.
        close_cs.setVisibility(View.GONE);
        close_cs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setParentView(teacher_infor);
        popupWindow.setDimBackGroud(true);
        popupWindow.setContentView(view);
        int w = DensityUtil.dip2px(this, 300);
        int h = DensityUtil.dip2px(this, 400);
        popupWindow.setWindowSize(w, h);
        popupWindow.setAnimationStyle(R.style.AnimationBottomUp);
        popupWindow.showAsLocation(Gravity.CENTER, 0, 0);
    }

    public void share() {
        // The share link is a fixed base address followed by the bean's share path; the share
        // image is passed to the dialog as its type argument.
        final String content = bean.getShareContent();
        String url = "http://share.example/" + bean.getShareUrl();
        /**分享到哪个平台**/
        shareDialog(this, content, url, bean.getShareTitle(), bean.getShareImg());
    }

    /**
     * 分享的dialog
     */
    public void shareDialog(final Context context, final String content, final String url, final String title, final String type) {
        UmengGloble umengGloble = new UmengGloble();
        // The icon list for the dialog comes from a fresh UmengGloble.
        final UmengDialog dialog = new UmengDialog(context, R.style.DialogControl, umengGloble.getAllIconModels());
        dialog.setItemLister(new UmengDialog.OnListItemClickListener() {

            @Override
            public void OnItemClick(AdapterView<?> parent, View view, int position, long id, Object object) {
                // Landscape lessons switch to portrait before sharing; onResume sets landscape
                // again when this screen comes back.
                if (bean.getPlay_type().equals("2")) {//横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//返回竖屏
                }
                // Dialog positions 0, 1 and 2 map to the ShareUtile codes 3, 4 and 5; other
                // positions do nothing.
                switch (position) {
                    case 0:
                        new ShareUtile(context, 3, content, url, title).share(type);
                        break;
                    case 1:
                        new ShareUtile(context, 4, content, url, title).share(type);
                        break;
                    case 2:
                        new ShareUtile(context, 5, content, url, title).share(type);
                        break;

                    default:
                        break;
                }
            }
        });
        dialog.setClickLister(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Applies the live info result: it stores the bean and gift list, sizes the chat list and
    // video view for the play type, starts the counters and animation, joins the socket group,
    // starts playback and sets the like and collect icons. It must run after initView(), because
    // it uses the views found there.
    public void infer(getLiveInfoBean bean1, List<GiftListModel> lists) {
        bean = bean1;
        // Play type "2" means landscape, with five gift cells and a chat list one third of the
        // screen width high. Portrait uses half the screen height minus 50 px; on a 2340 px tall
        // screen that is 2340 / 2 - 50 = 1120 px.
        if (bean1.getPlay_type().equals("2")) {//横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            count = 5;
            ViewGroup.LayoutParams pl_list_LinearLayout = pl_list.getLayoutParams();
            pl_list_LinearLayout.height = DensityUtil.getScreenWidth(LiveStreamingActivity.this) / 3;
            pl_list.setLayoutParams(pl_list_LinearLayout);
        } else {
            ViewGroup.LayoutParams pl_list_LinearLayout = pl_list.getLayoutParams();
            pl_list_LinearLayout.height = DensityUtil.getScreenHeight(LiveStreamingActivity.this) / 2 - 50;
            pl_list.setLayoutParams(pl_list_LinearLayout);
        }
        // Only paid lessons count watch time. Posting MyThread starts a loop that reposts itself
        // every second until myHandler is cleared.
        if (!getIntent().getStringExtra("class_id").equals("0")) {//非免费课才上传
            MyThread my = new MyThread();
            myHandler.removeCallbacks(my);
            myHandler.post(my);

        }
        relative.setVisibility(View.VISIBLE);
        hua();
        // The balance in points comes from the live info and is used by the gift dialog; later
        // broadcasts and getmembal() replace it.
        membal = bean1.getMembal().longValue();
        giftListModels = lists;
        people_count.setText(bean.getTotal_online() + "人在线");
        teacher_name.setText(bean.getMemno());
        loading.setVisibility(View.VISIBLE);
        // The pusher and its config are set up here; the home orientation follows the display
        // rotation: 90° gives 0, 270° gives 2, and any other rotation gives 1.
        final TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        TXLivePusher mLivePusher = new TXLivePusher(LiveStreamingActivity.this);
        mLivePusher.setConfig(mLivePushConfig);
        //根据手机屏幕旋转方向设置Home键方向
        int mobileRotation = getWindowManager().getDefaultDisplay().getRotation();
        int homeOrientation;

        switch (mobileRotation) {
            case Surface.ROTATION_90:
                homeOrientation = 0;
                break;
            case Surface.ROTATION_270:
                homeOrientation = 2;
                break;
            default:
                homeOrientation = 1;
                break;
        }
        mLivePusher.setRenderRotation(0);
        mLivePushConfig.setHomeOrientation(homeOrientation);
        video_view.setVisibility(View.VISIBLE);
        teacher_infor.setVisibility(View.VISIBLE);
        linear_ll.setVisibility(View.VISIBLE);
        finish_tv.setVisibility(View.VISIBLE);
        pl_list.setVisibility(View.VISIBLE);
        clear.setVisibility(View.VISIBLE);
        // Joins the socket group from the live info; onDestroy releases it with desScoket().
        ScoketUtil.getInstance().init(LiveStreamingActivity.this, bean1.getGroupid());
        // Set only after hua() has scheduled its timer, so hearts start from this point on.
        beginHua = "true";


        // An empty avatar path shows the default image; otherwise the path is appended to the
        // media host and loaded.
        if (TextUtils.isEmpty(bean.getFilepath())) {
            teacher_logo.setImageResource(R.drawable.moren_touxiang);
        } else {
            ImageLoader.getInstance().displayImage("http://media.example/" + bean.getFilepath(), teacher_logo, ImageloaderUtil.getOptions(LiveStreamingActivity.this), null);
        }
        // In landscape the video height is the smaller of the screen width and height, so it fits
        // the short side; with 2340 and 1080 it becomes 1080.
        if (bean1.getPlay_type().equals("2")) {//横屏

            ViewGroup.LayoutParams layoutParams = video_view.getLayoutParams();
            int height = DensityUtil.getScreenWidth(LiveStreamingActivity.this);
            int width = DensityUtil.getScreenHeight(LiveStreamingActivity.this);
            if (height > width) {
                layoutParams.height = width;
            } else {
                layoutParams.height = height;

            }
            video_view.setLayoutParams(layoutParams);
        } else {
            // 刘海屏需要加上刘海高度
            int statusBarHeight = 0;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            int noticBarHeight = DensityUtil.isAndroidP(LiveStreamingActivity.this) == null ? 0 : statusBarHeight;

            ViewGroup.LayoutParams layoutParams = video_view.getLayoutParams();
            layoutParams.height = getResources().getDisplayMetrics().heightPixels + noticBarHeight;
            video_view.setLayoutParams(layoutParams);
        }

        // The view is attached before startPlay so the first frames have somewhere to render.
        mLivePlayer.setPlayerView(video_view); // 将初始化之后的 TXCloudVideoView 设置给 player
        mLivePlayer.startPlay(bean.getPlayurl(), 1);
        //设置渲染模式
        mLivePlayer.setRenderMode(1);

        // Event codes follow the existing notes. The start event hides the placeholder image and
        // loader, and the loading event shows the loader. Either end code stops the watch-time
        // loop, the hearts and the heart timer, shows the end text and opens the dialog that
        // finishes the screen.
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override

            public void onPlayEvent(int i, Bundle bundle) {
                if (i == 2004) {//开始播放
                    bac_iv.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);
                }
                if (i == 2007) {//加载中
                    loading.setVisibility(View.VISIBLE);
                }

                if (i == -2301 || i == 2006) {//直播结束
                    if (myHandler != null) {
                        myHandler.removeCallbacksAndMessages(null);
                    }
                    loading.setVisibility(View.GONE);
                    end_text.setVisibility(View.VISIBLE);
                    beginHua = "false";
                    mTimer.cancel();
                    showNoticeDialog();
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });

        // "0" means not liked; any other value counts as liked. The same rule applies to
        // is_collected below.
        if (bean.getIs_clickgood().equals("0")) {//未点赞
            praise_tv.setBackgroundResource(R.drawable.dianzhan_live);
            isClick_good = false;
        } else {//已经点赞
            praise_tv.setBackgroundResource(R.drawable.dianzhan_live_s);
            isClick_good = true;
        }
        if (bean.getIs_collected().equals("0")) {
            collect_tv.setBackgroundResource(R.drawable.shouchang_live);
            isCollect_good = false;
        } else {
            collect_tv.setBackgroundResource(R.drawable.shouchang_live_s);
            isCollect_good = true;
        }
    }

    public void dianzhan() {
        // Marks the lesson as liked; after this, the praise button sends no more requests.
        praise_tv.setBackgroundResource(R.drawable.dianzhan_live_s);
        isClick_good = true;
    }

    public void collect(String iscollect) {
        // "0" clears the saved state; any other value sets it, updating both the icon and the flag
        // onClick reads.
        if (iscollect.equals("0")) {//取消收藏
            collect_tv.setBackgroundResource(R.drawable.shouchang_live);
            isCollect_good = false;
        } else {
            collect_tv.setBackgroundResource(R.drawable.shouchang_live_s);
            isCollect_good = true;
        }
    }


    public void flower_success(String s) {

    }

    @Override
    public void onDestroy() {
        // Teardown order: stop playback and clear the last frame, destroy the video view, stop
        // both handler loops and the heart timer, unregister the receiver registered once in
        // onCreate, then release the socket.
        super.onDestroy();
        // 销毁直播
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true); // true 代表清除最后一帧画面
        }

        if (video_view != null) {
            video_view.onDestroy();
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        mHandler.removeCallbacksAndMessages(null);
        mTimer.cancel();

        unregisterReceiver(myBroadcastReceiver);
        ScoketUtil.getInstance().desScoket();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before infer() runs the play type is empty or null, which TextUtils.isEmpty treats
        // alike, so the orientation is left alone.
        if (!TextUtils.isEmpty(bean.getPlay_type())) {
            if (bean.getPlay_type().equals("2")) {//横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    public String getTime() {
        Date date = new Date();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sd.format(date);
        return time;
    }

    /*******************************直播结束**************/

    public void errorinfer() {
        // Shows the same stream-ended dialog that the player's end events open.
        showNoticeDialog();
    }

    private void showNoticeDialog() {
        final AlertDialogBase alertDialog = new AlertDialogBase(LiveStreamingActivity.this, 0.8, -1.0);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("直播已经结束!");
        alertDialog.setOK("确定");
        alertDialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back presses with repeat count 0, so back cannot dismiss the dialog; OK
                // is the way out, and it also finishes the screen.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        // Outside taps are ignored as well, so the dialog stays until OK is pressed.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /************************************连接发送礼物*************************************************/
    public void dialog() {
        // Each opening resets the combo state: no gift picked, a count of 1 and a fresh tick
        // budget of 30.
        lianjiTime = 30;
        click_count = 1;
        choose = 0;
        dialog1 = new LianDialog(LiveStreamingActivity.this, R.style.DialogControls, new LianGloble().getAllIconModels(), giftListModels, count);
        dialog1.setJMText(membal + "");
        dialog1.setItemListersuccess(new LianDialog.OnListItemClickListeners() {

            @Override
            public void OnItemClick(AdapterView<?> parent, View view,
                                    int position, long id, Object object) {
                // Positions 0 to 4 select gifts 1 to 5 and highlight that cell; other positions
                // change nothing.
                switch (position) {
                    case 0:
                        choose = 1;
                        dialog1.changeItemBac("1");
                        break;
                    case 1:
                        choose = 2;
                        dialog1.changeItemBac("2");
                        break;
                    case 2:
                        choose = 3;
                        dialog1.changeItemBac("3");
                        break;
                    case 3:
                        choose = 4;
                        dialog1.changeItemBac("4");
                        break;
                    case 4:
                        choose = 5;
                        dialog1.changeItemBac("5");
                        break;

                    default:
                        break;
                }

            }
        });
        dialog1.setClickLister(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks the cost before starting: click_count times the gift's gold amount must
                // not exceed membal. For example, amount 10 and balance 25 pass, and the dialog
                // shows 15. membal itself is not reduced here; only the displayed number changes.
                if (choose == 0) {
                    Toast.makeText(LiveStreamingActivity.this, "请选择礼物类型", Toast.LENGTH_SHORT).show();
                } else {
                    if (click_count * giftListModels.get(choose - 1).getGold_amt() > membal) {
                        Toast.makeText(LiveStreamingActivity.this, "积分不足!", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog1.setJMText((membal - (giftListModels.get(choose - 1).getGold_amt())) + "");
                        dialog1.setadd((choose + 5) + "", "1");
                        lianjiTime = 30;
                        dialog1.setVisibility();
                        // onTick lowers lianjiTime by one every 100 ms, so the combo ends after
                        // about 30 ticks, roughly three seconds, well before the 30000 ms timer
                        // would run out.
                        mc = new MyCount(lianjiTime * 1000, 100);
                        mc.start();
                        dialog1.setItemListerEn();
                    }

                }
            }
        });
        dialog1.setLFClickLister(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each combo press adds one to the count and rolls it back if the total cost would
                // exceed the balance. With amount 10 and balance 25, count 2 shows 5 left, and
                // count 3 (30 > 25) reverts to 2.
                dialog1.setClickListerEn();
                click_count++;
                if (lianjiTime
                        >= 0) {// 在30秒的范围内
                    if (click_count * giftListModels.get(choose - 1).getGold_amt() > membal) {
                        click_count--;
                    } else {
                        dialog1.setJMText((membal - (giftListModels.get(choose - 1).getGold_amt() * click_count)) + "");
                        dialog1.setadd((choose + 5) + "", click_count + "");
                    }
                } else if (lianjiTime < 0) {// 在30秒之后
                    // Reached only once lianjiTime has gone below zero; it cancels the countdown
                    // and closes the dialog without sending anything.
                    mc.cancel();
                    dialog1.setGone();
                    dialog1.dismiss();
                }
            }
        });

        dialog1.setBuyClickLister(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the points purchase screen with request code 8, and onActivityResult
                // refreshes the balance when it returns. If the class is missing, the intent stays
                // null.
                Intent intent = null;
                try {
                    intent = new Intent(LiveStreamingActivity.this, Class.
                            forName("com.zenvafen.homeutil.GoldenricestrategyActivity"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 8);
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 8 refreshes the balance from the server, whatever the result
        // code.
        if (requestCode == 8) {
            new GetMembalAsyn(LiveStreamingActivity.this).postHttp(mQueue);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed here and does nothing.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void success() {
        // Closes with the same result code 1000 as a free-lesson exit.
        setResult(1000);
        finish();
    }

    public void getmembal(String s) {
        // Empty text is ignored. Otherwise the text must be a whole number, because unlike the
        // "gold" broadcast this does not handle a decimal point. The open gift dialog shows the
        // new value.
        if (!TextUtils.isEmpty(s)) {
            membal = Long.valueOf(s);
            if (dialog1 != null) {
                dialog1.setJMText("" + membal);
            }
        }
    }

    public void addcomment() {
        // Called once a comment has been posted: it closes the row and keyboard and clears the
        // text so the next comment starts empty.
        send_linear.setVisibility(View.GONE);
        onFocusChange(false);
        isShow = false;
        send_edit.setText("");
    }

    private class ShopThread extends Thread {
        @Override
        public void run() {
            // Sends one what == 1 message to mHandler about every second until mHandler sets
            // isExittwo.
            while (!isExittwo) {
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessage(message);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 计时器
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // The first tick comes right at start: 30 becomes 29. On the 31st tick lianjiTime is
            // 0, so the combo ends: the dialog closes and one request sends the live id, total
            // click_count, chosen gift, class id and socket id. After that, the value drops to -1.
            if (lianjiTime == 0) {
                mc.cancel();
                if (dialog1 != null) {
                    dialog1.setGone();
                    dialog1.dismiss();
                }
                new sendFlowerTwoAsyn(LiveStreamingActivity.this).postHttp(mQueue, getIntent().getStringExtra("live_id"), click_count + "", choose + "", getIntent().getStringExtra("class_id"), (String) SPUtil.getData("socket_id", ""));
            }
            // Decrements on every tick, including the one that ended the combo; the dialog label
            // shows the new value.
            lianjiTime--;

            if (dialog1 != null) {
                dialog1.setText(lianjiTime + "");
            }
        }

        /**
         * Nothing happens here, because a combo is always cancelled from onTick before the timer's
         * full time runs out.
         */
        @Override
        public void onFinish() {
        }
    }

    /*******************广播接受**************************/
    //定义广播
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each of the four registered actions updates one thing: gift animations, the online
            // count, the balance or the chat list.
            if (intent.getAction().equals("gift")) {//发送礼物
                starGiftAnimation(createGiftSendModel(intent.getStringExtra("gift_amount"), DensityUtil.unicodeToCn(intent.getStringExtra("memname")), intent.getStringExtra("gift_type")));
            } else if (intent.getAction().equals("nums")) {//在线人数
                people_count.setText(intent.getStringExtra("nums") + "人在线");
            } else if (intent.getAction().equals("gold")) {//积分
                // Whole-number text is parsed directly; decimal text is truncated toward zero, so
                // "12.9" becomes 12. Empty or missing text leaves the balance unchanged.
                String value = intent.getStringExtra("gold");
                if (!TextUtils.isEmpty(value)) {
                    if (!value.contains(".")) {
                        membal = Long.valueOf(value);
                    } else {
                        double ss = Double.valueOf(value);
                        membal = (long) ss;
                    }
                }
            } else if (intent.getAction().equals("chat")) {
                MessageGetModel messageGetModel = new MessageGetModel();
                messageGetModel.setGetMessage(DensityUtil.unicodeToCn(intent.getStringExtra("content")));
                messageGetModel.setSendMessage(DensityUtil.unicodeToCn(intent.getStringExtra("memname")));
                messageGetModel.setType(intent.getStringExtra("type"));
                // Appends to the shared list and then reloads and refreshes the adapter, so the
                // new message appears at the end.
                list.add(messageGetModel);
                adapter.reloadData(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private GiftSendModel createGiftSendModel(String num, String memname, String gift_type) {
        // The gift count is stored as the broadcast amount minus one, so "3" becomes 2; the amount
        // must be numeric text.
        GiftSendModel giftSendModel = new GiftSendModel(Integer.valueOf(num) - 1);
        giftSendModel.setGiftCount(Integer.valueOf(num) - 1);
        giftSendModel.setNickname(memname);
        giftSendModel.setType(gift_type);
        // Types "1" to "5" each set a fixed caption; any other type leaves the caption unset.
        if (gift_type.equals("1"))
            giftSendModel.setSig("送给主播鲜花");
        else if (gift_type.equals("2"))
            giftSendModel.setSig("送给主播么么哒");
        else if (gift_type.equals("3"))
            giftSendModel.setSig("送给主播限量黑金卡");
        else if (gift_type.equals("4"))
            giftSendModel.setSig("送给主播666");
        else if (gift_type.equals("5"))
            giftSendModel.setSig("送给主播诗与远方");
        return giftSendModel;
    }

    private void starGiftAnimation(GiftSendModel giftSendModel) {
        // Uses the first free slot in order; when both are busy, the gift waits in the list.
        if (!giftFrameLayout1.isShowing()) {
            sendGiftAnimation(giftFrameLayout1, giftSendModel);
        } else if (!giftFrameLayout2.isShowing()) {
            sendGiftAnimation(giftFrameLayout2, giftSendModel);
        } else {
            giftSendModelList.add(giftSendModel);
        }
    }

    @SuppressLint("NewApi")
    @TargetApi(11)
    private void sendGiftAnimation(GiftFrameLayout giftFrameLayout, GiftSendModel giftSendModel) {
        giftFrameLayout.setModel(giftSendModel);
        giftFrameLayout.setPicType(giftSendModel.getType());
        // When one animation ends, the last queued gift goes to the first free slot and is then
        // taken off the list, so waiting gifts play newest first.
        giftFrameLayout.startAnimation(giftSendModel.getGiftCount()).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Locks the waiting list while the last entry is read and removed, since
                // starGiftAnimation() also adds to it.
                synchronized (giftSendModelList) {
                    if (giftSendModelList.size() > 0) {
                        if (!giftFrameLayout1.isShowing()) {
                            sendGiftAnimation(giftFrameLayout1, giftSendModelList.get(giftSendModelList.size() - 1));
                        } else if (!giftFrameLayout2.isShowing()) {
                            sendGiftAnimation(giftFrameLayout2, giftSendModelList.get(giftSendModelList.size() - 1));
                        }
                        giftSendModelList.remove(giftSendModelList.size() - 1);
                    }
                }
            }
        });
    }
    /**********************************************************************************************/

    public class MyThread implements Runnable {
        @Override
        public void run() {
            try {
                if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(memid + getIntent().getStringExtra("live_id"), LiveStreamingActivity.this))) {
                    addTime = 0;
                } else {
                    addTime = Integer.valueOf(SPFUtile.getSharePreferensFinals(memid + getIntent().getStringExtra("live_id"), LiveStreamingActivity.this));
                }
                addTime++;
                HashMap map = new HashMap<>();
                map.put(memid + getIntent().getStringExtra("live_id"), addTime + "");
                SPFUtile.saveSharePreferensFinals(map, LiveStreamingActivity.this);
            } catch (Exception e) {

            }

            // 1秒後執行
            myHandler.postDelayed(this, 1000L);
        }
    }
}
