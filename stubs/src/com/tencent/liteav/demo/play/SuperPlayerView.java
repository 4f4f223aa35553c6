/*
 * Stand-in for Tencent's SuperPlayer view (com.tencent.liteav), which Maven Central does not
 * serve. Video can't be decoded or shown here, so this is a plain view that keeps the player's
 * state the way the app reads it: playWithModel starts "playing" (state 1) at the given second
 * when the model names a source, onPause/onResume pause (2) and resume, stopPlay ends (3).
 * The position stays at the start second and the duration is 0 (unknown), so no progress or end
 * is ever reported.
 * Play modes: 1 window, 2 fullscreen; fullscreen changes are reported to the callback.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    public interface OnVideoProgressListener {
        void progress(long current, long max);
    }

    public interface OnPlayerEndListener {
        void OnPlayerEnd();
    }

    /** Turns the player to fullscreen when the device is held sideways (if fullscreen is allowed). */
    public class SpAutoFullscreenListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (!fullType || event.values == null || event.values.length < 2) {
                return;
            }
            float x = Math.abs(event.values[0]);
            float y = Math.abs(event.values[1]);
            if (x > 7 && y < 3 && playMode != 2) {
                requestPlayMode(2);
            } else if (y > 7 && x < 3 && playMode == 2) {
                requestPlayMode(1);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    private OnSuperPlayerViewCallback callback;
    private OnVideoProgressListener progressListener;
    private OnPlayerEndListener endListener;
    private final SpAutoFullscreenListener autoFullscreenListener = new SpAutoFullscreenListener();
    private SuperPlayerModel model;
    private boolean fullType;
    private int playMode = 1;
    private int playState = 3;
    private long current;

    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void setOnVideoProgressListener(OnVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public void setOnPlayerEndListener(OnPlayerEndListener listener) {
        this.endListener = listener;
    }

    public SpAutoFullscreenListener getSpAutoFullscreenListener() {
        return autoFullscreenListener;
    }

    public void setFullType(boolean fullType) {
        this.fullType = fullType;
    }

    public void playWithModel(SuperPlayerModel model, int startSecond) {
        playWithModel(model, startSecond, false);
    }

    public void playWithModel(SuperPlayerModel model, int startSecond, boolean force) {
        this.model = model;
        boolean hasSource = model != null && ((model.url != null && model.url.length() > 0)
                || (model.videoId != null && model.videoId.fileId != null && model.videoId.fileId.length() > 0));
        current = hasSource ? Math.max(0, startSecond) : 0;
        playState = hasSource ? 1 : 3;
    }

    public int getPlayState() {
        return playState;
    }

    public long getCurrent() {
        return current;
    }

    public long getDuration() {
        return 0;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void requestPlayMode(int mode) {
        if (mode == playMode) {
            return;
        }
        playMode = mode;
        if (callback != null) {
            if (mode == 2) {
                callback.onStartFullScreenPlay();
            } else {
                callback.onStopFullScreenPlay();
            }
        }
    }

    public void fullScreen(boolean isFull) {
        setSystemUiVisibility(isFull ? SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION : SYSTEM_UI_FLAG_VISIBLE);
    }

    public void onPause() {
        if (playState == 1) {
            playState = 2;
        }
    }

    public void onResume() {
        if (playState == 2) {
            playState = 1;
        }
    }

    public void stopPlay() {
        playState = 3;
    }

    public void release() {
        stopPlay();
        model = null;
    }
}
