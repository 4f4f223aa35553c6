/*
 * Gives FragmentActivity screens the same setup as BaseActivity_Fund: a lazily created Volley
 * request queue and an immersive status bar tinted with the skin's fund title color. onCreate sets
 * both up, onConfigurationChanged reapplies the bar and light-mode check, and onDestroy releases
 * the bar and stops the queue. reLogin launches a dialog activity found by class name.
 */
package com.jalvibex.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.R;
import com.weltevel.barlibrary.ImmersionBar;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.StatusBarUtil;

public class BaseFragmentActivity_Fund extends FragmentActivity {
    public RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The queue is created once here; later getRequestQueue calls return the same instance
        // while mQueue is non-null.
        mQueue = getRequestQueue();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(SkinPackageUtil.getFund_title_bgcolor())
                .navigationBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
        // Light status bar mode is chosen only for the exact strings #ffffff or #FFFFFF, so other
        // spellings of white keep the default icons.
        if ("#ffffff".equals(SkinPackageUtil.getFund_title_bgcolor()) || "#FFFFFF".equals(SkinPackageUtil.getFund_title_bgcolor())) {
            StatusBarUtil.StatusBarLightMode(this);
        }
    }


    public RequestQueue getRequestQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mQueue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bar state is released and the queue is stopped so neither outlives the activity.
        ImmersionBar.with(this).destroy();
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bar settings and the white-title check are reapplied after each configuration
        // change.
        ImmersionBar.with(this).init();//配置变化后重新设置
        if ("#ffffff".equals(SkinPackageUtil.getFund_title_bgcolor()) || "#FFFFFF".equals(SkinPackageUtil.getFund_title_bgcolor())) {
            StatusBarUtil.StatusBarLightMode(this);
        }
    }


    public void reLogin() {
        Intent it1 = null;
        try {
            // The dialog activity is resolved by its fully qualified name at run time and started
            // with FLAG_ACTIVITY_NEW_TASK.
            it1 = new Intent(this, Class.forName("com.zenvafen.main.activity.DialogActivity"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        it1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it1);
    }
}
