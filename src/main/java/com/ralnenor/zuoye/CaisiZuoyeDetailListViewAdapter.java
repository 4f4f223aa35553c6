/*
 * Adapter that draws each comment on a work as a row showing its time, text, author name and
 * avatar. Rows are recycled through a ViewHolder kept in the view's tag. Avatars load
 * asynchronously with Universal Image Loader, using the display options from MyApplication.
 */
package com.ralnenor.zuoye;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN) 
public class CaisiZuoyeDetailListViewAdapter extends BaseAdapter {
     Context context;
     List<GetWorkDetailBean> list;
     MyApplication application;
	
	/**
	 * Keeps the given list by reference, so changes to it appear after notifyDataSetChanged; the
	 * application context must be a MyApplication for the cast to succeed.
	 */
	public CaisiZuoyeDetailListViewAdapter(Context context,List<GetWorkDetailBean> list){
		this.context=context;
		this.list=list;
		application = (MyApplication) context.getApplicationContext();
	}
	
	
	@Override
	public int getCount() {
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
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final int position = pos;
		if (convertView == null) {
			
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.caisizuoyedetail_listview, null);	
			
			holder.tv_zuoyedetail_review_time=(TextView)convertView.findViewById(R.id.tv_zuoyedetail_review_time);
			holder.tv_zuoyedetail_review_content=(TextView)convertView.findViewById(R.id.tv_zuoyedetail_review_content);
			holder.tv_zuoyedetail_review_teacher=(TextView)convertView.findViewById(R.id.tv_zuoyedetail_review_teacher);
			holder.image_zuoyedetail_review=(CircleImageView)convertView.findViewById(R.id.image_zuoyedetail_review);
			// The tag holds the position the row is currently bound to.
			holder.image_zuoyedetail_review.setTag(position);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
			holder.image_zuoyedetail_review.setTag(position);
		}
		
		GetWorkDetailBean bean=list.get(position);
		
		holder.tv_zuoyedetail_review_time.setText(bean.getCreatetime());
		holder.tv_zuoyedetail_review_content.setText(bean.getComment());
		
		// Only isAnonymous "0" shows the author's name and avatar; "1" shows an anonymous label
		// and the default image instead.
		if (list.get(position).getIsAnonymous().equals("0")) {
			holder.tv_zuoyedetail_review_teacher.setText(bean.getMemno());
			if (TextUtils.isEmpty(list.get(position).getMemimg())) {
				// Cancelling first stops a load started for this recycled view's earlier row from
				// replacing the default avatar when it finishes.
				ImageLoader.getInstance().cancelDisplayTask(holder.image_zuoyedetail_review);
				holder.image_zuoyedetail_review.setImageDrawable(null);
				holder.image_zuoyedetail_review.setBackgroundResource(R.drawable.moren_touxiang);
			} else if (position == (Integer) holder.image_zuoyedetail_review.getTag()) {
				ImageLoader.getInstance().displayImage(
						list.get(position).getMemimg(), holder.image_zuoyedetail_review, application.getOptions());
			}
			
		} else if (list.get(position).getIsAnonymous().equals("1")) {
			holder.tv_zuoyedetail_review_teacher.setText("匿名者");
			ImageLoader.getInstance().cancelDisplayTask(holder.image_zuoyedetail_review);
			holder.image_zuoyedetail_review.setImageDrawable(null);
			holder.image_zuoyedetail_review.setBackgroundResource(R.drawable.moren_touxiang);
		}
		
		
		return convertView;
	}

	
	/**
	 * Holds a row's views so that a recycled row skips the findViewById lookups.
	 */
	public class ViewHolder{
		TextView tv_zuoyedetail_review_time,tv_zuoyedetail_review_content,
		tv_zuoyedetail_review_teacher;
		CircleImageView image_zuoyedetail_review;
	}
	
}
