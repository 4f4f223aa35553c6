/*
 * Class-learning screen for the class id passed in the intent extra "class_id". onCreate builds
 * the title bar, tints it, then requests the class learning info with the inherited mQueue.
 * getinfor fills a container with two views: a summary from StudyTopUtils, then the stage panel
 * from TeamStudyUtils.
 */
package com.zenvafen.homeutil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.asyn.GetClassLearnInfo;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.GetClassLearnInfoModel;

import java.util.List;

/**
 * 
 * 名称：班级学习_班级学习
 * 
 * 
 */
public class TeamStudyScheduleActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView title;
	private Button leftBtn;
	private Button rightBtn;
	private LinearLayout add_view_linear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study_schedule);
		initView();
		// Colours the title bar with the inherited changeColorUtil. This runs after initView.
		changeColor();
		new GetClassLearnInfo(TeamStudyScheduleActivity.this).postHttp(mQueue,
				getIntent().getStringExtra("class_id"));
	}

	public void changeColor() {
		RelativeLayout title = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText("班级学习");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		// The right button is hidden. If it is shown, a click on it only finishes the activity,
		// the same as the left button.
		rightBtn.setVisibility(View.GONE);
		rightBtn.setBackgroundDrawable(null);
		rightBtn.setText("我的学习");
		rightBtn.setOnClickListener(this);
		add_view_linear = (LinearLayout) findViewById(R.id.add_view_linear);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.rightBtn:
			finish();
			break;

		default:
			break;
		}
	}

	public void getinfor(GetClassLearnInfoModel getClassLearnInfoModel,
			List<GetClassLearnInfoModel> list) {
		// Clears the container first, so a repeated call replaces the two views instead of
		// stacking more below them.
		add_view_linear.removeAllViews();
		// The summary view is added first, so it sits above the stage panel.
		StudyTopUtils studyTopUtils = new StudyTopUtils(
				TeamStudyScheduleActivity.this, getClassLearnInfoModel,
				getIntent().getStringExtra("class_id"));
		add_view_linear.addView(studyTopUtils.getView());

		TeamStudyUtils studyUtils = new TeamStudyUtils(
				TeamStudyScheduleActivity.this, getClassLearnInfoModel, list);
		add_view_linear.addView(studyUtils.getView());

	}

}
