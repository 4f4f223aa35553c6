/*
 * Feeds the right-hand columns of the data-analysis list, one row per GroupFundCountBean, with six
 * figures read from the bean's getters. getCount calls size without a null check, so the list must
 * be non-null. A row is inflated only when no recycled view is offered; its six TextViews are
 * cached in a ViewHolder set as the view's tag. The left-hand adapter takes the same bean type, so
 * if both are given one list, row N on each side describes the same bean.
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
 * 数据分析右侧listview
 */
public class GroupFundCountDataAnalyze_rightAdapter extends BaseAdapter {
    Context context;
    List<GroupFundCountBean> list;

    public GroupFundCountDataAnalyze_rightAdapter(Context context, List<GroupFundCountBean> list) {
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
            convertView = inflater.inflate(R.layout.group_dataanalyze_right_listview, null);
            holder = new ViewHolder();
            holder.tv_groupcount_cishu = (TextView) convertView.findViewById(R.id.tv_groupcount_cishu);
            holder.tv_groupcount_ztr = (TextView) convertView.findViewById(R.id.tv_groupcount_ztr);
            holder.tv_groupcount_zsy = (TextView) convertView.findViewById(R.id.tv_groupcount_zsy);
            holder.tv_groupcount_blzh = (TextView) convertView.findViewById(R.id.tv_groupcount_blzh);
            holder.tv_groupcount_zsyl = (TextView) convertView.findViewById(R.id.tv_groupcount_zsyl);
            holder.tv_groupcount_nhsyl = (TextView) convertView.findViewById(R.id.tv_groupcount_nhsyl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupFundCountBean bean = list.get(position);

        // The setters run in a different order from the holder's field declarations: zsy gets the
        // income money and blzh gets the total money. The view ids, not the declaration order,
        // decide which column each figure lands in.
        holder.tv_groupcount_cishu.setText(bean.getSetNum());
        holder.tv_groupcount_ztr.setText(bean.getBasicMoney());
        holder.tv_groupcount_blzh.setText(bean.getTotalMoney());
        holder.tv_groupcount_zsy.setText(bean.getIncomeMoney());
        holder.tv_groupcount_zsyl.setText(bean.getIncomeRate());
        holder.tv_groupcount_nhsyl.setText(bean.getYearSetIncomeRate());


        // Every holder field is rewritten above, so a recycled row shows only this position's
        // figures.
        return convertView;
    }

    public class ViewHolder {
        TextView tv_groupcount_cishu;
        TextView tv_groupcount_ztr;
        TextView tv_groupcount_zsy;
        TextView tv_groupcount_blzh;
        TextView tv_groupcount_zsyl;
        TextView tv_groupcount_nhsyl;
    }
}
