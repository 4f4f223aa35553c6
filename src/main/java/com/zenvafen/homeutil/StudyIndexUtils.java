/*
 * Builds the study-home summary block from the study_index layout, filled once from the
 * StudyHomeModel given to the constructor. It shows today's date, the days since joining the
 * class, the lessons studied and the number of people surpassed, with each number coloured through
 * Html.fromHtml. The constructor does all the work, so getView returns a ready view. Tapping
 * "again" opens StudyScheduleActivity with the same class_id.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.model.StudyHomeModel;
import com.zenvafen.util.ChangeColorUtil;

/**
 * 首页
 */

public class StudyIndexUtils implements View.OnClickListener {
    TextView again, today_tv, title_tv, data_tv, yxx_tv, ycg_tv;
    Context context;
    View view;
    StudyHomeModel studyHomeModel;
    String class_id;
    /**
     * Supplies the theme colour for the date badge and the join-day number.
     */
    ChangeColorUtil changeColorUtil;

    @SuppressLint("InflateParams")
    public StudyIndexUtils(Context context, String class_id, StudyHomeModel studyHomeModel) {
        this.context = context;
        this.class_id = class_id;
        this.studyHomeModel = studyHomeModel;
        view = LayoutInflater.from(context).inflate(R.layout.study_index, null);
        // Must be created before initVie, which reads the colour from it.
        changeColorUtil = new ChangeColorUtil(context);
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View v) {
        today_tv = (TextView) v.findViewById(R.id.today_tv);
        today_tv.setBackgroundColor(changeColorUtil.color());

        again = (TextView) v.findViewById(R.id.again);
        again.setOnClickListener(this);

        data_tv = v.findViewById(R.id.data_tv);
        data_tv.setText(studyHomeModel.getToday());
        // The extra drawing for the date is only applied when the model has a non-empty date.
        if (!TextUtils.isEmpty(studyHomeModel.getToday())) {
            ChangeColorUtil.BitmapDraS(data_tv, context.getResources().getColor(R.color.white), 0, 1, context.getResources().getColor(R.color.six_d));
        }
        title_tv = (TextView) v.findViewById(R.id.title_tv);
        // For a joinday of "12" this renders "您已加入班级12天" with "12" in the theme colour.
        title_tv.setText(Html.fromHtml("您已加入班级<font color='" + changeColorUtil.getColors() + "'>" + studyHomeModel.getJoinday() + "</font>天"));
        yxx_tv = (TextView) v.findViewById(R.id.yxx_tv);
        // These two counts use a fixed black instead of the theme colour.
        yxx_tv.setText(Html.fromHtml("已学习微课<font color='#000000'>" + studyHomeModel.getYxxwks() + "</font>节"));

        ycg_tv = (TextView) v.findViewById(R.id.ycg_tv);
        ycg_tv.setText(Html.fromHtml("学习已超过<font color='#000000'>" + studyHomeModel.getXxcgrs() + "</font>人"));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again:
                Intent studyScheduleActivity = new Intent(context, StudyScheduleActivity.class);
                // Passes on the class_id given to the constructor, so the schedule opens for the
                // same class.
                studyScheduleActivity.putExtra("class_id", class_id);
                context.startActivity(studyScheduleActivity);
                break;
        }
    }
}
