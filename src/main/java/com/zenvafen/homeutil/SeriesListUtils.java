/*
 * Builds a self-contained recommendation block from the kecheng_tuijian layout: a non-scrolling
 * list of course series and an "again" button. The constructor inflates the layout and wires the
 * adapter and listeners, so a caller only has to add getView() to a parent. Tapping a series opens
 * its course package details by series_id, and the button opens the course package list.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.SeriesListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.home.activity.CoursePackageListActivity;
import com.zenvafen.model.SeriesListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class SeriesListUtils implements View.OnClickListener {
    Context context;
    View view;
    ChangeColorUtil changeColorUtil;
    String title;
    NoScrollListView no_scroll_listview;
    MyApplication application;

    //再次学习
    TextView again;

    public SeriesListUtils(Context context, String title, List<SeriesListModel> courseListModels, MyApplication application) {
        this.context = context;
        this.title = title;
        // The layout is inflated with no parent, so its root layout parameters are only resolved
        // when the caller adds the view to a container.
        this.view = LayoutInflater.from(context).inflate(R.layout.kecheng_tuijian, null);
        this.application = application;
        changeColorUtil = new ChangeColorUtil(context);
        // courseListModels must be assigned before initVie(), because both the adapter and the
        // item click listener read it.
        this.courseListModels = courseListModels;
        initVie(view);
    }

    public View getView() {
        return view;
    }

    List<SeriesListModel> courseListModels;

    public void initVie(View view) {
        no_scroll_listview = (NoScrollListView) view.findViewById(R.id.no_scroll_listview);
        // This stops the embedded list from taking focus away from the screen that contains it.
        no_scroll_listview.setFocusable(false);
        SeriesListAdapter adapter = new SeriesListAdapter(context, courseListModels, application, 2);
        no_scroll_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        again = (TextView) view.findViewById(R.id.again);
        again.setOnClickListener(this);

        no_scroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, CoursePackageInformationActivity.class);
                // Position i indexes courseListModels directly, because this list has no header
                // row to offset.
                intent.putExtra("series_id", courseListModels.get(i).getSeries_id());
                intent.putExtra("type", "-1");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.again://再次学习
                Intent intent = new Intent(context, CoursePackageListActivity.class);
                context.startActivity(intent);
                break;
        }
    }


}
