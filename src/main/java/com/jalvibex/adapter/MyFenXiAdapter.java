/*
 * Binds MyfxModel financial products to rows showing name, amount, period, two percentage rates,
 * profit and a collection-period text. Recycled rows are reused through a ViewHolder kept in the
 * row tag, and every field is rewritten on each bind so no stale values from an earlier position
 * remain.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.MyfxModel;

import java.util.List;

public class MyFenXiAdapter extends BaseAdapter {
	Context context;
	List<MyfxModel> list;
	/**
	 * Kept as a field rather than a local, it always refers to the holder of the row bound most
	 * recently.
	 */
	ViewHolder holder;

	public MyFenXiAdapter(Context context, List<MyfxModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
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
		// Read before the recycle check; an out-of-range position throws here, before any view
		// work.
		MyfxModel model=list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.acrivity_myfx, null);
			holder = new ViewHolder();

			holder.cp_name = (TextView) convertView.findViewById(R.id.cp_name);
			holder.tv_deadline = (TextView) convertView
					.findViewById(R.id.tv_deadline);
			holder.tv_years_yield = (TextView) convertView
					.findViewById(R.id.tv_years_yield);
			holder.tv_reality_years_yield = (TextView) convertView
					.findViewById(R.id.tv_reality_years_yield);
			holder.tv_realization_earnings = (TextView) convertView
					.findViewById(R.id.tv_realization_earnings);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_recruitment_interval=(TextView) convertView.findViewById(R.id.tv_recruitment_interval);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.cp_name.setText(model.getFinancial_name());
		// The amount gets a fixed prefix and the 元 suffix, e.g. "5000" becomes "金额:5000元"; a null
		// amount is printed as "null" by string concatenation.
		holder.tv_money.setText("金额:" + model.getAmt()+"元");
		holder.tv_deadline.setText(model.getPeriod());
		// The raw rate string gets only a % suffix, e.g. "4.5" becomes "4.5%"; no number parsing
		// or rounding is done.
		holder.tv_years_yield.setText(model.getRate0()+"%");
		holder.tv_reality_years_yield.setText(model.getRate()+"%");
		holder.tv_realization_earnings.setText(model.getProfit());
		// Starts with a comma and wraps getMuji between a fixed prefix and the 天 suffix, e.g. 30
		// becomes ",募集期:30天".
		holder.tv_recruitment_interval.setText(",募集期:"+model.getMuji()+"天");
		return convertView;
	}

	class ViewHolder {
		TextView cp_name;
		TextView tv_deadline;
		TextView tv_years_yield;
		TextView tv_reality_years_yield;
		TextView tv_realization_earnings;
		TextView tv_money;
		TextView tv_recruitment_interval;
	}

}
