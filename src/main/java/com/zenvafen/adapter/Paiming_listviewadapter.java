/*
 * Shows rows of four text columns for a performance listing, copying the four fields of each
 * Paiming_listviewbean into the matching TextViews in the same order.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.galrero.bean.Paiming_listviewbean;

import java.util.List;

/**
 * 绩效的适配器
 */
public class Paiming_listviewadapter extends BaseAdapter {
	Context context;
	List<Paiming_listviewbean> list;
	public Paiming_listviewadapter(Context context,List<Paiming_listviewbean> list){
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows.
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
		TextView textview_one,textview_two,textview_three,textview_four;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates a row only when no recycled view is offered; otherwise the holder stored in its
		// tag gives the four TextViews without further lookups.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.paiming_listview, null);
			holder = new ViewHolder();
			holder.textview_one=(TextView) convertView.findViewById(R.id.textview_one);
			holder.textview_two=(TextView) convertView.findViewById(R.id.textview_two);
			holder.textview_three=(TextView) convertView.findViewById(R.id.textview_three);
			holder.textview_four=(TextView) convertView.findViewById(R.id.textview_four);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Every column is rewritten on each bind, so a recycled row shows nothing from its
		// previous item.
		Paiming_listviewbean bean=list.get(position);
		holder.textview_one.setText(bean.getTextview_one());
		holder.textview_two.setText(bean.getTextview_two());
		holder.textview_three.setText(bean.getTextview_three());
		holder.textview_four.setText(bean.getTextview_four());
		return convertView;
	}

}
