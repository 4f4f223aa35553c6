/*
 * Binds a list of CSListModel category entries to rows of activity_class_selection_item and
 * highlights the row whose class_id equals the ID given to the constructor. getView inflates a row
 * only when no recycled view is offered, keeps its two TextViews in a ViewHolder stored as the
 * view's tag, and restyles the row on every call. The selected ID stays fixed for the adapter's
 * lifetime, since nothing in this class replaces last_class_id after construction.
 */
package com.zenvafen.adapter;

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
import com.galrero.model.CSListModel;

import java.util.List;

/**
 * 采思列表
 *
 */
public class CaiSiListAdapter extends BaseAdapter {
    Context context;
    List<CSListModel> list;
    ViewHolder holder;
    String last_class_id;// 选中的分类ID
    ChangeColorUtil changeColorUtil;

    public CaiSiListAdapter(Context context, List<CSListModel> list, String last_class_id) {
        super();
        changeColorUtil = new ChangeColorUtil(context);
        this.context = context;
        this.list = list;
        this.last_class_id = last_class_id;
    }

    @Override
    public int getCount() {

        // A null list reports zero rows, so the attached view shows nothing instead of failing.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.activity_class_selection_item, null);
            holder = new ViewHolder();
            holder.tv_class = (TextView) convertView.findViewById(R.id.tv_class);
            holder.tv_class_bac = (TextView) convertView.findViewById(R.id.tv_class_bac);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the text colour and the visibility of tv_class_bac, because a recycled
        // row may still carry the previous row's highlight; equals is called on the model's
        // class_id, so that value must not be null.
        if (list.get(position).getClass_id().equals(last_class_id)) {
            holder.tv_class.setTextColor(SkinPackageUtil.getSkin_color());
            holder.tv_class_bac.setVisibility(View.VISIBLE);
            // Util.newColorPic gets the same skin colour that the label text uses, so the selected
            // marker and the label match.
            Util.newColorPic(context, holder.tv_class_bac, R.drawable.xuanz_new_press, SkinPackageUtil.getSkin_color());
        } else {
            holder.tv_class.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_class_bac.setVisibility(View.GONE);
        }
        holder.tv_class.setText(list.get(position).getClass_name());

        return convertView;
    }

    class ViewHolder {
        TextView tv_class;
        TextView tv_class_bac;
    }
}
