/*
 * Drives one MediaPlayer through a small state machine that the start button shows. startVideo
 * registers the player with JZVideoPlayerManager, which releases any other player, and prepares
 * asynchronously; onPrepared then seeks to the saved position and starts. While playing, a
 * main-thread handler re-posts progressTask every second to update the time, the bar and the saved
 * position. The Surface comes from the TextureView callbacks and may arrive before or after the
 * MediaPlayer, so each side attaches it. Fullscreen moves this view into the activity's content
 * view and back, remembering its parent, index and layout params.
 */
package com.zenvafen.citypicker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The video player: plays one url through android.media.MediaPlayer on a JZResizeTextureView,
 * with a start button, a progress bar with times and a fullscreen button. The playback position
 * is kept under progressKey (JZUtils) while it plays and restored when it starts again.
 * currentState: 0 normal, 1 preparing, 3 playing, 5 paused, 6 completed, 7 error;
 * currentScreen: 0 in its window, 2 fullscreen.
 */
public class JZVideoPlayer extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * The values skip 2 and 4. onClick treats PLAYING and PAUSE as toggles, PREPARING as busy, and
     * any other state as a request to start afresh.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /** How the picture fills the view: 0 fit, 1 parent's ratio, 2 fill and crop, 3 original size. */
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public String url = "";
    /**
     * Set by setUp before any play. onStateNormal reads the position saved under it to fill the
     * current-time label.
     */
    public String progressKey = "";

    public FrameLayout textureViewContainer;
    public JZResizeTextureView textureView;
    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public LinearLayout bottomContainer;

    /**
     * Null while nothing is bound. startVideo creates it and releaseMedia nulls it, so every use
     * checks for null first.
     */
    protected MediaPlayer mediaPlayer;
    protected Surface surface;
    /**
     * Set by goOnPlayOnPause to say whether goOnPlayOnResume should resume; goOnPlayOnResume
     * clears it once it is used.
     */
    protected boolean resumeOnResume;
    /**
     * Bound to the main looper, so progressTask runs on the UI thread and can touch the views.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Saved by startWindowFullscreen so that quitFullscreen can put the view back in the same
     * parent, at the same index, with the same params and orientation.
     */
    private ViewGroup normalParent;
    private ViewGroup.LayoutParams normalParams;
    private int normalIndex;
    private int normalOrientation;
    /**
     * Records a pause that came while the player was preparing; onPrepared then stops in PAUSE
     * instead of starting.
     */
    private boolean pausedWhilePreparing;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task stops itself by not re-posting once the state leaves PLAYING or the player
            // is released. It passes 1000 as the time played because it runs every 1000 ms.
            if (currentState == CURRENT_STATE_PLAYING && mediaPlayer != null) {
                onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), 1000);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the view tree in code. The texture container goes lowest, the control bar along the
     * bottom, and the centred start button on top. Subclasses override this and call super first,
     * because their additions refer to these views.
     */
    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomContainer = new LinearLayout(context);
        bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        currentTimeTextView = new TextView(context);
        currentTimeTextView.setTextColor(Color.WHITE);
        currentTimeTextView.setText(JZUtils.stringForTime(0));
        progressBar = new SeekBar(context);
        progressBar.setOnSeekBarChangeListener(this);
        totalTimeTextView = new TextView(context);
        totalTimeTextView.setTextColor(Color.WHITE);
        totalTimeTextView.setText(JZUtils.stringForTime(0));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(this);
        bottomContainer.addView(currentTimeTextView);
        // A zero width with weight 1 lets the seek bar take all the space left between the two
        // time labels.
        bottomContainer.addView(progressBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bottomContainer.addView(totalTimeTextView);
        bottomContainer.addView(fullscreenButton);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Binds the url; releases what this player played before. */
    public void setUp(String url, String progressKey, int screen) {
        // Only the current player holds media to release; any other player just has its fields
        // rebound.
        if (JZVideoPlayerManager.getCurrentJzvd() == this) {
            onRelease();
        }
        this.url = url;
        this.progressKey = progressKey;
        this.currentScreen = screen;
        // Resets the UI, so the current-time label shows the position saved under the new key.
        onStateNormal();
    }

    @Override
    public void onClick(View v) {
        // In PREPARING, clicks on the start button are ignored. NORMAL, completed and error states
        // start afresh through onClickStart, which subclasses gate.
        if (v == startButton) {
            if (currentState == CURRENT_STATE_PLAYING) {
                pause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                resume();
            } else if (currentState != CURRENT_STATE_PREPARING) {
                onClickStart();
            }
        } else if (v == fullscreenButton) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                quitFullscreen();
            } else {
                startWindowFullscreen();
            }
        }
    }

    /** The start button on a player that isn't playing; subclasses check what must come first. */
    protected void onClickStart() {
        startVideo();
    }

    public void startVideo() {
        // A null or empty url does nothing: the state stays as it was and no player is made.
        if (url == null || url.length() == 0) {
            return;
        }
        // Registering first makes the manager release any other current player before this one
        // allocates its own MediaPlayer.
        JZVideoPlayerManager.setCurrentJzvd(this);
        currentState = CURRENT_STATE_PREPARING;
        pausedWhilePreparing = false;
        startButton.setVisibility(View.GONE);
        // The TextureView is made once and reused; its Surface arrives later through
        // onSurfaceTextureAvailable.
        if (textureView == null) {
            textureView = new JZResizeTextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // On a replay the surface already exists and the available callback won't fire again, so
        // it is attached here.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once, and onPrepared or onError follows later. If
            // setDataSource or prepareAsync throws, the player goes to the error state, which
            // releases it.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onStateError();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Ignores callbacks from a player that has since been replaced.
        if (mp != mediaPlayer) {
            return;
        }
        long saved = JZUtils.getSavedProgress(getContext(), progressKey);
        // For example, a saved 30000 ms on a 120000 ms video seeks to 0:30. A saved value equal to
        // the duration, which onCompletion writes, is not below it, so a finished video plays from
        // the start.
        if (saved > 0 && saved < mp.getDuration()) {
            mp.seekTo((int) saved);
        }
        totalTimeTextView.setText(JZUtils.stringForTime(mp.getDuration()));
        // Honours a pause pressed while preparing. The player stays prepared but not started, and
        // resume can start it later.
        if (pausedWhilePreparing) {
            pausedWhilePreparing = false;
            currentState = CURRENT_STATE_PAUSE;
            startButton.setImageResource(android.R.drawable.ic_media_play);
            startButton.setVisibility(View.VISIBLE);
            return;
        }
        mp.start();
        onStatePlaying();
    }

    public void pause() {
        // While preparing there is nothing to pause yet, so only the flag is set and the state
        // stays PREPARING.
        if (currentState == CURRENT_STATE_PREPARING) {
            pausedWhilePreparing = true;
        }
        if (currentState == CURRENT_STATE_PLAYING && mediaPlayer != null) {
            mediaPlayer.pause();
            // Saved while the state is still PLAYING, because saveProgress writes only in PLAYING
            // or PAUSE. Leaving PLAYING also stops progressTask at its next tick.
            saveProgress();
            currentState = CURRENT_STATE_PAUSE;
            startButton.setImageResource(android.R.drawable.ic_media_play);
            startButton.setVisibility(View.VISIBLE);
        }
    }

    public void resume() {
        // Clearing the flag first lets a resume during preparing cancel an earlier pause, so
        // onPrepared then starts playing.
        pausedWhilePreparing = false;
        if (currentState == CURRENT_STATE_PAUSE && mediaPlayer != null) {
            mediaPlayer.start();
            onStatePlaying();
        }
    }

    /**
     * Also stops the progress task. The bar reads 0 even when a position is saved.
     */
    protected void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        handler.removeCallbacks(progressTask);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        currentTimeTextView.setText(JZUtils.stringForTime(JZUtils.getSavedProgress(getContext(), progressKey)));
    }

    protected void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        startButton.setVisibility(View.GONE);
        // Removing before posting means repeated calls, from resume and from onPrepared, never
        // leave two tasks ticking.
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, 1000);
    }

    protected void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        // Releasing the player lets a later start click, which onClick allows in ERROR, build a
        // new one.
        releaseMedia();
        startButton.setImageResource(android.R.drawable.ic_menu_rotate);
        startButton.setVisibility(View.VISIBLE);
    }

    /** Called every second while playing, with the position, the duration and the time played since the last call. */
    protected void onProgress(int position, int duration, long played) {
        currentTimeTextView.setText(JZUtils.stringForTime(position));
        if (duration > 0) {
            // The bar shows a percentage, computed in long to avoid int overflow: 90000 ms of
            // 120000 gives 75. A duration of 0 or less leaves the bar as it is.
            progressBar.setProgress((int) (position * 100L / duration));
        }
        JZUtils.saveProgress(getContext(), progressKey, position);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stores the full duration, so the next prepare under this key plays from the beginning.
        if (mp.getDuration() > 0) {
            JZUtils.saveProgress(getContext(), progressKey, mp.getDuration());
        }
        handler.removeCallbacks(progressTask);
        // The media is released, so a replay goes through startVideo again. The manager still
        // holds this player as current.
        releaseMedia();
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        progressBar.setProgress(100);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setVisibility(View.VISIBLE);
        onAutoCompletion();
    }

    /** After the media played to its end. */
    protected void onAutoCompletion() {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onStateError();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (textureView != null) {
            textureView.setVideoSize(width, height);
        }
    }

    protected void saveProgress() {
        // Only a prepared player has a meaningful position; in any other state nothing is written.
        if (mediaPlayer != null && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
            JZUtils.saveProgress(getContext(), progressKey, mediaPlayer.getCurrentPosition());
        }
    }

    private void releaseMedia() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Stops playing and unbinds the media, keeping the progress. */
    public void onRelease() {
        // Must run before releaseMedia, which nulls mediaPlayer.
        saveProgress();
        releaseMedia();
        // Leaves fullscreen before the TextureView is removed, which returns the view to its old
        // parent.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            quitFullscreen();
        }
        if (textureView != null) {
            // A new TextureView and Surface are made on the next start.
            textureViewContainer.removeView(textureView);
            textureView = null;
        }
        surface = null;
        onStateNormal();
    }

    public void startWindowFullscreen() {
        Activity activity = JZUtils.scanForActivity(getContext());
        // Does nothing when there is no hosting activity, when the player is already fullscreen,
        // or when its parent is not a ViewGroup.
        if (activity == null || currentScreen == SCREEN_WINDOW_FULLSCREEN || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalParams = getLayoutParams();
        normalIndex = normalParent.indexOfChild(this);
        // The view has to leave its parent before it can be added to the content view.
        normalParent.removeView(this);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        normalOrientation = activity.getRequestedOrientation();
        // Sensor landscape lets the picture follow the device to either landscape side.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
    }

    private void quitFullscreen() {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (normalParent != null) {
            // Math.min clamps the saved index in case the old parent now has fewer children.
            normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        }
        if (activity != null) {
            // Restores the orientation the activity had requested before fullscreen.
            activity.setRequestedOrientation(normalOrientation);
        }
        currentScreen = SCREEN_WINDOW_NORMAL;
    }

    /** Back key: leaves fullscreen if the current player is in it, and says whether it did. */
    public static boolean backPress() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current != null && current.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            current.quitFullscreen();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        // The manager releases the current player, which saves its progress, and then holds none.
        JZVideoPlayerManager.completeAll();
    }

    /** Pauses the current player, e.g. when another one starts; it stays paused on resume. */
    public static void goOnPlayOnPause() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current != null) {
            current.pause();
            current.resumeOnResume = false;
        }
    }

    /** Pauses the current player as its screen leaves; goOnPlayOnResume plays it on again when keep is 0. */
    public static void goOnPlayOnPause(int keep) {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current != null) {
            // Read before pause() changes the state. A player that is still preparing counts as
            // playing, so it starts on resume.
            boolean wasPlaying = current.currentState == CURRENT_STATE_PLAYING || current.currentState == CURRENT_STATE_PREPARING;
            current.pause();
            current.resumeOnResume = wasPlaying && keep == 0;
        }
    }

    public static void goOnPlayOnResume() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        // The flag is cleared before resuming, so a second call does nothing.
        if (current != null && current.resumeOnResume) {
            current.resumeOnResume = false;
            current.resume();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the setProgress calls in onProgress arrive with fromUser false.
        if (fromUser && mediaPlayer != null && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
            // progress is a percentage: 50 on a 120000 ms video seeks to 60000. The long cast
            // keeps progress times duration from overflowing an int.
            int position = (int) ((long) progress * mediaPlayer.getDuration() / 100);
            mediaPlayer.seekTo(position);
            currentTimeTextView.setText(JZUtils.stringForTime(position));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Writes the position the drag reached at once, instead of waiting for the next tick.
        saveProgress();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Kept in a field so that a player created later in startVideo can attach it.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Turns the current player fullscreen when the phone is tipped sideways while it plays.
     */
    public static class JZAutoFullscreenListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only the first two values are read. Fullscreen needs the absolute x above 8 and the
            // absolute y below 4 together, and only while the current player plays in its window.
            float x = event.values[0];
            float y = event.values[1];
            JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
            if (current != null && current.currentState == CURRENT_STATE_PLAYING
                    && current.currentScreen != SCREEN_WINDOW_FULLSCREEN
                    && Math.abs(x) > 8 && Math.abs(y) < 4) {
                current.startWindowFullscreen();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
