/*
 * Base activity for screens without a title bar: after taking the shared Volley queue, registering
 * with MyApplication and building a ChangeColorUtil, it makes the status bar transparent, with a
 * black navigation bar and keyboard handling. It has no reLogin method, and unlike the titled
 * bases it does not check the skin color in onCreate.
 */
package com.zenvafen.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.StatusBarUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.weltevel.barlibrary.ImmersionBar;

/**
 * @Describe : 财经软件自定义基类Activity（用于不设置标题栏的activity）
 */
public class BaseOtherActivity extends Activity{
    public RequestQueue mQueue;
    public ChangeColorUtil changeColorUtil;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQueue = MyApplication.getInstance().getRequestQueue();
        MyApplication.getInstance().addActivity(this);
        changeColorUtil = new ChangeColorUtil(this);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
    }

    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();  //在BaseActivity里销毁
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a handled configuration change, ImmersionBar is applied again. If the skin title
        // color is exactly white, light mode is switched on here even though onCreate never did
        // so.
        ImmersionBar.with(this).init();
        if (("#ffffff").equals(SkinPackageUtil.getFund_title_bgcolor())||"#FFFFFF".equals(SkinPackageUtil.getFund_title_bgcolor())){
            StatusBarUtil.StatusBarLightMode(this);
        }
    }

}
