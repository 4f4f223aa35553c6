/*
 * Lists SingleProductModel products by name. Tapping a row's image_compile opens
 * ProductdetailsActivity with that product's period, rate, amount, collection days and name as
 * extras. When type is "1", image_compile1 is shown and taps on my_relative go to the
 * changeTextBac callback with the position and that view; otherwise image_compile1 is hidden.
 * transmove switches which of the two views is visible on the holder most recently bound.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.activity.ProductdetailsActivity;
import com.jalvibex.model.SingleProductModel;

import java.util.List;

public class MyProductFragmentAdapter extends BaseAdapter {
	Context context;
	List<SingleProductModel> list;
	/**
	 * A field so transmove can reach it; it points to the holder of the last row getView bound and
	 * is null until the first bind.
	 */
	ViewHolder holder;
	/**
	 * Fixed at construction and compared with "1" on every bind, so it must be non-null.
	 */
	String type;
	changeTextBac textBac;

	public MyProductFragmentAdapter(Context context,
			List<SingleProductModel> list, String type, changeTextBac textBac) {
		super();
		this.context = context;
		this.list = list;
		this.type = type;
		this.textBac = textBac;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_product_my_listview, null);
			holder = new ViewHolder();
			holder.tv_product_name = (TextView) convertView
					.findViewById(R.id.tv_product_name);
			holder.relative_listview = (RelativeLayout) convertView
					.findViewById(R.id.relative_listview);
			holder.image_compile1 = (TextView) convertView
					.findViewById(R.id.image_compile1);
			holder.image_compile = (TextView) convertView
					.findViewById(R.id.image_compile);
			holder.my_relative = (RelativeLayout) convertView
					.findViewById(R.id.my_relative);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Rebound on each call so the detail screen opens for the row's current position.
		holder.image_compile.setOnClickListener(new setOnClickListeners(
				context, position));
		SingleProductModel model = list.get(position);
		// With any other type, my_relative gets no listener here.
		if (type.equals("1")) {
			holder.image_compile1.setVisibility(View.VISIBLE);
			holder.my_relative
					.setOnClickListener(new setOnClickListener(context,
							position, holder.image_compile1));
		} else {
			holder.image_compile1.setVisibility(View.GONE);
		}
		holder.tv_product_name.setText(model.getFinancial_name());
		return convertView;
	}

	/**
	 * Acts only on the holder of the most recently bound row, and throws a NullPointerException if
	 * called before any getView.
	 */
	public void transmove() {
		holder.image_compile1.setVisibility(View.VISIBLE);
		holder.image_compile.setVisibility(View.GONE);
	}

	class ViewHolder {
		TextView tv_product_name;
		RelativeLayout relative_listview;
		TextView image_compile;
		TextView image_compile1;
		RelativeLayout my_relative;
	}

	/**
	 * Forwards taps on my_relative to the callback with the position and the image_compile1 view.
	 */
	class setOnClickListener implements View.OnClickListener {
		Context context;
		int position;
		TextView textView;

		public setOnClickListener(Context context, int position,
				TextView textView) {
			super();
			this.context = context;
			this.position = position;
			this.textView = textView;
		}

		@Override
		public void onClick(View v) {
			textBac.changeTextBack(position, textView);
		}
	}

	/**
	 * Callback for type "1" rows; the receiver decides what the tap does with the given view.
	 */
	public interface changeTextBac {
		public void changeTextBack(int position, TextView textView);
	}

	/**
	 * Opens the detail screen for one captured position.
	 */
	class setOnClickListeners implements View.OnClickListener {
		Context context;
		int position;

		public setOnClickListeners(Context context, int position) {
			super();
			this.context = context;
			this.position = position;

		}

		@Override
		public void onClick(View v) {

			// The receiving activity must read these exact keys; the collection days are stored
			// under "pmujieriod".
			Intent intent = new Intent(context, ProductdetailsActivity.class);
			intent.putExtra("period", list.get(position).getPeriod());
			intent.putExtra("rate0", list.get(position).getRate0());
			intent.putExtra("amt", list.get(position).getAmt());
			intent.putExtra("pmujieriod", list.get(position).getMuji());
			intent.putExtra("name", list.get(position).getFinancial_name());

			// The intent has no FLAG_ACTIVITY_NEW_TASK, so context is expected to be an Activity.
			context.startActivity(intent);

		}
	}
}
