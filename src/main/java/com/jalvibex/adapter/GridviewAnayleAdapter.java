/*
 * BaseAdapter that shows each JjxzhlxModel as one TextView holding its fund name. getView inflates
 * the cell layout only when there is no view to recycle. It keeps the TextView in the view's tag,
 * so recycled cells skip findViewById.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.JjxzhlxModel;

import java.util.List;

/**
 * Header row of the fund similarity matrix: one fund name per 120dp column, in the order of the matrix columns.
 */
public class GridviewAnayleAdapter extends BaseAdapter {
	Context context;
	/**
	 * Held by reference, not copied. After changing the list, call notifyDataSetChanged so the
	 * grid redraws.
	 */
	List<JjxzhlxModel> list;

	public GridviewAnayleAdapter(Context context, List<JjxzhlxModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView index the list directly and are only
		// reached for positions below this count.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			// Inflated with a null parent, so the layout root's own layout params are dropped and
			// the parent applies its defaults.
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_anayle, null);
			textView = (TextView) convertView.findViewById(R.id.tv_gridview_anayle);
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		textView.setText(list.get(position).getFund_name());
		return convertView;
	}
}
