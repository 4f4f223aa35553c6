/*
 * Shows getVideoPlayListBean rows in the playbacklist_item layout, each with its title and
 * start_time. The title at the position set through selectItem is drawn in ChangeColorUtil's
 * colour, and every other title in color_333333. adddata swaps in a new list and redraws.
 */
package com.weltevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weltevel.R;
import com.weltevel.model.getVideoPlayListBean;
import com.weltevel.utils.ChangeColorUtil;

import java.util.List;

/**
 * The playlist of a replay: one row per video with its title and length; the video playing now
 * (selectItem) is drawn in the skin colour.
 */
public class getVideoPlayListAdapter extends BaseAdapter {
    Context context;
    List<getVideoPlayListBean> list;
    /**
     * -1 matches no position, so no row is highlighted until selectItem is called.
     */
    int selected = -1;
    ChangeColorUtil changeColorUtil;

    public getVideoPlayListAdapter(Context context, List<getVideoPlayListBean> list) {
        this.context = context;
        this.list = list;
        changeColorUtil = new ChangeColorUtil(context);
    }

    /**
     * Only stores the position; rows take the new colour the next time the list view redraws them,
     * for example after adddata or notifyDataSetChanged.
     */
    public void selectItem(int position) {
        selected = position;
    }

    /**
     * Replaces the list rather than appending to it; selected is kept, so it now refers to
     * whatever video sits at that position in the new list.
     */
    public void adddata(List<getVideoPlayListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.playbacklist_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            // The holder rides on the row's tag, so reused rows skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        getVideoPlayListBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.tv_time.setText(bean.getStart_time());
        // Both branches set a colour because a reused row may still carry the highlight of an
        // earlier position.
        int color = position == selected ? changeColorUtil.color() : ContextCompat.getColor(context, R.color.color_333333);
        holder.title.setTextColor(color);
        return convertView;
    }

    class ViewHolder {
        TextView title, tv_time;
    }
}
