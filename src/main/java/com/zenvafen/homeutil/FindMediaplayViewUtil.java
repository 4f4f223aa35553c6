/*
 * Controls one media item on the find page: a play button with a progress bar and time label, a
 * title, a link to a detail web page and a link to more media. Playback runs through a
 * MediaplayUtil2 that is created on the first successful play tap. play_state tracks it as 0 (no
 * player, or reset), 1 (paused) or 2 (playing). Each play-area tap with a URL posts a
 * FinancialMediaPlayAsyn request. Starting or pausing playback also posts a Getasyn event. The
 * public stop, release, recover and end methods let the host screen bring this state back in line
 * with the player.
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
import com.tencent.liteav.demo.play.SuperPlayerView;

@SuppressLint("InflateParams")
public class FindMediaplayViewUtil implements View.OnClickListener {
    RelativeLayout progress_relative;
    private ImageView play_image;
    private TextView title;
    private TextView media_time;
    private TextView information;
    private CustomProgress custom_progress;
    private String title_name;
    private String docid;
    private TextView tv_more;

    private RelativeLayout mediaplay_relative;
    private ImageView image;
    private View view_jump_web;
    /**
     * 0 means a new player must be built, 1 paused and 2 playing. A play-area tap moves 0 to 2, 2
     * to 1 and 1 to 2.
     */
    private int play_state = 0;
    String video_url;
    SuperPlayerView superPlayerView;
    RequestQueue mQueue;
    String duration;
    View view;
    Context context;
    ChangeColorUtil changeColorUtil;
    MediaplayUtil2 mediaUtil;

    public FindMediaplayViewUtil(Context context, String video_url, String title_name, String docid, String totalTime, RequestQueue mQueue) {
        this.context = context;
        this.video_url = video_url;
        this.title_name = title_name;
        this.docid = docid;
        // This default stays when totalTime cannot be parsed, such as null or non-numeric input,
        // because the exception is swallowed.
        duration = "00:00";
        try {
            // totalTime is in seconds: 125 gives "02:05", and 3725 gives "62:05" because minutes
            // are never folded into hours.
            long time = Long.parseLong(totalTime);
            String minutes = (time / 60) < 10 ? "0" + (time / 60) : "" + + (time / 60);
            String seconds = (time % 60) < 10 ? "0" + (time % 60) : "" + (time % 60);
            duration = minutes + ":" + seconds;
        } catch (Exception e) {
        }
        this.mQueue = mQueue;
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
        // The label shows elapsed time over total time, with elapsed starting at 00:00.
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
        tv_more.setTextColor(ContextCompat.getColor(context,R.color.white));
        title.setTextColor(ContextCompat.getColor(context,R.color.white));
        media_time.setTextColor(ContextCompat.getColor(context,R.color.white));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.progress_relative:
                // Without a URL the tap is ignored entirely, before any request is posted.
                if (TextUtils.isEmpty(video_url)) {
                    return;
                }
                // State is brought in line before the switch. If the player reports that playback
                // has ended, or has marked itself released through isRelease, play_state drops to
                // 0 so this tap builds a new player instead of resuming the old one. isRelease is
                // cleared so this reset happens only once.
                endPlay();
                if (mediaUtil != null && mediaUtil.isRelease) {
                    play_state = 0;
                    mediaUtil.isRelease = false;
                }
                new FinancialMediaPlayAsyn(context).postHttp(mQueue);
                switch (play_state) {
                    case 0:
                        // With no network the tap does nothing and play_state stays 0, so the next
                        // tap tries again.
                        if (!DensityUtil.isHasNetWork(context)) {
                            return;
                        }
                        // The player is handed this item's time label, progress bar, play icon,
                        // duration and player view.
                        mediaUtil = new MediaplayUtil2(context, media_time, custom_progress, play_image, duration, "2", superPlayerView);
                        mediaUtil.onCreat(video_url, "find");
                        new Getasyn(context).postHttps(mQueue, "play", "find");
                        mediaUtil.startTimer();
                        // The pause icon shows while play_state is 2, and the play icon while it
                        // is 1 or 0.
                        play_state = 2;
                        play_image.setBackgroundResource(R.drawable.qcloud_player_media_pause);
                        break;
                    case 1:
                        if (mediaUtil != null) {
                            new Getasyn(context).postHttps(mQueue, "play", "find");
                            mediaUtil.startVideo();
                            play_image.setBackgroundResource(R.drawable.qcloud_player_media_pause);
                            play_state = 2;
                        }
                        break;
                    case 2:
                        if (mediaUtil != null) {
                            new Getasyn(context).postHttps(mQueue, "stop", "find");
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
                // The detail page address is built from ConstGloble.url plus the docid given to
                // the constructor.
                intent.putExtra("url", ConstGloble.url + "showme/daily_detail.php?docid=" + docid);
                intent.putExtra("type", docid);
                intent.putExtra("content", "每天关注市场数据,不断积累专业感知.");
                context.startActivity(intent);
                break;
            case R.id.tv_more:
                Intent intent1 = new Intent(context, MoreMediaActivity.class);
                context.startActivity(intent1);
                break;
        }
    }

    /**
     * 销毁界面播放结束
     */
    public void finishActivity() {
        // Does nothing if no player was ever created.
        if (mediaUtil != null) {
            mediaUtil.onFinish();
        }
    }

    public void stopPlay() {
        // Pauses the same way as the playing branch of onClick but posts no stop event; the next
        // play tap then resumes through state 1.
        if (mediaUtil != null) {
            mediaUtil.stopVideo();
            play_image.setBackgroundResource(R.drawable.qcloud_player_media_play);
            play_state = 1;
        }
    }

    public void releaseVideo() {
        // After release, play_state 0 makes the next tap build a new player, and the time label
        // and progress bar are reset to match.
        if (mediaUtil != null) {
            mediaUtil.releaseVideo();
            play_image.setBackgroundResource(R.drawable.qcloud_player_media_play);
            play_state = 0;
            media_time.setText("00:00" + "/" + duration);
            custom_progress.setProgress(0);
        }
    }

    public void recoverStater() {
        // Resets the icon, state, label and progress like releaseVideo but makes no call on the
        // player itself.
        if (mediaUtil != null) {
            play_image.setBackgroundResource(R.drawable.qcloud_player_media_play);
            play_state = 0;
            media_time.setText("00:00" + "/" + duration);
            custom_progress.setProgress(0);
        }
    }

    public void endPlay() {
        // Only a true result from the player's endPlay resets play_state; otherwise the state is
        // kept.
        if (mediaUtil != null) {
            if (mediaUtil.endPlay()) {
                play_state = 0;
            }
        }
    }
}
