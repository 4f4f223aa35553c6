/*
 * Binds a list of ZSIndexModel.Fia_introlist entries to rows of the activity_zs_pxjs_item layout
 * for a list widget. The adapter keeps the list reference it is given, and setData swaps it and
 * asks the widget to redraw. Each row is inflated once, its child views are cached in a ViewHolder
 * stored as the view's tag, and every later bind reuses them.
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

public class ZSPXJSListRightAdapter extends BaseAdapter {
    Context context;
    ChangeColorUtil changeColorUtil;
    List<ZSIndexModel.Fia_introlist> list;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound during that call.
     */
    ViewHolder holder;

    public ZSPXJSListRightAdapter(Context context, List<ZSIndexModel.Fia_introlist> list) {
        this.context = context;
        this.list = list;
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget never calls getItem or getView for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the position rather than the entry
        // across setData.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.activity_zs_pxjs_item, null);
            holder = new ViewHolder();
            holder.image_iv = (ImageView) view.findViewById(R.id.image_iv);
            holder.rl = (RelativeLayout) view.findViewById(R.id.rl);
            holder.title_tv = (TextView) view.findViewById(R.id.title_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // An entry with a non-empty intro_url hides the image, and only entries without one load
        // intro_icon. Both branches set visibility, so a recycled row never keeps the other state.
        if (!TextUtils.isEmpty(list.get(i).getIntro_url())) {
            holder.image_iv.setVisibility(View.GONE);
        } else {
            holder.image_iv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(list.get(i).getIntro_icon(), holder.image_iv, MyApplication.getInstance().getOptions(), null);
        }
        holder.title_tv.setText(list.get(i).getIntro_name());
        // The rl background is rebuilt on every bind from white, the bian color and two sizes of 5
        // and 1 passed through DensityUtil.dip2px.
        changeColorUtil.BitmapDraS(holder.rl, ContextCompat
                        .getColor(context, R.color.white),
                DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 1), ContextCompat
                        .getColor(context, R.color.bian));
        return view;
    }

    public void setData(List<ZSIndexModel.Fia_introlist> list) {
        // No copy is made, so the widget only reflects later changes to the caller's list after
        // another notifyDataSetChanged.
        this.list = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView image_iv;
        TextView title_tv;
        RelativeLayout rl;
    }
}
