/*
 * Supplies one calendar cell per DateBean, showing its day number and styling it from two sources:
 * the isLast/isNext flags pick the default text color, and a record in dataList whose getSdate
 * equals the cell's getDateStr replaces that with a level-specific background and white text.
 * setList swaps both lists and asks the attached view to redraw. getView then rebuilds each cell's
 * style from scratch, because recycled views keep the previous cell's look.
 */
package com.pelvelin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.pelvelin.model.FinancialStudyReportModel;
import com.zenvafen.me.bean.DateBean;

import java.util.ArrayList;
import java.util.List;

public class StudyReportCalenderAdapter extends BaseAdapter {

    Context context;
    List<DateBean> list = new ArrayList<>(); //日历界面的数据源
    /**
     * Records are matched to cells by date string; only the first matching record for a cell is
     * used.
     */
    List<FinancialStudyReportModel.DateListBean> dataList = new ArrayList<>();

    /**
     * Both references are stored as given, not copied, and neither may be null, since getCount and
     * getView read them directly.
     */
    public void setList(List<DateBean> list, List<FinancialStudyReportModel.DateListBean> dataList){
        this.list = list;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public StudyReportCalenderAdapter(Context context){
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_study_report_calender,null);
            holder = new ViewHolder();
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        DateBean dateBean = list.get(position);
        // Parsing drops leading zeros, so a day of "05" shows as "5". A value that is not an
        // integer throws NumberFormatException here.
        holder.tv_time.setText("" + Integer.parseInt(dateBean.getOne()));
        if (dateBean.isLast() || dateBean.isNext()){
            holder.tv_time.setTextColor(context.getResources().getColor(com.weltevel.R.color.color_e5e5e5));
        }else {
            holder.tv_time.setTextColor(context.getResources().getColor(com.weltevel.R.color.color_333333));
        }
        // A recycled view may still carry the background of a matched date from another position,
        // so it is cleared before the search. If dataList is empty the loop never runs and this
        // default look stands.
        holder.tv_time.setBackground(null);
        for (FinancialStudyReportModel.DateListBean data : dataList){
            if (TextUtils.equals(dateBean.getDateStr(),data.getSdate())){
                // A matched record whose level is not "1", "2" or "3" gets no background, keeps
                // the default text color, and still ends the search.
                if ("1".equals(data.getSlevel())){
                    holder.tv_time.setBackgroundResource(R.drawable.shape_fdda69_90dp);
                    holder.tv_time.setTextColor(context.getResources().getColor(R.color.white));
                }else if ("2".equals(data.getSlevel())){
                    holder.tv_time.setBackgroundResource(R.drawable.shape_fab436_90dp);
                    holder.tv_time.setTextColor(context.getResources().getColor(R.color.white));
                }else if ("3".equals(data.getSlevel())){
                    holder.tv_time.setBackgroundResource(R.drawable.shape_fd9632_90dp);
                    holder.tv_time.setTextColor(context.getResources().getColor(R.color.white));
                }
                break;
            }
            // Reached only for records whose date differs, so this restores the default look. When
            // no record matches, the cell ends with that look.
            holder.tv_time.setBackground(null);
            if (dateBean.isLast() || dateBean.isNext()){
                holder.tv_time.setTextColor(context.getResources().getColor(com.weltevel.R.color.color_e5e5e5));
            }else {
                holder.tv_time.setTextColor(context.getResources().getColor(com.weltevel.R.color.color_333333));
            }

        }

        return convertView;
    }

    /**
     * Cached in the view's tag so a recycled view skips findViewById.
     */
    class ViewHolder{
        TextView tv_time;
    }
}
