/*
 * Builds a learning-progress card from the activity_learn_progress layout and fills it from a
 * ZSIndexModel.XxjdBean. The constructor inflates the layout and calls initVie to bind every child
 * view, so setValue can only work after construction. setValue sets the title, loads the logo
 * through ImageLoader, writes three count texts and three course captions. It then posts one task
 * per progress bar that scales the bar's width to its course entry's fraction once layout has
 * given the track a width.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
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

/**
 * Inflation below passes a null parent, so no parent layout params apply at inflate time; the lint
 * warning about that is suppressed.
 */
@SuppressLint("InflateParams")
public class LearnProgressUtils{
	/**
	 * Root of the inflated card; getView hands it to the caller, who must attach it somewhere for
	 * it to appear.
	 */
	View view;
    Context context;
    /**
     * Supplies the theme color and the rounded-background drawing used on the container and on the
     * bars.
     */
    ChangeColorUtil changeColorUtil;
    TextView title_tv;
    ImageView logo_iv;
    LinearLayout linear;
    TextView tv_number1;
    TextView tv_number2;
    TextView tv_number3;
    TextView tv_title1;
    TextView tv_title2;
    TextView tv_title3;
    /**
     * Bars whose width is set in setValue; the matching view_progress_background views are the
     * full-length tracks drawn behind them.
     */
    View view_progress1;
    View view_progress2;
    View view_progress3;
    View view_progress_background1;
    View view_progress_background2;
    View view_progress_background3;

