/*
 * Shows a list of plain strings, one per row, in a single-TextView layout, and reuses rows through
 * a Viewholder tag. The caller's own list is kept by reference, so edits to it appear once the
 * list view refreshes.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;

import java.util.List;

public class ZXAdapter extends BaseAdapter {

	Context context;
	List<String> list;

	public ZXAdapter(Context context, List<String> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must not be null, since there is no guard here.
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
		Viewholder viewholder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_zd_item, null);
			viewholder = new Viewholder();
			viewholder.textview = (TextView) convertView.findViewById(R.id.textview);
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (Viewholder) convertView.getTag();
		}
		// The text is set on every bind, so a recycled row always shows the string at its current
		// position.
		viewholder.textview.setText(list.get(position));
		return convertView;
	}

	class Viewholder {
		TextView textview;
	}

}
