/*
 * Shows a list of strings, one per disc_item row, and gives every row the same text colour, chosen
 * by the type fixed at construction. Rows are recycled through a ViewHolder kept in the view tag.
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
 * One row per DISC factor in a strength group (e.g. "D12"). type "1" marks the weak group, whose
 * rows are drawn in grey; "0" draws them in the normal text colour.
 */
public class DISCAdapter extends BaseAdapter {
    Context context;
    List<String> list;
    /**
     * type is fixed at construction; only the exact string "1" selects grey, and any other value,
     * null included, gives the dark colour.
     */
    String type;

    public DISCAdapter(Context context, List<String> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.disc_item, null);
            holder = new ViewHolder();
            holder.disc_name = (TextView) view.findViewById(R.id.disc_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.disc_name.setText(list.get(i));
        // The colour is set on every bind, not only at inflation, so that a recycled row loses its
        // old colour; for type "1" each row gets 0xff999999, otherwise 0xff333333.
        holder.disc_name.setTextColor("1".equals(type) ? 0xff999999 : 0xff333333);
        return view;
    }

    class ViewHolder {
        TextView disc_name;
    }
}
