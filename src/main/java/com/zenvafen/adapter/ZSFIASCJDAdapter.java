/*
 * Builds rows with a title, a view count, a completion label and a picture loaded by Universal
 * Image Loader. A row is inflated once and its views are cached in a ViewHolder tag. Each bind
 * fills the title and renders the click count as HTML, with the number colored by
 * ChangeColorUtil.getColors(). It shows or hides the label according to over_status, gives the
 * label a background through BitmapDra and makes that background semi-transparent. setData swaps
 * the list and refreshes the rows.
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
import com.zenvafen.model.ZSSCJDListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZSFIASCJDAdapter extends BaseAdapter {
    Context context;
    List<ZSSCJDListModel> list;
    ViewHolder holder;
    MyApplication application;
    ChangeColorUtil changeColorUtil;

    public ZSFIASCJDAdapter(Context context, List<ZSSCJDListModel> list) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_zs_scjd_item, null);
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
        // The HTML string is built and then parsed by Html.fromHtml so only the number takes the
        // color. For example, clicknum 12 becomes "<font color='…'>12</font>人看过".
        holder.like_tv.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>" + String.valueOf(list.get(i).getClicknum()) + "</font>人看过"));

        // Calling equals on the literal means a null over_status does not throw. Null or any value
        // other than "0" or "1" hides the label.
        if ("0".equals(list.get(i).getOver_status())) {
            holder.look_tv.setText("未完成");
            // Visibility is set in every branch so that a recycled row hidden earlier becomes
            // visible again.
            holder.look_tv.setVisibility(View.VISIBLE);
        } else if ("1".equals(list.get(i).getOver_status())) {
            holder.look_tv.setText("已完成");
            holder.look_tv.setVisibility(View.VISIBLE);
        } else {
            holder.look_tv.setVisibility(View.GONE);
        }
        // The background is built on every bind, even when the label is hidden. The setAlpha call
        // on the next line depends on look_tv having a background at that point.
        changeColorUtil.BitmapDra(holder.look_tv, ContextCompat.getColor(context,R.color.black), DensityUtil.dip2px(context, 5));
        // Drawable alpha runs from 0 to 255, so 125 draws the label background at roughly half
        // opacity.
        holder.look_tv.getBackground().setAlpha(125);
        // Loads the picture asynchronously into the recycled ImageView, using the shared display
        // options and no loading listener.
        ImageLoader.getInstance().displayImage(list.get(i).getPic_path(), holder.image_iv,
                MyApplication.getInstance().getOptions(), null);
        return view;
    }

    class ViewHolder {
        TextView head_tv, look_tv, like_tv;
        ImageView image_iv;
    }

    public void setData(List<ZSSCJDListModel> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }
}
