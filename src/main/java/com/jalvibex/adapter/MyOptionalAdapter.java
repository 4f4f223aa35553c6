/*
 * Binds MyChooseModel funds to rows with name and code, unit net value with its date, daily and
 * year-to-date returns colored by sign, a warning icon and a pin icon. A tap on the warning icon
 * passes the row position and the icon to the updataList callback supplied at construction.
 * setData swaps the list and refreshes, and every value and visibility is reset on each bind so
 * recycled rows carry no stale state.
 */
package com.jalvibex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.MyChooseModel;

import java.util.List;

public class MyOptionalAdapter extends BaseAdapter {

	Context context;
	List<MyChooseModel> list;

	/**
	 * Holds the row being bound; each getView call overwrites it.
	 */
	MyChooseModel bean_right;
	updataList lists;

	public MyOptionalAdapter(Context context, List<MyChooseModel> list,
			updataList lists) {
		this.context = context;
		this.list = list;
		this.lists = lists;

	}

	@Override
	public int getCount() {
		// There is no null check here, so the list must be non-null from construction and through
		// setData.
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Fetched before the recycle check, so an invalid position throws before any inflation.
		bean_right = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_single_right_horizontal_listview, null);
			holder.tv_netvalue = (TextView) convertView
					.findViewById(R.id.tv_netvalue);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_change = (TextView) convertView
					.findViewById(R.id.tv_change);
			holder.tv_since = (TextView) convertView.findViewById(R.id.tv_since);
			holder.jing_iv = (ImageView) convertView.findViewById(R.id.jing_iv);

			holder.left_fundname = (TextView) convertView
					.findViewById(R.id.left_fundname);
			holder.left_fundcode = (TextView) convertView
					.findViewById(R.id.left_fundcode);
			holder.ding_iv = (ImageView) convertView.findViewById(R.id.ding_iv);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.left_fundname.setText(bean_right.getFund_short_name());
		holder.left_fundcode.setText("(" + bean_right.getFund_code() + ")");
		holder.tv_netvalue.setText(bean_right.getUnit_net());
		// The fund date is placed inside a fixed label, giving 净值(date).
		holder.tv_time.setText("净值(" + bean_right.getFund_date() + ")");
		// The sign is read from the text: "-0.35" gets lv_fund, while "0.00" and positive values
		// get red_fund because zero is not handled separately.
		if (bean_right.getDaily_return_rate().contains("-")) {
			holder.tv_change.setTextColor(context.getResources().getColor(
					R.color.lv_fund));
		} else {
			holder.tv_change.setTextColor(context.getResources().getColor(
					R.color.red_fund));
		}

		if (bean_right.getThis_year().contains("-")) {
			holder.tv_since.setTextColor(context.getResources().getColor(
					R.color.lv_fund));
		} else {
			holder.tv_since.setTextColor(context.getResources().getColor(
					R.color.red_fund));
		}
		// The texts are set after the colors and get only a % suffix, e.g. "-0.35" becomes
		// "-0.35%".
		holder.tv_change.setText(bean_right.getDaily_return_rate() + "%");
		holder.tv_since.setText(bean_right.getThis_year() + "%");
		// The warning icon uses GONE and takes no space when hidden; getWarn_num must be non-null.
		if (list.get(position).getWarn_num().equals("0")) {
			holder.jing_iv.setVisibility(View.GONE);
		} else {
			holder.jing_iv.setVisibility(View.VISIBLE);
		}
		// The pin uses INVISIBLE, so it keeps its space and the row layout does not shift;
		// getIs_top must be non-null.
		if (list.get(position).getIs_top().equals("0")) {
			holder.ding_iv.setVisibility(View.INVISIBLE);
		} else {
			holder.ding_iv.setVisibility(View.VISIBLE);
		}
		// Re-created on each bind so the callback receives the position currently shown in this
		// recycled row.
		holder.jing_iv
				.setOnClickListener(new setOnClickListener(context, position,
						holder.jing_iv));
		return convertView;
	}

	class ViewHolder {
		TextView tv_netvalue;
		TextView tv_time;
		TextView tv_change;
		TextView tv_since;
		ImageView jing_iv;

		TextView left_fundname;
		TextView left_fundcode;
		ImageView ding_iv;
	}

	class setOnClickListener implements View.OnClickListener {
		Context context;
		int position;
		ImageView imageView;

		public setOnClickListener(Context context, int position,
				ImageView imageView) {
			super();
			this.context = context;
			this.position = position;
			this.imageView = imageView;
		}

		@Override
		public void onClick(View v) {
			// Delegates to the callback; no list or view state changes here.
			lists.updataAdapter(position, imageView);
		}

	}

	public interface updataList {
		void updataAdapter(int position, ImageView imageView);
	}

	/**
	 * Replaces the list and rebinds; passing null would make getCount throw.
	 */
	public void setData(List<MyChooseModel> list) {

		this.list = list;
		notifyDataSetChanged();
	}
}
