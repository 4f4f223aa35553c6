/*
 * Binds a list of hotListBean items to grid cells inflated from popularitygoodlesson_gridview.
 * getView fills a ViewHolder with the cell's views, then sets the title, click count, points and
 * image from the bean and toggles the customization and purchased labels. setData swaps in a new
 * list and calls notifyDataSetChanged so the grid redraws from it. Images load through the
 * ImageLoader singleton using display options from MyApplication.
 */
package com.ralnenor.dushuhui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.galrero.bean.hotListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MopuVideoAdapter extends BaseAdapter {
    Context context;
    List<hotListBean> list ;
    MyApplication application;
    public MopuVideoAdapter(Context context, List<hotListBean> list) {
        this.context = context;
        this.list = list;

        // 图片显示设置由application提供
        this.application = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing; getItem and getView still index
        // the list directly.
        return list == null? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view != null && view.getTag() == null) {
            holder = (ViewHolder) view.getTag();

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.popularitygoodlesson_gridview, null);
            holder = new ViewHolder();
            holder.textview_title_type = (TextView) view.findViewById(R.id.textview_title_type);
            holder.textview_title = (TextView) view.findViewById(R.id.textview_title);
            holder.textview_moods = (TextView) view.findViewById(R.id.textview_moods);
            holder.textview_jinmi = (TextView) view.findViewById(R.id.textview_jinmi);
            holder.imageview = (ImageView) view.findViewById(R.id.imageview);
            holder.textview_yibuy= (TextView) view.findViewById(R.id.textview_yibuy);
            holder.textview_customization= (TextView) view.findViewById(R.id.textview_customization);
            view.setTag(holder);
        }
       hotListBean bean = list.get(position);
        // Wraps the category name in brackets: a codname of "abc" shows as "[abc]".
        holder.textview_title_type.setText("["+bean.getCodname()+"]");
        holder.textview_title.setText(bean.getTitle());
        if (!TextUtils.isEmpty(bean.getClicknum())){
            holder.textview_moods.setText(bean.getClicknum());
            holder.textview_moods.setVisibility(View.VISIBLE);
        }else {
            holder.textview_moods.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getGold_status())){
        // Appends the points unit: a gold_status of "20" shows as "20积分".
        holder.textview_jinmi.setText(bean.getGold_status()+"积分");
            holder.textview_jinmi.setVisibility(View.VISIBLE);
        }else {
            holder.textview_jinmi.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getPic_path())) {
            //读取图片，第一个参数为图片的地址，第二个为显示图片的控件，第三个为显示图片的设置，第四个为监听类，监听图片加载的过程
            ImageLoader.getInstance().displayImage("http://media.example/"+bean.getPic_path(), holder.imageview, application.getOptions(), null);
            // The tag holds the relative path, not the full URL.
            holder.imageview.setTag(list.get(position).getPic_path());
        }

        // equals is called on custom and, when custom is "0", on is_payed, so both must be
        // non-null. With custom "0" the customization label is hidden, and the purchased label
        // shows unless is_payed is "0". Any other custom value shows the customization label and
        // leaves the purchased label as it was.
        if (bean.getCustom().equals("0")) {
            holder.textview_customization.setVisibility(View.GONE);
            if (bean.getIs_payed().equals("0")) {
                holder.textview_yibuy.setVisibility(View.GONE);
            } else {
                holder.textview_yibuy.setVisibility(View.VISIBLE);
            }
        }else {
            holder.textview_customization.setVisibility(View.VISIBLE);
        }

        return view;
    }
    public void setData(List<hotListBean> list_next){
        this.list =list_next;
        notifyDataSetChanged();
    }
    class ViewHolder{
        TextView textview_title_type;
        TextView textview_title;
        TextView textview_moods;
        TextView textview_jinmi;
        TextView textview_customization;
        ImageView imageview;
        TextView textview_yibuy;
    }
}
