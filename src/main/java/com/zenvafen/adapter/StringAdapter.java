/*
 * Lists choices as single text rows built in code, each showing the item's codname inside a
 * vertical layout padded by ten density-independent pixels. Views are made once per recycled row
 * and kept in a ViewHolder tag, and each bind only resets the text.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.weltevel.model.getTeacherTypeListBean;

import java.util.List;

/**
 * The names (codname) of a list of choices, one a row.
 */
public class StringAdapter extends BaseAdapter {

    Context context;
    List<getTeacherTypeListBean> list;

    public StringAdapter(Context context, List<getTeacherTypeListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives no rows, and only the constructor sets the list.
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
            // Ten dp becomes whole screen pixels as 10 × density, truncated: 20 at density 2.0,
            // and 27 at density 2.75 (27.5 cut to 27).
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder.name_tv = new TextView(context);
            row.addView(holder.name_tv);

            view = row;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        getTeacherTypeListBean item = list.get(i);
        holder.name_tv.setText(item.getCodname());

        return view;
    }

    class ViewHolder {
        TextView name_tv;
    }
}
