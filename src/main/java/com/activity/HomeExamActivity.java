/*
 * Exam hub screen with a themed title bar and four entries, each starting another activity from
 * one shared click handler. The error-question and history entries open their screens with no
 * extras. The mock entry opens QuestionExamActivity with a title and subject_id "1". The formal
 * entry opens ExamListActivity with a title and subject_type "1".
 */
package com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.renrolin.util.Util;

public class HomeExamActivity extends BaseActivity implements View.OnClickListener {
    Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_exam);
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
        tv_title.setText("考试");
        findViewById(R.id.ll_exam_error).setOnClickListener(this);
        findViewById(R.id.ll_exam_history).setOnClickListener(this);
        findViewById(R.id.view_exam_mock).setOnClickListener(this);
        // The activity itself is the listener for these four entries, so onClick dispatches on the
        // clicked view's id.
        findViewById(R.id.view_exam_formal).setOnClickListener(this);
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    @Override
    public void onClick(View view) {
        // The back button has its own listener, so only the four entries reach this switch; any
        // other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.ll_exam_error:
                startActivity(new Intent(context, ExamErrorActivity.class));
                break;
            case R.id.ll_exam_history:
                startActivity(new Intent(context, ExamHistoryActivity.class));
                break;
            case R.id.view_exam_mock:
                Intent intent = new Intent(context, QuestionExamActivity.class);
                intent.putExtra("title", "模拟练习");
                intent.putExtra("subject_id", "1");
                startActivity(intent);
                break;
            case R.id.view_exam_formal:
                Intent i = new Intent(context, ExamListActivity.class);
                i.putExtra("title", "正式考试");
                // ExamListActivity sends this value with its list requests and forwards it to the
                // detail screen it opens.
                i.putExtra("subject_type", "1");
                startActivity(i);
                break;
            default:
                break;
        }
    }

}
