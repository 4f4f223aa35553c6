/*
 * Feeds the report-reason grid with one cell per string, each showing the reason text and a round
 * marker icon. The activity calls setSelectItem and then notifyDataSetChanged, and getView redraws
 * each marker as selected or not by comparing its position with selectItem.
 */
package com.fenvilor.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;

public class CaisiReportGridViewAdapter extends BaseAdapter {

    String[] sContent;
    Context context;

    public CaisiReportGridViewAdapter(Context c, String[] sContent) {
        this.context = c;
        this.sContent = sContent;
        // A single ChangeColorUtil supplies the tint for every cell's marker.
        changeColorUtil=new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        return sContent.length;
    }

    @Override
    public Object getItem(int position) {
        return sContent[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

   ChangeColorUtil changeColorUtil;

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a new cell only when none is recycled; reused cells keep their looked-up views
        // in the tagged ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.caisireport_item, null);
            holder = new ViewHolder();
            holder.caisireport_item = (TextView) convertView.findViewById(R.id.caisireport_item);
            holder.caisireport_item_pic = (TextView) convertView.findViewById(R.id.caisireport_item_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.caisireport_item.setText(sContent[position]);

        // Both branches tint the marker with the same skin colour; only the drawable differs, so
        // the selected cell shows the filled marker.
        if (position == selectItem) {
            Util.newColorPic(context, holder.caisireport_item_pic, R.drawable.quan_red, changeColorUtil.color());
        } else {
            Util.newColorPic(context, holder.caisireport_item_pic, R.drawable.m_red_bac, changeColorUtil.color());
        }
        return convertView;
    }

    public class ViewHolder {
        TextView caisireport_item;
        TextView caisireport_item_pic;
    }

    /**
     * -1 means nothing is selected yet, so no position matches and every marker is drawn
     * unselected.
     */
    private int selectItem = -1;

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
