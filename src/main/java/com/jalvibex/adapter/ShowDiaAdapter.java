/*
 * Shows a list of strings, one per row in a popup-item layout, using a ViewHolder kept in the row
 * tag. Every row's background is repainted with SkinPackageUtil's current skin color on each bind,
 * so rows follow the skin whenever the list is rebound.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.utils.SkinPackageUtil;

import java.util.List;

public class ShowDiaAdapter extends BaseAdapter {
	Context context;
	List<String> list;

	public ShowDiaAdapter(Context context, List<String> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// There is no null check, so the list must be non-null.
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
					R.layout.activity_pupup_item, null);
			viewholder = new Viewholder();
			viewholder.textview = (TextView) convertView
					.findViewById(R.id.textview);
			convertView.setTag(viewholder);
		} else {
			viewholder = (Viewholder) convertView.getTag();
		}

		// Each string is shown as is, with no formatting.
		viewholder.textview.setText(list.get(position));
		// Set on every bind so recycled rows also pick up the current skin color.
		viewholder.textview.setBackgroundColor(SkinPackageUtil.getSkin_color());
		return convertView;
	}

	class Viewholder {
		TextView textview;
	}
}
