/*
 * Shows the VIP purchase options in a grid, one cell per result bean with its name and price. posi
 * holds the index of the selected option; its cell gets a light gold fill and a border and text in
 * the open_up_vip_name colour, while every other cell is white with a grey border. setData changes
 * the selection and calls notifyDataSetChanged so the grid redraws with the new highlight.
 */
package com.zenvafen.me.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.me.bean.OpenUpVIPBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.List;

public class OpenUpVIPGridAdapter extends BaseAdapter {

    Context context;
    List<OpenUpVIPBean.ResultBean> mResultBeans;
    MyApplication application;
    /**
     * Defaults to 0, so the first option is highlighted until setData is called.
     */
    int posi = 0;

    ChangeColorUtil changeColorUtil;

    public OpenUpVIPGridAdapter(Context context, List<OpenUpVIPBean.ResultBean> mResultBeans) {
        this.context = context;
        this.mResultBeans = mResultBeans;
        // The cast needs the app's Application class to be MyApplication, or construction fails
        // with a ClassCastException.
        application = (MyApplication) context.getApplicationContext();
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        // A null list yields no cells, which keeps getItem and getView from running on it.
        return mResultBeans == null ? 0 : mResultBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mResultBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView != null && convertView.getTag() == null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.acrivity_open_up_vip_grid_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.image_bc = convertView.findViewById(R.id.image_bc);
            mViewHolder.mRMB_tv = convertView.findViewById(R.id.tv_open_up_card_rmb);
            mViewHolder.money_tv = convertView.findViewById(R.id.money_tv);
            mViewHolder.jinmi_tv = convertView.findViewById(R.id.jinmi_tv);
            convertView.setTag(mViewHolder);
        }
        // Both branches pass the same 5 and 1 dip sizes, converted to pixels for the screen
        // density, so selected and unselected cells differ only in colours.
        if (position == posi) {
            changeColorUtil.BitmapDraS(mViewHolder.image_bc, context.getResources().getColor(R.color.light_gold), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 1), context.getResources().getColor(R.color.open_up_vip_name));
            mViewHolder.mRMB_tv.setTextColor(context.getResources().getColor(R.color.open_up_vip_name));
            mViewHolder.money_tv.setTextColor(context.getResources().getColor(R.color.open_up_vip_name));
        } else {
            changeColorUtil.BitmapDraS(mViewHolder.image_bc, context.getResources().getColor(R.color.white), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 1), context.getResources().getColor(R.color.light_gray));
            mViewHolder.mRMB_tv.setTextColor(context.getResources().getColor(R.color.three_six));
            mViewHolder.money_tv.setTextColor(context.getResources().getColor(R.color.three_six));
        }
        // The name goes in as given; the price is turned into text first, so if it is an int it is
        // not taken as a string resource id.
        mViewHolder.jinmi_tv.setText(mResultBeans.get(position).getP_name());
        mViewHolder.money_tv.setText("" + mResultBeans.get(position).getP_money());
        return convertView;
    }

    class ViewHolder {
        ImageView image_bc;
        TextView mRMB_tv;
        TextView money_tv;
        TextView jinmi_tv;
    }

    /**
     * Expects an index within the list; a value outside it highlights no cell. It redraws the
     * whole grid so the old selection loses its highlight.
     */
    public void setData(int posi) {
        this.posi = posi;
        notifyDataSetChanged();
    }
}
