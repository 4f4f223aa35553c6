/*
 * Stand-in for Umeng Share (not served by Maven Central): the activity WeChat opens after a share
 * or sign-in, which the app's wxapi.WXEntryActivity extends. No WeChat answers here, so it only
 * closes itself.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
