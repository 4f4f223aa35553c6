/*
 * Feeds the left side of the fund-detail list, one row per GroupFundCountBean, showing the fund
 * name and code. It inflates the same groupdataanalyze_listview layout as
 * GroupFundCountDataAnalyzeLeftAdapter but does not set a row background, so the row colour is
 * whatever that layout defines. getCount calls size directly, so the list must be non-null.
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
 * 基金明细界面左边listview
 */
public class GroupFundCountFunddetailLeftAdapter extends BaseAdapter {
    Context context;
    List<GroupFundCountBean> list;

    public GroupFundCountFunddetailLeftAdapter(Context context, List<GroupFundCountBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Only the two TextViews are looked up from this shared layout; the RelativeLayout
            // that the other left adapter colours is left untouched.
            convertView = inflater.inflate(R.layout.groupdataanalyze_listview, null);
            holder = new ViewHolder();
            holder.tv_groupcount_fundname = (TextView) convertView.findViewById(R.id.tv_groupcount_fundname);
            holder.tv_groupcount_fundcode = (TextView) convertView.findViewById(R.id.tv_groupcount_fundcode);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupFundCountBean bean = list.get(position);
        // Both fields are rewritten on every bind, so a recycled row shows only the current bean.
        holder.tv_groupcount_fundname.setText(bean.getFundName());
        holder.tv_groupcount_fundcode.setText(bean.getFundCode());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView tv_groupcount_fundname;
        TextView tv_groupcount_fundcode;
        View line;
    }
}
