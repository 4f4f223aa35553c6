/*
 * Shows the exam report: score, time used, advice and title come from Intent extras and are
 * painted in the theme colour. The on-screen back button and the system Back key both finish with
 * result code 2000. The review link opens PapersReviewActivity with the subject, exam, attempt and
 * question-count extras, and closes this screen unless type is "1".
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;

@TargetApi(16)
public class ExamGradeActivity extends BaseActivity implements View.OnClickListener {
    Button leftBtn;
    TextView name,tv_baohan;
    TextView tv_score,tv_usedtime,title_text,tv_looktext,tv_advice,tv_yongshi;
    RelativeLayout title_bar_layout;
    TextView fen,exam_h;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_examgrade);

        initView();

        // Must run after initView, because changeColor colours views that initView looks up; in
        // the reverse order tv_score, fen, tv_looktext and exam_h would still be null.
        changeColor();
    }
    public void changeColor(){
        title_bar_layout= (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        tv_score.setTextColor(changeColorUtil.color());
        fen.setTextColor(changeColorUtil.color());
        ChangeColorUtil.BitmapDra(tv_looktext, changeColorUtil.color(), 20);

        Util.newColorPic(this, exam_h, R.drawable.exam_h, changeColorUtil.color());
    }

    private void initView() {
        fen= (TextView) findViewById(R.id.fen);
        fen.setText("分");
        exam_h= (TextView) findViewById(R.id.exam_h);
        name= (TextView) findViewById(R.id.name);
        tv_looktext= (TextView) findViewById(R.id.tv_looktext);
        tv_looktext.setVisibility(View.VISIBLE);
        tv_looktext.setOnClickListener(this);
        tv_usedtime= (TextView) findViewById(R.id.tv_usedtime);

        title_text= (TextView) findViewById(R.id.title_text);
        tv_score= (TextView) findViewById(R.id.tv_score);
        tv_baohan= (TextView) findViewById(R.id.tv_baohan);
        tv_yongshi= (TextView) findViewById(R.id.tv_yongshi);
        tv_advice= (TextView) findViewById(R.id.tv_advice);
        // tv_baohan is shown only for "0"; any other value, including a missing extra, hides it.
        if("0".equals(getIntent().getStringExtra("isJudgeAll"))){
            tv_baohan.setVisibility(View.VISIBLE);
        }else{
            tv_baohan.setVisibility(View.GONE);
        }
        // use_time is a count of seconds as a decimal string, and a missing or non-numeric value
        // throws. For 3725, hours = 3725/60/60 = 1, minutes = 3725/60%60 = 62%60 = 2 and seconds =
        // 3725%60 = 5, giving "1 :2 :5" with no zero padding.
        int myIs=Integer.valueOf(getIntent().getStringExtra("use_time"));
        tv_usedtime.setText(myIs/60/60+" :"+myIs/60%60+" :"+myIs%60);
        tv_score.setText(getIntent().getStringExtra("score"));
        title_text.setText("考试报告");
        tv_advice.setText(getIntent().getStringExtra("advice"));
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        name.setText(getIntent().getStringExtra("title"));

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.leftBtn:
                // The caller receives 2000 whichever way this screen is left by going back.
                setResult(2000, new Intent());
                finish();
                break;
                case R.id.tv_looktext:
                    Intent intent1=new Intent(ExamGradeActivity.this,PapersReviewActivity.class);
                    intent1.putExtra("subject_id",getIntent().getStringExtra("subject_id"));
                    // The incoming key is "examid", but it is sent on as "exam_id".
                    intent1.putExtra("exam_id",getIntent().getStringExtra("examid"));
                    intent1.putExtra("times",getIntent().getStringExtra("times"));
                    intent1.putExtra("zs",getIntent().getStringExtra("zs"));///总题量
                    startActivity(intent1);
                    // For type "1" this report stays open underneath, so leaving the review
                    // returns here; any other type closes it once the review starts.
                    if(!getIntent().getStringExtra("type").equals("1")){
                        finish();
                    }
                    break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2000, new Intent());
            finish();
        }
        // Returns false for every key; for Back, the activity has already been finished with
        // result 2000 above.
        return false;
    }
}