    /**
     * initVie must run here so every field is bound before setValue touches it.
     */
    public LearnProgressUtils(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.activity_learn_progress, null);
        changeColorUtil = new ChangeColorUtil(context);
        initVie(view);
    }

    public View getView() {
        return view;
    }

    /**
     * Binds each field to its child view and gives the container a white background with 5dp
     * corners converted to pixels.
     */
    public void initVie(View view1) {
        title_tv = (TextView) view1.findViewById(R.id.title_tv);
        logo_iv = (ImageView) view1.findViewById(R.id.logo_iv);
        linear = (LinearLayout) view1.findViewById(R.id.linear);
        changeColorUtil.BitmapDra(linear, ContextCompat.getColor(context, R.color.white), DensityUtil.dip2px(context, 5));
        tv_number1 = (TextView) view1.findViewById(R.id.tv_number1);
        tv_number2 = (TextView) view1.findViewById(R.id.tv_number2);
        tv_number3 = (TextView) view1.findViewById(R.id.tv_number3);
        tv_title1 = (TextView) view1.findViewById(R.id.tv_title1);
        tv_title2 = (TextView) view1.findViewById(R.id.tv_title2);
        tv_title3 = (TextView) view1.findViewById(R.id.tv_title3);
        view_progress1 = view1.findViewById(R.id.view_progress1);
        view_progress2 = view1.findViewById(R.id.view_progress2);
        view_progress3 = view1.findViewById(R.id.view_progress3);
        view_progress_background1 = view1.findViewById(R.id.view_progress_background1);
        view_progress_background2 = view1.findViewById(R.id.view_progress_background2);
        view_progress_background3 = view1.findViewById(R.id.view_progress_background3);
    }

    /**
     * Fills the card from the model. The captions need at least three course_type entries, while
     * each bar only needs its own index, so with two entries the first two bars are still sized
     * but no caption is set.
     */
    public void setValue(String titleStr, String logoUrl, final ZSIndexModel.XxjdBean model) {
        title_tv.setText(titleStr);
        // Display options come from the shared application instance; the null listener means no
        // load callback is used.
        ImageLoader.getInstance().displayImage(logoUrl, logo_iv, MyApplication.getInstance().getOptions(), null);
        if (model.getCourse_type() != null && model.getCourse_type().size() > 2) {
                 // Each caption appends the entry's getWcsl and getZs values as "a/b" inside a
                 // font tag colored with the theme, rendered through Html.fromHtml.
                 tv_title1.setText(Html.fromHtml("视频课程<font color=\'" + changeColorUtil.getColors() + "\'>" + model.getCourse_type().get(0).getWcsl() + "/" + model.getCourse_type().get(0).getZs() + "</font>"));
                 tv_title2.setText(Html.fromHtml("基础知识<font color=\'" + changeColorUtil.getColors() + "\'>" + model.getCourse_type().get(1).getWcsl() + "/" + model.getCourse_type().get(1).getZs() + "</font>"));
                 if (model.getCourse_type().get(2) != null) {
                         tv_title3.setText(Html.fromHtml("练习题库<font color=\'" + changeColorUtil.getColors() + "\'>" + model.getCourse_type().get(2).getWcsl() + "/" + model.getCourse_type().get(2).getZs() + "</font>"));
                     }
             }
        // getZrw, getYxx and getWxx are shown exactly as given, with no formatting or parsing.
        tv_number1.setText(model.getZrw());
        tv_number2.setText(model.getYxx());
        tv_number3.setText(model.getWxx());
        // Posting defers the sizing until the view has been laid out, so getWidth() returns the
        // measured track width rather than 0.
        view_progress1.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_progress1.getLayoutParams();
                if (model.getCourse_type() != null && model.getCourse_type().size() > 0) {
                    // parseInt throws NumberFormatException on text that is not a plain integer,
                    // and the exception leaves run() on the UI thread.
                    int course_num = Integer.parseInt(model.getCourse_type().get(0).getWcsl());
                    int course_zs = Integer.parseInt(model.getCourse_type().get(0).getZs());
                    if (course_zs > 0) {
                        // Multiplying before dividing keeps integer precision: a 300px track with
                        // values 3 and 10 gives 300*3/10 = 90px, whereas 3/10 first would give 0.
                        // A zero or negative total goes to the else branch and leaves an empty
                        // bar.
                        params.width = view_progress_background2.getWidth() * course_num / course_zs;
                    } else {
                        params.width = 0;
                    }
                    view_progress1.setLayoutParams(params);
                    // Repaints bar and track as 5dp rounded shapes after the size change: the bar
                    // in the theme color, the track in the background color.
                    changeColorUtil.BitmapDra(view_progress1, changeColorUtil.color(), DensityUtil.dip2px(context, 5));
                    changeColorUtil.BitmapDra(view_progress_background1, ContextCompat.getColor(context, R.color.background), DensityUtil.dip2px(context, 5));
                }

            }
        });
        view_progress2.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_progress2.getLayoutParams();
                // Needs at least two entries because this bar reads index 1.
                if (model.getCourse_type() != null && model.getCourse_type().size() > 1) {
                    int course_num = Integer.parseInt(model.getCourse_type().get(1).getWcsl());
                    int course_zs = Integer.parseInt(model.getCourse_type().get(1).getZs());
                    if (course_zs > 0) {
                        params.width = view_progress_background2.getWidth() * course_num / course_zs;
                    } else {
                        params.width = 0;
                    }
                    view_progress2.setLayoutParams(params);
                    changeColorUtil.BitmapDra(view_progress2, changeColorUtil.color(), DensityUtil.dip2px(context, 5));
                    changeColorUtil.BitmapDra(view_progress_background2, ContextCompat.getColor(context, R.color.background), DensityUtil.dip2px(context, 5));
                }

            }
        });
        view_progress3.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_progress3.getLayoutParams();
                // Index 2 is also null-checked, matching the caption guard earlier in this method.
                if (model.getCourse_type() != null && model.getCourse_type().size() > 2 && model.getCourse_type().get(2) != null) {
                    int course_num = Integer.parseInt(model.getCourse_type().get(2).getWcsl());
                    int course_zs = Integer.parseInt(model.getCourse_type().get(2).getZs());
                    if (course_zs > 0) {
                        params.width = view_progress_background2.getWidth() * course_num / course_zs;
                    } else {
                        params.width = 0;
                    }
                    view_progress3.setLayoutParams(params);
                    changeColorUtil.BitmapDra(view_progress3, changeColorUtil.color(), DensityUtil.dip2px(context, 5));
                    changeColorUtil.BitmapDra(view_progress_background3, ContextCompat.getColor(context, R.color.background), DensityUtil.dip2px(context, 5));
                }

            }
        });
    }
}
