/*
 * Shows MessageGetModel items as two-text rows of activity_live_item and reuses rows through a
 * ViewHolder stored as the view tag. getView colors the second text by message type and fills both
 * texts from the send and get messages; reloadData swaps the list and redraws.
 */
package com.weltevel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltevel.R;
import com.weltevel.model.MessageGetModel;

import java.util.List;

public class LiveListAdapter extends BaseAdapter{
	
	List<MessageGetModel> list;
	Context context;
	
	public LiveListAdapter(Context context,List<MessageGetModel> list) {
		this.context=context;
		this.list=list;
		
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return list == null ? 0 : list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_live_item, null);
			holder = new ViewHolder();
			holder.teacher_name_item= (TextView) convertView.findViewById(R.id.teacher_name_item);
			holder.teacher_infor_item = (TextView) convertView.findViewById(R.id.teacher_infor_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Type "2" uses pink and "1" white; other types keep the recycled row's color. getType
		// must be non-null.
		if(list.get(position).getType().equals("2")){
			holder.teacher_infor_item.setTextColor(Color.parseColor("#fa5fba"));
		}else if(list.get(position).getType().equals("1")){
			holder.teacher_infor_item.setTextColor(Color.parseColor("#ffffff"));
		}
		
		holder.teacher_name_item.setText(list.get(position).getSendMessage());
		holder.teacher_infor_item.setText(list.get(position).getGetMessage());
		
		return convertView;
	}
	/**
	 * Replaces the list reference and redraws; null empties the list through getCount.
	 */
	public void reloadData(List<MessageGetModel> newList) {
		this.list = newList;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView  teacher_name_item,teacher_infor_item;
	}
}
