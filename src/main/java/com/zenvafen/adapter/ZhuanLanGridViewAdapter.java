/*
 * Fills a grid of ColumnListModel cells from zhuanlan_grideview_item: a round cover image, an HTML
 * title with an optional subtitle line, and a subscribed badge. Each cell's layout size is set
 * once through DensityUtil.grideviewHeight when the cell is first inflated, and the cell's views
 * are then cached in a ViewHolder tag. Image addresses are built by prefixing pic_path with a
 * fixed base and loaded with the application's display options.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZhuanLanGridViewAdapter extends BaseAdapter {
    Context context;
    /**
     * The empty list is replaced by the constructor argument, so a null argument leaves null here,
     * and getCount treats that as empty.
     */
    List<ColumnListModel> list = new ArrayList<>();
    MyApplication application;
    ChangeColorUtil changeColorUtil;

    public ZhuanLanGridViewAdapter(Context context, List<ColumnListModel> list) {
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
    public View getView(int i, View view, ViewGroup view_group) {
        ZhuanLanGridViewAdapter.ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.zhuanlan_grideview_item, null);
            holder = new ViewHolder();
            holder.image_back = (CircleImageView) view
                    .findViewById(R.id.image_back);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.relative = (RelativeLayout) view.findViewById(R.id.relative);
            holder.mHaveSubscription = (TextView) view.findViewById(R.id.tv_column_have_subscription);
            // Runs only on first inflation. Recycled cells keep the size set then, so the size
            // never depends on the entry being bound.
            DensityUtil.grideviewHeight(context, holder.relative, 348, 190,
                    DensityUtil.dip2px(context, 30));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both fields go through Html.fromHtml, so markup in them renders. A non-empty subhead is
        // appended after "<br/>": name "A" and subhead "B" show as A on one line and B on the
        // next.
        if (TextUtils.isEmpty(list.get(i).getSubhead())) {
            holder.title.setText(Html.fromHtml(list.get(i).getColumn_name()));
        } else {
            holder.title.setText(Html.fromHtml(list.get(i).getColumn_name()
                    + "<br/>" + list.get(i).getSubhead()));
        }
        // The prefix and pic_path are joined with no separator added, so pic_path supplies the
        // rest of the path.
        String url = "http://images.example/";
        ImageLoader.getInstance().displayImage(url + list.get(i).getPic_path(),
                holder.image_back, application.getOptions());
        // is_subscribe is dereferenced with equals, so it must not be null, and only "1" shows the
        // badge.
        if (list.get(i).getIs_subscribe().equals("1"))
        {
            holder.mHaveSubscription.setVisibility(View.VISIBLE);
            // The badge background uses changeColorUtil.color() for both colour arguments, with
            // sizes of 5 and 1 passed through dip2px.
            changeColorUtil.BitmapDraS(holder.mHaveSubscription, changeColorUtil.color(), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 1), changeColorUtil.color());
        }
        else
        {
            // INVISIBLE keeps the badge's space in the layout, so cells keep the same arrangement
            // whether subscribed or not.
            holder.mHaveSubscription.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    class ViewHolder {
        CircleImageView image_back;
        TextView title,mHaveSubscription;
        RelativeLayout relative;
    }
}
