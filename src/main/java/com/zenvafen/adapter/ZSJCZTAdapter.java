/*
 * Shows column entries, each with a name and a circular logo loaded by Universal Image Loader. A
 * row is inflated once and its views are cached in a ViewHolder tag. On every bind the logo is
 * resized through DensityUtil.widthOrhighRelativeLayout with the arguments 3, 1 and 20dp converted
 * to pixels, and the image is then loaded from pic_path. setData swaps the list and refreshes.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZSJCZTAdapter extends BaseAdapter {
    Context context;
    List<ZSIndexModel.Jcztlist> list;
    ViewHolder holder;
    MyApplication application;
    ChangeColorUtil changeColorUtil;

    public ZSJCZTAdapter(Context context, List<ZSIndexModel.Jcztlist> list) {
        this.context = context;
        this.list = list;
        // Holds the application object cast to MyApplication. The cast throws if the app's
        // Application class is not MyApplication.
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
            view = LayoutInflater.from(context).inflate(R.layout.activity_zs_jczt_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.image_logo = (CircleImageView) view.findViewById(R.id.image_logo);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(list.get(i).getColumn_name());
        // Unlike inflation-only sizing, this runs on every bind, so recycled rows are resized each
        // time they are shown.
        DensityUtil.widthOrhighRelativeLayout(context,holder.image_logo,3,1,DensityUtil.dip2px(context,20));
        // Loads the logo asynchronously into the CircleImageView using the shared display options.
        ImageLoader.getInstance().displayImage(list.get(i).getPic_path(), holder.image_logo, MyApplication.getInstance().getOptions(), null);
        return view;
    }

    class ViewHolder {
        TextView title;
        CircleImageView image_logo;
    }

    /**
     * Keeps the caller's list reference and notifies the adapter so that the rows are rebuilt from
     * it.
     */
    public void setData(List<ZSIndexModel.Jcztlist> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }
}
