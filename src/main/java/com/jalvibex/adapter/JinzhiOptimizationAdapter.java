/*
 * Lists MyChooseKingModel funds with name, code, type label and score, plus a toggle button whose
 * label follows each fund's follow flag. A click on the toggle does not change any data here: it
 * passes the row position, the button and the requested follow state to the changeTextBac callback
 * supplied at construction. setData swaps in a new list and triggers a rebind, and skin colors are
 * reapplied on every bind.
 */
package com.jalvibex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.MyChooseKingModel;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;

import java.util.List;

public class JinzhiOptimizationAdapter extends BaseAdapter {
	Context context;
	List<MyChooseKingModel> list;
	/**
	 * Holds the row currently being bound; every getView call overwrites it, so it is meaningful
	 * only inside that call.
	 */
	MyChooseKingModel bean;
	/**
	 * Receives toggle clicks and decides what they do.
	 */
	changeTextBac textBac;

	public JinzhiOptimizationAdapter(Context context,
			List<MyChooseKingModel> list, changeTextBac textBac) {
		super();
		this.context = context;
		this.list = list;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		bean = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activit_singlefund_optimization_listview, null);

			holder = new ViewHolder();
			holder.tv_optimization_name = (TextView) convertView
					.findViewById(R.id.tv_optimization_name);
			holder.tv_optimization_code = (TextView) convertView
					.findViewById(R.id.tv_optimization_code);
			holder.tv_optimization_type = (TextView) convertView
					.findViewById(R.id.tv_optimization_type);
			holder.tv_optimization_goal = (TextView) convertView
					.findViewById(R.id.tv_optimization_goal);
			holder.tv_optimization_delect = (TextView) convertView
					.findViewById(R.id.tv_optimization_delect);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_optimization_name.setText(bean.getFund_short_name());
		// The code is wrapped in parentheses, e.g. "000001" is shown as "(000001)".
		holder.tv_optimization_code.setText("(" + bean.getFund_code() + ")");
		holder.tv_optimization_type.setText(bean.getFund_type_lable());
		holder.tv_optimization_goal.setText(bean.getComp_score());

		// "1" marks a followed fund; any other value, null included since "1".equals is null-safe,
		// selects the second label.
		if ("1".equals(bean.getIsfollow())) {
			holder.tv_optimization_delect.setText("取消自选");
		} else {
			holder.tv_optimization_delect.setText("加入自选");
		}
		// A new listener is attached on each bind, so a recycled button reports its current
		// position rather than the one it was first built for.
		holder.tv_optimization_delect
				.setOnClickListener(new setOnClickListener(context, position,
						holder.tv_optimization_delect));
		holder.tv_optimization_goal.setTextColor(SkinPackageUtil.getSkin_color());
		holder.tv_optimization_type.setTextColor(SkinPackageUtil.getSkin_color());
		// BitmapDra receives the button, the skin color, and 2dp converted to pixels for this
		// screen by DensityUtil.
		ChangeColorUtil.BitmapDra(holder.tv_optimization_delect,SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(context, 2));

		return convertView;
	}

	/**
	 * Click handler tied to one row position and that row's toggle button.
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
			// The flag is read from the list at click time. A followed fund ("1") requests "0",
			// anything else requests "1", and the last argument is always "0".
			if ("1".equals(list.get(position).getIsfollow())) {
				textBac.changeTextBack(position, textView, "0", "0");
			} else {
				textBac.changeTextBack(position, textView, "1", "0");
			}
		}

	}

	class ViewHolder {
		TextView tv_optimization_name;
		TextView tv_optimization_code;
		TextView tv_optimization_type;
		TextView tv_optimization_goal;
		TextView tv_optimization_delect;
	}

	/**
	 * followState is the state the user asked for, not the current one; this adapter always passes
	 * "0" as selectRight.
	 */
	public interface changeTextBac {
		public void changeTextBack(int position, TextView textView,
				String followState, String selectRight);
	}
	
	/**
	 * Replaces the list reference and rebinds all rows; passing null shows zero rows because
	 * getCount guards against it.
	 */
	public void setData(List<MyChooseKingModel> list) {  
		  
        this.list = list;  
        notifyDataSetChanged();  
	}
}
