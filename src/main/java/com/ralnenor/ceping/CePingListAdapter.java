/*
 * Adapts a list of CePingListModel records to a list widget, showing each record's createtime in
 * the single TextView of a ceping_list_item row. Rows are reused, with a ViewHolder stored in the
 * view's tag so the lookup by id happens only once per inflated view.
 */
package com.ralnenor.ceping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;

import java.util.List;

/**
 * The past attempts of one test: the time of each attempt. Tapping a row (handled by
 * TestInforActivity) reopens that attempt's result.
 */
public class CePingListAdapter extends BaseAdapter {
    Context context;
    /**
     * The list is held by reference, so if the caller changes it, notifyDataSetChanged must
     * follow; a null list shows zero rows.
     */
    List<CePingListModel> list;

    public CePingListAdapter(Context context, List<CePingListModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ceping_list_item, null);
            holder = new ViewHolder();
            holder.ceping_time = (TextView) view.findViewById(R.id.ceping_time);
            view.setTag(holder);
        } else {
            // A recycled view already carries its holder, so only the text is rebound below;
            // without that rebinding, the row would keep the time of the attempt it showed before.
            holder = (ViewHolder) view.getTag();
        }
        holder.ceping_time.setText(list.get(i).getCreatetime());
        return view;
    }

    class ViewHolder {
        TextView ceping_time;
    }
}
