/*
 * Binds ZSGetSeriesListModel entries for a series list, reusing the activity_zs_scjd_item row
 * layout and also filling ks_tv. Each row shows a title, a view count and a lesson count with
 * coloured numbers, a completion label on a half-transparent black background, and a picture
 * loaded through ImageLoader. Rows are inflated once, with their views cached in a ViewHolder tag.
 * setData replaces the list and redraws.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSGetSeriesListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZSWKAdapter extends BaseAdapter {
    ChangeColorUtil changeColorUtil;
    Context context;
    List<ZSGetSeriesListModel> list;
    MyApplication application;

    public ZSWKAdapter(Context context, List<ZSGetSeriesListModel> list) {
        this.context = context;
        this.list = list;
        application = (MyApplication) context.getApplicationContext();
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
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
    public View getView(int i, View view, ViewGroup view_group) {
        ViewHolder holder;
        if (view == null) {
            // This is the same row layout as the series-node list, and ks_tv must be present in
            // it, because its setText below runs on every bind.
            view = LayoutInflater.from(context).inflate(
                    R.layout.activity_zs_scjd_item, null);
            holder = new ViewHolder();
            holder.head_tv = (TextView) view.findViewById(R.id.head_tv);
            holder.look_tv = (TextView) view.findViewById(R.id.look_tv);
            holder.like_tv = (TextView) view.findViewById(R.id.like_tv);
            holder.ks_tv = (TextView) view.findViewById(R.id.ks_tv);
            holder.image_iv = (ImageView) view.findViewById(R.id.image_iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.head_tv.setText(list.get(i).getTitle());
        holder.like_tv.setText(Html.fromHtml("<font color='"
                + changeColorUtil.getColors() + "'>" + list.get(i).getClicknum()
                + "</font>人看过"));
        // For ks "10" this yields the coloured number 10 followed by 课时 ("lessons").
        holder.ks_tv.setText(Html.fromHtml("<font color='"
                + changeColorUtil.getColors() + "'>" + list.get(i).getKs()
                + "</font>课时"));
        // over_status "0" shows 未完成 and "1" shows 已完成. Other or null values leave the label from
        // whatever row this view showed before.
        if ("0".equals(list.get(i).getOver_status())) {
            holder.look_tv.setText("未完成");
        } else if ("1".equals(list.get(i).getOver_status())) {
            holder.look_tv.setText("已完成");
        }
        // Black background with a 5 dp size through DensityUtil.dip2px. The setAlpha after it must
        // follow this call so it acts on the drawable that call left, and 125 out of 255 makes it
        // about half transparent.
        changeColorUtil.BitmapDra(holder.look_tv, ContextCompat
                        .getColor(context, R.color.black),
                DensityUtil.dip2px(context, 5));
        holder.look_tv.getBackground().setAlpha(125);
        ImageLoader.getInstance().displayImage(list.get(i).getPic_path(),
                holder.image_iv, MyApplication.getInstance().getOptions(), null);
        return view;
    }

    public void setData(List<ZSGetSeriesListModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView head_tv;
        TextView look_tv;
        TextView like_tv;
        TextView ks_tv;
        ImageView image_iv;
    }
}
