/*
 * Binds BroadCastBean items to report_item rows, filling three TextViews per row from title,
 * createtime and content. A ViewHolder stored in the view tag caches the three lookups, so they
 * happen only when a row is first inflated.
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
 * The sandbox battle reports and notices: title, time and text of each.
 */
public class ReportAdapter extends BaseAdapter {
	Context context;
	/**
	 * The list is shared by reference with the caller, and a null list gives zero rows.
	 */
	List<BroadCastBean> list;

	public ReportAdapter(Context context, List<BroadCastBean> list) {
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

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView report_title, report_time, report_content;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.report_item, null);
			holder = new ViewHolder();
			holder.report_title = (TextView) convertView.findViewById(R.id.report_title);
			holder.report_time = (TextView) convertView.findViewById(R.id.report_time);
			holder.report_content = (TextView) convertView.findViewById(R.id.report_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All three texts are reset on every bind so a recycled row never keeps the previous
		// report's text; the bean's fields start at "", so an unset one shows blank.
		BroadCastBean bean = list.get(position);
		holder.report_title.setText(bean.getTitle());
		holder.report_time.setText(bean.getCreatetime());
		holder.report_content.setText(bean.getContent());
		return convertView;
	}
}
