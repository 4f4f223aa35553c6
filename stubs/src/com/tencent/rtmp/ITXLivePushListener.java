/*
 * Stand-in for Tencent's live SDK (not served by Maven Central): the pusher events the app reads
 * (1002 push begins, -1307 disconnected).
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
