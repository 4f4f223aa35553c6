/*
 * Adapts a list of question-type groups into rows showing an icon for the group's qsttype code,
 * the group's name and its collect_num count. Inflated rows are recycled: each row stores a
 * ViewHolder in its tag, so findViewById runs only when a row is first created.
 */
package com.ralnenor.onlinekaoshi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.kecheng.GetPracQuesBean;

import java.util.List;

public class PostCollectAdapter extends BaseAdapter{

	Context context;
	List<GetPracQuesBean> list;
	/**
	 * Keeps the caller's list reference, so changes made to that list show up after
	 * notifyDataSetChanged.
	 */
	public PostCollectAdapter(Context context,List<GetPracQuesBean> list){
		
		this.context=context;
		this.list=list;
	}
	public class ViewHolder{
		TextView myradio;
		TextView tv_myradio;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.postcollect_listview, null);
			holder=new ViewHolder();
			holder.myradio=(TextView) convertView.findViewById(R.id.myradio);
			holder.tv_myradio=(TextView) convertView.findViewById(R.id.tv_myradio);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		GetPracQuesBean bean=list.get(position);
		// Codes "1" to "4" map to drawale indexes 0 to 3; for example, "3" uses drawale[2]. Any
		// other code skips setimage, so a recycled row keeps whatever icon it last showed.
		String question_type_bean=bean.getQsttype().toString();
		if(question_type_bean.equals("1")){
			setimage(drawale[0], holder.myradio);
		}else if(question_type_bean.equals("2")){
			setimage(drawale[1], holder.myradio);
		}else if(question_type_bean.equals("3")){
			setimage(drawale[2], holder.myradio);
		}else if(question_type_bean.equals("4")){
			setimage(drawale[3], holder.myradio);
		}
		holder.myradio.setText(bean.getQsttype_name().toString());
		holder.tv_myradio.setText(bean.getCollect_num().toString());
		return convertView;
	}
	
	/**
	 * Order matters: index i must hold the icon for code i+1.
	 */
	int [] drawale={
			R.drawable.dan_three,
			R.drawable.duo_three,
			R.drawable.jianda_three,
			R.drawable.panduan,		
	};
	/**
	 * setCompoundDrawables draws nothing sensible unless the drawable has bounds, so they are set
	 * here to the drawable's minimum width and height.
	 */
	public void setimage(int drawableId,TextView view){
		Drawable drawable_one=context.getResources().getDrawable(drawableId);
		drawable_one.setBounds(0, 0, drawable_one.getMinimumWidth(), drawable_one.getMinimumHeight());
		view.setCompoundDrawables(drawable_one, null, null, null);		
	}
	
}
