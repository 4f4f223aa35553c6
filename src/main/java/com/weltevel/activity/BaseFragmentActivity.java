/*
 * Gives FragmentActivity subclasses the same setup as BaseActivity: a lazily created Volley queue,
 * a ChangeColorUtil bound to this activity, and ImmersionBar styling from the skin's title colour.
 * Light status-bar mode is switched on when that colour is white. onConfigurationChanged repeats
 * the bar setup and the white check.
 */
package com.weltevel.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.weltevel.R;
import com.weltevel.barlibrary.ImmersionBar;
import com.weltevel.utils.ChangeColorUtil;
import com.weltevel.utils.SkinPackageUtil;
import com.jalvibex.utils.StatusBarUtil;

public class BaseFragmentActivity extends FragmentActivity {
    public RequestQueue mQueue;
    public ChangeColorUtil changeColorUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQueue = getRequestQueue();
        changeColorUtil=new ChangeColorUtil(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(SkinPackageUtil.getFund_title_bgcolor()).navigationBarColor(R.color.black).keyboardEnable(true).init();
        //判断状态栏颜色为白色适配
        if("#ffffff".equals(SkinPackageUtil.getFund_title_bgcolor())||"#FFFFFF".equals(SkinPackageUtil.getFund_title_bgcolor())){
            StatusBarUtil.StatusBarLightMode(this);
        }
    }
    /**
     * Public so subclasses can fetch the queue. It returns the existing instance when one exists,
     * so repeated calls share a single queue.
     */
    public RequestQueue getRequestQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mQueue;
    }
    @Override
    protected void onDestroy() {
        // Unlike BaseActivity, the queue is stopped before super.onDestroy and before ImmersionBar
        // is destroyed.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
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
