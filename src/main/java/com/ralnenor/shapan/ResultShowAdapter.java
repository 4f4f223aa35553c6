/*
 * Lists ResultModel entries by result_name only, one resultshow_item row each. The round_order and
 * title values are carried in the list but never shown. Rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.ralnenor.shapan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;

import java.util.List;

/**
 * The sandbox's finished rounds: one row per round result; tapping a row opens its chart.
 */
public class ResultShowAdapter extends BaseAdapter {
	Context context;
	List<ResultModel> list;

	public ResultShowAdapter(Context context, List<ResultModel> list) {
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

	/**
	 * The position doubles as the id, so ids change whenever the list is reordered.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView item_name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.resultshow_item, null);
			holder = new ViewHolder();
			holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the name is rebound, and since it is the row's single text, this one setText fully
		// refreshes a recycled row.
		holder.item_name.setText(list.get(position).getResult_name());
		return convertView;
	}
}
