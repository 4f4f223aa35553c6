/*
 * Stand-in for Umeng Share (com.umeng.socialize), which Maven Central does not serve: the
 * platforms the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
