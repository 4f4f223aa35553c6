/*
 * Shows intro entries as rows, each with an optional icon, a name and a bordered background. A row
 * is inflated once and its views are cached in a ViewHolder tag. On each bind the icon is hidden
 * when intro_url is non-empty. Otherwise it is shown and loaded from intro_icon through Universal
 * Image Loader. The RelativeLayout background is then rebuilt by BitmapDraS with white, 5dp, 1dp
 * and the bian color, and setData swaps the list and refreshes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZSPXJSListAdapter extends BaseAdapter {
    Context context;
    List<ZSIndexModel.Icap_introlist> list;
    ViewHolder holder;
    ChangeColorUtil changeColorUtil;

    public ZSPXJSListAdapter(Context context, List<ZSIndexModel.Icap_introlist> list) {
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

    /**
     * Lint's InflateParams check warns when inflating with a null parent, which getView does here.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_zs_pxjs_item, null);
            holder = new ViewHolder();
            holder.image_iv = (ImageView) view.findViewById(R.id.image_iv);
            holder.rl = (RelativeLayout) view.findViewById(R.id.rl);
            holder.title_tv = (TextView) view.findViewById(R.id.title_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // TextUtils.isEmpty is true for both null and "", so either case takes the branch that
        // shows the icon.
        if (!TextUtils.isEmpty(list.get(i).getIntro_url())) {
            // Visibility is set in both branches so a recycled row never keeps the icon state of
            // the entry it showed before.
            holder.image_iv.setVisibility(View.GONE);
        } else {
            holder.image_iv.setVisibility(View.VISIBLE);
            // The image is only requested when the icon is visible, so rows with an intro_url
            // start no load.
            ImageLoader.getInstance().displayImage(list.get(i).getIntro_icon(), holder.image_iv,
                    MyApplication.getInstance().getOptions(), null);
        }
        holder.title_tv.setText(list.get(i).getIntro_name());
        // Rebuilt on every bind. The dp values go through dip2px so the sizes scale with screen
        // density.
        changeColorUtil.BitmapDraS(holder.rl,ContextCompat.getColor(context,R.color.white),DensityUtil.dip2px(context,5),DensityUtil.dip2px(context,1),ContextCompat.getColor(context,R.color.bian));
        return view;
    }

    class ViewHolder {
        ImageView image_iv;
        TextView title_tv;
        RelativeLayout rl;
    }

    /**
     * Keeps the caller's list reference and notifies the adapter so the rows are rebuilt from it.
     */
    public void setData(List<ZSIndexModel.Icap_introlist> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }
}
