/*
 * Feeds a ListView from a list of getTeacherTypeListBean, one row per bean in the listview_string
 * layout, showing getCodname and reusing rows the list view passes back.
 */
package com.weltevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltevel.R;
import com.weltevel.model.getTeacherTypeListBean;

import java.util.List;

/**
 * The lecturer identities of the choice popup, one name (codname) a row.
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
        // A null list counts as empty, so the list view asks for no rows.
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
        // Because convertView may be a reused row, the name is set outside this if on every call,
        // overwriting an earlier position's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_string, null);
        }
        ((TextView) convertView.findViewById(R.id.textview1)).setText(list.get(position).getCodname());
        return convertView;
    }
}
