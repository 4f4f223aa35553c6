/*
 * Shows a column of full-width pictures, one per item, each loaded from getJxjy_img through the
 * ImageLoader singleton with the application's display options. Rows are built in code once per
 * recycled view, with the image kept in a ViewHolder tag, and setData swaps the list and redraws.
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
import com.zenvafen.model.ZSIndexModel;

import java.util.List;

/**
 * The continuing-education pictures of the certificate home, one a row.
 */
public class ZSJXJYListAdapter extends BaseAdapter {

    Context context;
    List<ZSIndexModel.Jxjylist> list;

    public ZSJXJYListAdapter(Context context, List<ZSIndexModel.Jxjylist> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list, whether from the constructor or from setData, counts as no rows.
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
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder.img_iv = new ImageView(context);
            // Because the bounds adjust to the picture, the wrap_content height follows the
            // image's aspect ratio at full width: a 2:1 picture shown 1000 pixels wide ends up 500
            // pixels tall.
            holder.img_iv.setAdjustViewBounds(true);
            row.addView(holder.img_iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            view = row;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ZSIndexModel.Jxjylist item = list.get(i);
        // The image is called for on every bind, so a reused row is pointed at this position's
        // picture instead of the one it showed before.
        ImageLoader.getInstance().displayImage(item.getJxjy_img(), holder.img_iv, MyApplication.getInstance().getOptions());

        return view;
    }

    public void setData(List<ZSIndexModel.Jxjylist> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView img_iv;
    }
}
