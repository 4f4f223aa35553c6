/*
 * Feeds the right side of the fund-detail list, one row per GroupFundCountBean, showing the fund
 * date, the invested money and the unit net value. getCount calls size directly, so the list must
 * not be null. Rows are recycled: the three TextViews are looked up once per inflated row and kept
 * in a ViewHolder stored as the view's tag.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.GroupFundCountBean;

import java.util.List;

/**
 * 基金明细右侧listview
 */
public class GroupFundCountFundDetial_rightAdapter extends BaseAdapter {
    Context context;
    List<GroupFundCountBean> list;

    public GroupFundCountFundDetial_rightAdapter(Context context, List<GroupFundCountBean> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.group_funddetial_right_listview, null);
            holder = new ViewHolder();
            holder.tv_groupcount_time = (TextView) convertView.findViewById(R.id.tv_groupcount_time);
            holder.tv_groupcount_zjtr = (TextView) convertView.findViewById(R.id.tv_groupcount_zjtr);
            holder.tv_groupcount_jz = (TextView) convertView.findViewById(R.id.tv_groupcount_jz);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupFundCountBean bean = list.get(position);
        // The three setters cover every holder field, so no value from a recycled row's old
        // position survives the rebind.
        holder.tv_groupcount_time.setText(bean.getFund_date());
        holder.tv_groupcount_zjtr.setText(bean.getBasicMoney());
        // The same getBasicMoney value that the data-analysis adapter shows in its ztr column
        // appears here in the zjtr column.
        holder.tv_groupcount_jz.setText(bean.getUnit_net());
        return convertView;
    }

    public class ViewHolder {
        TextView tv_groupcount_time;
        TextView tv_groupcount_jz;
        TextView tv_groupcount_zjtr;
    }
}
