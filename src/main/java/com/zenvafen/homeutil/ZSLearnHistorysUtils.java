/*
 * Builds a learning-history section that holds a list of records and shows at most three entries
 * until the user asks for the rest. The constructor inflates the layout and binds a
 * LearnHistorysAdapter to list, which setValue refills on each call. The adapter is then given
 * either the first three records or all of them, and view_more_data switches between the two.
 * Tapping a row opens the course detail screen for that record.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.adapter.LearnHistorysAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ZSLearnHistorysUtils {
    ImageView logo_iv;
    LinearLayout linear;
    TextView title_tv;
    NoScrollListView no_scroll_listview;
    //学习记录ListView 适配器
    LearnHistorysAdapter adapter;
    //全部数据出现按钮
    View view_more_data;
    Context context;
    /**
     * list is owned here and reused across setValue calls; the adapter gets either this list or a
     * view of its first three entries, so it is cleared and refilled in place, never replaced.
     */
    List<ZSIndexModel.LearnHistorys> list = new ArrayList<ZSIndexModel.LearnHistorys>();
    ChangeColorUtil changeColorUtil;
    View view;
    public ZSLearnHistorysUtils(Context context) {
        super();
        this.context= context;
        view = LayoutInflater.from(context).inflate(R.layout.activity_learnhistory, null);
        changeColorUtil = new ChangeColorUtil(context);
        initVie(view);
    }

    public View getView() {
        return view;
    }
    public void initVie(View view) {
        title_tv = (TextView)view.findViewById(R.id.title_tv);
        logo_iv = (ImageView)view.findViewById(R.id.logo_iv);
        //bitmap 颜色
        linear = (LinearLayout)view.findViewById(R.id.linear);
        view_more_data = view.findViewById(R.id.view_more_data);
        ChangeColorUtil.BitmapDra(linear,ContextCompat.getColor(context, R.color.white),
                DensityUtil.dip2px(context, 5));
        // 学习记录列表
        no_scroll_listview = (NoScrollListView)view.findViewById(R.id.no_scroll_listview);
        adapter = new LearnHistorysAdapter(context, list);
        no_scroll_listview.setAdapter(adapter);
    }

    public void setValue(String logo,String title,
                         List<ZSIndexModel.LearnHistorys> lis) {
        // A null argument leaves list empty, which shows no rows and hides the more button.
        list.clear();
        if (lis!=null) {
            list.addAll(lis);
        }
        // With five records, for example, the adapter gets entries 0 to 2 and the more button
        // appears; with three or fewer, all are shown and the button is hidden.
        if(list.size()>3){
            adapter.setData(list.subList(0, 3));
            view_more_data.setVisibility(View.VISIBLE);
        }else {
            adapter.setData(list);
            view_more_data.setVisibility(View.GONE);
        }
        // The listener is set again on every call, replacing the previous one, and showMoreData
        // reads whatever list holds at tap time.
        view_more_data.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMoreData();
            }
        });
        title_tv.setText(title);
        ImageLoader.getInstance().displayImage(logo, logo_iv, MyApplication.getInstance().getOptions(), null);
        // 学习记录列表
        no_scroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(context, ZSWKInformationActivity.class);
                // The visible rows are always a prefix of list, so the row position indexes list
                // directly whether three or all records are shown.
                intent.putExtra("book_id", list.get(position).getSeries_id());
                intent.putExtra("course_id", list.get(position).getCourse_id());
                // Starting for a result needs an Activity; request code 5 lets the hosting
                // activity react on return, while any other context just starts the screen.
                if (context instanceof Activity) {

                    ((Activity) context).startActivityForResult(intent, 5);
                } else {
                    context.startActivity(intent);
                }
            }
        });


    }
    /**
     * 显示全部数据
     */
    private void showMoreData() {
        // Once expanded, the button stays hidden until the next setValue call decides again from
        // the list size.
        view_more_data.setVisibility(View.GONE);
        adapter.setData(list);
    }
}
