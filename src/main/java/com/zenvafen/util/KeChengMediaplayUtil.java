/*
 * Plays one course's audio through a MediaPlayer and mirrors it on a time label, seek bar and play
 * icon. onCreat must run first: it prepares the player asynchronously, and the prepared callback
 * seeks to the saved position and starts playback if startVideo asked for it earlier. Once
 * startTimer posts the tick, it repeats every second on the main looper until onFinish releases
 * the player.
 */
package com.zenvafen.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Quarovex.R;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.zenvafen.citypicker.JZUtils;

/**
 * Plays a course's audio through MediaPlayer for the audio bar of a course page: time label
 * ("position/duration") and seek bar refreshed every second while it plays, seeking from the
 * bar, and the position kept under memid + "0" + course_id (the key of the course's progress),
 * so playing resumes where it stopped.
 */
public class KeChengMediaplayUtil implements MediaPlayer.OnCompletionListener {

    private final Context context;
    private final TextView time;
    private final SeekBar seekBar;
    private final ImageView playImage;
    private final String progressKey;
    private MediaPlayer mediaPlayer;
    /**
     * Set only by the prepared callback and cleared by onFinish; every position or duration read
     * is guarded by it, since the player has none before preparing ends.
     */
    private boolean prepared;
    private boolean playWhenPrepared;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself even when nothing is playing, so once started it runs until onFinish or
     * onStartTrackingTouch removes it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                showProgress();
                JZUtils.saveProgress(context, progressKey, mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, 1000);
        }
    };

    public KeChengMediaplayUtil(Context context, TextView time, SeekBar seekBar, ImageView playImage, String course_id) {
        this.context = context;
        this.time = time;
        this.seekBar = seekBar;
        this.playImage = playImage;
        // Plain string joining: a memid of 17 and a course_id of 5 give "1705".
        this.progressKey = SPFUtile.getSharePreferensFinals("memid", context) + "0" + course_id;
    }

    /** Prepares the audio at url; false when it can't be opened. */
    public boolean onCreat(String url) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    long saved = JZUtils.getSavedProgress(context, progressKey);
                    // A saved position is used only if it lies strictly inside the track; 0, or
                    // 90000 ms saved for a 60000 ms track, leaves playback at the start.
                    if (saved > 0 && saved < mp.getDuration()) {
                        mp.seekTo((int) saved);
                    }
                    showProgress();
                    if (playWhenPrepared) {
                        mp.start();
                    }
                }
            });
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Releases the half-built player, so mediaPlayer is null again and later calls do
            // nothing.
            onFinish();
            return false;
        }
    }

    public void startTimer() {
        // Removing first keeps at most one tick pending, so repeated calls don't make the refresh
        // run faster.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void startVideo() {
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            mediaPlayer.start();
        } else {
            playWhenPrepared = true;
        }
    }

    public void stopVideo() {
        // Also drops a start request made before preparing ended, so pausing early keeps the audio
        // stopped.
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            JZUtils.saveProgress(context, progressKey, mediaPlayer.getCurrentPosition());
        }
    }

    /** The duration in milliseconds (0 until known). */
    public long onProgressChanged() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public void onStartTrackingTouch(int position) {
        handler.removeCallbacks(tick);
    }

    public void onStopTrackingTouch(int position) {
        if (mediaPlayer != null && prepared) {
            // seekTo takes milliseconds, while the bar is scaled to getMax, so position must
            // already be in milliseconds.
            mediaPlayer.seekTo(position);
            showProgress();
        }
        startTimer();
    }

    public void onFinish() {
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            if (prepared) {
                JZUtils.saveProgress(context, progressKey, mediaPlayer.getCurrentPosition());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Resets the saved position so the next session starts at the beginning and doesn't seek
        // to the end.
        JZUtils.saveProgress(context, progressKey, 0);
        seekBar.setProgress(0);
        playImage.setImageResource(R.drawable.web_kaishi);
    }

    private void showProgress() {
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        time.setText(Util.formatTime(position) + "/" + Util.formatTime(duration));
        if (duration > 0) {
            // Goes through long so a large position times getMax can't overflow; 30000 ms of
            // 120000 ms with a max of 100 gives 25.
            seekBar.setProgress((int) ((long) position * seekBar.getMax() / duration));
        }
    }
}
