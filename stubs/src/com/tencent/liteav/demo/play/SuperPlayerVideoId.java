/*
 * Stand-in for Tencent's SuperPlayer (com.tencent.liteav), which Maven Central does not serve: a
 * cloud video given by file id and play signature instead of a URL.
 */
package com.tencent.liteav.demo.play;

public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
