/*
 * Builds the home-screen video card from a layout, shows the title and a duration label formatted
 * from a seconds string, and drives playback through a MediaplayUtil2 bound to the card's time
 * label, progress bar, play button and SuperPlayerView. A three-value play_state (0 not started or
 * reset, 1 paused, 2 playing) is shared by the click handler and the public stopPlay,
 * releaseVideo, recoverStater and endPlay methods, which a host calls to pause or reset the card.
 * Taps on the web link and the more label open other activities, and play clicks post requests
 * through Getasyn and FinancialMediaPlayAsyn on the shared RequestQueue.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.pelvelin.net.FinancialMediaPlayAsyn;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CustomProgress;
import com.renrolin.util.MediaplayUtil2;
import com.renrolin.util.Util;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * 首页view视频播放页面
 */
@SuppressLint("InflateParams")
public class HomeMediaplayViewUtil implements View.OnClickListener {

    View view;
    Context context;
    String video_url, title_name, docid;
    String duration;
    ChangeColorUtil changeColorUtil;
    MediaplayUtil2 mediaUtil;
    SuperPlayerView superPlayerView;
    /**
     * 0 means no player started or state reset, 1 paused, 2 playing; each branch of the onClick
     * switch moves to the next state.
     */
    private int play_state = 0;
    private RelativeLayout mediaplay_relative, progress_relative;
    private CustomProgress custom_progress;
    private ImageView play_image, image;
    private TextView media_time, information, tv_more;
    private View view_jump_web;
    private TextView title;
    RequestQueue mQueue;
    long seek;

    public HomeMediaplayViewUtil(Context context, String video_url,
                                 String title, String docid, String time, RequestQueue mQueue) {
        this.context = context;
        this.video_url = video_url;
        this.title_name = title;
        this.docid = docid;
        // Default kept when time is null or not a whole number, because parseLong then throws and
        // the empty catch leaves this value.
        duration = "00:00";
        try {
            // time is a count of seconds; for example "125" gives m=2 and s=5, and each part is
            // zero-padded below 10, giving "02:05".
            long all = Long.parseLong(time);
            long m = all / 60;
            String min = m < 10 ? "0" + m : "" + m;
            long s = all % 60;
            String ss = s < 10 ? "0" + s : "" + s;
            duration = min + ":" + ss;
        } catch (Exception e) {
        }

        this.mQueue = mQueue;

        changeColorUtil = new ChangeColorUtil(context);
        view = LayoutInflater.from(context).inflate(
                R.layout.activity_mediaplay, null);

        // initView must run after view is inflated and changeColorUtil is created, since it looks
        // up children in view and tints them with the theme color.
        initView();
    }


    public View getView() {

        return view;
    }

    public void initView() {
        progress_relative = (RelativeLayout) view.findViewById(R.id.progress_relative);
        progress_relative.setOnClickListener(this);
        image = (ImageView) view.findViewById(R.id.image);
        mediaplay_relative = (RelativeLayout) view
                .findViewById(R.id.mediaplay_relative);
        play_image = (ImageView) view.findViewById(R.id.play_image);
        image(context, play_image, R.drawable.media_play_pic);
        title = (TextView) view.findViewById(R.id.title);
        media_time = (TextView) view.findViewById(R.id.media_time);
        information = (TextView) view.findViewById(R.id.information);
        view_jump_web = view.findViewById(R.id.view_jump_web);
        view_jump_web.setOnClickListener(this);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        // The elapsed part starts at zero; media_time and duration are later handed to
        // MediaplayUtil2 together.
        media_time.setText("00:00/" + duration);

        custom_progress = (CustomProgress) view
                .findViewById(R.id.custom_progress);
        superPlayerView = (SuperPlayerView) view
                .findViewById(R.id.superPlayerView);

        title.setText(title_name);
        viewStyle();

    }

    /**
     * Every play and pause icon change goes through here, so the icon is always drawn tinted with
     * the current theme color.
     */
    public void image(Context c, View view, int pic) {
        Util.newColorPic(c, view, pic, changeColorUtil.color());
    }

