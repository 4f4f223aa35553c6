/*
 * Adds three click codes, 101 to 103, to the actions inherited from JZUserAction.
 */
package com.weltevel.player;

public interface JZUserActionStandard extends JZUserAction {
    /**
     * 点击开始按钮的时候触发的事件
     */
    int ON_CLICK_START_THUMB = 101;
    /**
     * 点击播放器空白区域的事件
     */
    int ON_CLICK_BLANK = 102;
    /**
     * 点击流量弹出层按钮的事件
     */
    int ON_CLICK_START_WIFIDIALOG = 103;
}
