/*
 * Shows one ListView row per FunddepthbaseModel with eight period values, from this year through
 * the last three years. Row position 2 is bound through get, which passes the text through almost
 * unchanged. Every other row goes through show and gets a percent sign appended. So the third row
 * shows raw values and the rest show two-decimal percentages. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.jallator.bean.FunddepthbaseModel;

import java.text.DecimalFormat;
import java.util.List;

public class FunddetailDepthTwoAdapter extends BaseAdapter {
	Context context;
	List<FunddepthbaseModel> list;

	public FunddetailDepthTwoAdapter(Context context,
			List<FunddepthbaseModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_groupanalyze__left_listview_title_three_two,
					null);
			holder = new ViewHolder();
			holder.tv_this_year = (TextView) convertView
					.findViewById(R.id.tv_this_year);// 今年
			holder.tv_last_week = (TextView) convertView
					.findViewById(R.id.tv_last_week);// 最近一周
			holder.tv_last_one_month = (TextView) convertView
					.findViewById(R.id.tv_last_one_month);// 最近一个月
			holder.tv_last_three_month = (TextView) convertView
					.findViewById(R.id.tv_last_three_month);// 最近三个月
			holder.tv_last_half_year = (TextView) convertView
					.findViewById(R.id.tv_last_half_year);// 最近半年
			holder.tv_last_one_year = (TextView) convertView
					.findViewById(R.id.tv_last_one_year);// 最近一年
			holder.tv_last_two_year = (TextView) convertView
					.findViewById(R.id.tv_last_two_year);// 最近两年
			holder.tv_last_three_year = (TextView) convertView
					.findViewById(R.id.tv_last_three_year);// 最近三年
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FunddepthbaseModel model = list.get(position);
		// The format is chosen by position alone, so reordering the list changes which model is
		// shown unformatted. With fewer than three items, every row is a percentage row.
		if(position!=2){
			holder.tv_this_year.setText(show(model.getThis_year())+"%");//今年以来收益
			holder.tv_last_week.setText(show(model.getLast_week())+"%");//最近一周
			holder.tv_last_one_month.setText(show(model.getLast_one_month())+"%");//最近一个月
			holder.tv_last_three_month.setText(show(model.getLast_three_month())+"%");//最近三个月
			holder.tv_last_half_year.setText(show(model.getLast_half_year())+"%");//最近半年
			holder.tv_last_one_year.setText(show(model.getLast_one_year())+"%");//最近一年
			holder.tv_last_two_year.setText(show(model.getLast_two_year())+"%");//最近两年
			holder.tv_last_three_year.setText(show(model.getLast_three_year())+"%");//最近三年
		}else{
			holder.tv_this_year.setText(get(model.getThis_year()));//今年以来
			holder.tv_last_week.setText(get(model.getLast_week()));//最近一周
			holder.tv_last_one_month.setText(get(model.getLast_one_month()));//最近一个月
			holder.tv_last_three_month.setText(get(model.getLast_three_month()));//最近三个月
			holder.tv_last_half_year.setText(get(model.getLast_half_year()));//最近半年
			holder.tv_last_one_year.setText(get(model.getLast_one_year()));//最近一年
			holder.tv_last_two_year.setText(get(model.getLast_two_year()));//最近两年
			holder.tv_last_three_year.setText(get(model.getLast_three_year()));//最近三年
		}
		return convertView;
	}
	
	/**
	 * Empty text or the literal text "null" gives "0.00". Any other text is parsed as a float and
	 * formatted with at least one integer digit and exactly two decimals, so "3.456" becomes
	 * "3.46" and ".5" becomes "0.50". Text that is not a number makes parseFloat throw
	 * NumberFormatException, which is not caught here.
	 */
	public String show(String src){
		String result = "";
		if(TextUtils.isEmpty(src))
			return "0.00";
		if("null".equals(src))
			return "0.00";
		Float f = Float.parseFloat(src);
		DecimalFormat df = new DecimalFormat("##0.00");
		result = df.format(f);
		return result;
	}
	
	/**
	 * Uses the same empty and "null" guards as show, but falls back to "0". Any other text comes
	 * back untouched, with no parsing, rounding or percent sign.
	 */
	public String get(String src){
		String result = "";
		if(TextUtils.isEmpty(src))
			return "0";
		if("null".equals(src))
			return "0";
		result = src;
		return result;
	}


	class ViewHolder {
		TextView tv_this_year;
		TextView tv_last_week;
		TextView tv_last_one_month;
		TextView tv_last_three_month;
		TextView tv_last_half_year;
		TextView tv_last_one_year;
		TextView tv_last_two_year;
		TextView tv_last_three_year;
	}
}
