/*
 * Shows one featured item from a module bean's finance map. The constructor inflates the layout,
 * stores the map and the module's name and description, then calls initView. initView fills the
 * header, the item's title, and its teacher and creation time, and loads its picture through
 * ImageLoader. Tapping the item row hands the item's course type and id to
 * KechengListModel.listVaules through clickTextview.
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

/*
 * 重要信息
 */
public class FinancialImportantInfoView {
    Context context;
    View view;
    MyApplication application;
    TextView tv_module_name, tv_module_desc;
    TextView infor_tv,time_tv;
    CircleImageView image_logo;
    FinancialHomeUtilsModel.ModuleListBean.FinanceMapBean financialMapModel;
    String title,desc;
    String pic_path="";

    public FinancialImportantInfoView(Context context, FinancialHomeUtilsModel.ModuleListBean module_bean) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_financial_important_info, null);
        application = (MyApplication) context.getApplicationContext();
        // initView reads this bean without a null check, so the module must carry a finance map.
        financialMapModel = module_bean.getFinanceMap();
        title=module_bean.getModule_name();
        desc=module_bean.getModule_desc();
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
        time_tv.setText(financialMapModel.getTeacher_name()+"    "+financialMapModel.getCreate_time());
        infor_tv.setText(financialMapModel.getTitle());
        // The picture path is appended to a fixed base URL and loaded by the shared ImageLoader
        // with the display options held by MyApplication.
        ImageLoader.getInstance().displayImage("http://images.example/" + financialMapModel.getPic_path(), image_logo,
                application.getOptions());
        pic_path=financialMapModel.getPic_path();
        view.findViewById(R.id.infor_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTextview(financialMapModel.getCourse_type(), financialMapModel.getCourse_id(), financialMapModel.getTitle(), financialMapModel.getCourse_brief());
            }
        });
    }

    public void clickTextview(String course_type, String course_id, String title, String couser_veri) {
        // Passes on course_type and course_id, with fixed values for the other arguments.
        KechengListModel.listVaules(context, course_type, course_id, 0, "0", "false");

    }
}
