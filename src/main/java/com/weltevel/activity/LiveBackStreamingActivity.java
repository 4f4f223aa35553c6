/*
 * Plays back the recorded videos of one live session in a SuperPlayerView and shows three
 * switchable panes below it: comments, introduction and the playback list. onCreate wires up the
 * player, the views and a broadcast receiver, then requests the first page of the video list.
 * Network helpers call back into firstpage, comment, addcomment and the error methods, and each of
 * these ends the matching list's refresh or load state. firstpage fills listbean, picks the last
 * watched video and resumes it, and may start a once-a-second ticker that counts played seconds in
 * addTime. submitAddtime reports that count, and mCurrentVideo, the index into listbean, is shared
 * by playback, auto-advance and reporting.
 */
package com.weltevel.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.weltevel.R;
import com.weltevel.adapter.CommentTwoAdapter;
import com.zenvafen.view.util.MorePageListView;
import com.weltevel.adapter.getVideoPlayListAdapter;
import com.weltevel.model.LiveListModel;
import com.weltevel.model.getLiveCommentBean;
import com.weltevel.model.getVideoPlayListBean;
import com.zenvafen.asyn.Getasyn;
import com.weltevel.net.RecordLiveCourseTimeasyn;
import com.weltevel.net.addCommentTwoAsyn;
import com.weltevel.net.getLiveCommentAsyn;
import com.weltevel.net.getVideoPlayListAsyn;
import com.weltevel.utils.ChangeColorUtil;
import com.jalvibex.utils.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.weltevel.utils.ShareDialogUtil;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the player callbacks so the player can report full-screen changes, the small return
 * button, end of playback (through the listener set in initPlayer) and progress ticks back to this
 * screen.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class LiveBackStreamingActivity extends Activity implements View.OnClickListener, SuperPlayerView.OnSuperPlayerViewCallback, SuperPlayerView.OnVideoProgressListener {
    SuperPlayerView superPlayerView;

    Button commentButton;
    MorePageListView comment_listview;
    EditText commentEdit;

    LinearLayout commentLinear;
    TextView jj_tv;
    TextView pl_tv;
    TextView hj_tv;
    MorePageListView playback_listview;
    TextView cs_name;
    TextView jianjie;
    TextView cs_speaker;
    TextView title;
    RelativeLayout relativelayout;
    ImageView line_red_iv;
    ImageView line_ee_iv;
    ImageView line_hj_iv;
    TextView tv_xiala;
    TextView kuan_tv;
    RelativeLayout linearlayout;
    LinearLayout jieshao;
    Button share_tv;
    /**
     * True while the speaker details text is expanded; tv_xiala flips it together with the arrow
     * icon.
     */
    boolean isFlag = false;

    /**
     * Comment page last requested; page 1 means comment() replaces list_item instead of appending
     * to it.
     */
    int page = 1;
    /**
     * Playback-list page last requested by the load-more and refresh listeners.
     */
    int pagetwo = 1;

    String memid;
    String live_id;
    List<getLiveCommentBean> list_item = new ArrayList<>();
    CommentTwoAdapter adaptertwo;//评论区
    public RequestQueue mQueue;
    String Net = "wifi";
    getVideoPlayListAdapter videoplayadapter;

    MyBroadcastReceiver myBroadcastReceiver;
    /**
     * Index into listbean of the video being played, set by startPlayRtmp and by the last-watched
     * search in firstpage.
     */
    int mCurrentVideo = 0;
    /**
     * Screen width in pixels and the player height derived from it in initPlayer.
     */
    int width = 0;
    int height = 0;
    /**
     * Selected tab: "0" comments, "1" introduction, "2" playback list; used to decide whether the
     * comment bar reappears after full screen.
     */
    String chooseClick = "0";
    private boolean isZoom = true;
    String audio_url = "";
    String start_time = "";
    String end_time = "";
    ChangeColorUtil changeColorUtil;//设置主题颜色
    List<getVideoPlayListBean> listbean = new ArrayList<>();
    /**
     * Course details from the first video-list response, replaced in firstpage; submitAddtime
     * reads its learnzt.
     */
    LiveListModel beantwo = new LiveListModel();
    /**
     * Seconds counted by MyThread while the player state is 1; nothing in this class resets it, so
     * each report sends the running total.
     */
    int addTime = 0;
    /**
     * Main-looper handler that runs the MyThread ticker; firstpage and onDestroy clear its queue.
     */
    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler(Looper.getMainLooper());

    private SensorManager sensorManager;
    /**
     * Accelerometer listener supplied by the player; it is registered in onResume and unregistered
     * in onPause.
     */
    private SuperPlayerView.SpAutoFullscreenListener autoFullscreenListener;
    /**
     * Order matters here: initPlayer needs the layout, and changeColor must follow initView
     * because it colors views that initView looks up.
     */
    @Override
    @SuppressLint("WorldWriteableFiles")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole time this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//一直亮屏
        setContentView(R.layout.activity_livebackstreaming);
        changeColorUtil=new ChangeColorUtil(this);
        // Creates the shared Volley queue once; every request from this screen goes through
        // mQueue.
        mQueue = getRequestQueue();
        memid=SPFUtile.getSharePreferensFinals("memid",this);
        live_id=getIntent().getStringExtra("live_id");
        //需要传递进来的数据
        initPlayer();
        initView();
        changeColor();
        // Listens for "start_play" broadcasts; onDestroy unregisters this receiver.
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("start_play");
        registerReceiver(myBroadcastReceiver, intentFilter);
        // The sensor manager must exist before onResume registers autoFullscreenListener, which
        // onCreate guarantees.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        autoFullscreenListener = superPlayerView.getSpAutoFullscreenListener();
    }
    /**
     * Applies the theme color to the comments tab and its underline, the tab selected at start
     * (chooseClick "0").
     */
    public void changeColor(){
        pl_tv.setTextColor(changeColorUtil.color());
        line_red_iv.setBackgroundColor(changeColorUtil.color());
        kuan_tv.setBackgroundColor(changeColorUtil.color());
    }
    /**
     * Lazily builds the queue with the application context, so the queue does not hold this
     * activity.
     */
    public RequestQueue getRequestQueue() {
        if (mQueue == null)
            mQueue = Volley.newRequestQueue(getApplicationContext());
        return mQueue;
    }

    private void initPlayer() {
        width = DensityUtil.getScreenWidth(this);
        // Fixes a 16:9 player box; a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 after
        // integer division.
        height = width * 9 / 16;
        superPlayerView = (SuperPlayerView) findViewById(R.id.superPlayerView);
        superPlayerView.setPlayerViewCallback(this);
        superPlayerView.setOnVideoProgressListener(this);
        // When a video ends, nextStart moves on to the following item in listbean.
        superPlayerView.setOnPlayerEndListener(new com.tencent.liteav.demo.play.SuperPlayerView.OnPlayerEndListener() {
            @Override
            public void OnPlayerEnd() {
                nextStart();
            }
        });
        setHeight(superPlayerView);
    }

    /**
     * The view's layout params are cast to RelativeLayout.LayoutParams, so the view must sit
     * inside a RelativeLayout or the cast throws.
     */
    public void setHeight(View view) {
        RelativeLayout.LayoutParams layoutParams
                = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height; //这里是用的绝对高度 可以根据自己的需求 计算想要高度
        view.setLayoutParams(layoutParams);
    }

    private void initView() {
        kuan_tv=findViewById(R.id.kuan_tv);
        relativelayout=findViewById(R.id.relativelayout);
        share_tv=findViewById(R.id.share_tv);
        // The share button only appears, and only gets a click listener, when class_id is "0".
        if("0".equals(getIntent().getStringExtra("class_id"))){
            share_tv.setVisibility(View.VISIBLE);
            share_tv.setOnClickListener(this);
        }else{
            share_tv.setVisibility(View.GONE);
        }
        commentLinear=findViewById(R.id.commentLinear);
        commentButton = (Button) findViewById(R.id.commentButton);
        commentButton.setOnClickListener(this);
        playback_listview = findViewById(R.id.playback_listview);//回播
        comment_listview = (MorePageListView) findViewById(R.id.comment_listview);//评论区
        linearlayout=findViewById(R.id.linearlayout);

        jj_tv=findViewById(R.id.jj_tv);
        jj_tv.setOnClickListener(this);
        pl_tv=findViewById(R.id.pl_tv);
        pl_tv.setOnClickListener(this);
        hj_tv=findViewById(R.id.hj_tv);
        hj_tv.setOnClickListener(this);
        title=findViewById(R.id.tv_title);
        commentEdit=findViewById(R.id.commentEdit);
        title.setText(getIntent().getStringExtra("title"));
        cs_name=findViewById(R.id.cs_name);
        jianjie=findViewById(R.id.jianjie);
        tv_xiala=findViewById(R.id.tv_xiala);
        tv_xiala.setOnClickListener(this);
        cs_speaker=findViewById(R.id.cs_speaker);
        line_red_iv=findViewById(R.id.line_red_iv);
        line_ee_iv=findViewById(R.id.line_ee_iv);
        line_hj_iv=findViewById(R.id.line_hj_iv);
        jieshao=findViewById(R.id.jieshao);

            playback_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    new Getasyn(LiveBackStreamingActivity.this).postHttps(mQueue,"play","LiveBackStreaming");

                    // Subtracts one from the row position to get the listbean index, so row 1
                    // plays listbean[0].
                    startPlayRtmp(position - 1);
                }
            });
            //回播（从服务器来）
            playback_listview.setCanRefresh(true);
            playback_listview.setCanLoadMore(true);
            // Load more requests the next page of 10; refresh below resets pagetwo to 1 and asks
            // for page 1 again.
            playback_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pagetwo++;
                    new getVideoPlayListAsyn(LiveBackStreamingActivity.this).postHttp(mQueue, "10", pagetwo + "", live_id, getIntent().getStringExtra("class_id"));

                }
            });
            playback_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    pagetwo = 1;
                    new getVideoPlayListAsyn(LiveBackStreamingActivity.this).postHttp(mQueue, "10", pagetwo + "", live_id, getIntent().getStringExtra("class_id"));
                }
            });
        //回播结束
        //评论区
        comment_listview.setCanRefresh(true);
        comment_listview.setCanLoadMore(true);
        // Comment paging mirrors the playback list: page size "10", which comment() compares
        // against to detect the last page.
        comment_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                new getLiveCommentAsyn(LiveBackStreamingActivity.this).postHttp(mQueue, "10", page + "", live_id, getIntent().getStringExtra("class_id"));
            }
        });

        comment_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                new getLiveCommentAsyn(LiveBackStreamingActivity.this).postHttp(mQueue, "10", page + "", live_id, getIntent().getStringExtra("class_id"));
            }
        });



        // The adapters are handed list_item and listbean; later updates change these lists and
        // then reload or notify the adapters.
        adaptertwo = new CommentTwoAdapter(this, list_item);
        comment_listview.setAdapter(adaptertwo);
        videoplayadapter = new getVideoPlayListAdapter(this, listbean);
        playback_listview.setAdapter(videoplayadapter);

        // Sends a "home_find" broadcast, then asks for page 1 of the video list, whose response
        // arrives in firstpage.
        sendBroadcast(new Intent("home_find"));
        //加载第一页的数据
        new getVideoPlayListAsyn(this).postHttp(mQueue, "10", 1 + "", live_id, getIntent().getStringExtra("class_id"));
    }

    /**
     * Highlights and records the index before the URL check, so an item with an empty video_url is
     * selected but not played.
     */
    private void startPlayRtmp(int i) {
        videoplayadapter.selectItem(i);
        videoplayadapter.notifyDataSetChanged();
        mCurrentVideo = i;
        if (TextUtils.isEmpty(listbean.get(mCurrentVideo).getVideo_url())) {
            return;
        }
        // Starts from position 0 and passes isForce as true only for the last item in listbean.
        setVideoPath(listbean.get(mCurrentVideo),0,mCurrentVideo==listbean.size()-1);
    }

    //自动跳转
    public void nextStart() {
        // Stops at the end of the list: with 3 videos and mCurrentVideo 2, 3 >= 3 returns; from
        // index 1 it plays index 2.
        if (mCurrentVideo + 1 >= listbean.size())
            return;
        startPlayRtmp(mCurrentVideo + 1);
    }

    /**
     * The three tab branches each theme their own label and gray the others; the themed underline
     * is line_red_iv for pl_tv, line_hj_iv for jj_tv and line_ee_iv for hj_tv.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_xiala) {
            if(!isFlag){
                tv_xiala.setBackgroundResource(R.drawable.arrow_shang_three);
                cs_speaker.setVisibility(View.VISIBLE);
                isFlag=true;
            }else{
                tv_xiala.setBackgroundResource(R.drawable.arrow_three);
                cs_speaker.setVisibility(View.GONE);
                isFlag=false;
            }
        } else if (id == R.id.pl_tv) {
            // Comments tab: only the comment list and the input bar are shown, and the container
            // background is removed.
            chooseClick="0";
            pl_tv.setTextColor(changeColorUtil.color());
            line_red_iv.setBackgroundColor(changeColorUtil.color());
            jj_tv.setTextColor(ContextCompat.getColor(this,R.color.color_bbbbbb));
            line_ee_iv.setBackgroundResource(R.color.color_eeeeee);
            hj_tv.setTextColor(ContextCompat.getColor(this,R.color.color_bbbbbb));
            line_hj_iv.setBackgroundResource(R.color.color_eeeeee);
            jieshao.setVisibility(View.GONE);
            playback_listview.setVisibility(View.GONE);
            commentLinear.setVisibility(View.VISIBLE);
            comment_listview.setVisibility(View.VISIBLE);
            relativelayout.setBackground(null);
        } else if (id == R.id.jj_tv) {
            // Introduction tab: only the jieshao panel is shown, on a white background.
            chooseClick="1";
            jj_tv.setTextColor(changeColorUtil.color());
            line_ee_iv.setBackgroundResource(R.color.color_eeeeee);
            pl_tv.setTextColor(ContextCompat.getColor(this,R.color.color_bbbbbb));
            line_red_iv.setBackgroundResource(R.color.color_eeeeee);
            hj_tv.setTextColor(ContextCompat.getColor(this,R.color.color_bbbbbb));
            line_hj_iv.setBackgroundColor(changeColorUtil.color());
            jieshao.setVisibility(View.VISIBLE);
            playback_listview.setVisibility(View.GONE);
            commentLinear.setVisibility(View.GONE);
            comment_listview.setVisibility(View.GONE);
            relativelayout.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        } else if (id == R.id.hj_tv) {
            // Playback-list tab: only playback_listview is shown, on a white background.
            chooseClick="2";
            hj_tv.setTextColor(changeColorUtil.color());
            line_hj_iv.setBackgroundResource(R.color.color_eeeeee);
            jj_tv.setTextColor(ContextCompat.getColor(this,R.color.color_bbbbbb));
            line_red_iv.setBackgroundResource(R.color.color_eeeeee);
            pl_tv.setTextColor(ContextCompat.getColor(this,R.color.color_bbbbbb));
            line_ee_iv.setBackgroundColor(changeColorUtil.color());
            jieshao.setVisibility(View.GONE);
            playback_listview.setVisibility(View.VISIBLE);
            commentLinear.setVisibility(View.GONE);
            comment_listview.setVisibility(View.GONE);
            relativelayout.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        } else if (id == R.id.commentButton) {
            // Blank or whitespace-only input hides the keyboard and shows a toast; otherwise the
            // untrimmed text is posted and addcomment receives the saved comment.
            if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                onFocusChange(false);
                Toast.makeText(this, "评论不能为空", Toast.LENGTH_LONG).show();
            } else {
                new addCommentTwoAsyn(this).postHttp(mQueue, commentEdit.getText().toString(), live_id, getIntent().getStringExtra("class_id"));
            }
        } else if (id == R.id.share_tv) {
            share();
        }
    }
    /**
     * Builds the share text, link and cover from live_id and the intent's intro and cover extras.
     */
    public void share(){
        ShareDialogUtil.shareDialog(this,"金魔仆直播开始了！一起来围观咱银行人自己的直播!","http://vod.example/vod/playback.php?live_id="+live_id+"&type=3","[金魔仆直播]"+getIntent().getStringExtra("intro"),getIntent().getStringExtra("cover"));
    }
    /**
     * Clears the ticker before releasing the player so no queued MyThread runs after release; the
     * receiver registered in onCreate is removed last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null)
            myHandler.removeCallbacksAndMessages(null);
        if (superPlayerView != null) {
            superPlayerView.stopPlay();
            superPlayerView.release();
        }
        unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Callback for the video-list request, which always starts the page-1 comment load first.
     */
    public void firstpage(List<getVideoPlayListBean> listtwo, LiveListModel beantwo) {
        //加载第一页评论信息
        page = 1;
        new getLiveCommentAsyn(this).postHttp(mQueue, "10", 1 + "", live_id, getIntent().getStringExtra("class_id"));
        // An empty list only stops the refresh spinner and turns off load more, leaving the
        // current listbean and beantwo unchanged.
        if (listtwo.size() == 0) {
            playback_listview.setCanLoadMore(false);
            overRefreshtwo();
            return;
        }
        this.beantwo = beantwo;
        // The ticker runs only when learnzt is "0" and class_id is not "0", the same test
        // submitAddtime uses.
        if (beantwo.getLearnzt().equals("0") && !getIntent().getStringExtra("class_id").equals("0")) {
            MyThread myThread = new MyThread();
            // Clearing the queue first keeps a repeated firstpage from starting a second ticker
            // that would count each second twice.
            myHandler.removeCallbacksAndMessages(null);
            myHandler.post(myThread);
        }
        overRefreshtwo();
        // The playback-list tab and its divider appear only when there is more than one video.
        if(listtwo.size()>1){
            hj_tv.setVisibility(View.VISIBLE);
            line_ee_iv.setVisibility(View.VISIBLE);
        }else{
            hj_tv.setVisibility(View.GONE);
            line_ee_iv.setVisibility(View.GONE);
        }
        // Load more is turned off after every non-empty first page, so the whole list comes from
        // this one response.
        playback_listview.setCanLoadMore(false);
        listbean.clear();
        listbean.addAll(listtwo);
        // Copies audio and time fields from the first item, whichever video ends up selected.
        audio_url=listbean.get(0).getAudio_url();
        start_time=listbean.get(0).getStart_time();
        end_time=listbean.get(0).getEnd_time();
            videoplayadapter.adddata(listbean);
        cs_name.setText("主讲人:"+beantwo.getMemno());
        jianjie.setText(beantwo.getIntro());
        cs_speaker.setText(beantwo.getTeacher_bries());
        // Picks the video whose id equals last_video_id; with no match mCurrentVideo keeps its
        // earlier value, 0 on first load.
        for (int i = 0; i < listbean.size(); i++) {
            if (listbean.get(i).getVideo_id().equals(beantwo.getLast_video_id())) {
                mCurrentVideo = i;
                break;
            }
        }
        videoplayadapter.selectItem(mCurrentVideo);
        videoplayadapter.notifyDataSetChanged();
        // Resumes at last_viewspeed, which must parse as an int; for 3 videos with a match at
        // index 1 and "120", it plays listbean[1] from 120 with isForce false.
        setVideoPath(listbean.get(mCurrentVideo), Integer.parseInt(beantwo.getLast_viewspeed()),mCurrentVideo==listbean.size()-1);
    }

    /**
     * Builds the player model, then hands the start progress and isForce straight to
     * playWithModel.
     */
    public void setVideoPath(getVideoPlayListBean videoPlayListBean,int progress,boolean isForce) {
        SuperPlayerModel model = new SuperPlayerModel();
        // Items with isdrmenc "1" play by app id, file id and pSign; all others play their plain
        // video_url.
        if ("1".equals(videoPlayListBean.getIsdrmenc())) {
            model.appId = videoPlayListBean.getAppid();
            model.videoId = new SuperPlayerVideoId();
            model.videoId.fileId = videoPlayListBean.getFileid();
            model.videoId.pSign = videoPlayListBean.getPsign();
        } else {
            model.url = videoPlayListBean.getVideo_url();
        }
        // device_type "1" from the intent turns on the player's alternate full-screen type.
        if("1".equals(getIntent().getStringExtra("device_type"))){
            superPlayerView.setFullType(true);
        }else{
            superPlayerView.setFullType(false);
        }
        superPlayerView.playWithModel(model,progress,isForce);
    }

    /**
     * Shared exit path for back and the small return button: it returns true when it only leaves
     * full screen and false after finishing the activity.
     */
    private boolean ReleaseVideo() {//返回键
        if (superPlayerView != null) {
            // 2：全屏模式，1：窗口模式
            if (superPlayerView.getPlayMode() == 2) {
                // Leaving full screen restores the tab panes; the comment bar stays visible only
                // if the comments tab is selected.
                superPlayerView.requestPlayMode(1);
                linearlayout.setVisibility(View.VISIBLE);
                commentLinear.setVisibility(View.VISIBLE);
                if("0".equals(chooseClick)){
                    commentLinear.setVisibility(View.VISIBLE);
                }else{
                    commentLinear.setVisibility(View.GONE);
                }
                return true;
            } else {
                // Reports study time before the player is stopped, because submitAddtime reads the
                // player's current position.
                submitAddtime();
                superPlayerView.stopPlay();
                superPlayerView.release();
                finish();
            }
        } else {
            submitAddtime();
            superPlayerView.stopPlay();
            superPlayerView.release();
            finish();
        }
        return false;
    }

    /**
     * Full screen hides the tab panes and the comment bar so that only the player shows.
     */
    @Override
    public void onStartFullScreenPlay() {
        linearlayout.setVisibility(View.GONE);
        commentLinear.setVisibility(View.GONE);
    }

    /**
     * Same restore rule as leaving full screen through ReleaseVideo.
     */
    @Override
    public void onStopFullScreenPlay() {
        linearlayout.setVisibility(View.VISIBLE);
        commentLinear.setVisibility(View.VISIBLE);
        if("0".equals(chooseClick)){
            commentLinear.setVisibility(View.VISIBLE);
        }else{
            commentLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickFloatCloseBtn() {
    }

    /**
     * The player's small return button takes the same route as the back key.
     */
    @Override
    public void onClickSmallReturnBtn() {
        ReleaseVideo();

    }

    public void setPlaying(boolean playing) {
    }

    /**
     * Re-applies full screen if the player was in mode 2, then registers the accelerometer so the
     * player's listener can switch full screen on rotation.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (superPlayerView.getPlayMode() == 2) {
            superPlayerView.fullScreen(true);
        }
        // 自动全屏监听
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(autoFullscreenListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Unregisters the sensor listener so it stops while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(autoFullscreenListener);
    }

    @Override
    public void onStartFloatWindowPlay() {
    }

    @Override
    public void onBackPressed() {
        // A true result means only full screen was exited, so the activity stays open.
        if (ReleaseVideo()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Public entry to the same exit path as the back key.
     */
    public void getFinish() {
        ReleaseVideo();
    }

    public void comment(List<getLiveCommentBean> listtwo) {
        // An empty page turns off loading more; on page 1 it also empties list_item.
        if (listtwo.size() == 0) {
            comment_listview.setCanLoadMore(false);
            overRefresh();
            if (page == 1) {
                list_item.clear();
                adaptertwo.reloadData(list_item);
            }
            return;
        }
        overRefresh();
        // A page-1 response replaces the old comments instead of adding to them.
        if (page == 1) {
            list_item.clear();

        }
        // A page shorter than 10 is taken as the last one; for example, page 2 returning 7
        // comments appends them and turns load more off.
        if (listtwo.size() < 10) {
            comment_listview.setCanLoadMore(false);
        } else {
            comment_listview.setCanLoadMore(true);
        }
        list_item.addAll(listtwo);
        adaptertwo.reloadData(list_item);
    }

    /**
     * Puts the saved comment at the top of the list without reloading from the server, then clears
     * the input and hides the keyboard.
     */
    public void addcomment( getLiveCommentBean bean){
        commentEdit.setText("");
        getLiveCommentBean Obean=new getLiveCommentBean();
        Obean.setComment_id(bean.getComment_id());
        Obean.setComment(bean.getComment());
        Obean.setCreateTime(bean.getCreateTime());
        Obean.setMemno(bean.getMemno());
        // A comment with no avatar path gets the default avatar path so the row still has an
        // image.
        if(TextUtils.isEmpty(bean.getFilepath())){
            Obean.setFilepath("data/upload/document/1/default_memimg.png");
        }else{
            Obean.setFilepath(bean.getFilepath());
        }
        list_item.add(0,Obean);
        adaptertwo.reloadData(list_item);
        onFocusChange(false);
    }

    /**
     * Waits 100 ms, then shows the keyboard when hasFocus is true or hides it from commentEdit's
     * window when false.
     */
    private void onFocusChange(final boolean hasFocus) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                }
            }
        }, 100L);
    }

    /**
     * Ends both the refresh and the load-more states so the comment list's spinners stop whichever
     * one was running.
     */
    public void overRefresh() {
        comment_listview.onRefreshComplete();
        comment_listview.onLoadMoreComplete();
    }
    /**
     * The same for the playback list.
     */
    public void overRefreshtwo() {
        playback_listview.onRefreshComplete();
        playback_listview.onLoadMoreComplete();
    }
    /**
     * Error callbacks only stop the matching list's spinners; the lists keep their current
     * content.
     */
    public void error() {
        overRefresh();
    }
    public void errotwo(){
        overRefreshtwo();
    }
    public void errorcomment(){
        overRefresh();

    }
    public void errorvideo(){
        overRefreshtwo();

    }
    // 播放中每秒累加一次学习时长
    public class MyThread implements Runnable {
        /**
         * firstpage posts this with no delay, so the first check happens at once and later ones
         * about every 1000 ms.
         */
        public void run() {
            if (superPlayerView != null && superPlayerView.getPlayState() == 1) {
                addTime++;
            }
            // The tick counts only while the play state is 1, but reposts itself every second
            // until onDestroy() or a new firstpage() chain drops it.
            myHandler.postDelayed(this, 1000);

        }
    }

    /**
     * Receives "start_play" broadcasts registered in onCreate and passes false to setPlaying.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("start_play")) {
                setPlaying(false);
            }

        }
    }
    // 播放进度每到总时长的十分之一时提交一次学习时长
    @Override
    public void progress(long current, long max) {
        // Reports only while playing and when neither value is 0; with max 600, sub is 60, so
        // submissions happen when current is exactly 60, 120 and so on.
        if(superPlayerView.getPlayState()==1&&max!=0&&current!=0){
            // When max is below 10, sub is 0 and the check below skips the report, which also
            // avoids dividing by zero.
            long sub=max/10;
            if(sub>0&&current%sub==0){
                submitAddtime();

            }
        }
    }
    /**
     * Uses the same learnzt and class_id test as firstpage, so reports go out only for sessions
     * that started the ticker.
     */
    public void submitAddtime(){
        if(beantwo!=null&&beantwo.getLearnzt().equals("0")&&!getIntent().getStringExtra("class_id").equals("0")){
                // Sends the seconds counted, live_id, the selected video's id and the player's
                // current position.
                new RecordLiveCourseTimeasyn(this).postHttp(mQueue,addTime+"",live_id,listbean.get(mCurrentVideo).getVideo_id(), superPlayerView.getCurrent()+"");
        }
    }


}
