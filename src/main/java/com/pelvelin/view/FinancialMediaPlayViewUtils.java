/*
 * Drives one inline video panel. It formats the given length, inflates the panel and, on taps,
 * creates, pauses or resumes a MediaplayUtil2 player while posting play and stop requests. The
 * play_state field tracks the panel; onClick, stopPlay, recoverStater and endPlay all change it,
 * and the play or pause icon is set next to each change. The player object is built on the first
 * play tap and then reused until it reports it has ended or been released. The other taps open a
 * detail web page or the screen with more media.
 */
package com.pelvelin.view;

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
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.MoreMediaActivity;
import com.zenvafen.homeutil.WebViewtTwoActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CustomProgress;
import com.renrolin.util.MediaplayUtil2;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class FinancialMediaPlayViewUtils implements View.OnClickListener {

    Context context;
    View view;
    private ImageView image, play_image;
    /**
     * 0 means no player is running yet, 1 means paused and 2 means playing. The transitions are in
     * onClick.
     */
    private int play_state = 0;
    private TextView title, media_time, information, tv_more;
    String duration;
    String video_url;
    long seek = 0;
    private RelativeLayout mediaplay_relative;
    MediaplayUtil2 mediaUtil;
    private CustomProgress custom_progress;
    SuperPlayerView superPlayerView;
    RequestQueue mQueue;
    ChangeColorUtil changeColorUtil;
    private String title_name;
    private String docid;
    RelativeLayout progress_relative;
    private View view_jump_web;

    public FinancialMediaPlayViewUtils(Context context, String video_url, String title, String docid, String durationSeconds) {
        this.context = context;
        this.video_url = video_url;
        this.title_name = title;
        this.docid = docid;
        // This fallback is what shows when durationSeconds is null or not a whole number, because
        // parseLong then throws.
        duration = "00:00";
        try {
            // formats the length in seconds as mm:ss
            long dur = Long.parseLong(durationSeconds);
            // Example: "125" gives 2 minutes and 5 seconds, each padded to two digits, so "02:05".
            // Minutes are not capped, so 6000 seconds gives "100:00".
            long minute = dur / 60L;
            duration = minute < 10 ? "0" + minute : minute + "";
            duration += ":";
            long sec = dur % 60;
            duration += sec < 10 ? "0" + sec : sec + "";
        } catch (Exception e) {
        }
        mQueue = MyApplication.getInstance().getRequestQueue();
        changeColorUtil = new ChangeColorUtil(context);
        view = LayoutInflater.from(context).inflate(R.layout.activity_mediaplay, null);
        initView();
    }

    public View getView() {
        return view;
    }

    public void initView() {
        progress_relative = (RelativeLayout) view.findViewById(R.id.progress_relative);
        progress_relative.setOnClickListener(this);
        image = (ImageView) view.findViewById(R.id.image);
        mediaplay_relative = (RelativeLayout) view.findViewById(R.id.mediaplay_relative);
        play_image = (ImageView) view.findViewById(R.id.play_image);
        title = (TextView) view.findViewById(R.id.title);
        media_time = (TextView) view.findViewById(R.id.media_time);
        information = (TextView) view.findViewById(R.id.information);
        view_jump_web = view.findViewById(R.id.view_jump_web);
        view_jump_web.setOnClickListener(this);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        // Shows elapsed time over total time, starting from zero, for example "00:00/02:05".
        media_time.setText("00:00" + "/" + duration);
        custom_progress = (CustomProgress) view.findViewById(R.id.custom_progress);
        superPlayerView = (SuperPlayerView) view.findViewById(R.id.superPlayerView);
        title.setText(title_name);
        viewStyle();
    }

    public void viewStyle() {
        image.setVisibility(View.GONE);
        mediaplay_relative.setBackgroundResource(R.drawable.faxian_mediaplay_bac);
        information.setTextColor(ContextCompat.getColor(context,R.color.white));
        title.setTextColor(ContextCompat.getColor(context,R.color.white));
        media_time.setTextColor(ContextCompat.getColor(context,R.color.white));
        tv_more.setTextColor(ContextCompat.getColor(context,R.color.white));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.progress_relative:
                // Without a video URL the tap does nothing, not even the requests below.
                if (TextUtils.isEmpty(video_url))
                    return;
                // Lets the player report a finished playback first. If it has ended or was
                // released, the state falls back to 0, so this tap builds a new player instead of
                // resuming the old one.
                endPlay();
                if (mediaUtil != null) {
                    if (mediaUtil.isRelease) {
                        play_state = 0;
                        mediaUtil.isRelease = false;
                    }
                }
                // Sent on every tap that has a URL, before the network check below runs.
                FinancialMediaPlayAsyn financialMediaPlayAsyn = new FinancialMediaPlayAsyn(context);
                financialMediaPlayAsyn.postHttp(mQueue);
                switch (play_state) {
                    case 0:
                        // With no network the first play is skipped and the state stays 0, so a
                        // later tap tries again.
                        if (!DensityUtil.isHasNetWork(context)) {
                            return;
                        }
                        // The new player gets the time label, progress bar, play icon and
                        // formatted duration it updates. It is then opened with the URL through
                        // onCreat, and its timer is started.
                        mediaUtil = new MediaplayUtil2(context, media_time, custom_progress, play_image, duration, "2", superPlayerView);
                        mediaUtil.onCreat(video_url, "financial");
                        new Getasyn(context).postHttps(mQueue, "play", "financial");
                        mediaUtil.startTimer();
                        play_state = 2;
                        play_image.setBackgroundResource(R.drawable.qcloud_player_media_pause);
                        break;
                    case 1:
                        if (mediaUtil != null) {
                            new Getasyn(context).postHttps(mQueue, "play", "financial");
                            mediaUtil.startVideo();
                            play_image.setBackgroundResource(R.drawable.qcloud_player_media_pause);
                            play_state = 2;
                        }
                        break;
                    case 2:
                        if (mediaUtil != null) {
                            new Getasyn(context).postHttps(mQueue, "stop", "financial");
                            mediaUtil.stopVideo();
                            play_image.setBackgroundResource(R.drawable.qcloud_player_media_play);
                            play_state = 1;
                        }
                        break;
                }
                break;
            case R.id.view_jump_web:
                new Getasyn(context).postHttps(mQueue, "FinanceDaily_information", "find");
                Intent intent = new Intent(context, WebViewtTwoActivity.class);
                intent.putExtra("title", title_name);
                intent.putExtra("back", "true");
                // The detail page is addressed by docid, which is also passed as the type extra.
                intent.putExtra("url", ConstGloble.url + "showme/daily_detail.php?docid=" + docid);
                intent.putExtra("type", docid);
                intent.putExtra("content", "每天关注市场数据,不断积累专业感知.");
                context.startActivity(intent);
                break;
            case R.id.tv_more:
                Intent intent2 = new Intent(context, MoreMediaActivity.class);
                context.startActivity(intent2);
                break;
        }
    }

    public void finishActivity() {
        if (mediaUtil != null)
            mediaUtil.onFinish();
    }

    /**
     * Pauses from outside and leaves state 1, so the next tap resumes the same player.
     */
    public void stopPlay() {
        if (mediaUtil != null) {
            mediaUtil.stopVideo();
            play_image.setBackgroundResource(R.drawable.qcloud_player_media_play);
            play_state = 1;
        }
    }

    /**
     * Resets the panel to its unplayed look and to state 0, so the next tap creates a fresh
     * player. The old player object stays referenced until then. Nothing happens if no player was
     * ever created.
     */
    public void recoverStater() {
        if (mediaUtil != null) {
            play_image.setBackgroundResource(R.drawable.qcloud_player_media_play);
            play_state = 0;
            media_time.setText("00:00" + "/" + duration);
            custom_progress.setProgress(0);
        }
    }

    public void endPlay() {
        // Only a true result from the player's endPlay resets the state. Otherwise the current
        // state is kept.
        if (mediaUtil != null)
            if (mediaUtil.endPlay()) {
                play_state = 0;
            }
    }
}
