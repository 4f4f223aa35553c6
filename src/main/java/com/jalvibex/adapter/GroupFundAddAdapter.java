/*
 * Shows the funds being added, one row per FundPledgeBean, with its short name and a delete text
 * tinted with the skin colour. Deletion is delegated: a click on the delete text passes the row
 * position to the updataList callback from the constructor. There is no setData here, so changes
 * to the rows have to be made on the list object passed in, followed by notifyDataSetChanged.
 * getCount treats a null list as empty.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.FundPledgeBean;
import com.jalvibex.utils.SkinPackageUtil;

import java.util.List;

/**
 * 添加基金 列表项目
 */
public class GroupFundAddAdapter extends BaseAdapter {
	Context context;
	List<FundPledgeBean> list;
	updataList lists;

	/**
	 *
	 * @param context  上下文
     * @param list 基金集合
     * @param lists  删除基金事件回调监听器
     */
	public GroupFundAddAdapter(Context context, List<FundPledgeBean> list,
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.groupfundadd, null);
			holder = new ViewHolder();
			holder.tv_groupfund_name = (TextView) convertView
					.findViewById(R.id.tv_groupfund_name);
			holder.tv_groupfund_delect = (TextView) convertView
					.findViewById(R.id.tv_groupfund_delect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FundPledgeBean bean = list.get(position);
		holder.tv_groupfund_name.setText(bean.getFund_short_name());
		// The tint is applied again on every bind, so rows that were inflated under an earlier
		// skin pick up the current colour.
		holder.tv_groupfund_delect.setTextColor(SkinPackageUtil.getSkin_color());
		// The listener is replaced on each bind because convertView may be a recycled row that
		// last showed a different position.
		holder.tv_groupfund_delect
				.setOnClickListener(new setOnClickListener(context, position));
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		//基金简称
		TextView tv_groupfund_name;
		//删除按钮
		TextView tv_groupfund_delect;
	}

	//点击删除时的监听器
	class setOnClickListener implements View.OnClickListener {
		Context context;
		int position;

		/**
		 *
		 * @param context  上下文环境
         * @param position  用户点击的条目位置
         */
		public setOnClickListener(Context context, int position) {
			super();
			this.context = context;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Forwards the captured position unchanged; the callback decides what happens to the
			// list.
			lists.updataAdapter(position);
		}
	}

	public interface updataList {
        /**
		 * 更新ListView 的条目信息
		 * @param position listView 的条目位置
         */
		void updataAdapter(int position);
	}

}
