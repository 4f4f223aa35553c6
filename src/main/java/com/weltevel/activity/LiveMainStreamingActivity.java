/*
 * Runs one push session on TXLivePusher and takes every setting from intent extras: orientation,
 * camera facing, push address, live and class ids, share texts and chat group. onCreate sets up
 * the window and layout, registers a receiver for the "gift", "nums" and "chat" broadcasts, and
 * initialises ScoketUtil with the groupid. Only then does it start the push, which previews into
 * the video_view that initView looked up. The quit button, the back key and a lost connection all
 * end the live through showEndDialog. onDestroy releases the pusher, the video view, the receiver
 * and the socket.
 */
package com.weltevel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvibex.utils.DensityUtil;
import com.weltevel.R;
import com.weltevel.adapter.LiveListAdapter;
import com.weltevel.model.MessageGetModel;
import com.weltevel.net.liveEndAsyn;
import com.weltevel.net.liveStartAsyn;
import com.weltevel.utils.AlertDialogBase;
import com.weltevel.utils.ScoketUtil;
import com.weltevel.utils.ShareUtile;
import com.weltevel.view.HeartLayout;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播直播页面
 * The lecturer's broadcast screen, opened by SponsorLiveActivity and SponsorRTMPLiveActivity once
 * applyLive.php has given the push address (rtmpurl) and the chat group. It pushes the camera to
 * rtmpurl, tells the server the live has started (liveStart.php) when the push begins, shares the
 * live to the channel chosen before (stype), shows the room's chat, gifts and online count from the
 * socket, and ends the live through liveEnd.php, whose answer calls finis().
 */
public class LiveMainStreamingActivity extends BaseOtherActivity implements View.OnClickListener {

