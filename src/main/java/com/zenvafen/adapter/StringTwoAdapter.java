/*
 * Lists post names by inflating string_two_item once per recycled row and filling its textview
 * with each item's job_name.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.galrero.bean.CompilePostBean;

import java.util.List;

/**
 * The group's posts in the post-picking popup: one row per post name.
 */
public class StringTwoAdapter extends BaseAdapter {
	Context context;
	List<CompilePostBean> list;

	public StringTwoAdapter(Context context, List<CompilePostBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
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

	class ViewHolder {
		TextView textview;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The row is inflated without a parent, so layout parameters set on the item's root in
			// XML are not applied to it.
			convertView = LayoutInflater.from(context).inflate(R.layout.string_two_item, null);
			holder = new ViewHolder();
			holder.textview = (TextView) convertView.findViewById(R.id.textview);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so findViewById does not run again.
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is set on every bind, because a reused row still shows the post of the position
		// it held before.
		holder.textview.setText(list.get(position).getJob_name());
		return convertView;
	}
}
