/*
 * Renders a striped table of GetFundInfoModer.List_s items in the same way as the left table. It
 * shows a season label, a return rate and an s300 rate colored by sign, and a rank. Odd positions
 * get the e5e5e5 background and even ones white, reset on every bind. Each rate is parsed with
 * Double.valueOf: below zero it is drawn in lv_fund and above zero in red_fund, with "%" appended.
 * Exactly zero shows a black "-". Rows are reused through a ViewHolder tag kept in a field that
 * each getView call overwrites.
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

public class ZFRightInformationAdapter extends BaseAdapter {
    
    List<GetFundInfoModer.List_s> list;
    ViewHolder holder;
    Context context;
    
    public ZFRightInformationAdapter(Context context, List<GetFundInfoModer.List_s> list) {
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
    
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the same row layout and view ids as ZFLeftInformationAdapter, so a change to
            // that layout affects both tables.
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
        // For example, positions 1 and 3 get the e5e5e5 background and 0 and 2 white, set on every
        // bind so recycled rows restripe correctly.
        if (position%2==1) {
            holder.linear.setBackgroundColor(context.getResources().getColor(R.color.color_e5e5e5));
        }else {
            holder.linear.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        
        holder.one_tv.setText(list.get(position).getFund_season_text());
        // getReturn_rate_text must return a parseable number string. For example, "2.5" shows
        // "2.5%" in red_fund, "-0.8" shows "-0.8%" in lv_fund, and "0" shows a black "-". Null or
        // non-numeric text throws.
        if (Double.valueOf(list.get(position).getReturn_rate_text())<0) {
            holder.two_tv.setTextColor(context.getResources().getColor(R.color.lv_fund));
            holder.two_tv.setText(list.get(position).getReturn_rate_text()+"%");
        }else if (Double.valueOf(list.get(position).getReturn_rate_text())>0) {
            holder.two_tv.setTextColor(context.getResources().getColor(R.color.red_fund));
            holder.two_tv.setText(list.get(position).getReturn_rate_text()+"%");
        }else {
            holder.two_tv.setTextColor(context.getResources().getColor(R.color.black));
            holder.two_tv.setText("-");
        }
        
        // Same sign rule applied to getS300_rate_data; each branch sets both color and text, so
        // reused rows keep neither from before.
        if (Double.valueOf(list.get(position).getS300_rate_data())<0) {
            holder.three_tv.setTextColor(context.getResources().getColor(R.color.lv_fund));
            holder.three_tv.setText(list.get(position).getS300_rate_data()+"%");
        }else if (Double.valueOf(list.get(position).getS300_rate_data())>0) {
            holder.three_tv.setTextColor(context.getResources().getColor(R.color.red_fund));
            holder.three_tv.setText(list.get(position).getS300_rate_data()+"%");
        }else {
            holder.three_tv.setTextColor(context.getResources().getColor(R.color.black));
            holder.three_tv.setText("-");
        }
        // The rank text is shown exactly as the model gives it, without parsing.
        holder.four_tv.setText(list.get(position).getFund_rank_data());
        return convertView;
    }
    
    class ViewHolder {
        TextView one_tv, two_tv, three_tv, four_tv;
        LinearLayout linear;
        
    }
}
