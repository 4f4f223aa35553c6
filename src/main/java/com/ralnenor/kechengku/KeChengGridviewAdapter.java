/*
 * Binds a list of GetCourseModel items to grid cells that show a title, a click count, a cost, an
 * optional image and two status badges. The list reference is stored, not copied, so setData swaps
 * the reference and calls notifyDataSetChanged to redraw. Each inflated cell keeps its child views
 * in a ViewHolder stored as the view's tag.
 */
package com.ralnenor.kechengku;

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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class KeChengGridviewAdapter extends BaseAdapter {
    List<GetCourseModel> list;
    Context context;
    /**
     * The cast requires the app's Application class to be MyApplication; it supplies the shared
     * image display options.
     */
    MyApplication application;

    public KeChengGridviewAdapter(Context context, List<GetCourseModel> list) {
        this.context = context;
        this.list = list;
        application = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so the grid never asks getView for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeChengGridviewAdapter.ViewHolder viewHolder = null;
        if (convertView == null || convertView.getTag() != null) {
            // Inflating with a null parent means the layout params of the cell layout's root view
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.popularitygoodlesson_gridview, null);
            viewHolder = new ViewHolder();
            viewHolder.textview_title = (TextView) convertView.findViewById(R.id.textview_title);
            viewHolder.textview_moods = (TextView) convertView.findViewById(R.id.textview_moods);
            viewHolder.textview_jinmi = (TextView) convertView.findViewById(R.id.textview_jinmi);
            viewHolder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            viewHolder.textview_yibuy = (TextView) convertView.findViewById(R.id.textview_yibuy);
            viewHolder.textview_customization = (TextView) convertView.findViewById(R.id.textview_customization);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KeChengGridviewAdapter.ViewHolder) convertView.getTag();
        }
        GetCourseModel model = list.get(position);
        viewHolder.textview_moods.setText(model.getClicknum());
        viewHolder.textview_title.setText(model.getTitle());
        // The cost is shown followed by a fixed suffix string.
        viewHolder.textview_jinmi.setText(model.getGold_cost() + "积分");
        // An image is requested only when pic_path is non-empty; the path is appended to a fixed
        // base address.
        if (!TextUtils.isEmpty(model.getPic_path())) {
            ImageLoader.getInstance().displayImage("http://images.example/" + model.getPic_path(), viewHolder.imageview, application.getOptions(), null);
        }
        // custom and is_payed are compared with equals on the model value, so a null field throws
        // NullPointerException. When custom is "0", the customization badge is hidden and the
        // bought badge follows is_payed; otherwise only the customization badge is set visible.
        if (model.getCustom().equals("0")) {
            viewHolder.textview_customization.setVisibility(View.GONE);
            if (model.getIs_payed().equals("0")) {
                viewHolder.textview_yibuy.setVisibility(View.GONE);
            } else {
                viewHolder.textview_yibuy.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.textview_customization.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imageview;
        TextView textview_title;
        TextView textview_moods;
        TextView textview_yibuy;
        TextView textview_customization;
        TextView textview_jinmi;
    }

    /**
     * Replaces the list reference and redraws the grid with the new items.
     */
    public void setData(List<GetCourseModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
