/*
 * Binds each MessageProductSureBean to a row showing the name with its unit, getProduct_jifen, the
 * plan or a placeholder, and the unit. The image is shown only when role_type is "1", and a
 * recolored warm icon only when getShort_term is "1". setList replaces the data and rebinds.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;
import com.galrero.bean.MessageProductSureBean;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MessageProductSureAdapter extends BaseAdapter {
    Context context;
    List<MessageProductSureBean> list;
    String role_type;
    /**
     * One holder field is shared by all getView calls. Each call reassigns it before use, so it is
     * only valid during the current bind.
     */
    ViewHolder holder;
    ChangeColorUtil changeColorUtil;
    public MessageProductSureAdapter(Context context,
                                     List<MessageProductSureBean> list, String role_type) {
        this.context = context;
        this.list = list;
        this.role_type = role_type;
        changeColorUtil = new ChangeColorUtil(context);
    }

    /**
     * Stores the new list reference without copying and notifies the ListView; null yields no rows
     * through getCount.
     */
    public void setList(List<MessageProductSureBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
            view = LayoutInflater.from(context).inflate(
                    R.layout.messageproductsure_listview, null);
            holder = new ViewHolder();
            holder.product_name = (TextView) view.findViewById(R.id.product_name);
            holder.product_jifen = (TextView) view
                    .findViewById(R.id.product_jifen);
            holder.product_plan = (TextView) view.findViewById(R.id.product_plan);
            holder.product_danwei = (TextView) view.findViewById(R.id.product_danwei);
            holder.warm = (TextView) view.findViewById(R.id.warm);
            holder.imageview = (ImageView) view.findViewById(R.id.imageview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MessageProductSureBean product = list.get(i);
        // String concatenation renders a null name or unit as the text "null".
        holder.product_name.setText(product.getProduct_name() + "(" + product.getProduct_danwei() + ")");
        holder.product_jifen.setText(product.getProduct_jifen());

        // role_type must be non-null, because equals is called on it; only "1" makes imageview
        // visible.
        if (role_type.equals("1")) {
            holder.imageview.setVisibility(View.VISIBLE);
        } else {
            holder.imageview.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so either one shows the fixed placeholder
        // text.
        if (TextUtils.isEmpty(product.getProduct_plan())) {
            holder.product_plan.setText("未设置");
        } else {
            holder.product_plan.setText(product.getProduct_plan());
        }



        // getShort_term must be non-null. When it is "1", the warm drawable is recolored with
        // changeColorUtil.color() through Util.newColorPic before the view is made visible.
        if(product.getShort_term().equals("1")){
            Util.newColorPic(context,holder.warm,R.drawable.warm,changeColorUtil.color());
            holder.warm.setVisibility(View.VISIBLE);
        }else {
            holder.warm.setVisibility(View.GONE);
        }

        holder.product_danwei.setText(product.getProduct_danwei());
        return view;
    }

    class ViewHolder {
        TextView product_name;
        TextView product_jifen;
        TextView product_plan;
        TextView product_danwei;
        TextView warm;
        ImageView imageview;
    }
}
