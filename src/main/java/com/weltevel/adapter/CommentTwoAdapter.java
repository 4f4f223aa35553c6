/*
 * Binds a list of comment beans to ListView rows, inflating one comment_listview_item per entry.
 * getView reuses recycled rows through a ViewHolder kept in the view's tag. It fills in the
 * nickname, comment text, time and avatar, and tints the yuan view and the time text with the
 * ChangeColorUtil built once in the constructor. reloadData swaps the backing list by reference
 * and calls notifyDataSetChanged so the ListView asks for its rows again.
 */
package com.weltevel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltevel.R;
import com.weltevel.model.getLiveCommentBean;
import com.weltevel.utils.ChangeColorUtil;
import com.weltevel.utils.ImageloaderUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 评论区
 */
public class CommentTwoAdapter extends BaseAdapter {


    Context context;

    ChangeColorUtil changeColorUtil;

    List<getLiveCommentBean> list_item;
    public CommentTwoAdapter(Context context, List<getLiveCommentBean> list_item) {
        this.context = context;
        changeColorUtil = new ChangeColorUtil(context);

        this.list_item = list_item;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView draws nothing instead of failing before
        // data arrives.
        return list_item == null ? 0 : list_item.size();
    }

    @Override
    public Object getItem(int position) {
        return list_item.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change whenever reloadData
        // reorders the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are cached in a new ViewHolder. Otherwise the holder stored in the tag is reused,
        // which means every view below must be set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_listview_item, null);
            holder = new ViewHolder();

            holder.commentNickname = (TextView) convertView.findViewById(R.id.commentNickname);
            holder.isbest = (TextView) convertView.findViewById(R.id.isbest);
            holder.commentItemContent = (TextView) convertView.findViewById(R.id.commentItemContent);
            holder.commentItemImg = (CircleImageView)convertView.findViewById(R.id.commentItemImg);
            holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.yuan = (TextView)convertView.findViewById(R.id.yuan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        getLiveCommentBean bean = list_item.get(position);

        holder.commentNickname.setText(bean.getMemno());
        // A comment whose first three characters are "dsb" is shown without them, so "dsbHi" shows
        // "Hi". Comments shorter than three characters skip the check, which keeps substring(0,3)
        // from throwing.
        if (bean.getComment().length()>=3){
            if (bean.getComment().substring(0,3).equals("dsb")){
                holder.commentItemContent.setText(bean.getComment().substring(3));

            }else{
                holder.commentItemContent.setText(bean.getComment());

            }
        }else{
            holder.commentItemContent.setText(bean.getComment());

        }



        changeColorUtil.BitmapDraS(holder.yuan,changeColorUtil.color(),400,1,Color.parseColor("#ffffff"));


        holder.tv_time.setTextColor(changeColorUtil.color());
        holder.tv_time.setText(bean.getCreateTime());
        String img = list_item.get(position).getFilepath();
        // For an empty or null path, any load still pending for this recycled view is cancelled
        // first, so an earlier row's avatar cannot arrive later over the default image. A
        // non-empty path is appended to a fixed host prefix and loaded asynchronously.
        if (TextUtils.isEmpty(img)) {
            ImageLoader.getInstance().cancelDisplayTask(holder.commentItemImg);
            holder.commentItemImg.setImageResource(R.drawable.moren_touxiang);
        } else {
            ImageLoader.getInstance().displayImage("http://cdn.example/" + list_item.get(position).getFilepath(), holder.commentItemImg, ImageloaderUtil.getOptions(context), null);

        }


        return convertView;
    }

    /**
     * 刷新评论的ListView
     *
     * @param list
     */
    public void reloadData(List<getLiveCommentBean> list) {
        // The new list is kept by reference, so later changes the caller makes to it appear on the
        // next redraw.
        this.list_item = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView commentNickname; // 用户昵称
        TextView commentItemContent; // 评论内容
        CircleImageView commentItemImg;  // 评论用户头像
        TextView isbest; // 最佳评论的标志
        TextView tv_time;//评论时间
        TextView yuan;
    }

}
