/*
 * Binds ZSIndexModel.Wdlist entries to rows of activity_zs_rmwd_item, showing avatar and name,
 * title, intro, two counts and a creation time. The type string fixed at construction picks one of
 * two row styles: "0" uses the top divider with no picture, and "1" uses the bottom divider and a
 * picture when the entry has a pic_path. Child views are looked up once per inflated row and
 * cached in a ViewHolder on the view tag. setData replaces the list and triggers a redraw.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZSRMWDListAdapter extends BaseAdapter {

    Context context;
    List<ZSIndexModel.Wdlist> list;
    /**
     * Shared holder field, overwritten on each getView call.
     */
    ViewHolder holder;
    /**
     * Compared with type.equals in getView, so it must not be null.
     */
    String type;
    ChangeColorUtil changeColorUtil;


    public ZSRMWDListAdapter(Context context, List<ZSIndexModel.Wdlist> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
    public View getView(int i, View view, ViewGroup view_group) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_zs_rmwd_item, null);
            holder = new ViewHolder();
            holder.user_name = (TextView) view.findViewById(R.id.user_name);
            holder.title_tv = (TextView) view.findViewById(R.id.title_tv);
            holder.image_logo = (CircleImageView) view.findViewById(R.id.image_logo);
            holder.ht_tv = (TextView) view.findViewById(R.id.ht_tv);
            holder.pl_tv = (TextView) view.findViewById(R.id.pl_tv);
            holder.dz_tv = (TextView) view.findViewById(R.id.dz_tv);
            holder.intro_tv = (TextView) view.findViewById(R.id.intro_tv);
            holder.image_iv = (ImageView) view.findViewById(R.id.image_iv);
            holder.time_tv = (TextView) view.findViewById(R.id.time_tv);
            holder.line = view.findViewById(R.id.line);
            holder.bottom_line = view.findViewById(R.id.bottom_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.user_name.setText(list.get(i).getMemname());
        holder.title_tv.setText(list.get(i).getTitle());
        holder.intro_tv.setText(list.get(i).getIntro());
        // plsl goes to pl_tv, clickgoodcount to dz_tv and createtime to ht_tv.
        holder.pl_tv.setText(list.get(i).getPlsl());
        // time_tv is hidden on every row, and the time is shown through ht_tv instead.
        holder.time_tv.setVisibility(View.GONE);
        holder.dz_tv.setText(list.get(i).getClickgoodcount());
        holder.ht_tv.setText(list.get(i).getCreatetime());
        // The avatar uses getOptionsLogo while the content picture below uses getOptions, so the
        // two images can be displayed with different settings.
        ImageLoader.getInstance().displayImage(list.get(i).getMemimg(), holder.image_logo, MyApplication.getInstance().getOptionsLogo(), null);
        // Any type other than "0" or "1" touches none of image_iv, line or bottom_line, so they
        // keep their layout defaults or the state of the row recycled into this view.
        if (type.equals("0")) {
            holder.image_iv.setVisibility(View.GONE);
            holder.bottom_line.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        } else if (type.equals("1")) {
            holder.bottom_line.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            // With type "1", TextUtils.isEmpty treats a null or empty pic_path alike and hides the
            // picture. Setting GONE here also clears a picture left by a recycled row.
            if (TextUtils.isEmpty(list.get(i).getPic_path())) {
                holder.image_iv.setVisibility(View.GONE);
            } else {
                holder.image_iv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(list.get(i).getPic_path(), holder.image_iv, MyApplication.getInstance().getOptions(), null);
            }
        }
        return view;
    }

    public void setData(List<ZSIndexModel.Wdlist> list) {
        // Keeps the caller's list reference without copying; notifyDataSetChanged makes the widget
        // call getCount and getView again.
        this.list = list;
        this.notifyDataSetChanged();

    }

    class ViewHolder {
        CircleImageView image_logo;
        TextView user_name;
        TextView ht_tv;
        TextView title_tv;
        ImageView image_iv;
        TextView intro_tv;
        TextView time_tv;
        TextView pl_tv;
        TextView dz_tv;
        View bottom_line;
        View line;
    }
}
