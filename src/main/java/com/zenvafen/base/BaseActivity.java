/*
 * Sets up each activity built on it: onCreate takes the application's shared Volley request queue,
 * builds a ChangeColorUtil and registers the activity through MyApplication.addActivity. It then
 * styles the system bars with ImmersionBar, using the skin's title background color for the status
 * bar and black for the navigation bar. When that color is plain white, the status bar also gets
 * light mode, and the check repeats after a configuration change. onDestroy releases the
 * ImmersionBar state, and reLogin opens DialogActivity.
 */
package com.zenvafen.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.main.activity.DialogActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.jalvibex.utils.StatusBarUtil;
import com.weltevel.barlibrary.ImmersionBar;

/**
 * @Describe : 财经软件自定义基类Activity
 */
public class BaseActivity extends Activity{
    public RequestQueue mQueue;
    public ChangeColorUtil changeColorUtil;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQueue = MyApplication.getInstance().getRequestQueue();
        changeColorUtil = new ChangeColorUtil(this);
        MyApplication.getInstance().addActivity(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(SkinPackageUtil.getFund_title_bgcolor())
                .navigationBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
        // Only these two exact spellings match, so a mixed-case "#FfFfFf", a short "#fff" or a
        // null color leaves the status bar as ImmersionBar set it.
        if (("#ffffff").equals(SkinPackageUtil.getFund_title_bgcolor())||"#FFFFFF".equals(SkinPackageUtil.getFund_title_bgcolor())){
            StatusBarUtil.StatusBarLightMode(this);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();  //在BaseActivity里销毁
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ImmersionBar.with(this).init();
        if (("#ffffff").equals(SkinPackageUtil.getFund_title_bgcolor())||"#FFFFFF".equals(SkinPackageUtil.getFund_title_bgcolor())){
            com.jalvibex.utils.StatusBarUtil.StatusBarLightMode(this);
        }
    }
    /**
     * @Describe:重新登录
     **/
    public void reLogin() {
        Intent intent = new Intent(this, DialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
