/*
 * Lists information items, each with an image, a title, a secondary line and the upload time. The
 * secondary line depends on show_type, which is fixed at construction. With "show_from" it shows
 * "来自" followed by the colored type_from. Any other value, including null, shows the colored
 * click_num followed by 人已看. Rows are inflated once, their views are cached in a ViewHolder tag,
 * and reloadData swaps the list and refreshes.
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
import com.zenvafen.model.ZSGetInfoListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZSInformationListAdapter extends BaseAdapter {
    Context context;
    List<ZSGetInfoListModel.ZxList> list;
    ViewHolder holder;
    /**
     * Set only in the constructor, so one adapter shows the same kind of secondary line for all of
     * its rows.
     */
    String show_type;
    ChangeColorUtil changeColorUtil;

    public ZSInformationListAdapter(Context context, List<ZSGetInfoListModel.ZxList> list, String show_type) {
        super();
        this.context = context;
        this.show_type = show_type;
        this.list = list;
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
        // Starts an asynchronous image load with the shared display options for every bind,
        // including binds of recycled rows.
        ImageLoader.getInstance().displayImage(list.get(i).getPic_url(), holder.image_iv,
                MyApplication.getInstance().getOptions(), null);
        holder.title_tv.setText(list.get(i).getTitle());
        // Calling equals on the literal lets a null show_type fall through to the click-count
        // branch instead of throwing.
        if ("show_from".equals(show_type)) {
            holder.look_tv.setText(Html.fromHtml("来自" + "<font color='" + changeColorUtil.getColors() + "'>" + list.get(i).getType_from() + "</font>"));
        } else {
            // For example, click_num 30 is rendered as "30人已看", with 30 in the ChangeColorUtil
            // color.
            holder.look_tv.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>" + list.get(i).getClick_num() + "</font>人已看"));
        }
        // The upload time is shown exactly as the model returns it, with no formatting here.
        holder.like_tv.setText(list.get(i).getUpload_time());

        return view;
    }

    class ViewHolder {
        ImageView image_iv;
        TextView title_tv, look_tv, like_tv;
    }

    /**
     * Keeps the caller's list reference and notifies the adapter so every visible row is rebound.
     */
    public void reloadData(List<ZSGetInfoListModel.ZxList> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }
}
