/*
 * Renders SeriesListModel entries as rows of class_series_list_item, each with a picture, a title,
 * a view count, a creation time and a course-status badge. The constructor's type picks which
 * ImageView gets the picture, and setData swaps the backing list and asks the attached list to
 * redraw. getView reuses rows through a ViewHolder kept in each row's tag, and it resets label
 * visibility and the badge on every bind so recycled rows start from the same state.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.SeriesListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 课程系列/课程编录详情
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ClassSeriesListAdapter extends BaseAdapter {
    Context context;
    MyApplication application;
    List<SeriesListModel> list;
    ViewHolder holder;
    /**
     * Picture mode: 1 loads into the rectangular image_logo, and every other value shows the
     * CircleImageView and hides image_logo.
     */
    int type;
    ChangeColorUtil changeColorUtil;

    /**
     * @param type 0圆型图片，1正常图片
     */
    public ClassSeriesListAdapter(Context context, List<SeriesListModel> list, MyApplication application, int type) {
        super();
        this.context = context;
        this.list = list;
        this.application = application;
        this.type = type;
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so an adapter built before data arrives shows an empty
        // list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.class_series_list_item, null);
            holder = new ViewHolder();
            holder.image_logo = (ImageView) convertView.findViewById(R.id.image_logo);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.goumai_tv = (TextView) convertView.findViewById(R.id.goumai_tv);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.jinmi = (TextView) convertView.findViewById(R.id.jinmi);
            holder.jinmi_mianfei = (TextView) convertView.findViewById(R.id.jinmi_mianfei);
            holder.data = (TextView) convertView.findViewById(R.id.data);
            holder.image = (CircleImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only type 1 loads into image_logo; this branch leaves the visibility of both image views
        // as the layout declares them.
        if (type == 1) {
            ImageLoader.getInstance().displayImage(list.get(position).getPic_path(), holder.image_logo,
                    application.getOptions(), null);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.image_logo.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(list.get(position).getPic_path(), holder.image, application.getOptions(),
                    null);
        }
        // goumai_tv and jinmi_mianfei are hidden on every row and jinmi is always shown, so this
        // list never displays the purchase or free labels.
        holder.goumai_tv.setVisibility(View.GONE);
        holder.jinmi_mianfei.setVisibility(View.GONE);
        holder.jinmi.setVisibility(View.VISIBLE);
        holder.title.setText(list.get(position).getTitle());
        // The click count is wrapped in a font tag coloured with the skin colour string, so only
        // the number is tinted; for example a clicknum of 12 renders 12 in the skin colour,
        // followed by the suffix in the view's own colour.
        holder.jinmi.setText(Html.fromHtml("<font color='" + SkinPackageUtil.getSkin_colors() + "'>" + list.get(position).getClicknum() + "</font>人看过"));
        holder.data.setText(list.get(position).getCreate_time());
        // Status "0" and "1" both show the unfinished label, "2" shows the finished label, and any
        // other value, including null, hides the badge; putting the literal first keeps a null
        // status from throwing.
        if ("0".equals(list.get(position).getCourse_status()) || "1".equals(list.get(position).getCourse_status())) {
            holder.tv_state.setText("未完成");
            holder.tv_state.setVisibility(View.VISIBLE);
        } else if ("2".equals(list.get(position).getCourse_status())) {
            holder.tv_state.setText("已完成");
            holder.tv_state.setVisibility(View.VISIBLE);
        } else {
            holder.tv_state.setVisibility(View.GONE);
        }
        // The badge background is rebuilt on every bind, even when the badge is hidden, from black
        // and the value DensityUtil.dip2px returns for 5.
        changeColorUtil.BitmapDra(holder.tv_state, ContextCompat.getColor(context, R.color.black), DensityUtil.dip2px(context, 5));
        // Alpha 125 out of 255 leaves the background about 49 percent opaque; it follows BitmapDra
        // so the alpha applies to whatever background that call leaves on tv_state, and
        // getBackground must not return null here.
        holder.tv_state.getBackground().setAlpha(125);// 0~255透明度值
        return convertView;
    }

    /**
     * Stores the caller's list reference as it is, then notifies observers so getCount and getView
     * run again against the new data.
     */
    public void setData(List<SeriesListModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView image_logo;
        TextView title;
        TextView data;
        TextView jinmi;
        TextView jinmi_mianfei;
        TextView goumai_tv;
        CircleImageView image;
        TextView tv_state;
    }
}
