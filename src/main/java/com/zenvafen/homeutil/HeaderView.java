/*
 * Home-page banner carousel built on Banner, drawing each picture into a CircleImageView and
 * auto-playing every 4000 ms. As the user drags, it blends the bg_color of the two neighbouring
 * items and paints the shared top view with a gradient from that color down to a base color. The
 * base color is #ffffff when type is "1" and #f2f2f2 otherwise. openPagers supplies the items and
 * class_id, and banner taps are routed to homeIntent by module. currentPosition, list_cycle and
 * view_top_bg are shared by the page listener, refreshPagerColor and the changeTopBg overloads.
 */
package com.zenvafen.homeutil;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.activity.InformationWebViewActivity;
import com.bean.HomeBean;
import com.zenvafen.application.MyApplication;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.view.util.CircleImageView;
import com.renrolin.util.SPFUtile;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

//首页轮播图
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class HeaderView {
    String type = "";
    private android.content.Context context;
    MyApplication application;
    private View headerView;
    View view_top_bg;
    // Bottom color of every top gradient; it is fixed in the constructor from type.
    String color;
    Banner banner;

    public HeaderView(Context context, int height, MyApplication application, String type) {
        this.context = context;
        this.application = application;
        this.type = type;
        if ("1".equals(type)) {
            color = "#ffffff";
        } else {
            color = "#f2f2f2";
        }
        headerView = LayoutInflater.from(context).inflate(R.layout.view_headertwo, null);
        banner = headerView.findViewById(R.id.pager);
        banner.setBannerStyle(1);
        banner.setImageLoader(new MyLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(4000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                homeIntent(position, type);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                int position = i;
                // 注意判断的先后顺序，先判断越界，再判断单一情况的漂移
                if (i == list_cycle.size() + 1) {
                    position = 1;
                } else if (i == 0) {
                    position = list_cycle.size();
                }
                position = position - 1;
                // Only blends during a partial drag; at exactly 0 or 1, onPageSelected handles the
                // change.
                if (v > 0.0f && v < 1.0f) {
                    // 0~1
                    String currentpageColor, otherpageColor;
                    // When position differs from currentPosition, the blend runs from the previous
                    // item, wrapping to the last, toward the current one. Otherwise it runs from
                    // the current item toward the next, wrapping to the first.
                    if (currentPosition != position) {
                        // 向右拖动，背景色在当前页的颜色和左边颜色x之间改变
                        currentpageColor = list_cycle.get(currentPosition).getBg_color();
                        otherpageColor = currentPosition != 0 ? list_cycle.get(currentPosition - 1).getBg_color() : list_cycle.get(list_cycle.size() - 1).getBg_color();
                    } else {
                        // 向左拖动，背景色在当前页的颜色和右边的颜色之间改变
                        otherpageColor = list_cycle.get(currentPosition).getBg_color();
                        currentpageColor = currentPosition != list_cycle.size() - 1 ? list_cycle.get(currentPosition + 1).getBg_color() : list_cycle.get(0).getBg_color();
                    }

                    // An item with no bg_color leaves the background as it is; any non-empty value
                    // must be parseable by Color.parseColor.
                    if (TextUtils.isEmpty(otherpageColor) || TextUtils.isEmpty(currentpageColor)) {
                        return;
                    }
                    ArgbEvaluator evaluator = new ArgbEvaluator();
                    // ArgbEvaluator gives otherpageColor at v=0 and currentpageColor at v=1. For
                    // example, v=0.25 sits a quarter of the way toward currentpageColor.
                    int bgColor = (int) evaluator.evaluate(v, Color.parseColor(otherpageColor), Color.parseColor(currentpageColor));
                    changeTopBg(bgColor);
                }
            }

            @Override
            public void onPageSelected(int i) {
                int position = i;
                // 注意判断的先后顺序，先判断越界，再判断单一情况的漂移
                if (i == list_cycle.size() + 1) {
                    position = 1;
                } else if (i == 0) {
                    position = list_cycle.size();
                }
                // 把越界的情况下的position转换我们正常自定义颜色的position
                currentPosition = position - 1;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The cast requires the banner's parent to be a LinearLayout.
        android.widget.LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = height;
        banner.setLayoutParams(layoutParams);
    }

    // Until this view is set, both changeTopBg overloads do nothing.
    public void setView_top_bg(View view_top_bg) {
        this.view_top_bg = view_top_bg;
    }


    private class MyLoader extends com.youth.banner.loader.ImageLoader {
        @Override

        public void displayImage(Context context, Object path, ImageView imageView) {
            // Uses the path's string form and the application's display options.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path.toString(), imageView, application.getOptions());
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each banner page is a CircleImageView.
            CircleImageView imageView = new CircleImageView(context, null);

            return imageView;
        }

    }

    // Empty color strings are skipped; the gradient runs from bgColor at the top to the base color
    // at the bottom.
    private void changeTopBg(String bgColor) {
        if (view_top_bg != null && !TextUtils.isEmpty(bgColor)) {
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(bgColor), Color.parseColor(color)});
            //setBackground
            view_top_bg.setBackground(gradient);
        }
    }

    private void changeTopBg(int bgColor) {
        if (view_top_bg != null) {
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{bgColor, Color.parseColor(color)});
            //setBackground
            view_top_bg.setBackground(gradient);
        }
    }

    // The 0-based index of the selected item; onPageSelected updates it.
    int currentPosition = 0;

    // Any exception, such as an empty list or an unparseable color, is swallowed, so the call then
    // has no effect.
    public void refreshPagerColor() {
        //刷新当前页颜色
        try {
            changeTopBg(list_cycle.get(currentPosition).getBg_color());
        } catch (Exception e) {

        }

    }

    List<HomeBean.CycleListBean> list_cycle = new ArrayList<>();
    String class_id = "";

    // With an empty list the banner is neither given images nor started, and the top background
    // keeps its color; the touch listener is still attached.
    public void openPagers(List<HomeBean.CycleListBean> list_cycle, String class_id) {
        this.list_cycle = list_cycle;
        this.class_id = class_id;
        List<String> pathlist = new ArrayList<>();
        for (int i = 0; i < list_cycle.size(); i++) {
            pathlist.add(list_cycle.get(i).getPic_path());
        }
        // Paints the first item's color before the first page change, because no page event has
        // fired yet.
        if (list_cycle.size() > 0) {
            changeTopBg(list_cycle.get(0).getBg_color());
            banner.setImages(pathlist);
            banner.start();
        }

        banner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PointF downP = new PointF();
                PointF curP = new PointF();
                int action = event.getAction();
                // The fresh PointFs are always equal, so both branches return false; the only
                // effect is keeping parents from stealing the swipe.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
                    ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
                    boolean f1 = downP.x == curP.x;
                    boolean f2 = downP.y == curP.y;
                    if (f1 && f2) {
                        return false;
                    }
                }
                return false;
            }
        });
    }


    public View getView() {
        return headerView;
    }

    //首页轮播图跳转事件
    public void homeIntent(int position, String isClassPage) {

        // Module "1" opens a course and "3" opens a series; both are skipped when module_id is
        // empty. Module "4" always opens a web page. Any other module does nothing.
        if ("1".equals(list_cycle.get(position).getModule())) {
            //点击课程内容跳转web
            if (!TextUtils.isEmpty(list_cycle.get(position).getModule_id())) {
                Intent intent = new Intent(context, InformationWebViewActivity.class);
                intent.putExtra("course_id", list_cycle.get(position).getModule_id());
                context.startActivity(intent);
            }


        } else if ("3".equals(list_cycle.get(position).getModule())) {//系列课
            if (!TextUtils.isEmpty(list_cycle.get(position).getModule_id())) {
                Intent intent = new Intent(context, CoursePackageInformationActivity.class);
                intent.putExtra("series_id", list_cycle.get(position).getModule_id());
                intent.putExtra("IsClassPage", isClassPage);
                context.startActivity(intent);
            }

        } else if ("4".equals(list_cycle.get(position).getModule())) {
            Intent intent = new Intent(context, StudyWebViewtActivity.class);

            intent.putExtra("title", list_cycle.get(position).getTitle());
            intent.putExtra("type", "0");
            // Adds the stored token and class_id as extra query parameters, so info_url is
            // expected to already hold a query string; for example "x?id=9" becomes
            // "x?id=9&token=T&class_id=C".
            intent.putExtra("url", list_cycle.get(position).getInfo_url() + "&token=" + SPFUtile.getSharePreferensFinals("token", context) + "&class_id=" + class_id);
            context.startActivity(intent);
        }
    }

    // Passes the tapped item's module type and id, its index and class_id on to
    // KechengListModel.listVaules.
    public void intentActivity(int position) {
        KechengListModel.listVaules(context, list_cycle.get(position).getModule_type(), list_cycle.get(position).getModule_id(), position,
                class_id, "true");
    }
}
