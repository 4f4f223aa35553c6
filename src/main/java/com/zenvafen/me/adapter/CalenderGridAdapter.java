/*
 * Fills the cells of a month grid for the sign-in calendar from a list of DateBean values, one
 * cell per bean. The constructor takes the current date in two string forms, a prefix for today's
 * match, and the year and month being shown. getView colours each day by comparing its date with
 * nowtimetwo, marks signed days with a gold background and a points label, greys days outside the
 * month, and can highlight today. The month string and the condition flag are fields that getView
 * changes, so they carry state from one call to the next.
 */
package com.zenvafen.me.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.me.bean.DateBean;
import com.zenvafen.util.ChangeColorUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({"SimpleDateFormat", "WorldWriteableFiles"})
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CalenderGridAdapter extends BaseAdapter {
    Context context;
    String nowtime;
    String time;
    String type;
    ChangeColorUtil changeColorUtil;
    // Neither liststringtwo nor listtwo is read or written after this in the class.
    List<String> liststringtwo = new ArrayList<>();
    List<DateBean> listtwo = new ArrayList<>();
    List<DateBean> list;
    String year = "";
    String month = "";
    String nowtimetwo = "";
    // Starts true and is set false by getView when a current or past day of type "1" is drawn;
    // nothing in this class sets it back, so today's highlight is then skipped for every later
    // cell.
    boolean condition = true;
    public CalenderGridAdapter(Context context, List<DateBean> list, String nowtime, String timed, String year, String month, String nowtimetwo) {
        this.context = context;
        this.list = list;
        this.nowtime = nowtime;
        this.time = timed;
        this.year = year;
        this.month = month;
        this.nowtimetwo = nowtimetwo;
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a grid given null shows no cells, and getItem and
        // getView are not reached.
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
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout parameters of the item layout are
            // not applied; the holder is stored in the tag for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_in_calender, null);
            holder = new ViewHolder();
            holder.one = (TextView) convertView.findViewById(R.id.onetextview);
            holder.tvJm = (TextView) convertView.findViewById(R.id.tv_item_sign_in_calender_jm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DateBean bean = list.get(position);
        // Pads a single digit month for the yyyy-MM-dd pattern, for example "5" becomes "05". It
        // rewrites the field, but "05" matches none of these values, so later calls leave it
        // alone.
        if(month.equals("1") || month.equals("2") || month.equals("3") || month.equals("4") || month.equals("5") || month.equals("6") || month.equals("7") || month.equals("8") || month.equals("9")){
            month = "0" +month;
        }

        // An empty day text marks a padding cell, handled by the else branch at the end.
        if (!TextUtils.isEmpty(bean.getOne())) {


            if(bean.getOne().equals("1") || bean.getOne().equals("2") || bean.getOne().equals("3") || bean.getOne().equals("4") || bean.getOne().equals("5") ||
                    bean.getOne().equals("6") || bean.getOne().equals("7") || bean.getOne().equals("8") || bean.getOne().equals("9")){
                // Builds the date as year-month-day from the cell, for example year + "-05-7"; a
                // day after nowtimetwo (result 1) is drawn in the eight_six colour.
                if(compare_date(year + "-" + month + "-" + bean.getOne(),nowtimetwo)==1){
                    holder.one.setTextColor(context.getResources().getColor(R.color.eight_six));
                }else {
                    holder.one.setTextColor(context.getResources().getColor(R.color.black));
                    // Days on or before nowtimetwo that have type "1" are drawn white and clear
                    // the condition flag.
                    if(bean.getType().equals("1")){
                        condition = false;
                        holder.one.setTextColor(context.getResources().getColor(R.color.white));
                    }else{
                        holder.one.setTextColor(context.getResources().getColor(R.color.black));

                    }
                }
            }else{
                // Days that already have two digits take the same comparison; SimpleDateFormat
                // accepts both "7" and "07" as the day.
                if(compare_date(year + "-" + month + "-" + bean.getOne(),nowtimetwo)==1){
                    holder.one.setTextColor(context.getResources().getColor(R.color.eight_six));
                }else {
                    holder.one.setTextColor(context.getResources().getColor(R.color.black));
                    if(bean.getType().equals("1")){
                        condition = false;
                        holder.one.setTextColor(context.getResources().getColor(R.color.white));
                    }else{
                        holder.one.setTextColor(context.getResources().getColor(R.color.black));

                    }
                }
            }
             // Runs after the colour choice above and sets the text colour again in both branches,
             // so signed days always end up white on gold and the others black. A signed day also
             // shows its points from getJm() with a fixed suffix.
             if(bean.getIsSign().equals("1")) {
                 holder.tvJm.setVisibility(View.VISIBLE);
                 changeColorUtil.BitmapDra(holder.one, context.getResources().getColor(R.color.gold), 200);
                 holder.one.setTextColor(context.getResources().getColor(R.color.white));
                 holder.tvJm.setText(bean.getJm()+"积分");

            }else{
                 // Clearing the background is needed because recycled cells may still carry the
                 // gold drawable from an earlier signed day.
                 holder.one.setBackground(null);
                 holder.one.setTextColor(context.getResources().getColor(R.color.black));
                 holder.tvJm.setVisibility(View.INVISIBLE);
            }



            // Days from the previous or next month are turned light grey after the sign state, so
            // they stay grey unless the highlight below applies.
            if (bean.isLast() || bean.isNext()) {
                holder.one.setTextColor(context.getResources().getColor(R.color.light_gray));
            }

            if (condition == true){
                // The highlight also needs the "code" value in the "rili" preferences to be "100";
                // an absent value reads as empty and turns it off.
                SharedPreferences sp = context.getSharedPreferences("rili", 0);
                if (sp.getString("code", "").equals("100")) {
                        // Today is recognised by a string match: the time prefix plus the cell's
                        // day text must equal nowtime exactly, so both must use the same padding.
                        String ss = time + bean.getOne();

                    if (nowtime.equals(ss)) {
                        changeColorUtil.BitmapDra(holder.one, changeColorUtil.color(), 200);
                        holder.one.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
            }
            // Parsing and printing the day drops any leading zero, so "07" is shown as "7"; a day
            // text that is not a number would throw here.
            holder.one.setText(Integer.parseInt(bean.getOne()) + "");
        } else {
            // Padding cells are reset in full, because a reused view may hold the text, background
            // and label of a real day.
            holder.one.setBackground(null);
            holder.one.setText("");
            holder.tvJm.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }


    class ViewHolder {
        TextView one;
        TextView tvJm;
    }

    /**
     * 比较两个日期的大小，日期格式为yyyy-MM-dd
     *
     * @param str1 the first date
     * @param str2 the second date
     * @return 1 if the first date is later, -1 if it is earlier, otherwise 0
     */
    public static int compare_date(String str1, String str2) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread safe,
        // between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing is lenient by default, so out of range parts roll over into the next month
            // or year instead of failing.
            Date dt1 = sdf.parse(str1);
            Date dt2 = sdf.parse(str2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            // Any parse failure is only logged and falls through to 0, so a bad date string is
            // treated as equal to the other date.
            exception.printStackTrace();
        }
        return 0;
    }
}
