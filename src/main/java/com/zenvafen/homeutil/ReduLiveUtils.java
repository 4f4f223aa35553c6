/*
 * Builds a live-stream section view with a title, a HeaderLiveView filled from the given list, and
 * a link that opens the full live list. The caller places the result of getView. It then passes
 * later purchase and type updates through live_buy and getType, which forward them to the header
 * when one exists.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.weltevel.activity.CaisiNowLiveActivity;
import com.weltevel.model.LiveListModel;

import java.util.List;

/**
 * 热点直播
 */

public class ReduLiveUtils {
    Context context;
    RequestQueue mQueue;
    View view;
    TextView title_tv;
    String title;
    ChangeColorUtil changeColorUtil;
    LinearLayout add_view_linear;
    MyApplication application;
    TextView again;
    List<LiveListModel> liveListModels;
    HeaderLiveView headerView;

    public ReduLiveUtils(Context context, String title, RequestQueue mQueue, List<LiveListModel> liveListModels) {
        this.context = context;
        this.title = title;
        this.mQueue = mQueue;
        view = LayoutInflater.from(context).inflate(R.layout.activity_redu_zhibo, null);
        changeColorUtil = new ChangeColorUtil(context);
        application = (MyApplication) context.getApplicationContext();
        // Stored before initVie, which passes it straight to headerView.openPagers.
        this.liveListModels = liveListModels;
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View view) {

        title_tv = (TextView) view.findViewById(butterknife.R.id.title);
        title_tv.setText(title);

        add_view_linear = (LinearLayout) view.findViewById(R.id.add_view_linear);
        // Clearing first keeps a single header if initVie is called again on the same view.
        add_view_linear.removeAllViews();
        // The header height is what DensityUtil.widthOrhighNoView returns for 702, 340 and 20,
        // plus 40 dp converted to pixels.
        headerView = new HeaderLiveView(context, DensityUtil.widthOrhighNoView(context, 702, 340, 20) + DensityUtil.dip2px(context, 40f), mQueue, application);
        add_view_linear.addView(headerView.getView());
        headerView.openPagers(liveListModels);

        again = (TextView) view.findViewById(R.id.again);
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, CaisiNowLiveActivity.class);
                // class_id "0", live_type "2" and an empty source are fixed, and only the title
                // changes. url_path points the next screen at ConstGloble.getLiveList.
                intent.putExtra("class_id", "0");
                intent.putExtra("live_type", "2");
                intent.putExtra("title", title);
                intent.putExtra("source", "");
                intent.putExtra("url_path", ConstGloble.getLiveList);
                context.startActivity(intent);

            }
        });
    }

    public void live_buy(int buy) {
        // The null check makes this call do nothing while no header exists; getType below follows
        // the same rule.
        if (headerView!= null) {
            headerView.live_buy(buy);
        }

    }


    public void getType(String types, String class_id){
        if(headerView!=null){
            headerView.getType(types,class_id);
        }
    }

}
