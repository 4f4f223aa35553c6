/*
 * Shows the details of an issued certificate as a list of name–value pairs. getView builds each
 * row in code as a horizontal layout holding a name text and a value text, and keeps both texts in
 * a ViewHolder tag. Recycled rows only get their two texts rebound for position i.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenvafen.model.ZSApplyCertStatusModel;

import java.util.List;

/**
 * The details of an issued certificate: a name and its value a row.
 */
public class ZSXXXQAdapter extends BaseAdapter {

    Context context;
    List<ZSApplyCertStatusModel.CertInfo> list;

    public ZSXXXQAdapter(Context context, List<ZSApplyCertStatusModel.CertInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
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
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Ten density-independent pixels are turned into pixels and truncated: density 2.0
            // gives 20 px, and density 2.75 gives 27 px.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder.name_tv = new TextView(context);
            row.addView(holder.name_tv);
            holder.value_tv = new TextView(context);
            row.addView(holder.value_tv);

            view = row;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ZSApplyCertStatusModel.CertInfo item = list.get(i);
        // A full-width colon follows the name, so a name "Grade" shows as "Grade：".
        holder.name_tv.setText(item.getName() + "：");
        holder.value_tv.setText(item.getValue());

        return view;
    }

    class ViewHolder {
        TextView name_tv;
        TextView value_tv;
    }
}
