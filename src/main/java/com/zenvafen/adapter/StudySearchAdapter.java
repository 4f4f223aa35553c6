/*
 * Lists a class's students as code-built horizontal rows: a display name followed by the
 * learning-state text. The name is the real name when there is one, and otherwise the member name.
 * Views are built once per recycled row and kept in a ViewHolder tag, and setData replaces the
 * list and redraws.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenvafen.model.GetClassLearnInfoModel;

import java.util.List;

/**
 * The students of a class with their learning state.
 */
public class StudySearchAdapter extends BaseAdapter {

    Context context;
    List<GetClassLearnInfoModel> list;

    public StudySearchAdapter(Context context, List<GetClassLearnInfoModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list, whether from the constructor or from setData, shows as empty.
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
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder.name_tv = new TextView(context);
            row.addView(holder.name_tv);
            holder.state_tv = new TextView(context);
            row.addView(holder.state_tv);

            view = row;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GetClassLearnInfoModel item = list.get(i);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to getMemname.
        // A real name of " " is not empty and is shown as it is.
        holder.name_tv.setText(android.text.TextUtils.isEmpty(item.getRealname()) ? item.getMemname() : item.getRealname());
        holder.state_tv.setText(item.getLearnzt());

        return view;
    }

    public void setData(List<GetClassLearnInfoModel> list) {
        this.list = list;
        // Makes the attached list view call getCount and getView again against the new list.
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView name_tv;
        TextView state_tv;
    }
}
