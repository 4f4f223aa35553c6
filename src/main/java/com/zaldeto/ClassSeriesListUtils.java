/*
 * Builds a class-page section with an icon title, a non-scrolling list of course series and an
 * auto-playing banner of recommended series. Both constructors take the series list and the
 * recommended list from their bean and then build the view. List rows and banner pages both open
 * CoursePackageInformationActivity with the series id, type "-1" and the IsClassPage value. The
 * "again" text opens the class course-package list for the class id. The banner is hidden when
 * there are no recommendations.
 */
package com.zaldeto;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.activity.ClassCoursePackageListActivity;
import com.bean.CollegeBean;
import com.bean.HomeBean;
import com.zenvafen.adapter.ClassSeriesListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.model.SeriesListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.NoScrollListView;
import com.weltevel.utils.ImageTitleUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级课程系列列表组件
 */
public class ClassSeriesListUtils implements View.OnClickListener {
    Context context;
    View view;
    LinearLayout add_view;
    String title;
    MyApplication application;
    NoScrollListView no_scroll_listview;
    List<SeriesListModel> courseListModels;
    List<SeriesListModel> tjList;
    ChangeColorUtil changeColorUtil;
    TextView again;
    String class_id;
    /**
     * Forwarded unchanged as an extra to every activity this section starts.
     */
    int IsClassPage;

    public ClassSeriesListUtils(Context context, String title, HomeBean bean, String class_id, int isClassPage) {
        this.context = context;
        this.title = title;
        view = LayoutInflater.from(context).inflate(R.layout.view_utils_home_course, null);
        IsClassPage = isClassPage;
        application = MyApplication.getInstance();
        changeColorUtil = new ChangeColorUtil(context);
        courseListModels = bean.getSeriesList();
        tjList = bean.getTjList();
        this.class_id = class_id;
        // Runs last, because it reads courseListModels, tjList, class_id and IsClassPage.
        initVie(view);
    }
    public ClassSeriesListUtils(Context context, String title, CollegeBean bean,String class_id ,int isClassPage) {
        this.context = context;
        this.title = title;
        view = LayoutInflater.from(context).inflate(R.layout.view_utils_home_course, null);
        IsClassPage = isClassPage;
        application = MyApplication.getInstance();
        changeColorUtil = new ChangeColorUtil(context);
        courseListModels = bean.getSeriesList();
        tjList = bean.getTjList();
        this.class_id = class_id;
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View view) {
        ImageTitleUtil imageTitleUtil = new ImageTitleUtil(context, R.drawable.icon_title_class);
        add_view = (LinearLayout) view.findViewById(R.id.add_view);
        add_view.removeAllViews();
        add_view.addView(imageTitleUtil.getView());
        no_scroll_listview = (NoScrollListView) view.findViewById(R.id.no_scroll_listview);
        no_scroll_listview.setFocusable(false);
        // The adapter and the row click handler share courseListModels, so a row position indexes
        // the clicked series.
        ClassSeriesListAdapter adapter = new ClassSeriesListAdapter(context, courseListModels, application,2);
        no_scroll_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        again = (TextView) view.findViewById(R.id.again);
        again.setOnClickListener(this);
        no_scroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(context, CoursePackageInformationActivity.class);
                intent.putExtra("series_id", courseListModels.get(position).getSeries_id());
                intent.putExtra("type", "-1");
                intent.putExtra("IsClassPage",IsClassPage);
                context.startActivity(intent);
            }
        });
        banner= (Banner) view.findViewById(R.id.pager);
        // Posted so the width is read after the banner has been laid out. Height is the width
        // divided by 4.43, so a 443 px banner becomes 100 px tall, with a 15 dp bottom margin
        // converted to pixels.
        banner.post(new Runnable() {
            @Override
            public void run() {
                int width = banner.getWidth();
                double height = banner.getWidth();
                height/= 4.43;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) height);
                params.bottomMargin= DensityUtil.dip2px(context,15);
                banner.setLayoutParams(params);
            }
        });
        // 设置样式
        banner.setBannerStyle(1);
// // 设置图片加载器
        banner.setImageLoader(new MyLoader());
// 设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
// // 设置轮播图片间隔时间(不设置默认为2000)
        banner.setDelayTime(5000);
// 设置是否为自动轮播,默认是true
        banner.isAutoPlay(true);
// 设置指示器的位置
        banner.setIndicatorGravity(6);
// 设置点击监听事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                Intent intent = new Intent(context, CoursePackageInformationActivity.class);
                // Banner positions follow tjList order, because the image list below is built from
                // tjList in that same order.
                intent.putExtra("series_id", tjList.get(position).getSeries_id());
                intent.putExtra("type", "-1");
                intent.putExtra("IsClassPage",IsClassPage);
                context.startActivity(intent);
            }
        });
        // 设置数据
        List<String> list = new ArrayList<>();
        for (SeriesListModel model : tjList) {
            list.add(model.getPic_path());
        }
        banner.setImages(list);
        banner.start();
        // The banner is started even when empty and then hidden, so an empty tjList leaves no
        // blank space.
        if (tjList.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);

        }
    }

    Banner banner;

    /**
     * Adapts the banner's loader to the universal image loader with the application's display
     * options, and gives every page a circular image view.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path.toString(), imageView, application.getOptions());

        }

        @Override
        public ImageView createImageView(Context context) {
            //圆形效果
            return new CircleImageView(context, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again:
                Intent intent = new Intent(context, ClassCoursePackageListActivity.class);
                // Passes the class id this section was built with, so the full list opens for the
                // same class.
                intent.putExtra("class_id", class_id);
                intent.putExtra("title", "课程");
                intent.putExtra("IsClassPage",IsClassPage);
                context.startActivity(intent);
                break;
        }
    }

}