    public void viewStyle() {

        image.setVisibility(View.VISIBLE);

        // The 10dp corner radius is converted to pixels for the screen density.
        ChangeColorUtil
                .setBackMediaColor(context, mediaplay_relative,
                        DensityUtil.dip2px(context, 10),
                        ContextCompat.getColor(context, R.color.back));
        information.setTextColor(changeColorUtil.color());
        title.setTextColor(changeColorUtil.color());
        media_time.setTextColor(changeColorUtil.color());

        tv_more.setTextColor(changeColorUtil.color());

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_jump_web) {
            new Getasyn(context).postHttps(mQueue,
                    "FinanceDaily_information", "class");

            Intent intents = new Intent(context,
                    WebViewtTwoActivity.class);
            intents.putExtra("title", title_name);
            intents.putExtra("back", "true");

            // The detail page is chosen by docid, which is also passed on as the "type" extra.
            intents.putExtra("url", ConstGloble.url
                    + "showme/daily_detail.php?"
                    + "docid=" + docid);
            intents.putExtra("type", docid);

            intents.putExtra("content", "每天关注市场数据,不断积累专业感知.");

            context.startActivity(intents);
        } else if (id == R.id.progress_relative) {
            // With no video URL the tap does nothing and play_state is left unchanged.
            if (TextUtils.isEmpty(video_url)) {
                return;
            }

            // endPlay sets play_state to 0 when mediaUtil.endPlay() returns true, and a released
            // player also forces 0; isRelease is cleared so that reset happens once. Either way
            // the switch below then builds a new player instead of resuming the old one.
            endPlay();
            if (mediaUtil != null) {
                if (mediaUtil.isRelease) {
                    play_state = 0;
                    mediaUtil.isRelease = false;
                }
            }


            // This request is posted on every tap with a non-empty URL, before the state switch
            // and before the network check.
            FinancialMediaPlayAsyn financialMediaPlayAsyn = new FinancialMediaPlayAsyn(context);
            financialMediaPlayAsyn.postHttp(mQueue);

            switch (play_state) {
                case 0://开始
                    // Offline, no player is created and play_state stays 0, so the next tap tries
                    // again.
                    if (!DensityUtil.isHasNetWork(context)) {
                        return;
                    }

                    // A new MediaplayUtil2 is built on every start and replaces any earlier
                    // instance held in mediaUtil.
                    mediaUtil = new MediaplayUtil2(context, media_time,
                            custom_progress, play_image, duration,
                            "1", superPlayerView);

                    mediaUtil.onCreat(video_url, "home");
                    new Getasyn(context).postHttps(
                            mQueue, "play", "class");
                    mediaUtil.startTimer();
                    // Goes straight to 2 (playing), so the next tap takes the pause branch.
                    play_state = 2;
                    image(context, play_image,
                            R.drawable.media_play_pause);
                    break;
                case 1://停止
                    if (mediaUtil != null) {
                        new Getasyn(context).postHttps(
                                mQueue, "play", "class");
                        mediaUtil.startVideo();
                        play_image.setBackgroundResource(R.drawable.qcloud_player_media_pause);
                        image(context, play_image,
                                R.drawable.media_play_pause);
                        play_state = 2;
                    }
                    break;
                case 2:// 播放
                    if (mediaUtil != null) {
                        new Getasyn(context).postHttps(
                                mQueue, "stop", "class");
                        mediaUtil.stopVideo();
                        image(context, play_image,
                                R.drawable.media_play_pic);
                        play_state = 1;
                    }
                    break;
            }

        } else if (id == R.id.tv_more) {
            Intent intent = new Intent(context, MoreMediaActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Forwards to the player's onFinish; does nothing if no player was ever started.
     */
    public void finishActivity() {
        if (mediaUtil != null) {
            mediaUtil.onFinish();
        }

    }

    /**
     * Releases the player and resets icon, state, time label and progress bar; mediaUtil stays
     * non-null, but state 0 makes the next tap build a new player.
     */
    public void releaseVideo() {
        if (mediaUtil != null) {
            mediaUtil.releaseVideo();
            image(context, play_image, R.drawable.media_play_pic);
            play_state = 0;

            media_time.setText("00:00/" + duration);
            custom_progress.setProgress(0);
        }
    }

    /**
     * Pauses like the playing branch of onClick but without posting the "stop" request; state 1
     * lets the next tap resume.
     */
    public void stopPlay() {
        if (mediaUtil != null) {
            mediaUtil.stopVideo();
            image(context, play_image, R.drawable.media_play_pic);
            play_state = 1;
        }
    }

    /**
     * Resets only the UI and play_state, leaving the player itself untouched, so the next tap
     * creates a fresh MediaplayUtil2.
     */
    public void recoverStater() {
        if (mediaUtil != null) {
            image(context, play_image, R.drawable.media_play_pic);
            play_state = 0;

            media_time.setText("00:00/" + duration);
            custom_progress.setProgress(0);

        }
    }

    /**
     * play_state becomes 0 only when mediaUtil.endPlay() returns true; otherwise it is left as it
     * was.
     */
    public void endPlay() {
        if (mediaUtil != null) {
            if (mediaUtil.endPlay()) {
                play_state = 0;
            }
        }

    }

}
