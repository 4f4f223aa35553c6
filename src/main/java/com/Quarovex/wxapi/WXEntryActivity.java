/*
 * Empty subclass that inherits all of its callback handling from WXCallbackActivity.
 */
package com.Quarovex.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
