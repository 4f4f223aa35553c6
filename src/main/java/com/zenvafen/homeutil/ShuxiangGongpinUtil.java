/*
 * Builds a self-contained view block from the kecheng_tuijian layout with a title and a
 * non-scrolling list of LiveListModel entries shown through ShuxiangGongpinAdapter. The
 * constructor inflates and wires everything, so a caller can add getView's result to a parent
 * right away. Tapping an item passes its course type, course id and position to
 * KechengListModel.listVaules. Tapping "again" starts WenZhangFragment with title "读书会" and type
 * "2".
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.ShuxiangGongpinAdapter;
import com.zenvafen.home.activity.WenZhangFragment;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.view.util.NoScrollListView;
import com.weltevel.model.LiveListModel;

import java.util.List;

public class ShuxiangGongpinUtil implements View.OnClickListener, AdapterView.OnItemClickListener {
    Context context;
    View view;
    TextView title_tv;
    String title;
    List<LiveListModel> readPartyListModels;
    NoScrollListView no_scroll_listview;
    TextView again;

    public ShuxiangGongpinUtil(Context context, String title, List<LiveListModel> readPartyListModels) {
        this.context = context;
        this.title = title;
        // Inflated with a null parent, so the root's layout params only take effect once the
        // caller adds the view to a container.
        view = LayoutInflater.from(context).inflate(R.layout.kecheng_tuijian, null);
        // The list is stored before initView so both the adapter and onItemClick index the same
        // list.
        this.readPartyListModels = readPartyListModels;
        initView(view);
    }

    public View getView() {
        return view;
    }

    public void initView(View v) {
        title_tv = (TextView) v.findViewById(R.id.title);
        title_tv.setText(title);

        no_scroll_listview = (NoScrollListView) v.findViewById(R.id.no_scroll_listview);
        // Keeps the list from taking focus when the block is shown.
        no_scroll_listview.setFocusable(false);
        no_scroll_listview.setOnItemClickListener(this);

        ShuxiangGongpinAdapter readPartyAdapter = new ShuxiangGongpinAdapter(context, readPartyListModels);
        no_scroll_listview.setAdapter(readPartyAdapter);
        readPartyAdapter.notifyDataSetChanged();

        again = (TextView) v.findViewById(R.id.again);
        again.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again:
                Intent studyScheduleActivity = new Intent(context, WenZhangFragment.class);
                // The extras fix this entry point to the "读书会" listing with type "2".
                studyScheduleActivity.putExtra("title", "读书会");
                studyScheduleActivity.putExtra("type", "2");
                context.startActivity(studyScheduleActivity);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.no_scroll_listview:
                // position indexes readPartyListModels directly, which matches the adapter built
                // on the same list; the last three arguments are fixed at "0" and "true".
                KechengListModel.listVaules(context, readPartyListModels.get(position).getKc_course_type(), readPartyListModels.get(position).getKc_course_id(), position, "0", "true");
                break;
        }
    }
}
