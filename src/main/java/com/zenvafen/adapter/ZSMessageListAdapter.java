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
import com.zenvafen.model.ZSMessageListModel;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZSMessageListAdapter extends BaseAdapter {

    Context context;
    List<ZSMessageListModel.Data> list;
    ViewHolder holder;
    ChangeColorUtil changeColorUtil;

    public ZSMessageListAdapter(Context context, List<ZSMessageListModel.Data> list) {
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.acrivity_zs_message_item, null);
            holder = new ViewHolder();
            holder.red_tv = (TextView) view.findViewById(R.id.red_tv);
            holder.title_tv = (TextView) view.findViewById(R.id.title_tv);
            holder.data_tv = (TextView) view.findViewById(R.id.data_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // readed "0" shows the marker and "1" hides it. Null or any other value leaves the
        // visibility the recycled row already had.
        if (list.get(i).getReaded() != null) {
            if (list.get(i).getReaded().equals("0")) {
                holder.red_tv.setVisibility(View.VISIBLE);
            } else if (list.get(i).getReaded().equals("1")) {
                holder.red_tv.setVisibility(View.GONE);
            }
        }

        holder.title_tv.setText(list.get(i).getContent());
        holder.data_tv.setText(list.get(i).getCreate_time());
        // The marker background is redrawn in red on every bind. The 200 is passed as is, not
        // through DensityUtil.dip2px.
        changeColorUtil.BitmapDra(holder.red_tv,context.getResources().getColor(R.color.red),200);
        return view;
    }

    class ViewHolder {
        TextView title_tv, data_tv,red_tv;
    }

    /**
     * Replaces the backing list and redraws; null shows an empty list.
     */
    public void reloadData(List<ZSMessageListModel.Data> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }

}
