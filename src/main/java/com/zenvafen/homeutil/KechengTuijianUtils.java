/*
 * Builds a view block from the kecheng_tuijian layout that shows a title above a non-scrolling
 * list of LiveListModel items rendered by LiveAdapter. The constructor inflates the layout and
 * wires everything, so getView returns a ready view. Tapping a row opens that item through
 * KechengListModel.listVaules, and tapping the "again" text opens KeChengFragmentActivity.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.home.activity.KeChengFragmentActivity;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.weltevel.adapter.LiveAdapter;
import com.weltevel.model.LiveListModel;

import java.util.List;

public class KechengTuijianUtils implements View.OnClickListener{
    View view;
    Context context;
    TextView again,title_tv;
    String title;
    ChangeColorUtil changeColorUtil;
    NoScrollListView no_scroll_listview;
    List<LiveListModel> courseListModels;
    public KechengTuijianUtils(Context context,String title, List<LiveListModel> courseListModels) {
        this.context = context;
        this.title = title;
        view = LayoutInflater.from(context).inflate(R.layout.kecheng_tuijian, null);
        changeColorUtil=new ChangeColorUtil(context);
        // Kept by reference and shared with the adapter, and the row-click handler indexes into
        // it, so rows and data stay aligned only while this list matches what the adapter shows.
        this.courseListModels=courseListModels;
        // Called last because it reads title, context and courseListModels, which must already be
        // set.
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View view) {
        title_tv= (TextView) view.findViewById(butterknife.R.id.title);
        title_tv.setText(title);
        no_scroll_listview= (NoScrollListView) view.findViewById(R.id.no_scroll_listview);
        no_scroll_listview.setFocusable(false);
        LiveAdapter adapter=new LiveAdapter(context,courseListModels,"3","0","0");
        no_scroll_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        again= (TextView) view.findViewById(R.id.again);
        again.setOnClickListener(this);
        no_scroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Here the row position is used directly as the list index, with no one-row shift.
                KechengListModel.listVaules(context,courseListModels.get(position).getKc_course_type(),courseListModels.get(position).getKc_course_id(), position, "0", "true");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only R.id.again registers this listener, so clicks from any other id fall through.
        switch (view.getId()) {
            case R.id.again:
                Intent intent = new Intent(context, KeChengFragmentActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
