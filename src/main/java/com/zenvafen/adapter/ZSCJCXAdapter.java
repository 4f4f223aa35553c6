/*
 * Lists score groups as code-built rows, each a title with a nested list of that group's score
 * details under it. A row's title view and inner list are created once and kept in a ViewHolder
 * tag. Each bind sets the title and gives the inner list a new ZSCJCXItemAdapter over the item's
 * getScoreDetail.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenvafen.model.ZSScoreListModel;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

/**
 * The exam results: each exam's name with the scores of its subjects below it.
 */
public class ZSCJCXAdapter extends BaseAdapter {

    Context context;
    List<ZSScoreListModel.Score> list;

    public ZSCJCXAdapter(Context context, List<ZSScoreListModel.Score> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // Ten dp of padding on every side, for example 30 pixels at density 3.0.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder.title_tv = new TextView(context);
            row.addView(holder.title_tv);
            holder.listview = new NoScrollListView(context);
            row.addView(holder.listview);

            view = row;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ZSScoreListModel.Score item = list.get(i);
        holder.title_tv.setText(item.getTitle());
        // Setting a fresh adapter on every bind replaces whatever details the recycled row showed
        // for its previous position.
        holder.listview.setAdapter(new ZSCJCXItemAdapter(context, item.getScoreDetail()));

        return view;
    }

    class ViewHolder {
        TextView title_tv;
        NoScrollListView listview;
    }
}
