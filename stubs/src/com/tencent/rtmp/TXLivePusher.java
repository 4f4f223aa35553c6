/*
 * Stand-in for Tencent's live SDK (not served by Maven Central): a live pusher. The app only
 * configures one and never pushes, so this keeps the settings.
 */
package com.tencent.rtmp;

import android.content.Context;

public class TXLivePusher {
    private TXLivePushConfig config;
    private int renderRotation;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }
}
