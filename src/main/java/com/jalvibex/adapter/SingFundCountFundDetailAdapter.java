/*
 * Binds SingFundCountBean entries to rows that show a time, an input amount and a net value, and
 * reuses rows through a ViewHolder tag. reloadData swaps in a new list reference and calls
 * notifyDataSetChanged, so the list view asks for the count and the rows again.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.SingFundCountBean;

import java.util.ArrayList;
import java.util.List;

public class SingFundCountFundDetailAdapter extends BaseAdapter {

	Context context;
	/**
	 * The constructor overwrites this empty list with the caller's list, so getCount works on that
	 * argument, which must not be null.
	 */
	List<SingFundCountBean> list = new ArrayList<SingFundCountBean>();

	public SingFundCountFundDetailAdapter(Context context,
			List<SingFundCountBean> list) {
		this.context = context;
		this.list = list;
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.funddetail_listview, null);
			holder = new ViewHolder();
			holder.funddetail_time = (TextView) convertView
					.findViewById(R.id.funddetail_time);
			holder.tv_fundinput = (TextView) convertView
					.findViewById(R.id.tv_fundinput);
			holder.tv_net_value = (TextView) convertView
					.findViewById(R.id.tv_net_value);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// All three texts are set on every call, so a reused row never keeps values from the item
		// it showed before.
		holder.funddetail_time.setText(list.get(position).getFunddetail_time());
		holder.tv_fundinput.setText(list.get(position).getTv_fundinput());
		holder.tv_net_value.setText(list.get(position).getTv_net_value());
		return convertView;
	}

	public class ViewHolder {
		TextView funddetail_time, tv_fundinput, tv_net_value;
		View line_two;
	}

	/**
	 * The new list is held by reference, not copied, so later edits the caller makes to it show
	 * after the next refresh.
	 */
	public void reloadData(List<SingFundCountBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
