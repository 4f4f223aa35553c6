/*
 * Supplies rows for a popup list of title strings and highlights at most one row. The row whose
 * index equals selectItem gets the theme text color and a visible tinted marker; every other row
 * gets the default text color and a hidden marker.
 */
package com.zenvafen.kecheng;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;

public class PopListviewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	String[] title;
	Context context;
	int position_item;
	ChangeColorUtil changeColorUtil;

	public PopListviewAdapter(String[] title, Context context) {
		this.inflater = LayoutInflater.from(context);
		this.title = title;
		this.context = context;

		changeColorUtil = new ChangeColorUtil(context);
	}

	/**
	 * -1 matches no position, so nothing is highlighted until setSelectItem supplies an index.
	 */
	private int selectItem = -1;

	@Override
	public int getCount() {
		return title.length;
	}

	@Override
	public Object getItem(int position) {
		return title.length;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A recycled view reuses its holder, so both the title and the marker state are reset
		// below on every call.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_caisicourse_listview_popitem, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_theme_post);
			holder.tv_red = (TextView) convertView.findViewById(R.id.tv_red);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(title[position]);
		// The marker background is rebuilt on every bind by decoding the drawable and tinting it
		// with the three components from rgb(). It is set even while hidden, so a recycled row is
		// ready when it becomes selected.
		holder.tv_red.setBackground(Util.ChangeBitmap(BitmapFactory
				.decodeResource(context.getResources(), R.drawable.quan_red),
				changeColorUtil.rgb()[0], changeColorUtil.rgb()[1],
				changeColorUtil.rgb()[2]));

		// 如果点击 则变色
		if (position == selectItem) {

			holder.tv_red.setVisibility(View.VISIBLE);
			holder.title.setTextColor(changeColorUtil.color());
		} else {
			holder.title
					.setTextColor(context.getResources().getColor(R.color.text));
			holder.tv_red.setVisibility(View.GONE);

		}
		return convertView;
	}

	/**
	 * Only stores the index. Rows change on their next getView, so callers call
	 * notifyDataSetChanged to see the change.
	 */
	public void setSelectItem(int index) {
		selectItem = index;
	}

	class ViewHolder {
		public TextView title;
		public TextView tv_red;
	}
}
