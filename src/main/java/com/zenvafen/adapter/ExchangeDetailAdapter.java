/*
 * Shows the comments of an exchange detail screen using the comment_item layout, filling the
 * avatar, nickname and text for each entry. The inflater is created once in the constructor and
 * reused for each new row, and a ViewHolder kept in the row tag avoids repeated view lookups.
 * reloadData swaps the list and refreshes. The layout carries extra views that getView hides on
 * every bind.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ExchangeDetailModel;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 积分兑换详情页列表
 *
 */
public class ExchangeDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ExchangeDetailModel.CommentList> list;
    private LayoutInflater inflater;

    public ExchangeDetailAdapter(Context context, List<ExchangeDetailModel.CommentList> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Calls size directly, so the list given to the constructor and to reloadData must not be
        // null.
        return list.size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.comment_item, null);
            holder.commentItemImg = (CircleImageView) convertView.findViewById(R.id.commentItemImg);
            holder.commentNickname = (TextView) convertView.findViewById(R.id.commentNickname);
            holder.commentItemContent = (TextView) convertView.findViewById(R.id.commentItemContent);
            holder.isbest = (TextView) convertView.findViewById(R.id.isbest);
            holder.dian = (TextView) convertView.findViewById(R.id.dian);
            holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // dian, isbest and linear are hidden unconditionally, so only the avatar, nickname and
        // comment text stay visible in each row.
        holder.dian.setVisibility(View.GONE);
        holder.isbest.setVisibility(View.GONE);
        holder.linear.setVisibility(View.GONE);
        // The avatar loads with the logo display options from the application singleton rather
        // than with options passed to this adapter.
        ImageLoader.getInstance().displayImage(list.get(position).getMemimg(), holder.commentItemImg, MyApplication.getInstance().getOptionsLogo(), null);
        holder.commentNickname.setText(list.get(position).getMemname());
        holder.commentItemContent.setText(list.get(position).getComment());
        return convertView;
    }

    /**
     * Stores the new list reference and notifies observers so getCount and getView use it.
     */
    public void reloadData(List<ExchangeDetailModel.CommentList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private final class ViewHolder {
        public CircleImageView commentItemImg;
        public TextView commentNickname;
        public TextView commentItemContent;
        public LinearLayout linear;
        TextView isbest;
        TextView dian;
    }

}
