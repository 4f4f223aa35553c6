/*
 * Shows live-list course entries as rows built in code: a cropped picture with the title, teacher
 * name and click count stacked beside it. getView creates the views once per recycled row, keeps
 * them in a ViewHolder tag, and refills them from the item at each position. The picture loads
 * through the ImageLoader singleton with the application's display options. The list is set only
 * by the constructor, since this class has no method to replace it.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvafen.application.MyApplication;
import com.weltevel.model.LiveListModel;

import java.util.List;

/**
 * The reading-party courses: picture, title, teacher and views of each.
 */
public class ShuxiangGongpinAdapter extends BaseAdapter {

    Context context;
    List<LiveListModel> list;

    public ShuxiangGongpinAdapter(Context context, List<LiveListModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list means no rows.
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
            holder.pic_iv = new ImageView(context);
            holder.pic_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture is 80 by 60 density-independent pixels, so at density 3.0 it takes 240
            // by 180 screen pixels; CENTER_CROP fills that box and trims whatever overflows it.
            row.addView(holder.pic_iv, new LinearLayout.LayoutParams((int) (80 * context.getResources().getDisplayMetrics().density), (int) (60 * context.getResources().getDisplayMetrics().density)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            row.addView(texts);
            // row now refers to the inner column, so the next three views stack vertically to the
            // right of the picture.
            row = texts;
            holder.title_tv = new TextView(context);
            row.addView(holder.title_tv);
            holder.teacher_tv = new TextView(context);
            row.addView(holder.teacher_tv);
            holder.num_tv = new TextView(context);
            row.addView(holder.num_tv);

            // The outer horizontal layout is reached again as the column's parent, because row was
            // overwritten above.
            view = (View) texts.getParent();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        LiveListModel item = list.get(i);
        // The picture is set on every bind, so a reused row switches to this position's image.
        ImageLoader.getInstance().displayImage(item.getKc_pic_path(), holder.pic_iv, MyApplication.getInstance().getOptions());
        holder.title_tv.setText(item.getKc_title());
        holder.teacher_tv.setText(item.getKc_teacher_name());
        holder.num_tv.setText(item.getKc_clicknum());

        return view;
    }

    class ViewHolder {
        ImageView pic_iv;
        TextView title_tv;
        TextView teacher_tv;
        TextView num_tv;
    }
}
