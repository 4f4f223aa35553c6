/*
 * Binds ZSIndexModel.Scjdlist entries to activity_zs_scjd_item rows showing a title, a coloured
 * view count, a completion label over the picture and the picture itself. Colours come from a
 * ChangeColorUtil built from the context, and images load through the shared ImageLoader with the
 * application's options. Rows are inflated once and their child views cached in a ViewHolder on
 * the view tag. setData swaps the list and redraws.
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
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZSSCJDAdapter extends BaseAdapter {
    ChangeColorUtil changeColorUtil;
    Context context;
    List<ZSIndexModel.Scjdlist> list;
    MyApplication application;

    public ZSSCJDAdapter(Context context, List<ZSIndexModel.Scjdlist> list) {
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
        // A local holder, unlike some sibling adapters, so nothing about the row outlives this
        // call except the view tag.
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.activity_zs_scjd_item, null);
            holder = new ViewHolder();
            holder.head_tv = (TextView) view.findViewById(R.id.head_tv);
            holder.look_tv = (TextView) view.findViewById(R.id.look_tv);
            holder.like_tv = (TextView) view.findViewById(R.id.like_tv);
            holder.image_iv = (ImageView) view.findViewById(R.id.image_iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.head_tv.setText(list.get(i).getTitle());

        // For clicknum "12" this builds a font tag coloured with getColors() around 12, followed
        // by the fixed label 人看过 ("people viewed"). Html.fromHtml turns the tag into a coloured
        // span.
        holder.like_tv.setText(Html.fromHtml("<font color='"
                + changeColorUtil.getColors() + "'>" + list.get(i).getClicknum()
                + "</font>人看过"));
        // "0" labels the row 未完成 (not finished) and "1" 已完成 (finished). Comparing from the literal
        // side lets a null status fall through. Any other value leaves look_tv's previous text,
        // which on a recycled row comes from another entry.
        if ("0".equals(list.get(i).getCourse_status())) {
            holder.look_tv.setText("未完成");
        } else if ("1".equals(list.get(i).getCourse_status())) {
            holder.look_tv.setText("已完成");
        }
        // Background drawn with black and a 5 dp size through DensityUtil.dip2px, redone on every
        // bind.
        changeColorUtil.BitmapDra(holder.look_tv, ContextCompat
                        .getColor(context, R.color.black),
                DensityUtil.dip2px(context, 5));
        // Runs after BitmapDra so the alpha applies to the background that call left. 125 out of
        // 255 makes it roughly half transparent.
        holder.look_tv.getBackground().setAlpha(125);
        ImageLoader.getInstance().displayImage(list.get(i).getPic_path(),
                holder.image_iv, MyApplication.getInstance().getOptions(), null);
        return view;
    }

    public void setData(List<ZSIndexModel.Scjdlist> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView head_tv;
        TextView look_tv;
        TextView like_tv;
        ImageView image_iv;
    }
}
