/*
 * Shows each skin as a vertical row built in code, with a picture above its name, and reuses rows
 * through a view holder kept in the tag. The picture loads through the shared image loader with
 * the application's display options. The selected skin gets a tick before its name and the
 * selected state on its row.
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
import com.zenvafen.model.HFModel;

import java.util.List;

/**
 * The skins of the daily brief's share picture: each skin's picture and name, the chosen one (hasselect "1") marked.
 */
public class HFAdapter extends BaseAdapter {

    Context context;
    List<HFModel> list;

    public HFAdapter(Context context, List<HFModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
            row.setOrientation(LinearLayout.VERTICAL);
            // Sizes are in dp times the screen density: at density 2 the padding is 20 px and the
            // picture is 200 by 300 px.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder.img_iv = new ImageView(context);
            holder.img_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(holder.img_iv, new LinearLayout.LayoutParams((int) (100 * context.getResources().getDisplayMetrics().density), (int) (150 * context.getResources().getDisplayMetrics().density)));
            holder.name_tv = new TextView(context);
            row.addView(holder.name_tv);

            view = row;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        HFModel item = list.get(i);
        ImageLoader.getInstance().displayImage(item.getImg_url(), holder.img_iv, MyApplication.getInstance().getOptions());
        holder.name_tv.setText("1".equals(item.getHasselect()) ? "\u2713 " + item.getSkin_name() : item.getSkin_name());
        // The tick and the selected state are both set on every bind, so a reused row loses them
        // when its new skin is not the chosen one.
        view.setSelected("1".equals(item.getHasselect()));

        return view;
    }

    class ViewHolder {
        ImageView img_iv;
        TextView name_tv;
    }
}
