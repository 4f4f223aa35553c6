/*
 * Gives plain Activity subclasses a shared setup: onCreate builds a Volley request queue and a
 * ChangeColorUtil, then styles the status and navigation bars through ImmersionBar using the
 * skin's title colour. onConfigurationChanged reapplies the bar setup, and onDestroy tears down
 * the bar and stops the queue. Subclasses reach the queue and the colour helper through the public
 * fields.
 */
package com.weltevel.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.weltevel.R;
import com.weltevel.barlibrary.ImmersionBar;
import com.weltevel.utils.ChangeColorUtil;
import com.weltevel.utils.SkinPackageUtil;
import com.jalvibex.utils.StatusBarUtil;

public class BaseActivity extends Activity {
    public RequestQueue mQueue;
    public ChangeColorUtil changeColorUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQueue = getRequestQueue();
        changeColorUtil=new ChangeColorUtil(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(SkinPackageUtil.getFund_title_bgcolor()).navigationBarColor(R.color.black).keyboardEnable(true).init();
    //判断状态栏颜色为白色适配
        if ("#ffffff".equals(SkinPackageUtil.getFund_title_bgcolor()) || "#FFFFFF".equals(SkinPackageUtil.getFund_title_bgcolor())) {
            // The check compares exact text. Only "#ffffff" and "#FFFFFF" switch on light mode, so
            // a mixed-case value such as "#FfFfFf" leaves it off.
            StatusBarUtil.StatusBarLightMode(this);
        }
    }
    public RequestQueue getRequestQueue() {
        if (mQueue == null) {
            // The application context is passed, so the queue does not hold a reference to this
            // Activity.
            mQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mQueue;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();  //在BaseActivity里销毁
        if (mQueue != null) {
            mQueue.stop();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ImmersionBar.with(this).init();
        //判断状态栏颜色为白色适配
        if("#ffffff".equals(SkinPackageUtil.getFund_title_bgcolor())||"#FFFFFF".equals(SkinPackageUtil.getFund_title_bgcolor())){
            StatusBarUtil.StatusBarLightMode(this);
        }
    }
}
