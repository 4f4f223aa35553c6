/*
 * Drives a SuperPlayerView for one video and mirrors its progress into a time label, a
 * CustomProgress bar and a play icon. After construction, onCreat hands a URL to the player and
 * startTimer begins a once-per-second TimerTask. On the timer thread, that task checks the player
 * state and posts an empty message to handleProgress while playing. The handler reads position and
 * duration, updates the label and bar, and near the end sets is_play_end and calls endPlay to
 * reset the views. startVideo clears the flag; releaseVideo and onFinish stop and drop the player,
 * and onFinish also cancels the timer and pending messages.
 */
package com.renrolin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CustomProgress;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.Timer;
import java.util.TimerTask;

public class MediaplayUtil2 {

    TextView time;
    CustomProgress progress;
    ImageView play_image;
    Timer mTimer = new Timer();
    //定时器任务，正在播放时通知更新进度
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Reads the field once into a local, so releaseVideo or onFinish nulling it on another
            // thread cannot break the code between the check and the call.
            SuperPlayerView player = superPlayerView;
            if (player == null) {
                return;
            }
            // An exception escaping a TimerTask would end the Timer thread, so swallowing
            // IllegalStateException keeps the next ticks coming.
            try {
                int state = player.getPlayState();
                if (state == 1) {
                    //1是正在播放
                    handleProgress.sendEmptyMessage(0);
                }
            } catch (IllegalStateException ignore) {
            }

        }
    };
    /**
     * Set by the progress handler near the end and cleared by startVideo; endPlay only resets the
     * views while it is true.
     */
    boolean is_play_end = false;//播放是否结束
    Context content;
    /**
     * Shown after the slash by endPlay; it starts as the constructor value and is replaced by the
     * formatted player duration on every progress update.
     */
    String durationTime = "";
    String video_url;
    /**
     * Only the value "1" is checked, in endPlay, to draw the play icon through Util.newColorPic
     * with changeColorUtil's color instead of as a plain background.
     */
    String type;//全局变量
    ChangeColorUtil changeColorUtil;
    SuperPlayerView superPlayerView;
    /**
     * Set only by releaseVideo; onFinish releases the player without setting it.
     */
    public boolean isRelease = false;
    String video_type;

    public MediaplayUtil2(Context content, TextView time, CustomProgress progress, ImageView play_image, String durationTime, String type, SuperPlayerView superPlayerView) {
        this.content = content;
        this.time = time;
        this.progress = progress;
        this.play_image = play_image;
        this.durationTime = durationTime;
        this.type = type;
        this.superPlayerView = superPlayerView;
        changeColorUtil = new ChangeColorUtil(content);
    }


    /**
     * Returns true once the model has been handed to the player, and false if building or playing
     * it throws.
     */
    public boolean onCreat(String video_url, String video_type) {
        try {
            this.video_url = video_url;
            this.video_type = video_type;
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = this.video_url;
            superPlayerView.playWithModel(model, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 在线播放结束时候图片变成播放状态
     *
     * @return
     */
    public boolean endPlay() {
        if (is_play_end) {
            // Example: with durationTime "05:30" the label becomes "00:00/05:30".
            time.setText("00:00/" + durationTime);
            progress.setProgress(0);
            if ("1".equals(type)) {
                Util.newColorPic(content, play_image, R.drawable.media_play_pic, changeColorUtil.color());
            } else {
                play_image.setBackgroundResource(R.drawable.media_play_pic);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * A TimerTask can be scheduled only once, so calling this twice, or after onFinish has
     * cancelled mTimer, throws IllegalStateException.
     */
    public void startTimer() {
        //定时器，每个1秒执行一个操作
        mTimer.schedule(mTimerTask, 0, 1000); // 参数(3个)：TimerTask task, long delay (ms),long period (ms)
    }

    //进度条处理
    @SuppressLint("HandlerLeak")
    Handler handleProgress = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (superPlayerView == null) {
                return;
            }
            // Skips updates until the player reports a non-negative position and a positive
            // duration, so the bar's total is never set to zero.
            if (superPlayerView.getCurrent() < 0 || superPlayerView.getDuration() <= 0) {
                return;
            }
            // Example: current 58 and duration 60 give 58000 and 60000. The bar gets total 60 and
            // progress 58, and since 58000 >= 60000 - 2000 the end branch runs.
            long position = superPlayerView.getCurrent() * 1000; //视频已经播放的时间
            long duration = superPlayerView.getDuration() * 1000;  //视频总时间

            durationTime = Util.formatTime(duration);
            time.setText(Util.formatTime(position) + "/" + Util.formatTime(duration));
            if (duration > 0) {
                progress.setmTotalProgress((int) duration / 1000);
            }
            // A zero position leaves the bar where it was instead of setting it to 0.
            if (position > 0) {
                progress.setProgress((int) position / 1000);
            }

            if (duration > 0 && position >= duration - 2000) {
                is_play_end = true;
                endPlay();
            }
        }

        ;
    };

    public void stopVideo() {
        // Pauses only in state 1; in any other state the player is left alone.
        if (superPlayerView != null && superPlayerView.getPlayState() == 1) {
            //1是正在播放
            superPlayerView.onPause();
        }
    }

    public void startVideo() {
        if (superPlayerView != null) {
            // Cleared first, so a later endPlay call does nothing until the handler again sees the
            // end.
            is_play_end = false;
            superPlayerView.onResume();
        }
    }

    /**
     * After this the field is null, so the timer task and handler return early, but the Timer
     * keeps firing until onFinish.
     */
    public void releaseVideo() {
        if (superPlayerView != null) {
            superPlayerView.stopPlay();
            superPlayerView.release();
            superPlayerView = null;
            isRelease = true;
        }
    }

    /**
     * Besides releasing the player, it stops the timer thread and removes queued progress
     * messages, so none run against the views afterwards.
     */
    public void onFinish() {
        if (superPlayerView != null) {
            superPlayerView.stopPlay();
            superPlayerView.release();
            superPlayerView = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (handleProgress != null) {
            handleProgress.removeCallbacksAndMessages(null);
        }
    }
}
