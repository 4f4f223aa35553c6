/*
 * Builds the lesson rows inside one section of the directory. Each row shows a connector line, a
 * colored dot and a title, and the lesson's ispass value chooses the colors. It reuses the chapter
 * row layout but hides the icon and both labels, and it handles no clicks itself; the outer
 * adapter's item listener handles those.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.model.GetSeriesCourseDetailModel;
import com.zenvafen.model.ZSGetSeriesDetaillModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.List;

@SuppressLint("InflateParams")
public class ZSWKXTDirectoryItemAdapter extends BaseAdapter {
    Context context;
    List<ZSGetSeriesDetaillModel.Xtplist.Xtclist> list;
    ChangeColorUtil changeColorUtil;
    ViewHolder holder;
    GetSeriesCourseDetailModel getSeriesCourseDetailModel;

    public ZSWKXTDirectoryItemAdapter(Context context, List<ZSGetSeriesDetaillModel.Xtplist.Xtclist> list) {
        changeColorUtil = new ChangeColorUtil(context);
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // A null list gives zero rows, which also covers a section with no lessons.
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
    public View getView( final int position, View convertView, ViewGroup parent) {
        // Only new views are inflated; recycled ones reuse the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.acrivity_directory_item_adapter, null);
            holder = new ViewHolder();

            holder.yuan_tv = ((TextView) convertView.findViewById(R.id.yuan_tv));
            holder.line_top = (ImageView) convertView.findViewById(R.id.line_top);
            holder.title_tv = ((TextView) convertView.findViewById(R.id.title_tv));
            holder.lable_one = ((TextView) convertView.findViewById(R.id.lable_one));
            holder.lable_two = ((TextView) convertView.findViewById(R.id.lable_two));
            holder.type_iv = (ImageView) convertView.findViewById(R.id.type_iv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // INVISIBLE keeps the line's space on the first row so the dots stay aligned.
        if (position == 0) {
            holder.line_top.setVisibility(View.INVISIBLE);
        } else {
            holder.line_top.setVisibility(View.VISIBLE);
        }

        // setPadding takes pixels, so these values are not scaled for screen density.
        holder.lable_two.setPadding(10,1,10,1);
        // ispass "1" uses the theme color for the dot and title; any other value, including "0",
        // uses the fixed gray colors.
        if (list.get(position).getIspass().equals("1")){

            holder.title_tv.setTextColor(changeColorUtil.color());
            changeColorUtil.BitmapDra(holder.yuan_tv, changeColorUtil.color(), DensityUtil.dip2px(context,200));
        }else {
            changeColorUtil.BitmapDra(holder.yuan_tv, ContextCompat.getColor(context, R.color.six_d), DensityUtil.dip2px(context,200));
            holder.title_tv.setTextColor(ContextCompat.getColor(context, R.color.three_six));
        }
        // The icon and both labels are hidden on every bind, so a recycled view never shows them;
        // only the line, dot and title stay visible.
        holder.type_iv.setVisibility(View.GONE);
        holder.lable_one.setTextColor(ContextCompat.getColor(context, R.color.nine_six));
        holder.title_tv.setText(list.get(position).getTitle());


        holder.lable_two.setVisibility(View.GONE);
        holder.lable_one.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Caches the child views of the shared row layout; type_iv, lable_one and lable_two are looked
     * up but always hidden here.
     */
    class ViewHolder {
        TextView yuan_tv;
        ImageView line_top;
        TextView title_tv;
        TextView lable_one;
        TextView lable_two;
        ImageView type_iv;
    }

}
