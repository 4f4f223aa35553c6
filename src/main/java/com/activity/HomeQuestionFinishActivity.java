/*
 * Shows a results screen after a question session. It fills labels from string extras on the
 * launching intent: correct count, rate, time used, wrong count and score. It then recolors the
 * title bar from the skin settings. onCreate sets the layout before initView and changeColor,
 * because both look up views by id.
 */
package com.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Quarovex.R;
import com.jalvibex.mypicker.DateUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.renrolin.util.Util;

public class HomeQuestionFinishActivity extends BaseActivity {

    Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_finish);
        context = this;
        initView();
        changeColor();
    }

    private void initView() {
        // The back arrow only closes this screen and returns nothing to the caller.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("");
        ((TextView) findViewById(R.id.tv_success_num)).setText(getIntent().getStringExtra("success_num"));
        ((TextView) findViewById(R.id.tv_success_rate)).setText("正确率："+getIntent().getStringExtra("success_rate"));
        TextView tv_time= ((TextView) findViewById(R.id.tv_time));
        // use_time is expected as a whole-number string. A missing or non-numeric extra makes
        // parseInt throw, and the catch leaves the time label empty instead of crashing the
        // screen.
        try {
            tv_time.setText("用时：" + DateUtil.parseMediaTime(Integer.parseInt(getIntent().getStringExtra("use_time"))));
        } catch (Exception e) {
            tv_time.setText("");
        }
        ((TextView) findViewById(R.id.tv_error_num)).setText("错题数："+getIntent().getStringExtra("error_num"));
        ((TextView) findViewById(R.id.tv_score)).setText("积分："+"+"+getIntent().getStringExtra("score"));
    }

    /**
     * The title bar background, back icon tint and title text all take their colors from skin
     * strings. Color.parseColor throws if a skin value is not a valid color string.
     */
    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.tv_title)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

}
