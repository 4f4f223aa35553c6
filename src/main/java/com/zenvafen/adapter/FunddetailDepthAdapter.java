/*
 * Fills one ListView row per FunddepthbaseModel with four text values in a season-table layout,
 * and reuses rows through a ViewHolder kept in each row's tag. The adapter keeps the caller's list
 * by reference rather than copying it.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.jallator.bean.FunddepthbaseModel;

import java.util.List;

public class FunddetailDepthAdapter extends BaseAdapter {
	Context context;
	List<FunddepthbaseModel> list;

	public FunddetailDepthAdapter(Context context, List<FunddepthbaseModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The count comes straight from the list, so the list must be set before the ListView asks
		// for rows.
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
		// Only a fresh row is inflated and has its four TextViews looked up. Recycled rows reuse
		// the holder from their tag, and the binding below overwrites all four texts, so no value
		// from an earlier position stays visible.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_groupanalyze__left_listview_title_three,
					null);
			holder = new ViewHolder();
			holder.tv_stylechange_season = (TextView) convertView
					.findViewById(R.id.tv_stylechange_season);// 标准差
			holder.tv_ls300_season = (TextView) convertView.findViewById(R.id.tv_ls300_season);// 夏普比率
			holder.tv_ranking_season = (TextView) convertView.findViewById(R.id.tv_ranking_season);// 换手率
			holder.tv_season = (TextView) convertView.findViewById(R.id.tv_season);// 详情名称
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FunddepthbaseModel model = list.get(position);
		holder.tv_stylechange_season.setText(model.getTv_stylechange_season());//标准差		
		holder.tv_ls300_season.setText(model.getTv_ls300_season());//夏普比率
		holder.tv_ranking_season.setText(model.getTv_ranking_season());//换手率
		holder.tv_season.setText(model.getFund_season_text());
		return convertView;
	}

	class ViewHolder {
		TextView tv_stylechange_season;
		TextView tv_ls300_season;
		TextView tv_ranking_season;
		TextView tv_season;
	}
}
