/*
 * Stand-in for Tencent's live SDK (not served by Maven Central): settings of a live pusher (the
 * home-button orientation and which camera to start with).
 */
package com.tencent.rtmp;

public class TXLivePushConfig {
    int homeOrientation = 1;
    boolean frontCamera = true;

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }
}
