/*
 * BaseAdapter that shows each DiagnosegroupModel as one row holding its fund name in a TextView.
 * Rows are recycled, and the TextView is kept in the row's tag, so findViewById runs only when a
 * row is first inflated.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.DiagnosegroupModel;

import java.util.List;

/**
 * Fixed left column of the portfolio analysis table: one fund name per DiagnosegroupModel, in the order of GroupAnalyzeRightAdapter's rows.
 */
public class GroupAnalyzeLeftAdapter extends BaseAdapter {
	Context context;
	/**
	 * Kept by reference. Edits to it show up only after notifyDataSetChanged, and the right-hand
	 * adapter must receive the same changes to keep the rows lined up.
	 */
	List<DiagnosegroupModel> list;

	public GroupAnalyzeLeftAdapter(Context context, List<DiagnosegroupModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position; it does not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			// Inflated without a parent, so layout params on the row layout's root are ignored.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_groupanalyze_left_listliew, null);
			textView = (TextView) convertView.findViewById(R.id.left_fundname);
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		textView.setText(list.get(position).getFund_name());
		return convertView;
	}
}
