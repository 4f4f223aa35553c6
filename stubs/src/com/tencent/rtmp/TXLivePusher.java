/*
 * Stand-in for Tencent's live SDK (com.tencent.rtmp), which Maven Central does not serve. There is
 * no camera or RTMP server here: the pusher keeps its settings, and startPusher with a stream URL
 * reports "push begins" (1002) to the listener on the main thread, a missing URL "disconnected"
 * (-1307).
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private int renderRotation;
    private int[] beauty = new int[4];
    private int videoQuality;
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        beauty = new int[]{style, beautyLevel, whiteningLevel, ruddyLevel};
        return true;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        this.videoQuality = quality;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        this.preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        if (clearLastFrame && preview != null) {
            preview.removeAllViews();
        }
        preview = null;
    }

    public void switchCamera() {
        config.frontCamera = !config.frontCamera;
    }

    public int startPusher(String url) {
        final boolean ok = url != null && url.length() > 0;
        pushing = ok;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPushEvent(ok ? 1002 : -1307, new Bundle());
                }
            }
        });
        return ok ? 0 : -1;
    }

    public void stopPusher() {
        pushing = false;
        handler.removeCallbacksAndMessages(null);
    }
}
