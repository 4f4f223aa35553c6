/*
 * Single callback that receives a View so a custom layout can be set up.
 */
package com.torratia.city;

import android.view.View;

/**
 * 自定义布局
 */

public interface CustomListener {

    void customLayout(View v);
}
