/*
 * FragmentActivity base that repeats BaseActivity's setup: shared Volley queue, ChangeColorUtil
 * and MyApplication registration. It applies ImmersionBar with window fitting, the skin's title
 * color on the status bar, a black navigation bar and keyboard handling, plus light mode when that
 * color is plain white. onDestroy releases ImmersionBar, and reLogin starts DialogActivity with
 * NEW_TASK only.
 */
package com.zenvafen.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.Quarovex.R;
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
public class BaseFragmentActivity extends FragmentActivity {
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

        // Exact string match on two spellings of white; any other value, including null, keeps the
        // default status bar mode.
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
        // Unlike the other base classes, this handler does not re-run ImmersionBar.init before the
        // check, so only the light-mode flag is reapplied after a configuration change.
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
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
