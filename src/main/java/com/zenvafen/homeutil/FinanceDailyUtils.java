/*
 * Builds a home-page block that stacks a title view and a supplied media player view, then fills
 * two rows from one FinancialMapModel: the cjkb row from its FinanceMap_* getters and the zyfx row
 * from its plain getters. Tapping a row's title passes that row's course type and id to
 * KechengListModel.listVaules. Tapping a row's "again" text opens FinancebulletinActivity with
 * type "1" or "2" and the stored class_id. All wiring happens once, in the constructor, and
 * callers embed the result through getView.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.util.ChangeColorUtil;

public class FinanceDailyUtils {
    View view;
    TextView cjkb_title;
    Context context;
    TextView zyfx_title;
    RelativeLayout cjkb;
    RelativeLayout zyfx;
    TextView cjkb_again;
    String title;
    HomeMediaplayViewUtil mediaplayViewUtil;
    LinearLayout add_view ;
    String class_id;
    TextView zyfx_again;
    ChangeColorUtil changeColorUtil;
    FinancialMapModel financialMapModel;
    String pic_path="";

    /**
     * Every field must be assigned before initVie runs, because it reads context, title, class_id,
     * financialMapModel and mediaplayViewUtil.
     */
    public FinanceDailyUtils(Context context, String title, FinancialMapModel financialMapModel,
                             HomeMediaplayViewUtil mediaplayViewUtil,String class_id) {
        this.context=context;
        this.title=title;
        this.class_id=class_id;
        this.mediaplayViewUtil=mediaplayViewUtil;
        view= LayoutInflater.from(context).inflate(R.layout.finance_daily, null);
        changeColorUtil=new ChangeColorUtil(context);
        this.financialMapModel = financialMapModel;
        initVie(view);
    }
    public View getView(){
   return view;
    }

    public void initVie(View view) {

        HomeTitleUtil titleUtil=new HomeTitleUtil(context,title);
          add_view = (LinearLayout) view.findViewById(R.id.add_view);
          // Cleared first so the container holds exactly the title view followed by the media
          // view. The media player's view is attached here, so it must not already have a parent;
          // Android's addView throws IllegalStateException for a view that has one.
          add_view.removeAllViews();
          cjkb = (RelativeLayout) view.findViewById(R.id.cjkb);
          zyfx = (RelativeLayout) view.findViewById(R.id.zyfx);
          add_view.addView(titleUtil.getView());
          add_view.addView(mediaplayViewUtil.getView());

        // cjkb and zyfx use the same child ids, so each lookup is scoped to its own row rather
        // than to the whole view.
        cjkb_title = (TextView) cjkb.findViewById(R.id.title);
        cjkb_title.setText(financialMapModel.getFinanceMap_title());

        zyfx_title = (TextView) zyfx.findViewById(R.id.title);
        zyfx_title.setText(financialMapModel.getTitle());

        cjkb_again = (TextView) cjkb.findViewById(R.id.again);

        cjkb_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "1" makes FinancebulletinActivity load the list for the cjkb row; the zyfx
                // handler below sends "2".
                Intent intent = new Intent(context, FinancebulletinActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("class_id", class_id);
                context.startActivity(intent);
            }
        });

        zyfx_again = (TextView) zyfx.findViewById(R.id.again);
        zyfx_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FinancebulletinActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("class_id", class_id);
                context.startActivity(intent);

            }
        });
        zyfx_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTextview("重要分享",financialMapModel.getCourse_type(),financialMapModel.getCourse_id(),
                        financialMapModel.getTitle(),financialMapModel.getCourse_brief(),financialMapModel.getPic_path());
            }
        });
        cjkb_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTextview("财经快报",financialMapModel.getFinanceMap_course_type(),financialMapModel.getFinanceMap_course_id(),
                        financialMapModel.getFinanceMap_title(),financialMapModel.getFinanceMap_course_brief(),financialMapModel.getFinanceMap_pic_path());
            }
        });

    }
    /**
     * Opens the course through KechengListModel.listVaules with the course type and id, then 0,
     * the stored class_id and "false" as the remaining arguments.
     */
    public void clickTextview(String title, String type, String id,
                              String teacher_name, String time, String info) {
        KechengListModel.listVaules(context, type, id,0,class_id,"false");
    }

}
