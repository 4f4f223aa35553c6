/*
 * Stand-in for youth banner 1.x (com.youth.banner), which Maven Central does not serve: a tap on a
 * banner picture, with its index in the image list.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
