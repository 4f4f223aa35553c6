/*
 * Shows a fixed purchase-success screen whose back arrow closes the activity. changeColor tints
 * the title bar, the back arrow and the title from the skin settings and sets the title text.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.renrolin.util.Util;

public class PaySuccessActivity extends BaseActivity {
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        context = this;
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // changeColor reads context, so it runs after context is assigned. Color.parseColor throws
        // IllegalArgumentException if a skin value cannot be parsed.
        changeColor();
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView titleTV = (TextView) findViewById(butterknife.R.id.title);
        titleTV.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        titleTV.setText("购买成功");
    }
}
