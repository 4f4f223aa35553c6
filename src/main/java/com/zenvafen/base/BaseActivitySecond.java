/*
 * Variant of the base activity that sets up the same shared request queue, ChangeColorUtil and
 * MyApplication registration, but applies ImmersionBar with its default settings only. No status
 * bar color, window fitting or keyboard handling is set, and the white-title light-mode check runs
 * only after a configuration change. onDestroy releases the ImmersionBar state, and reLogin starts
 * DialogActivity with NEW_TASK alone, so existing activities are not cleared.
 */
package com.zenvafen.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.StatusBarUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.main.activity.DialogActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.weltevel.barlibrary.ImmersionBar;

/**
 * @Describe : 财经软件自定义基类Activity
 */
public class BaseActivitySecond extends Activity{
    public RequestQueue mQueue;
    public ChangeColorUtil changeColorUtil;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQueue = MyApplication.getInstance().getRequestQueue();
        changeColorUtil = new ChangeColorUtil(this);
        MyApplication.getInstance().addActivity(this);
        ImmersionBar.with(this).init();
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
            StatusBarUtil.StatusBarLightMode(this);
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
