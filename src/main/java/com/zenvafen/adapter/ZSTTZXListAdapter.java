/*
 * Binds ZSIndexModel.ZSlist entries to activity_zs_ttzx_item rows: a picture from pic_url, a
 * title, a source line with the source name in the theme colour, and the upload time. Views are
 * found once per inflated row and cached in a ViewHolder set as the tag. setData replaces the list
 * and calls notifyDataSetChanged.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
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
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZSTTZXListAdapter extends BaseAdapter {
    ChangeColorUtil changeColorUtil;
    Context context;
    List<ZSIndexModel.ZSlist> list;
    /**
     * Overwritten by each getView call, so it holds the current row's views only while that call
     * runs.
     */
    ViewHolder holder;

    public ZSTTZXListAdapter(Context context, List<ZSIndexModel.ZSlist> list) {
        this.context = context;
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.activity_zs_ttzx_item, null);
            holder = new ViewHolder();
            holder.image_iv = (ImageView) view.findViewById(R.id.image_iv);
            holder.title_tv = (TextView) view.findViewById(R.id.title_tv);
            holder.look_tv = (TextView) view.findViewById(R.id.look_tv);
            holder.like_tv = (TextView) view.findViewById(R.id.like_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title_tv.setText(list.get(i).getTitle());
        ImageLoader.getInstance().displayImage(list.get(i).getPic_url(),
                holder.image_iv, MyApplication.getInstance().getOptions(), null);
        holder.title_tv.setText(list.get(i).getTitle());
        // Produces 来自 ("from") followed by type_from inside a font tag whose color attribute is
        // the string from changeColorUtil.getColors(). For type_from "X" and colour "C" the markup
        // is 来自<font color='C'>X</font>.
        holder.look_tv.setText(Html.fromHtml("来自<font color='"
                + changeColorUtil.getColors() + "'>"
                + list.get(i).getType_from() + "</font>"));
        // like_tv carries the upload time, not a like count.
        holder.like_tv.setText(list.get(i).getUpload_time());
        return view;
    }

    class ViewHolder {
        TextView like_tv;
        TextView look_tv;
        TextView title_tv;
        ImageView image_iv;
    }

    public void setData(List<ZSIndexModel.ZSlist> list) {
        // Keeps the caller's list reference; notifyDataSetChanged makes the widget call getCount
        // and getView again.
        this.list = list;
        this.notifyDataSetChanged();
    }
}
