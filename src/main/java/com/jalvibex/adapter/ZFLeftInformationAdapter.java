/*
 * Renders a striped table of GetFundInfoModer.List_p items: a period label, two percentage columns
 * colored by sign, and a rank. Odd positions get the e5e5e5 background and even ones white. The
 * stripe is reset on every bind, so recycled rows get the right one. Each percentage column parses
 * its string with Double.valueOf and uses lv_fund below zero and red_fund above zero, appending
 * "%". Exactly zero shows a black "-".
 */
package com.jalvibex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.GetFundInfoModer;

import java.util.List;

public class ZFLeftInformationAdapter extends BaseAdapter {
    
    List<GetFundInfoModer.List_p> list;
    ViewHolder holder;
    Context context;
    
    public ZFLeftInformationAdapter(Context context, List<GetFundInfoModer.List_p> list) {
        super();
        this.context = context;
        this.list = list;
    }
    
    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never called.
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
    
    /**
     * Inflating with a null parent means the row root's own layout params are not applied, which
     * is what the lint suppression covers.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_zf_left_information, null);
            holder = new ViewHolder();
            holder.one_tv = (TextView) convertView.findViewById(R.id.one_tv);
            holder.two_tv = (TextView) convertView.findViewById(R.id.two_tv);
            holder.three_tv = (TextView) convertView.findViewById(R.id.three_tv);
            holder.four_tv = (TextView) convertView.findViewById(R.id.four_tv);
            holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            
        }
        // For example, positions 1, 3 and 5 get the e5e5e5 background and positions 0, 2 and 4
        // white. Both branches set a color, so a reused row never keeps the wrong stripe.
        if (position%2==1) {
            holder.linear.setBackgroundColor(context.getResources().getColor(R.color.color_e5e5e5));
        }else {
            holder.linear.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.one_tv.setText(list.get(position).getZhouqi());
        // Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException
        // on null, so getJdzf must return a number string. For example, "-1.2" shows "-1.2%" in
        // lv_fund and "0.00" shows a black "-".
        if (Double.valueOf(list.get(position).getJdzf())<0) {
            holder.two_tv.setTextColor(context.getResources().getColor(R.color.lv_fund));
            holder.two_tv.setText(list.get(position).getJdzf()+"%");
        }else if (Double.valueOf(list.get(position).getJdzf())>0) {
            holder.two_tv.setTextColor(context.getResources().getColor(R.color.red_fund));
            holder.two_tv.setText(list.get(position).getJdzf()+"%");
        }else {
            holder.two_tv.setTextColor(context.getResources().getColor(R.color.black));
            holder.two_tv.setText("-");
        }
        
        // Same sign rule as the column above, applied to the getHs_300 value in the third column.
        if (Double.valueOf(list.get(position).getHs_300())<0) {
            holder.three_tv.setTextColor(context.getResources().getColor(R.color.lv_fund));
            holder.three_tv.setText(list.get(position).getHs_300()+"%");
        }else if (Double.valueOf(list.get(position).getHs_300())>0) {
            holder.three_tv.setTextColor(context.getResources().getColor(R.color.red_fund));
            holder.three_tv.setText(list.get(position).getHs_300()+"%");
        }else {
            holder.three_tv.setTextColor(context.getResources().getColor(R.color.black));
            holder.three_tv.setText("-");
        }
        // The rank is shown exactly as the model gives it, without parsing.
        holder.four_tv.setText(list.get(position).getPm());
        return convertView;
    }
    
    class ViewHolder {
        TextView one_tv, two_tv, three_tv, four_tv;
        LinearLayout linear;
        
    }
}
