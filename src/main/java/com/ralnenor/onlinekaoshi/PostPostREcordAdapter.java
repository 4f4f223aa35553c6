/*
 * Lists finished paper records, one row each, showing the exam name, the time used as hours,
 * minutes and seconds, and the hand-in time. Rows are recycled through a Viewholder kept in each
 * view's tag.
 */
package com.ralnenor.onlinekaoshi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;

import java.util.List;

public class PostPostREcordAdapter extends BaseAdapter{
 

	Context context;
	List<GetClassPaperListBean> list;
	public PostPostREcordAdapter(Context context,List<GetClassPaperListBean> list){
		this.context=context;
		this.list=list;

	}
	/**
	 * Holds the bean bound most recently in getView; it is overwritten on every call.
	 */
	GetClassPaperListBean bean;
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
	public View getView(int position , View convertView, ViewGroup parent) {
		Viewholder viewholder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.postpostrecord_listview, null);
			viewholder=new Viewholder();
			viewholder.tv_record_score=(TextView) convertView.findViewById(R.id.tv_record_score);
			viewholder.tv_record_user_time=(TextView) convertView.findViewById(R.id.tv_record_user_time);
			viewholder.tv_record_date=(TextView) convertView.findViewById(R.id.tv_record_date);
			convertView.setTag(viewholder);
		}else{
			viewholder=(Viewholder) convertView.getTag();
		}
		 bean=list.get(position);
		 // The view named for the score actually receives the exam name.
		 viewholder.tv_record_score.setText(bean.getExam_name());
		 // use_time must be a whole number of seconds in decimal text; anything else makes
		 // Integer.parseInt throw NumberFormatException.
		 int use_time_for_int=Integer.parseInt(bean.getUse_time());//使用的时间
		 // The value is split into hours, minutes and seconds without zero padding; for example,
		 // 3725 gives 3725/60/60 = 1, 3725/60%60 = 2 and 3725%60 = 5, shown as "1 :2 :5".
		 viewholder.tv_record_user_time.setText(use_time_for_int/60/60+" :"+use_time_for_int/60%60+" :"+use_time_for_int%60);
		 viewholder.tv_record_date.setText(bean.getHandtime());
		return convertView;
	}
	   class Viewholder{
		   TextView tv_record_score;
		   TextView tv_record_user_time;
		   TextView tv_record_date;
		}
}
