/*
 * Result screen shown after an exam. It fills labels from string extras of the starting intent and
 * colors the title bar from the skin settings. The correct count, accuracy and wrong-answer count
 * are shown as given, the elapsed time goes through DateUtil.parseMediaTime, and the ispass flag
 * picks the pass or fail icon.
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

public class HomeExamFinishActivity extends BaseActivity {
    Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_finish);
        context = this;
        initView();
        changeColor();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("");
        TextView tv_success_num = findViewById(R.id.tv_success_num);
        tv_success_num.setText(getIntent().getStringExtra("success_num"));
        TextView tv_success_rate = findViewById(R.id.tv_success_rate);
        // The label is joined to the extra by string concatenation, so a missing extra appears as
        // the text "null" after the label.
        tv_success_rate.setText("正确率：" + getIntent().getStringExtra("success_rate"));
        TextView tv_time = findViewById(R.id.tv_time);
        // use_time must be a whole-number string; a missing or non-numeric value makes parseInt
        // throw, and the label is then cleared instead of the screen failing.
        try {
            tv_time.setText("用时：" + DateUtil.parseMediaTime(Integer.parseInt(getIntent().getStringExtra("use_time"))));
        } catch (Exception e) {
            tv_time.setText("");
        }
        TextView tv_error_num = findViewById(R.id.tv_error_num);
        tv_error_num.setText("错题数：" + getIntent().getStringExtra("error_num"));
        ImageView iv_state = findViewById(R.id.iv_state);
        // Only "1" counts as passed; a missing extra or any other value shows the fail icon.
        if ("1".equals(getIntent().getStringExtra("ispass"))){
            iv_state.setImageResource(R.drawable.icon_exam_pass);
        }else {
            iv_state.setImageResource(R.drawable.icon_exam_nopass);
        }
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

}
