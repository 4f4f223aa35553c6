/*
 * Feeds a list view with one row per string in the given list, inflating wenjian_list_item and
 * writing the string into its wenjian_name text view. Rows are recycled: a new row gets a
 * ViewHolder stored as its tag, and a reused row reads that holder back instead of looking the
 * view up again.
 */
package com.ralnenor.zuoye;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;

import java.util.List;

/**
 * The files found on storage, one row per file name; tapping a row (WenJianListActivity) picks it.
 */
public class WenJianAdapter extends BaseAdapter {
	Context context;
	List<String> list;

	public WenJianAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView, which index the list directly,
		// are only reached for positions below this count.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	class ViewHolder {
		TextView wenjian_name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.wenjian_list_item, null);
			holder = new ViewHolder();
			holder.wenjian_name = (TextView) convertView.findViewById(R.id.wenjian_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.wenjian_name.setText(list.get(position));
		return convertView;
	}
}
