/*
 * Sets up an Activity like BaseActivity, but with a transparent status bar instead of the skin's
 * title colour, so onCreate does no white-colour check. It still creates the Volley queue and
 * ChangeColorUtil. onDestroy stops the queue and destroys ImmersionBar.
 */
package com.weltevel.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.weltevel.R;
import com.weltevel.barlibrary.ImmersionBar;
import com.weltevel.utils.ChangeColorUtil;
import com.weltevel.utils.SkinPackageUtil;
import com.jalvibex.utils.StatusBarUtil;

public class BaseOtherActivity extends Activity {
    public RequestQueue mQueue;
    public ChangeColorUtil changeColorUtil;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQueue = getRequestQueue();
        changeColorUtil=new ChangeColorUtil(this);
        // No statusBarColor or fitsSystemWindows call is made here, unlike BaseActivity.
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.black).keyboardEnable(true).init();
    }
    public RequestQueue getRequestQueue() {
        // Lazily creates the queue on the application context, and later calls return the same
        // instance.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mQueue;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mQueue != null) {
            mQueue.stop();
        }
        ImmersionBar.with(this).destroy();  //在BaseActivity里销毁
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
