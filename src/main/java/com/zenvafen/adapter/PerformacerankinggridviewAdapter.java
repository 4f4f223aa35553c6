/*
 * Shows each PerformancerankingLeftBean's total performance as a single number in a grid cell,
 * formatted without grouping separators or trailing zeros. reloadData swaps the list and redraws.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.galrero.bean.PerformancerankingLeftBean;

import java.text.NumberFormat;
import java.util.List;

/**
 * Suppresses the lint warning raised by the new Double constructor in getView.
 */
@SuppressLint("UseValueOf")
public class PerformacerankinggridviewAdapter extends BaseAdapter {
	Context context;
	List<PerformancerankingLeftBean> list;
	public PerformacerankinggridviewAdapter(Context context,List<PerformancerankingLeftBean> list){
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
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
		TextView textview_number;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview, null);
			holder = new ViewHolder();
			holder.textview_number=(TextView) convertView.findViewById(R.id.textview_number);
			
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		PerformancerankingLeftBean bean=list.get(position);
		Double de=new Double(bean.getSum_perform()); 
		// The default-locale NumberFormat keeps at most three fraction digits. With grouping off,
		// 12345.50 shows as 12345.5 rather than 12,345.5, 2.0 shows as 2, and 1.23456 shows as
		// 1.235.
		NumberFormat nf=NumberFormat.getInstance();//去掉浮点数后面多余的零
		 nf.setGroupingUsed(false); 
		 holder.textview_number.setText(nf.format(de)); 
		return convertView;
	}
	/**
	 * Replaces the list reference and redraws every cell.
	 */
	public void reloadData(List<PerformancerankingLeftBean> list){
		this.list=list;
		notifyDataSetChanged();
	}

}
