/*
 * Stand-in for Tencent's live SDK (not served by Maven Central): the player events the app reads
 * (2004 play begins, 2006 play ends, 2007 loading, -2301 disconnected).
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
