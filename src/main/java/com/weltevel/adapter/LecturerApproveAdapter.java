/*
 * Shows recommended teachers as grid cells, each with a round avatar and the teacher's name.
 * Recycled cells reuse a ViewHolder cached in their tag. setData replaces the list and calls
 * notifyDataSetChanged so the grid redraws.
 */
package com.weltevel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltevel.R;
import com.weltevel.model.getRecommendTeacherListBean;
import com.weltevel.utils.ImageloaderUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LecturerApproveAdapter extends BaseAdapter {
    List<getRecommendTeacherListBean> list;
    Context context;
    public LecturerApproveAdapter(Context context, List<getRecommendTeacherListBean> list){
        this.context=context;
        this.list=list;

    }

    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it directly.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lecturerapprove_gridview, null);
            holder = new ViewHolder();

            holder.imageview = (CircleImageView)convertView.findViewById(R.id.imageview);
            holder.textview = (TextView) convertView.findViewById(R.id.textview);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        getRecommendTeacherListBean bean = list.get(position);
        holder.textview.setText(bean.getTeacher_name());
        // A teacher without memimg gets a fixed default avatar address, and one with memimg has it
        // appended to the host prefix. Both go through ImageLoader, so the avatar fills in
        // asynchronously after the cell is returned.
        if(TextUtils.isEmpty(bean.getMemimg())){
            if(TextUtils.isEmpty(list.get(position).getMemimg())){
                ImageLoader.getInstance().displayImage("http://cdn.example/data/upload/document/1/default_memimg.png", holder.imageview, ImageloaderUtil.getOptions(context), null);
            }
        }else{
            ImageLoader.getInstance().displayImage("http://cdn.example/"+bean.getMemimg(), holder.imageview, ImageloaderUtil.getOptions(context), null);
        }

        return convertView;
    }


    public class ViewHolder{
        CircleImageView imageview;
        TextView textview;
    }

    /**
     * The list is replaced by reference and must be non-null, since getCount reads its size.
     */
    public void setData(List<getRecommendTeacherListBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }
}
