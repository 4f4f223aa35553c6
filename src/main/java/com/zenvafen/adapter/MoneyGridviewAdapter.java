/*
 * Feeds a grid of recharge amounts, one cell per RechargeProductModel, and highlights one selected
 * cell. getView fills each cell from the model at that position: a tick image driven by the active
 * flag, a white background whose outline depends on whether the position equals posi, a
 * struck-through base price on every cell but the first, the points amount, and the discounted
 * price in the theme color. The host calls setData with the tapped position, which stores it in
 * posi and redraws the grid so only that cell carries the outline.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.RechargeProductModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.List;

/**
 * 金额的适配器
 */
public class MoneyGridviewAdapter extends BaseAdapter {

    /**
     * Starts at 0, so the first cell shows as selected until setData is called.
     */
    int  posi=0;//选中的位置
    Context context; //上下文
    List<RechargeProductModel> list; //数据集合
    ChangeColorUtil changeColorUtil;//改变颜色的工具类
    MyApplication application;
    /**
     * Keeps the caller's list reference and builds one ChangeColorUtil that every cell uses for
     * its theme color.
     */
    public MoneyGridviewAdapter(Context context,List<RechargeProductModel> list){
        this.context=context;
        this.list=list;
        application=(MyApplication) context.getApplicationContext();
        changeColorUtil=new ChangeColorUtil(context);
    }
    @Override
    public int getCount() {
        // A null list gives an empty grid instead of an exception.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder{
        ImageView image_bc;//背景图
        TextView yh_money_tv,money_tv,jinmi_tv;//优惠价格,原价，积分
        ImageView image_logo;
    }
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView != null && convertView.getTag()==null){
            holder = (ViewHolder) convertView.getTag();
        }else{
            // Inflates the cell without a parent and keeps its child views in a ViewHolder set as
            // the view's tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.acrivity_moneygridview_item, null);
            holder  = new ViewHolder();
            holder.image_bc=(ImageView) convertView.findViewById(R.id.image_bc);
            holder.image_logo=(ImageView) convertView.findViewById(R.id.image_logo);//打钩的图片...
            holder.money_tv=(TextView) convertView.findViewById(R.id.money_tv);
            holder.jinmi_tv=(TextView) convertView.findViewById(R.id.jinmi_tv);
            holder.yh_money_tv=(TextView) convertView.findViewById(R.id.yh_money_tv);
            convertView.setTag(holder);
        }
        // An active flag of "0" hides the tick image; any other value shows it.
        if(list.get(position).getActive_flag().equals("0")){
            holder.image_logo.setVisibility(View.GONE);
        }else{
            holder.image_logo.setVisibility(View.VISIBLE);
        }
        if(position==posi){//选中项带主题色边框
            ChangeColorUtil.BitmapDraS(holder.image_bc, context.getResources().getColor(R.color.white), DensityUtil.dip2px(context, 5),DensityUtil.dip2px(context, 1),changeColorUtil.color());
        }else{
            // Unselected cells get 0 in place of the 1dp value and white in place of the theme
            // color.
            ChangeColorUtil.BitmapDraS(holder.image_bc, context.getResources().getColor(R.color.white), DensityUtil.dip2px(context, 5),0,context.getResources().getColor(R.color.white));
        }
        if(position==0){//第一项不显示原价
            holder.money_tv.setVisibility(View.GONE);
        }else{
            holder.money_tv.setVisibility(View.VISIBLE);
            holder.money_tv.setText("原价:"+list.get(position).getP_base_money()+"元");
            // Paint.setFlags replaces the paint's whole flag set with the strike-through flag
            // rather than adding to it.
            holder.money_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.jinmi_tv.setText(list.get(position).getMembal()+"积分");
        holder.yh_money_tv.setText(list.get(position).getP_money()+"元");
        holder.yh_money_tv.setTextColor(changeColorUtil.color());
        return convertView;
    }
    /**
     * For example, setData(3) moves the outline from the previous selection to the fourth cell,
     * because every visible cell is rebound and compared against the new posi.
     */
    public void setData(int i){
        this.posi=i;
        notifyDataSetChanged();
    }
}
