/*
 * Binds course video entries to activity_zs_scjd_item rows with a title, colored view count,
 * colored lesson count, completion badge and picture. Each getView creates or reuses a ViewHolder
 * kept in the row tag; setData swaps the list and notifies the view.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.AntiVideoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 课程视频
 */

public class AntiVideoListAdapter extends BaseAdapter{

    Context context;
    List<AntiVideoModel.VideoListBean> list;
    ChangeColorUtil changeColorUtil;

     public AntiVideoListAdapter(Context context, List<AntiVideoModel.VideoListBean> list) {
          this.context=context;
          this.list=list;
          this.changeColorUtil=new ChangeColorUtil(context);
      }

    @Override
    public int getCount() {
        // There is no null check here, so the list must be non-null from the constructor and from
        // every setData call.
        return list.size();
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
        // A local holder, fetched from the row tag or newly created for each call.
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.activity_zs_scjd_item, null);
            holder = new ViewHolder();
            holder.head_tv = (TextView) view.findViewById(R.id.head_tv);
            holder.look_tv = (TextView) view.findViewById(R.id.look_tv);
            holder.like_tv = (TextView) view.findViewById(R.id.like_tv);
            holder.ks_tv=(TextView)view.findViewById(R.id.ks_tv);
            holder.image_iv = (ImageView) view.findViewById(R.id.image_iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.head_tv.setText(list.get(i).getTitle());
        // Both counts are wrapped in font tags colored with ChangeColorUtil's color. For example,
        // 30 views render "30" colored, followed by the plain suffix.
        holder.like_tv.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>"
                + list.get(i).getClicknum()+"</font>人看过"));
        holder.ks_tv.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>"
                + list.get(i).getKs()+"</font>课时"));
        // Status "0" shows not completed and "1" shows completed. Any other value leaves whatever
        // text the recycled row showed before.
        if ("0".equals(list.get(i).getOver_status())){
            holder.look_tv.setText("未完成");
        }else if ("1".equals(list.get(i).getOver_status())){
            holder.look_tv.setText("已完成");
        }
        // The badge background is rebuilt on each bind from black and 5dp converted to pixels,
        // then its alpha is set to 125 of 255.
        ChangeColorUtil.BitmapDra(holder.look_tv, ContextCompat.getColor(context,R.color.black),
                DensityUtil.dip2px(context,5));
        holder.look_tv.getBackground().setAlpha(125);
        ImageLoader.getInstance().displayImage(list.get(i).getPic_path(),
                holder.image_iv, MyApplication.getInstance().getOptions(), null);
        return view;
    }

    /**
     * Stores the given list reference and redraws; the list must be non-null because getCount
     * calls size() directly.
     */
    public void setData(List<AntiVideoModel.VideoListBean> lst){
        this.list=lst;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView head_tv, look_tv,like_tv;
        TextView ks_tv;//课时
        ImageView image_iv;
    }
}
