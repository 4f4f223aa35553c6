/*
 * Lists the funds chosen for a group, one row per GroupFundBean, with the code in parentheses, the
 * short name, the amount and a delete image. The adapter never removes rows itself. A click on the
 * delete image passes the row position to the updataList callback given to the constructor. The
 * owner can then hand over a new list through setData, which replaces the reference and calls
 * notifyDataSetChanged so the ListView rebinds its rows.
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
import com.jalvibex.model.GroupFundBean;
import com.jalvibex.utils.SkinPackageUtil;

import java.util.List;

/**
 * Adapter  组合增加单只基金界面的adapter
 *
 */
public class GroupFundAdapter extends BaseAdapter {
	Context context;
	List<GroupFundBean> list;

	//ListView item里面的组件被点击事件的监听器
	updataList lists;

	//构造函数
	public GroupFundAdapter(Context context, List<GroupFundBean> list,
			updataList lists) {
		super();
		this.context = context;
		this.list = list;
		this.lists = lists;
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
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(
					R.layout.acrivity_groupfragment_listview_fundtroduce, null);
			holder = new ViewHolder();
			//基金代码
			holder.tv_fundname = (TextView) convertView
					.findViewById(R.id.tv_fundname);
			//基金简称
			holder.tv_fund_forshort = (TextView) convertView
					.findViewById(R.id.tv_fund_forshort);
			//投资金额
			holder.tv_investsum = (TextView) convertView
					.findViewById(R.id.tv_investsum);
			//删除按钮
			holder.image_delect = (ImageView) convertView
					.findViewById(R.id.image_delect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GroupFundBean bean = list.get(position);
		// The code is wrapped in parentheses, so a code X shows as "(X)".
		holder.tv_fundname.setText("("+bean.getFund_code()+")");
		holder.tv_fund_forshort.setText(bean.getFund_short_name());
		holder.tv_investsum.setText(bean.getFund_amt());
		// The amount colour is read from SkinPackageUtil on every bind, so recycled rows follow
		// the current skin colour.
		holder.tv_investsum.setTextColor(SkinPackageUtil.getSkin_color());
		// A new listener is built on every bind so that a recycled row reports its current
		// position, not the position it was first inflated for.
		holder.image_delect.setOnClickListener(new setOnClickListener(context, position));
		return convertView;
	}

	class ViewHolder {
		//基金代码
		TextView tv_fundname;
		//投资金额、基金简称
		TextView tv_investsum, tv_fund_forshort;
		//删除按钮
		ImageView image_delect;
	}

	/**
	 * 当数据更改后刷新listView
	 * @param list 获取到的基金数据集合
	 */
	public void setData(List<GroupFundBean> list) {
		// The old list reference is dropped, not copied into; a null list is allowed because
		// getCount reports it as zero rows.
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * ListView  Item里面的组件按钮被点击事件监听器
	 */
	class setOnClickListener implements View.OnClickListener {
		Context context;
		int position;

		public setOnClickListener(Context context, int position) {
			super();
			this.context = context;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// Hands the position captured at bind time to the callback that was passed to the
			// adapter's constructor.
			lists.updataAdapter(position);
		}
	}

	/**查询单只基金的结果   点击删除事件*/
	public interface updataList {
		void updataAdapter(int position);
	}

}
