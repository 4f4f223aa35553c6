/*
 * AppCompat-based counterpart of the base activity: onCreate wires the shared Volley queue, a
 * ChangeColorUtil and MyApplication registration, then applies ImmersionBar with default settings.
 * onConfigurationChanged reapplies ImmersionBar and turns on status bar light mode for a white
 * skin title color, and onDestroy releases it.
 */
package com.zenvafen.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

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
public class BaseAppCompatActivity extends AppCompatActivity {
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
        // 设置我们要跳转的界面
        Intent intent = new Intent(this, DialogActivity.class);
        // Adding CLEAR_TASK to NEW_TASK removes every activity in the target task before
        // DialogActivity starts, so after a forced re-login the user cannot go back to the screen
        // that triggered it; the other base classes here use NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
