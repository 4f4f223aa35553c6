/*
 * Shows one row per SingleProductModel with its type, period, rate and profit, and reuses rows
 * through a ViewHolder tag. The holder lives in a field that each getView call overwrites, so it
 * only refers to the row being bound at that moment.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.SingleProductModel;

import java.util.List;

public class SingleProductAdapter extends BaseAdapter {

	Context context;
	List<SingleProductModel> list;
	ViewHolder holder;
	public SingleProductAdapter(Context context,  List<SingleProductModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view never asks getItem or getView for a
		// position.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_singleproduct_analyze_product, null);
			holder = new ViewHolder();
			holder.tv_type=(TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_period=(TextView) convertView.findViewById(R.id.tv_period);
			holder.tv_rate0=(TextView) convertView.findViewById(R.id.tv_rate0);
			holder.tv_profit=(TextView) convertView.findViewById(R.id.tv_profit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every text is set on each bind, so a recycled row shows only the current model's values.
		SingleProductModel singleProductModel = list.get(position);
		holder.tv_type.setText(singleProductModel.getType());
		holder.tv_period.setText(singleProductModel.getPeriod());
		// The rate gets a percent sign by string concatenation; for example a rate of 4.25 shows
		// as "4.25%".
		holder.tv_rate0.setText(singleProductModel.getRate0()+"%");
		holder.tv_profit.setText(singleProductModel.getProfit());
		return convertView;
	}
	class ViewHolder{
		TextView tv_type,tv_period,tv_rate0,tv_profit;
	}
}
