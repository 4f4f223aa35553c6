/*
 * Builds one learning-history card as a standalone view. The constructor inflates the layout,
 * gives the containers their rounded backgrounds and finds the child views. setValue then fills
 * them from a LearnHistory record and makes a tap on the card open the course detail screen with
 * its series and course ids. getView hands the inflated view to the caller, which must add it to a
 * parent itself.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("InflateParams")
public class ZSLearnHistoryUtils {
    RelativeLayout rl;
    TextView title_tv;
    ImageView logo_iv,image_iv;
    TextView head_tv,look_tv,like_tv;
    LinearLayout linear;
    Context context;
    ChangeColorUtil changeColorUtil;
    View view;

    public ZSLearnHistoryUtils(Context context) {
        super();
        this.context= context;
        // Inflating with a null parent means the root's XML layout parameters are not applied
        // until the caller adds the view to a container; the class-level SuppressLint silences the
        // lint warning about this.
        view = LayoutInflater.from(context).inflate(R.layout.activity_learnhistory_fragment, null);
        changeColorUtil = new ChangeColorUtil(context);
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View view) {
        rl = (RelativeLayout)view.findViewById(R.id.rl);
        title_tv = (TextView)view.findViewById(R.id.title_tv);
        logo_iv = (ImageView)view.findViewById(R.id.logo_iv);
        image_iv = (ImageView)view.findViewById(R.id.image_iv);
        head_tv = (TextView)view.findViewById(R.id.head_tv);
        look_tv = (TextView)view.findViewById(R.id.look_tv);
        like_tv = (TextView)view.findViewById(R.id.like_tv);
        //bitmap 颜色
        linear = (LinearLayout)view.findViewById(R.id.linear);
        ChangeColorUtil.BitmapDra(linear,ContextCompat.getColor(context, R.color.white),
                DensityUtil.dip2px(context, 5));
        ChangeColorUtil.BitmapDra(look_tv,ContextCompat.getColor(context, R.color.black),
                DensityUtil.dip2px(context, 15));
        // Alpha 125 out of 255 makes look_tv's background a little under half opaque, so the
        // picture shows through behind the progress text.
        look_tv.getBackground().setAlpha(125);
    }

    public void setValue(String logo,String title, final ZSIndexModel.LearnHistory learnHistory) {
        title_tv.setText(title);
        ImageLoader.getInstance().displayImage(logo, logo_iv, MyApplication.getInstance().getOptions(), null);
        head_tv.setText(learnHistory.getTitle());
        ImageLoader.getInstance().displayImage(learnHistory.getPic_path(), image_iv, MyApplication.getInstance().getOptions(), null);
        look_tv.setText(learnHistory.getView_speed());
        // Both counts are marked up in the theme color; for example kcsl 12 and yxsl 5 render as
        // 课程共12节，已观看5节 with 12 and 5 colored.
        like_tv.setText(Html.fromHtml("课程共<font color='"+changeColorUtil.getColors()+"'>"+learnHistory.getKcsl()+"</font>节，"
                + "已观看<font color='"+changeColorUtil.getColors()+"'>"+learnHistory.getYxsl()+"</font>节"));
        rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZSWKInformationActivity.class);
                // The series id travels under the book_id key, next to course_id, for the detail
                // screen.
                intent.putExtra("book_id", learnHistory.getSeries_id());
                intent.putExtra("course_id", learnHistory.getCourse_id());
                context.startActivity(intent);

            }
        });
    }
}
