/*
 * FragmentActivity version of the title-less base: onCreate takes the shared Volley queue, builds
 * a ChangeColorUtil, registers with MyApplication and applies a transparent status bar, a black
 * navigation bar and keyboard handling through ImmersionBar. onConfigurationChanged reapplies
 * ImmersionBar and adds light mode for a white skin title color. onDestroy releases the
 * ImmersionBar state, and there is no reLogin here.
 */
package com.zenvafen.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.StatusBarUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.weltevel.barlibrary.ImmersionBar;

/**
 * @Describe : 财经软件自定义基类FragmentActivity
 */
public class BaseOtherFragmentActivity extends FragmentActivity {
    public RequestQueue mQueue;
    public ChangeColorUtil changeColorUtil;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQueue = MyApplication.getInstance().getRequestQueue();
        changeColorUtil = new ChangeColorUtil(this);
        MyApplication.getInstance().addActivity(this);
        ImmersionBar.with(this).transparentStatusBar()
                .navigationBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the ImmersionBar state tied to this activity is dropped
        // as the activity goes away.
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

}
