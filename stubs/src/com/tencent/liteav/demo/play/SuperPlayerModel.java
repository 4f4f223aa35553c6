/*
 * Stand-in for Tencent's SuperPlayer (not served by Maven Central): what to play, a plain URL or an
 * appId with a cloud video id.
 */
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String url;
    public String appId;
    public SuperPlayerVideoId videoId;
}
