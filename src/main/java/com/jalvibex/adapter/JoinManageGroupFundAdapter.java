/*
 * Shows GroupFundBean entries as rows with fund code, short name and amount, using the ViewHolder
 * pattern to reuse recycled rows. It registers no listeners and has no method to replace data, so
 * the constructor's list is the one shown. Any change to that list appears only after the caller
 * calls notifyDataSetChanged.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.GroupFundBean;

import java.util.List;

public class JoinManageGroupFundAdapter extends BaseAdapter {

	Context context;
	List<GroupFundBean> list;

	public JoinManageGroupFundAdapter(Context context, List<GroupFundBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_diagnose_joinmanage_listview, null);
			holder = new ViewHolder();
			holder.tv_fundcode = (TextView) convertView
					.findViewById(R.id.tv_fundcode);
			holder.tv_fundabbreviation = (TextView) convertView
					.findViewById(R.id.tv_fundabbreviation);
			holder.tv_investmoney = (TextView) convertView
					.findViewById(R.id.tv_investmoney);
			// Storing the holder in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The bean is fetched after the holder is resolved, so each bind writes the current
		// position's values into reused views.
		GroupFundBean bean = list.get(position);

		holder.tv_fundcode.setText(bean.getFund_code());
		holder.tv_fundabbreviation.setText(bean.getFund_short_name());
		holder.tv_investmoney.setText(bean.getFund_amt());
		return convertView;
	}

	class ViewHolder {
		TextView tv_fundcode;
		TextView tv_fundabbreviation;
		TextView tv_investmoney;
	}
}
