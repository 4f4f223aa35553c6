/*
 * Fills the left column of a performance ranking, showing each PerformancerankingLeftBean's name
 * and ranking in a row. reloadData replaces the list and redraws.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.galrero.bean.PerformancerankingLeftBean;

import java.util.List;

public class PerformancerankingLeftAdapter extends BaseAdapter {
	Context context;
	List<PerformancerankingLeftBean> list;
	public PerformancerankingLeftAdapter(Context context,List<PerformancerankingLeftBean> list){
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
		// A null list produces no rows.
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
		TextView textview_name,textview_ranking;
		LinearLayout linearlayout;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when none is recycled; the ViewHolder stored as the tag keeps the
		// looked-up views for reuse.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.performanceranking_left, null);
			holder = new ViewHolder();
			holder.textview_name=(TextView) convertView.findViewById(R.id.textview_name);
			holder.textview_ranking=(TextView) convertView.findViewById(R.id.textview_ranking);
			holder.linearlayout=(LinearLayout) convertView.findViewById(R.id.linearlayout);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Name and ranking are rewritten on every bind, so recycled rows never keep an earlier
		// entry's values.
		PerformancerankingLeftBean bean=list.get(position);
		holder.textview_name.setText(bean.getName());
		holder.textview_ranking.setText(bean.getRanking());
		return convertView;
	}
	/**
	 * Takes the new list reference as is and redraws every row through notifyDataSetChanged.
	 */
	public void reloadData(List<PerformancerankingLeftBean> list){
		this.list=list;
		notifyDataSetChanged();
	}

}
