/*
 * Binds a list of ClassListModel rows to one-line items. The row whose class id equals
 * last_class_id is drawn in the skin colour with a tinted marker, and every other row is black
 * with its marker hidden. Views are recycled through a ViewHolder stored as each view's tag, so
 * getView resets both colour and marker visibility on every call.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;
import com.galrero.model.ClassListModel;

import java.util.List;

public class ShaPanAdapter extends BaseAdapter {
    Context context;
    List<ClassListModel> list;
    String last_class_id;
    /**
     * A single field reused by every getView call; it only refers to the holder of the view
     * currently being bound.
     */
    ViewHolder holder;
    ChangeColorUtil changeColorUtil;

    public ShaPanAdapter(Context context, List<ClassListModel> list,String last_class_id) {
        this.context = context;
        changeColorUtil = new ChangeColorUtil(context);
        this.list = list;
        this.last_class_id = last_class_id;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view requests no positions from getItem or
        // getView.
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassListModel classListModel = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_class_selection_item, null);
            holder = new ViewHolder();
            holder.tv_class = (TextView) convertView.findViewById(R.id.tv_class);
            holder.tv_class_bac = (TextView) convertView.findViewById(R.id.tv_class_bac);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set colour and visibility because a recycled view may still show another
        // row's highlight. A null last_class_id leaves every row plain, since equals(null) is
        // false.
        if (classListModel.getClass_id().equals(last_class_id)) {
            holder.tv_class.setTextColor(SkinPackageUtil.getSkin_color());
            holder.tv_class_bac.setVisibility(View.VISIBLE);
            // The marker drawable is tinted with the skin colour each time the selected row is
            // bound.
            Util.newColorPic(context, holder.tv_class_bac, R.drawable.xuanz_new_press, SkinPackageUtil.getSkin_color());
        } else {
            holder.tv_class.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_class_bac.setVisibility(View.GONE);
        }
        holder.tv_class.setText(classListModel.getClass_name());

        return convertView;
    }

    class ViewHolder {
        TextView tv_class, tv_class_bac;

    }
}
