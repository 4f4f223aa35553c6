/*
 * BaseAdapter that shows each SelectClientBean as one row with getFund_cif_name as its text. New
 * rows are inflated only when there is nothing to recycle, and each row's TextView is cached in
 * its tag for reuse.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.SelectClientBean;

import java.util.List;

/**
 * Client list of the client picker: one client name per row.
 */
public class SelectClientAdapter extends BaseAdapter {
	Context context;
	/**
	 * Kept by reference. After the caller changes it, notifyDataSetChanged is needed before the
	 * list redraws.
	 */
	List<SelectClientBean> list;

	public SelectClientAdapter(Context context, List<SelectClientBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, which keeps the list blank instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the SelectClientBean itself, so a click handler can cast getItem's result to
		// read the chosen client.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position and carries no client identity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			// Inflated with a null parent, so the row root's layout params are ignored.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_selectclient_listview, null);
			textView = (TextView) convertView.findViewById(R.id.tv_client_name);
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		textView.setText(list.get(position).getFund_cif_name());
		return convertView;
	}
}
