/*
 * Lists result items, showing each one's result name in a single TextView per row. Inflated rows
 * are reused through a view holder kept as the row's tag.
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

public class ResultAdapter  extends BaseAdapter {
	Context context; // 上下文
	List<sandMyGroupPageListModel> list;// 数据集合
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param list
	 *            数据集合
	 */
	public ResultAdapter(Context context, List<sandMyGroupPageListModel> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * A null list counts as empty, so the ListView asks for no rows. getItem and getView index the
	 * list directly because they are only called for positions below this count.
	 */
	@Override
	public int getCount() {
		// 返回集合长度
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// 返回Item对象
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder viewHolder = null;
		// Inflation happens only when no recycled row is supplied. The holder caches the TextView
		// so findViewById runs once per row view. Inflating with a null parent means no parent
		// layout params are applied to the row root.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_groupname_result_listview, null);
			viewHolder = new Viewholder();
			// 从converView中拿view
			viewHolder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
			convertView.setTag(viewHolder);
		} else {
			// 从ViewHolder拿出来
			viewHolder = (Viewholder) convertView.getTag();
		}
		sandMyGroupPageListModel information = list.get(position);
		viewHolder.tv_result.setText(information.getResult_name());
		return convertView;
	}

	/**
	 * Stored with setTag on each inflated row and read back with getTag when the row is recycled.
	 */
	class Viewholder {
		TextView tv_result;
		
	}
}
