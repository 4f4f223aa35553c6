/*
 * Shows the user's own study page for the class id passed in the launching Intent. onCreate sets
 * up the title bar and then requests learning info through GetMyLearnInfoasyn. getinfor takes the
 * returned model and fills the container with the StudyTopUtils summary followed by the
 * StudyProgressUtils panel. The right title button opens TeamStudyScheduleActivity for the same
 * class.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.zenvafen.asyn.GetMyLearnInfoasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.GetMyLearnInfoModel;

public class StudyScheduleActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private Button leftBtn,rightBtn;
    private LinearLayout add_view_linear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_schedule);
        initView();
        // mQueue and changeColorUtil are not declared here and come from BaseActivity, so the
        // request and colouring rely on super.onCreate having set them up.
        changeColor();
        new GetMyLearnInfoasyn(this).postHttp(mQueue,getIntent().getStringExtra("class_id"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Start and end use the same page name so Baidu Mobile Statistics can pair them into one
        // page visit.
        StatService.onPageEnd(this, "学习进度页面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "学习进度页面");
    }
    public void changeColor() {
        RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("我的学习");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundDrawable(null);
        rightBtn.setText("班级学习");
        rightBtn.setOnClickListener(this);
        add_view_linear=(LinearLayout)findViewById(R.id.add_view_linear);
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                Intent intent =new Intent(this,TeamStudyScheduleActivity.class);
                intent.putExtra("class_id",getIntent().getStringExtra("class_id"));
                startActivity(intent);
                break;

            default:
                break;
        }
    }
    public void getinfor(GetMyLearnInfoModel model){
        // Clearing first stops a repeated result from stacking duplicate panels, and the order of
        // the addView calls puts the summary above the progress panel.
        add_view_linear.removeAllViews();
        StudyTopUtils studyTopUtils =new StudyTopUtils(this,model,getIntent().getStringExtra("class_id"));
        add_view_linear.addView(studyTopUtils.getView());
        // Building StudyProgressUtils starts its bar animation threads at once, and its Handlers
        // bind to the Looper of the thread calling getinfor.
        StudyProgressUtils studyProgressUtils=new StudyProgressUtils(this,model,getIntent().getStringExtra("class_id"));
        add_view_linear.addView(studyProgressUtils.getView());
    }
}
