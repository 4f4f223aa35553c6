/*
 * Shows score details as rows, each with a subject name, a score text and a status image chosen by
 * the detail's ispass string. A row is inflated only when no recycled view exists, and its views
 * are cached in a ViewHolder tag. Its inner RelativeLayout is sized through DensityUtil only at
 * that point. Each bind then branches on ispass: "0" and "1" both show the score in red and differ
 * only in the drawable, while "-1" shows "- -" in the nine_six color.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.model.ZSScoreListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZSCJCXItemAdapter extends BaseAdapter {

    Context context;
    List<ZSScoreListModel.Score.ScoreDetail> list;
    ViewHolder holder;
    ChangeColorUtil changeColorUtil;

    public ZSCJCXItemAdapter(Context context,List<ZSScoreListModel.Score.ScoreDetail> list) {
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
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.activity_zs_cjcx_item_next,null);
            holder = new ViewHolder();
            holder.center_tv = (TextView) view.findViewById(R.id.center_tv);
            holder.right_tv = (TextView) view.findViewById(R.id.right_tv);
            holder.right_iv = (ImageView) view.findViewById(R.id.right_iv);
            holder.linear = (RelativeLayout) view.findViewById(R.id.linear);

            // Runs only when a row is first inflated, so recycled rows keep the size set here and
            // are not resized on later binds.
            DensityUtil.widthOrhigh(context, holder.linear, 1065, 210, DensityUtil.dip2px(context, 20));

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // ispass is compared as a string, not a number. For example, ispass "1" with score 85
        // gives the red text "85分" and the zs_hg_pic background.
        if (list.get(i).getIspass().equals("0")){
            holder.right_tv.setTextColor(ContextCompat.getColor(context,R.color.red));
            holder.right_tv.setText(list.get(i).getScore()+"分");
            holder.right_iv.setBackgroundResource(R.drawable.zs_whg_pic);
        }else if (list.get(i).getIspass().equals("1")){
            holder.right_iv.setBackgroundResource(R.drawable.zs_hg_pic);
            holder.right_tv.setTextColor(ContextCompat.getColor(context,R.color.red));
            holder.right_tv.setText(list.get(i).getScore()+"分");
        }else if (list.get(i).getIspass().equals("-1")){
            // "-1" rows show no score. The placeholder text and the nine_six color replace
            // whatever a recycled row showed before.
            holder.right_iv.setBackgroundResource(R.drawable.zs_wsc_pic);
            holder.right_tv.setTextColor(ContextCompat.getColor(context,R.color.nine_six));
            holder.right_tv.setText("- -");
        }
        // The subject name is set on every bind, whatever the ispass branch.
        holder.center_tv.setText(list.get(i).getSubject_name());
        return view;
    }

    /**
     * Cached child views of one row, including the RelativeLayout that the sizing call needs.
     */
    class ViewHolder{
        TextView center_tv, right_tv;
        ImageView right_iv;
        RelativeLayout linear;
    }
}
