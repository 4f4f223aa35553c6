/*
 * Lists the single products in a group, one row per SingleProductModel, with period, two rates,
 * profit, amount and fundraising days, plus a delete control coloured with the skin colour. Unlike
 * the callback-based adapters, this one deletes by itself: a click opens a confirm dialog, and its
 * OK button removes the entry and refreshes the ListView. Because of that, the list object handed
 * to the constructor is changed in place and the caller sees the removal too. getCount treats a
 * null list as empty.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.base.AlertDialogBase;
import com.jalvibex.model.SingleProductModel;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;

import java.util.List;

/**
 * 组合投资框架adapter
 *
 */
public class GroupProductFragmentAdapter extends BaseAdapter {
	Context context;
	List<SingleProductModel> list;

	public GroupProductFragmentAdapter(Context context,
			List<SingleProductModel> list) {
		super();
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.activity_groupproduct_listview, null);
			
			holder=new ViewHolder();
			holder.tv_deadline = (TextView) convertView.findViewById(R.id.tv_deadline); 
			holder.tv_years_yield =(TextView)	convertView.findViewById(R.id.tv_years_yield);
			holder.tv_reality_years_yield=(TextView)convertView.findViewById(R.id.tv_reality_years_yield);
			holder.tv_realization_earnings=(TextView)convertView.findViewById(R.id.tv_realization_earnings);
			
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money); 
			holder.tv_recruitment_interval=(TextView)convertView.findViewById(R.id.tv_recruitment_interval);
			holder.btn_delect=convertView
					.findViewById(R.id.btn_delect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SingleProductModel model=list.get(position);
			holder.tv_deadline.setText(model.getPeriod());
			holder.tv_years_yield.setText(model.getRate0());
			holder.tv_reality_years_yield.setText(model.getRate());
			holder.tv_realization_earnings.setText(model.getProfit());
			
			// The amount and the fundraising days are wrapped in fixed labels; for example, an
			// amount of 5000 shows as 金额：5000元.
			holder.tv_money.setText("金额："+model.getAmt()+"元");
			holder.tv_recruitment_interval.setText("募集天："+model.getMuji()+"天");

		// Runs on every bind with the skin colour read at that moment, so recycled rows follow the
		// current skin.
		Util.newColorPic(context,holder.btn_delect, R.drawable.img_delete,SkinPackageUtil.getSkin_color());
		// The listener is replaced on each bind so that it captures the position this row shows
		// now.
		holder.btn_delect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final AlertDialogBase alertDialogBase = new AlertDialogBase(context, 0.8, -1.0);
				alertDialogBase.setMessage("你确定要删除该基金吗？");
				alertDialogBase.setTitle("提示");
				alertDialogBase.setOK("确定");
				alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

					@Override
					public void onBtnClicked() {
						// position is the value captured at the row's last bind. Removing an entry
						// shifts the later entries down by one, and notifyDataSetChanged makes the
						// ListView rebind them so their listeners capture the new positions. For
						// example, with three items, deleting index 1 moves the old index 2 to
						// index 1 after the rebind.
						list.remove(position);
						notifyDataSetChanged();

						alertDialogBase.dismiss();
					}

				});
				alertDialogBase.setCancle("取消");
				alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

					@Override
					public void onBtnClicked() {
						// Cancel only closes the dialog and leaves the list untouched.
						alertDialogBase.dismiss();
					}
				});
				alertDialogBase.setCancelable(false);
				alertDialogBase.show();
			}
		});

		return convertView;
	}

	
	class ViewHolder {
		TextView tv_deadline, tv_years_yield;
		TextView tv_reality_years_yield,tv_realization_earnings;
		TextView tv_money,tv_recruitment_interval;
		View btn_delect;
	}
	
	

	

}
