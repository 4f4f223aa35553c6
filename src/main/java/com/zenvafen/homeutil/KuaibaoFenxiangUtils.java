/*
 * Builds a one-item card from the kuaibao_fenxiang layout for a FinancialMapModel. The type string
 * decides which set of getters fills the card: "1" uses the FinanceMap_ fields, and any other
 * value uses the plain fields. Tapping the item area opens the course through clickTextview and
 * KechengListModel.listVaules. Tapping the "again" area opens FinancebulletinActivity with a
 * matching type. The constructor inflates and wires everything, so getView returns a ready view.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class KuaibaoFenxiangUtils {
    View view;
    Context context;
    TextView title_tv,infor_tv, time_tv;
    CircleImageView image_logo;
    RelativeLayout infor_rl, again_rl;
    MyApplication application;
    /**
     * pic_path starts empty and is set by initVie to whichever image path the card displays.
     */
    String title,pic_path = "",type;
    ChangeColorUtil changeColorUtil;
    FinancialMapModel financialMapModel;

    public KuaibaoFenxiangUtils(Context context, String title, String type, FinancialMapModel financialMapModel) {
        this.context = context;
        this.title = title;
        this.type = type;
        view = LayoutInflater.from(context).inflate(R.layout.kuaibao_fenxiang, null);
        changeColorUtil=new ChangeColorUtil(context);
        // Supplies the display options used by ImageLoader when the logo is shown.
        application = (MyApplication) context.getApplicationContext();
        this.financialMapModel = financialMapModel;
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View view) {
        infor_rl = view.findViewById(R.id.infor_rl);
        infor_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling equals on the literal keeps a null type in the else branch instead of
                // failing.
                if ("1".equals(type)) {
                    clickTextview("财经快报", financialMapModel.getFinanceMap_course_type(), financialMapModel.getFinanceMap_course_id(),
                            financialMapModel.getFinanceMap_title(), financialMapModel.getFinanceMap_course_brief());
                } else {
                    clickTextview("重要分享", financialMapModel.getCourse_type(), financialMapModel.getCourse_id(),
                            financialMapModel.getTitle(), financialMapModel.getCourse_brief());
                }
            }
        });
        // Both branches open the same activity with class_id "0"; only the "type" extra differs,
        // "1" or "2", following the card's type.
        again_rl= (RelativeLayout) view.findViewById(R.id.again_rl);
        again_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(type)) {
                    Intent intent = new Intent(context, FinancebulletinActivity.class);  //快报
                    intent.putExtra("type","1");
                    intent.putExtra("class_id","0");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, FinancebulletinActivity.class);  //分享
                    intent.putExtra("type","2");
                    intent.putExtra("class_id","0");
                    context.startActivity(intent);
                }
            }
        });
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText(title);
        infor_tv = (TextView) view.findViewById(R.id.infor_tv);
        time_tv = (TextView) view.findViewById(R.id.time_tv);
        image_logo = (CircleImageView) view.findViewById(R.id.image_logo);
        // The time line joins the teacher name and the creation time with four spaces, e.g. a name
        // and a time become "name    time".
        if ("1".equals(type)) {
            infor_tv.setText(financialMapModel.getFinanceMap_title());
            time_tv.setText(financialMapModel.getFinanceMap_teacher_name() + "    " + financialMapModel.getFinanceMap_create_time());
            // The image address is a fixed base prefix followed by the model's picture path.
            // ImageLoader loads it into the round logo view in the background.
            ImageLoader.getInstance().displayImage("http://media-bucket.example/" + financialMapModel.getFinanceMap_pic_path(), image_logo, application.getOptions());
            pic_path = financialMapModel.getFinanceMap_pic_path();
        } else {
            time_tv.setText(financialMapModel.getTeacher_name() + "    " + financialMapModel.getCreate_time());
            infor_tv.setText(financialMapModel.getTitle());
            ImageLoader.getInstance().displayImage("http://media-bucket.example/" + financialMapModel.getPic_path(), image_logo, application.getOptions());
            pic_path = financialMapModel.getPic_path();
        }
    }

    /**
     * Only course_type and course_id reach listVaules. The index is fixed at 0 and the last flag
     * is "false", unlike the "true" used by the list rows; the label, title and brief are not used
     * here.
     */
    public void clickTextview(String type,String course_type, String course_id,String title,String brief) {
        KechengListModel.listVaules(context, course_type, course_id, 0, "0", "false");
    }
}
