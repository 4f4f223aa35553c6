/*
 * Stand-in for Tencent's live SDK (not served by Maven Central): settings of a live pusher (only
 * the home-button orientation).
 */
package com.tencent.rtmp;

public class TXLivePushConfig {
    int homeOrientation = 1;

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }
}