    TXCloudVideoView video_view;
    TXLivePusher mLivePusher;
    TXLivePushConfig mLivePushConfig;
    TextView teacher_name, tv_title, people_count, total_flower, camera_tv, meiyan_tv, gaoqing_tv, share_iv, quit;
    LinearLayout layoutFaceBeauty, layoutBitrate;
    ListView pl_list;
    HeartLayout heart_layout;
    LiveListAdapter adapter;
    /**
     * The adapter is built on this same list object, and addMessage appends here before calling
     * reloadData; nothing in this class removes entries.
     */
    List<MessageGetModel> list = new ArrayList<>();
    MyBroadcastReceiver myBroadcastReceiver;
    /**
     * Seeds the push config in startPush and is flipped on each camera switch, so it stays matched
     * to the facing in use.
     */
    boolean frontCamera;
    /**
     * Makes sure a repeated success event sends no second liveStart and no second share.
     */
    boolean started = false;
    /**
     * Kept together with whitening because setBeautyFilter takes both levels at once: moving one
     * seek bar resends the other's last value. The start values 5 and 3 are applied in startPush
     * before either bar moves.
     */
    int beauty = 5;
    int whitening = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // startPush checks the same play_type extra to pick the push's home orientation, so the
        // screen and the stream agree.
        if ("2".equals(getIntent().getStringExtra("play_type"))) {//横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_live_main_streaming);
        // cameraPosition names the facing the sponsor screen would open next, so "0" means the
        // front camera was showing.
        frontCamera = "0".equals(getIntent().getStringExtra("cameraPosition"));
        initView();
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("gift");
        intentFilter.addAction("nums");
        intentFilter.addAction("chat");
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app reach it; older versions take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, intentFilter);
        }
        // The socket set up here is torn down in onDestroy through desScoket.
        ScoketUtil.getInstance().init(this, getIntent().getStringExtra("groupid"));
        // Comes after initView because the push previews into video_view, which initView has just
        // looked up.
        startPush();
    }

    private void initView() {
        video_view = (TXCloudVideoView) findViewById(R.id.video_view);
        teacher_name = (TextView) findViewById(R.id.teacher_name);
        teacher_name.setText(getIntent().getStringExtra("teacher_name"));
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));
        people_count = (TextView) findViewById(R.id.people_count);
        total_flower = (TextView) findViewById(R.id.total_flower);
        heart_layout = (HeartLayout) findViewById(R.id.heart_layout);
        camera_tv = (TextView) findViewById(R.id.camera_tv);
        camera_tv.setOnClickListener(this);
        meiyan_tv = (TextView) findViewById(R.id.meiyan_tv);
        meiyan_tv.setOnClickListener(this);
        gaoqing_tv = (TextView) findViewById(R.id.gaoqing_tv);
        gaoqing_tv.setOnClickListener(this);
        share_iv = (TextView) findViewById(R.id.share_iv);
        share_iv.setOnClickListener(this);
        quit = (TextView) findViewById(R.id.quit);
        quit.setOnClickListener(this);
        layoutFaceBeauty = (LinearLayout) findViewById(R.id.layoutFaceBeauty);
        layoutBitrate = (LinearLayout) findViewById(R.id.layoutBitrate);
        pl_list = (ListView) findViewById(R.id.pl_list);
        // A zero divider height leaves the chat rows touching.
        pl_list.setDividerHeight(0);
        adapter = new LiveListAdapter(this, list);
        pl_list.setAdapter(adapter);
        SeekBar.OnSeekBarChangeListener beautyListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both seek bars share this one listener, so the view id tells which level
                // changed; any bar other than the beauty one counts as whitening.
                if (seekBar.getId() == R.id.beauty_seekbar) {
                    beauty = progress;
                } else {
                    whitening = progress;
                }
                // Sends both current levels each time, with the first and last arguments at 0 as
                // in startPush.
                mLivePusher.setBeautyFilter(0, beauty, whitening, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        ((SeekBar) findViewById(R.id.beauty_seekbar)).setOnSeekBarChangeListener(beautyListener);
        ((SeekBar) findViewById(R.id.whitening_seekbar)).setOnSeekBarChangeListener(beautyListener);
        ((RadioGroup) findViewById(R.id.layoutBitrate)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 1 = 360p, 2 = 540p, 3 = 720p
                int quality = checkedId == R.id.radio_btn_fix_360p ? 1 : checkedId == R.id.radio_btn_fix_720p ? 3 : 2;
                // Any checked id other than the 360p and 720p buttons, the 540p one included,
                // falls to 2 in the line above. Picking a quality also closes the bitrate panel.
                mLivePusher.setVideoQuality(quality, false, false);
                layoutBitrate.setVisibility(View.GONE);
            }
        });
    }

    private void startPush() {
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setFrontCamera(frontCamera);
        // Home orientation is 0 for play_type "2" and 1 for any other value, including a missing
        // extra.
        mLivePushConfig.setHomeOrientation("2".equals(getIntent().getStringExtra("play_type")) ? 0 : 1);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.setBeautyFilter(0, beauty, whitening, 0);
        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle bundle) {
                // Only the first success event counts; later ones pass through without effect.
                if (event == 1002 && !started) {//推流成功
                    started = true;
                    // Reports the start with the live_id extra, then shares to the channel chosen
                    // before the live.
                    new liveStartAsyn(LiveMainStreamingActivity.this).postHttp(getIntent().getStringExtra("live_id"), mQueue);
                    shareChannel();
                } else if (event == -1307) {//网络断连
                    // Passing false leaves the dialog with OK only, so a lost push can only end
                    // the live.
                    showEndDialog("网络断开，直播已停止", false);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        // The preview goes into video_view and the push goes to the rtmpurl extra; success and
        // loss then come back through the listener above.
        mLivePusher.startCameraPreview(video_view);
        mLivePusher.startPusher(getIntent().getStringExtra("rtmpurl"));
    }

    /**
     * The channel picked on the sponsor screen: "1" WeChat, "2" Moments, "3" QQ (ShareUtile codes
     * 4, 5 and 3); "" shares nothing and "4" (QQ zone) has no share code.
     */
    private void shareChannel() {
        // A missing extra, or any value other than "1" to "3", matches no branch and shares
        // nothing.
        String stype = getIntent().getStringExtra("stype");
        if ("1".equals(stype)) {
            share(4);
        } else if ("2".equals(stype)) {
            share(5);
        } else if ("3".equals(stype)) {
            share(3);
        }
    }

    private void share(int type) {
        // Every share uses the same texts and image from the intent and changes only the type
        // code; the link is the shareUrl extra appended to a fixed prefix.
        new ShareUtile(this, type, getIntent().getStringExtra("shareContent"),
                "http://share.example/" + getIntent().getStringExtra("shareUrl"),
                getIntent().getStringExtra("shareTitle")).share(getIntent().getStringExtra("shareImg"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camera_tv) {//切换摄像头
            // Flipped alongside switchCamera so the flag keeps matching the facing in use.
            frontCamera = !frontCamera;
            mLivePusher.switchCamera();
        } else if (id == R.id.meiyan_tv) {//美颜
            // Opening either panel closes the other, so at most one shows at a time; a second tap
            // on the same button hides it.
            layoutBitrate.setVisibility(View.GONE);
            layoutFaceBeauty.setVisibility(layoutFaceBeauty.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.gaoqing_tv) {//清晰度
            layoutFaceBeauty.setVisibility(View.GONE);
            layoutBitrate.setVisibility(layoutBitrate.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.share_iv) {//分享
            // Always uses code 4, whatever channel was picked before the live.
            share(4);
        } else if (id == R.id.quit) {//结束直播
            showEndDialog("确定结束本次直播吗?", true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves the screen directly: it asks the same question as the quit button, and
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showEndDialog("确定结束本次直播吗?", true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks before ending; OK sends liveEnd.php, whose answer (or failure) calls finis(). With
     * cancel false the push is already lost and the dialog offers OK only.
     */
    private void showEndDialog(String message, boolean cancel) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage(message);
        // Tapping outside cannot close the dialog, so the lost-connection version, which has no
        // cancel button, closes only through OK.
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        // The cancel button is added after show(), and only when cancel is true.
        if (cancel) {
            alertDialogBase.setCancle("取消");
            alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
                @Override
                public void onBtnClicked() {
                    alertDialogBase.dismiss();
                }
            });
        }
        alertDialogBase.setOK("确定");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
                // The push stops before the end request goes out; finis calls stopPush again once
                // the request answers.
                stopPush();
                new liveEndAsyn(LiveMainStreamingActivity.this).postHttp(mQueue, getIntent().getStringExtra("live_id"), getIntent().getStringExtra("class_id"));
            }
        });
    }

    private void stopPush() {
        // The null check covers calls made before startPush has built the pusher. stopPush can run
        // up to three times in one session: from OK, from finis and from onDestroy.
        if (mLivePusher != null) {
            mLivePusher.stopPusher();
            // true asks the pusher to clear the last frame from the view as well.
            mLivePusher.stopCameraPreview(true);
        }
    }

    /** The live has ended on the server: close the broadcast. */
    public void finis() {
        stopPush();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases what onCreate set up: the push and preview, then the video view, the receiver
        // and the socket.
        super.onDestroy();
        stopPush();
        if (video_view != null) {
            video_view.onDestroy();
        }
        // Paired with the registration in onCreate, so no broadcast reaches a destroyed screen.
        unregisterReceiver(myBroadcastReceiver);
        ScoketUtil.getInstance().desScoket();
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and can update the views
     * and the chat directly.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("nums".equals(intent.getAction())) {//在线人数
                // The count is shown as sent, followed by the online suffix.
                people_count.setText(intent.getStringExtra("nums") + "人在线");
            } else if ("gift".equals(intent.getAction())) {//收到礼物
                // A gift without total_gold keeps the last total shown, but it still adds a chat
                // line and a heart.
                if (!TextUtils.isEmpty(intent.getStringExtra("total_gold"))) {
                    total_flower.setText(intent.getStringExtra("total_gold"));
                }
                // Gift lines use type "2"; the sender's name passes through
                // DensityUtil.unicodeToCn, while the amount is shown as sent.
                addMessage(DensityUtil.unicodeToCn(intent.getStringExtra("memname")), "送出礼物 x" + intent.getStringExtra("gift_amount"), "2");
                heart_layout.addHeart(0xffec4a6b);
            } else if ("chat".equals(intent.getAction())) {
                // Chat keeps the type sent with the broadcast, and both the name and the content
                // pass through unicodeToCn.
                addMessage(DensityUtil.unicodeToCn(intent.getStringExtra("memname")),
                        DensityUtil.unicodeToCn(intent.getStringExtra("content")), intent.getStringExtra("type"));
            }
        }
    }

    private void addMessage(String name, String text, String type) {
        MessageGetModel model = new MessageGetModel();
        model.setSendMessage(name);
        model.setGetMessage(text);
        model.setType(type);
        // Appends to the shared list and hands that same list back to the adapter to redraw.
        list.add(model);
        adapter.reloadData(list);
    }
}
