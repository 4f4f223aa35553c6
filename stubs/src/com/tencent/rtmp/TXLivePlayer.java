/*
 * Stand-in for Tencent's live SDK (com.tencent.rtmp), which Maven Central does not serve. A stream
 * can't be decoded or drawn here: startPlay with a stream URL reports "play begins" (2004) to the
 * listener on the main thread, and a missing URL reports "disconnected" (-2301) instead.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private int renderMode;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String url, int playType) {
        final boolean ok = url != null && url.length() > 0;
        playing = ok;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayEvent(ok ? 2004 : -2301, new Bundle());
                }
            }
        });
        return ok ? 0 : -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        handler.removeCallbacksAndMessages(null);
        if (clearLastFrame && view != null) {
            view.removeAllViews();
        }
        return 0;
    }
}
