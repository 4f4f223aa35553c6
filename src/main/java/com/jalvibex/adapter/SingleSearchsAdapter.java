/*
 * Shows fuzzy search results, each a HashMap with fund_short_name, fund_code and fund_type keys.
 * It uses the same row layout as the search list but hides the follow icon. Rows are reused
 * through a ViewHolder tag kept in a field that each getView call rewrites.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;

import java.util.HashMap;
import java.util.List;

/**
 * 模糊查询
 * 
 */
public class SingleSearchsAdapter extends BaseAdapter {

	Context context;
	List<HashMap<String, Object>> list;
	ViewHolder holder;

	public SingleSearchsAdapter(Context context,
			List<HashMap<String, Object>> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must not be null; unlike some adapters, there is no guard here.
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_single_search_listview, null);
			holder = new ViewHolder();
			holder.tv_search_fundname = (TextView) convertView
					.findViewById(R.id.tv_search_fundname);
			holder.tv_search_fundcode = (TextView) convertView
					.findViewById(R.id.tv_search_fundcode);
			holder.tv_search_fundtype = (TextView) convertView
					.findViewById(R.id.tv_search_fundtype);
			holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
			holder.image_add = (TextView) convertView
					.findViewById(R.id.image_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map = list.get(position);
		// Each of the three keys must map to a non-null value; a missing key yields null, and
		// toString on it throws NullPointerException.
		holder.tv_search_fundname.setText(map.get("fund_short_name").toString());
		holder.tv_search_fundcode.setText(map.get("fund_code").toString());
		holder.tv_search_fundtype.setText(map.get("fund_type").toString());
		// GONE hides the icon and frees its space. tv_add is left at whatever visibility the
		// layout gives it.
		holder.image_add.setVisibility(View.GONE);
		return convertView;
	}

	class ViewHolder {
		TextView tv_search_fundname, tv_search_fundcode, tv_search_fundtype,
				tv_add, image_add;
	}

}
