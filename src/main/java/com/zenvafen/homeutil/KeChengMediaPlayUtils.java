/*
 * Inflates a course player bar with a play button, seek bar and time label and drives a
 * KeChengMediaplayUtil through them. Taps on the button move play_state from not started (0) to
 * playing (2), then between paused (1) and playing. pausePlay lets a host pause from outside and
 * onFinish forwards shutdown to the player. Seek bar changes are scaled to the player's range in
 * onProgressChanged and that value is handed to the player when a drag starts and ends.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.KeChengMediaplayUtil;
import com.renrolin.util.Util;

@SuppressLint("InflateParams")
public class KeChengMediaPlayUtils implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    View view;
    Context context;

    KeChengMediaplayUtil mediaplayUtil;
    /**
     * 0 means no player created yet, 1 paused, 2 playing.
     */
    int play_state = 0;
    String url;
    String course_id;

    SeekBar daily_seekbar;
    TextView time_mp;
    ImageView tv_dayseec_title;
    ChangeColorUtil changeColorUtil;
    /**
     * Last seek bar position scaled to the player's range; written by onProgressChanged and read
     * by both tracking callbacks.
     */
    private int seekbarProgress;

    public KeChengMediaPlayUtils(Context context, String url, String course_id) {
        this.context = context;
        this.url = url;
        this.course_id = course_id;
        view = LayoutInflater.from(context).inflate(
                R.layout.kecheng_mediaplay, null);
        changeColorUtil = new ChangeColorUtil(context);
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View view) {
        time_mp = (TextView) view.findViewById(R.id.time_mp);
        time_mp.setTextColor(changeColorUtil.color());
        daily_seekbar = (SeekBar) view.findViewById(R.id.daily_seekbar);
        tv_dayseec_title = (ImageView) view
                .findViewById(R.id.tv_dayseec_title);
        tv_dayseec_title.setOnClickListener(this);
        image(context, tv_dayseec_title, R.drawable.web_kaishi);
        daily_seekbar.setOnSeekBarChangeListener(this);
    }


    public void image(Context c, View view, int pic) {
        Util.newColorPic(c, view, pic, changeColorUtil.color());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dayseec_title) {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            switch (play_state) {
                case 0://开始
                    // The "home_find" broadcast is sent before the network check, so it goes out
                    // even when offline and nothing else happens.
                    Intent mIntent = new Intent("home_find");
                    context.sendBroadcast(mIntent);
                    if (!DensityUtil.isHasNetWork(context)) {
                        return;
                    }

                    mediaplayUtil = new KeChengMediaplayUtil(context,
                            time_mp, daily_seekbar, tv_dayseec_title, course_id);

                    // If onCreat returns false, state stays 0 and the icon is unchanged, so the
                    // next tap builds another player.
                    if (mediaplayUtil.onCreat(url)) {

                        mediaplayUtil.startTimer();
                        mediaplayUtil.startVideo();

                        play_state = 2;
                        image(context, tv_dayseec_title, R.drawable.media_play_pause);

                    }
                    break;
                case 1://停止
                    if (mediaplayUtil != null) {
                        mediaplayUtil.startVideo();
                        image(context, tv_dayseec_title, R.drawable.media_play_pause);
                        play_state = 2;
                    }
                    break;
                case 2:// 播放
                    if (mediaplayUtil != null) {
                        mediaplayUtil.stopVideo();
                        image(context, tv_dayseec_title, R.drawable.web_kaishi);

                        play_state = 1;
                    }
                    break;
            }
        }
    }


    /**
     * Same steps as the playing branch of onClick, for callers that need to pause without a tap;
     * state 1 makes the next tap resume.
     */
    public void pausePlay() {
        if (mediaplayUtil != null) {
            mediaplayUtil.stopVideo();
            image(context, tv_dayseec_title, R.drawable.web_kaishi);
            play_state = 1;
        }
    }


    public void onFinish() {
        if (mediaplayUtil != null) {
            mediaplayUtil.onFinish();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mediaplayUtil != null) {
            if (mediaplayUtil.onProgressChanged() <= 0) {
                return;
            } else {
                seekbarProgress = (int) (mediaplayUtil.onProgressChanged()
                        * progress / seekBar.getMax());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mediaplayUtil != null) {
            mediaplayUtil.onStartTrackingTouch(seekbarProgress);
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaplayUtil != null) {
            mediaplayUtil.onStopTrackingTouch(seekbarProgress);
        }
    }


}
