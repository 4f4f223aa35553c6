package com.zenvafen.citypicker;

/**
 * Holds the one player that is bound to the media right now.
 */
public class JZVideoPlayerManager {

    private static JZVideoPlayer currentJzvd;

    public static JZVideoPlayer getCurrentJzvd() {
        return currentJzvd;
    }

    public static void setCurrentJzvd(JZVideoPlayer jzvd) {
        if (currentJzvd != null && currentJzvd != jzvd) {
            currentJzvd.onRelease();
        }
        currentJzvd = jzvd;
    }

    public static void completeAll() {
        if (currentJzvd != null) {
            currentJzvd.onRelease();
            currentJzvd = null;
        }
    }
}
