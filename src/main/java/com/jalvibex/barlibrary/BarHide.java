package com.jalvibex.barlibrary;

/**
 * 隐藏布局类型
 */
public enum BarHide {
    /*** 隐藏顶部状态栏 **/
    FLAG_HIDE_STATUS_BAR,
    /*** 隐藏底部导航栏 **/
    FLAG_HIDE_NAVIGATION_BAR,
    /*** 隐藏状态栏和导航栏 **/
    FLAG_HIDE_BAR,
    /*** 显示状态栏和导航栏 **/
    FLAG_SHOW_BAR
}
