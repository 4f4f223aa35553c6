/*
 * Builds a promoted-item card for a module. The card shows the module title and description plus
 * one featured entry with its title, teacher name, creation time and a round picture loaded from a
 * fixed image host. Tapping the entry row hands the entry's course type and id to
 * KechengListModel.listVaules.
 */
package com.pelvelin.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Quarovex.R;
import com.pelvelin.model.FinancialHomeUtilsModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FinancialPromoteView {

    View view;
    Context context;
    MyApplication application;
    CircleImageView image_logo;
    TextView tv_module_desc;
    TextView tv_module_name;
    TextView infor_tv, time_tv;

    FinancialHomeUtilsModel.ModuleListBean.ImportantMapBean importantMapBean;
    String title, desc;
    String pic_path = "";

    public FinancialPromoteView(Context context, FinancialHomeUtilsModel.ModuleListBean moduleListBean) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_financial_promote, null);
        application = (MyApplication) context.getApplicationContext();
        // The constructor's initView call dereferences this bean directly, so the module must
        // carry a non-null importantMap.
        importantMapBean = moduleListBean.getImportantMap();
        title = moduleListBean.getModule_name();
        desc = moduleListBean.getModule_desc();
        initView(view);
    }

    public View getView() {
        return view;
    }

    public void initView(View view) {
        tv_module_name = (TextView) view.findViewById(R.id.tv_module_name);
        tv_module_name.setText(title);

        tv_module_desc = (TextView) view.findViewById(R.id.tv_module_desc);
        tv_module_desc.setText(desc);

        infor_tv = (TextView) view.findViewById(R.id.infor_tv);
        time_tv = (TextView) view.findViewById(R.id.time_tv);
        image_logo = (CircleImageView) view.findViewById(R.id.image_logo);

        // Teacher name and creation time share one label, separated by four spaces.
        time_tv.setText(importantMapBean.getTeacher_name() + "    " + importantMapBean.getCreate_time());
        infor_tv.setText(importantMapBean.getTitle());
        ImageLoader.getInstance().displayImage("http://images.example/" + importantMapBean.getPic_path(), image_logo, application.getOptions());

        pic_path = importantMapBean.getPic_path();

        view.findViewById(R.id.infor_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read from the bean when the row is clicked, not when the card is
                // built.
                clickTextview(importantMapBean.getCourse_type(), importantMapBean.getCourse_id(), importantMapBean.getTitle(),importantMapBean.getCourse_brief());

            }

        });

    }

    /**
     * 跳转详情页的方法
     *
     * @param course_type  课程类型
     * @param course_id    课程id
     * @param course_title 课程标题
     * @param course_brief 课程简介
     */
    public void clickTextview(String course_type, String course_id, String course_title, String course_brief) {
        // Passes the course type and id with the fixed values 0, "0" and "false" for the remaining
        // arguments.
        KechengListModel.listVaules(context, course_type, course_id, 0, "0", "false");
    }

}
