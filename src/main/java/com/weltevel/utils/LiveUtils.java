/*
 * Builds the live block once, in the constructor: it inflates the layout, puts a picture title at
 * the top, fills a list with the given lives, and wires this object as both the list's item
 * listener and the "again" link's click listener. A tap on a row hands the same list and class_id
 * to LiveIntentModel. The link starts the class's full live list with the title passed in.
 */
package com.weltevel.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevel.R;
import com.weltevel.activity.CaisiNowLiveActivity;
import com.weltevel.adapter.LiveAdapter;
import com.weltevel.model.LiveListModel;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

/**
 * Live block of a class page: a picture title, the class's lives, and an "again" link to the full
 * live list of the class. A tapped live opens through LiveIntentModel.
 */
public class LiveUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
    View view;
    Context context;
    String title;
    /**
     * The "0" default only holds until the constructor, which always overwrites it with the
     * caller's class_id, null included.
     */
    String class_id = "0";
    List<LiveListModel> liveListModels;

    public LiveUtils(Context context, String title, List<LiveListModel> liveListModels, String class_id) {
        this.context = context;
        this.title = title;
        this.class_id = class_id;
        this.liveListModels = liveListModels;
        view = LayoutInflater.from(context).inflate(R.layout.view_utlis_home_live, null);
        initView(view);
    }

    public View getView() {
        return view;
    }

    private void initView(View view) {
        LinearLayout add_view = (LinearLayout) view.findViewById(R.id.add_view);
        // Clearing the container first leaves the image title as its only child.
        add_view.removeAllViews();
        add_view.addView(new ImageTitleUtil(context, R.drawable.icon_title_live).getView());
        NoScrollListView no_scroll_listview = (NoScrollListView) view.findViewById(R.id.no_scroll_listview);
        no_scroll_listview.setFocusable(false);
        no_scroll_listview.setAdapter(new LiveAdapter(context, liveListModels, "1", "1", class_id));
        no_scroll_listview.setOnItemClickListener(this);
        TextView again = (TextView) view.findViewById(R.id.again);
        again.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.again) {
            Intent intent = new Intent(context, CaisiNowLiveActivity.class);
            intent.putExtra("class_id", class_id);
            intent.putExtra("live_type", "1");
            intent.putExtra("source", "");
            intent.putExtra("title", title);
            intent.putExtra("url_path", "http://www.liveservice.example/live_module/live/getLiveList.php");
            context.startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used as an index into liveListModels, the list the adapter was
        // given, so the row order has to match that list.
        new LiveIntentModel(context).intentActivity(liveListModels, position, class_id);
    }
}
