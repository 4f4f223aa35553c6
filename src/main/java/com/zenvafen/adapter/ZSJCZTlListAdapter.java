/*
 * Shows course rows using the same item layout as the information list: a picture, a title, a
 * learner count and a creation time. A row is inflated once and its views are cached in a
 * ViewHolder tag. Each bind loads pic_path through Universal Image Loader and renders yx as HTML,
 * with the number colored by ChangeColorUtil.getColors(). setData swaps the list and refreshes.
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

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSCourseListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZSJCZTlListAdapter extends BaseAdapter {
    Context context;
    List<ZSCourseListModel> list;
    ViewHolder holder;
    MyApplication application;
    ChangeColorUtil changeColorUtil;

    public ZSJCZTlListAdapter(Context context, List<ZSCourseListModel> list) {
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
            // Reuses the information item layout, so the same view ids exist here as in
            // ZSInformationListAdapter.
            view = LayoutInflater.from(context).inflate(R.layout.acrivity_zs_information_item, null);
            holder = new ViewHolder();
            holder.image_iv = (ImageView) view.findViewById(R.id.image_iv);
            holder.title_tv = (TextView) view.findViewById(R.id.title_tv);
            holder.look_tv = (TextView) view.findViewById(R.id.look_tv);
            holder.like_tv = (TextView) view.findViewById(R.id.like_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ImageLoader.getInstance().displayImage(list.get(i).getPic_path(), holder.image_iv,MyApplication.getInstance().getOptions(),null);
        holder.title_tv.setText(list.get(i).getTitle());
        // For example, yx 8 is rendered as "8人在学", with 8 in the ChangeColorUtil color.
        holder.look_tv.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>" + list.get(i).getYx() + "</font>人在学"));
        // Shows the creation time as the model returns it, in the slot the information list uses
        // for upload time.
        holder.like_tv.setText(list.get(i).getCreatetime());
        return view;
    }

    class ViewHolder {
        ImageView image_iv;
        TextView title_tv, look_tv, like_tv, head_tv;
    }

    /**
     * Keeps the caller's list reference and notifies the adapter so the visible rows are rebound.
     */
    public void setData(List<ZSCourseListModel> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }
}
