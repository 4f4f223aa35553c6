/*
 * Lists point transactions as rows of acrivity_dealrecard, each showing a name, a time and a
 * signed points amount. getView reuses views through a ViewHolder kept in the row tag and rebinds
 * every field on each call. setData swaps the backing list and refreshes the view.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.model.DealRecordModel;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DealRecordAdapter extends BaseAdapter {
    Context context;
    List<DealRecordModel> list;
    ViewHolder holder;
    ChangeColorUtil changeColorUtil;

    public DealRecordAdapter(Context context, List<DealRecordModel> list) {
        super();
        this.context = context;
        this.list = list;
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can be attached before records are loaded.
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
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.acrivity_dealrecard, null);
            holder = new ViewHolder();
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(list.get(position).getName());
        holder.time.setText(list.get(position).getTime());
        // A type equal to "in" is shown as a gain with a plus sign in the theme colour, and any
        // other value gets a minus sign in three_six; for example membal 50 with type "in" reads
        // +50 followed by the points suffix. getType must not return null.
        if (list.get(position).getType().equals("in")) {
            holder.money.setText("+" + list.get(position).getMembal() + "积分");
            holder.money.setTextColor(changeColorUtil.color());
        } else {
            holder.money.setText("-" + list.get(position).getMembal() + "积分");
            holder.money.setTextColor(context.getResources().getColor(R.color.three_six));
        }
        return convertView;
    }

    /**
     * Keeps the passed list reference and calls notifyDataSetChanged so every row is rebound.
     */
    public void setData(List<DealRecordModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView title;
        TextView time;
        TextView money;
    }
}
