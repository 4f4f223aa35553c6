/*
 * Shows MyKHModel entries as rows with a warning icon, name, fund count, market value, profit and
 * amount, and colors the profit by the sign in its text. A tap on the warning icon does nothing
 * locally: it passes the row position and the icon to the updataList callback given to the
 * constructor. setData swaps the list and refreshes every row.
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
import com.jalvibex.model.MyKHModel;

import java.util.List;

public class MyKHAdapter extends BaseAdapter {

	Context context;
	List<MyKHModel> list;
	/**
	 * Receives warning-icon taps.
	 */
	updataList updata;

	public MyKHAdapter(Context context, List<MyKHModel> list, updataList updata) {
		super();
		this.context = context;
		this.list = list;
		this.updata = updata;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null && convertView.getTag() == null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.acrivity_my_kh, null);
			holder = new ViewHolder();

			holder.jing_iv = (ImageView) convertView.findViewById(R.id.jing_iv);
			holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			holder.jj_count_tv = (TextView) convertView
					.findViewById(R.id.jj_count_tv);
			holder.sz_money_tv = (TextView) convertView
					.findViewById(R.id.sz_money_tv);
			holder.yk_money_tv = (TextView) convertView
					.findViewById(R.id.yk_money_tv);
			holder.bj_money_tv = (TextView) convertView
					.findViewById(R.id.bj_money_tv);

			convertView.setTag(holder);
		}
		// "0" removes the icon with GONE so it takes no space, and any other value shows it;
		// getWarn_num must be non-null because equals is called on it.
		if (list.get(position).getWarn_num().equals("0")) {
			holder.jing_iv.setVisibility(View.GONE);
		} else {
			holder.jing_iv.setVisibility(View.VISIBLE);
		}
		// The classification works on text: any "-" gives lv_fund, exactly "0" gives black, and
		// anything else gives red_fund. So "-12.5" is lv_fund, "0" is black, and "0.00" is
		// red_fund.
		if (list.get(position).getProfits().contains("-")) {
			holder.yk_money_tv.setTextColor(context.getResources().getColor(
					R.color.lv_fund));
			
		} else if(list.get(position).getProfits().equals("0")){
			holder.yk_money_tv.setTextColor(context.getResources().getColor(
					R.color.black));
		}else{
			holder.yk_money_tv.setTextColor(context.getResources().getColor(
					R.color.red_fund));
			
		}
		holder.yk_money_tv.setText(list.get(position).getProfits());
		holder.name_tv.setText(list.get(position).getFund_cif_name());
		holder.jj_count_tv.setText(list.get(position).getFund_cnt());
		holder.sz_money_tv.setText(list.get(position).getMarket_value());
		holder.bj_money_tv.setText(list.get(position).getFund_amt());
		// A new listener on each bind keeps the captured position in step with the row's current
		// data.
		holder.jing_iv
				.setOnClickListener(new setOnClickListener(context, position,
						holder.jing_iv));
		return convertView;
	}

	class ViewHolder {
		ImageView jing_iv;
		TextView name_tv;
		TextView jj_count_tv;
		TextView sz_money_tv;
		TextView yk_money_tv;
		TextView bj_money_tv;
	}

	/**
	 * Click handler that captures one row's position and its icon.
	 */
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
			// Forwards the tap to the callback; the adapter changes no data itself.
			updata.updataAdapter(position,imageView);
		}

	}

	public interface updataList {
		void updataAdapter(int position,ImageView imageView);
	}
	
    /**
     * Replaces the list and rebinds; a null list shows zero rows because getCount checks for it.
     */
    public void setData(List<MyKHModel> list) {  
		  
        this.list = list;  
        notifyDataSetChanged();  
    }

}
