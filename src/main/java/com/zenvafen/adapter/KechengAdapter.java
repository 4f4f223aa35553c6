/*
 * Shows course items as rows built in code, each a fixed-size picture on the left with the title
 * above the teacher name on the right. getView builds a row's views once, keeps them in a
 * ViewHolder set as the row's tag, and on each call fills them from the item at that position. The
 * picture loads through the ImageLoader singleton with the application's display options, and
 * reloadData swaps the list and redraws.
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
import com.zenvafen.model.CourseListModel;

import java.util.List;

/**
 * My collected courses: picture, title and teacher of each.
 */
public class KechengAdapter extends BaseAdapter {

    Context context;
    List<CourseListModel> list;

    public KechengAdapter(Context context, List<CourseListModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can exist before data arrives and be
        // filled later through reloadData.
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
            // Ten density-independent pixels in screen pixels, cut down to an int: at density 2.0
            // this is 20, and at 1.5 it is 15.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder.pic_iv = new ImageView(context);
            holder.pic_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(holder.pic_iv, new LinearLayout.LayoutParams((int) (80 * context.getResources().getDisplayMetrics().density), (int) (60 * context.getResources().getDisplayMetrics().density)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            row.addView(texts);
            // From here row points at the inner vertical column, so the two text views stack under
            // each other beside the picture.
            row = texts;
            holder.title_tv = new TextView(context);
            row.addView(holder.title_tv);
            holder.teacher_tv = new TextView(context);
            row.addView(holder.teacher_tv);

            // row no longer holds the outer layout, so the outer layout is found again as the
            // column's parent and returned as the row.
            view = (View) texts.getParent();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CourseListModel item = list.get(i);
        // The picture is requested on every bind, because a recycled row still shows the image of
        // the position it held before.
        ImageLoader.getInstance().displayImage(item.getPic_path(), holder.pic_iv, MyApplication.getInstance().getOptions());
        holder.title_tv.setText(item.getTitle());
        holder.teacher_tv.setText(item.getTeacher_name());

        return view;
    }

    public void reloadData(List<CourseListModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView pic_iv;
        TextView title_tv;
        TextView teacher_tv;
    }
}
