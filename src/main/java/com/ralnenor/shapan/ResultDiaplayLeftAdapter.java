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
 * The left menu of the round results: one row per result table. The selected row is highlighted.
 */
public class ResultDiaplayLeftAdapter extends BaseAdapter {
	Context context;
	List<String> list;
	private int selectItem = -1;

	public ResultDiaplayLeftAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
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
		TextView left_name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.resultdisplay_left_item, null);
			holder = new ViewHolder();
			holder.left_name = (TextView) convertView.findViewById(R.id.left_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.left_name.setText(list.get(position));
		if (position == selectItem) {
			holder.left_name.setBackgroundColor(0xffffffff);
			holder.left_name.setTextColor(0xffe83b3b);
		} else {
			holder.left_name.setBackgroundColor(0xfff2f2f2);
			holder.left_name.setTextColor(0xff333333);
		}
		return convertView;
	}
}
