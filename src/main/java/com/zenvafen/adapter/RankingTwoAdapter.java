/*
 * Draws one nested list of RankingBean rows, each with a group name and a check icon. The icon is
 * the theme-tinted yesselect image when type is "1" and product_noadd otherwise. The types are
 * changed by the owning outer adapter, and the new icons appear once it calls
 * notifyDataSetChanged. Only the last row gets the xian background, and every other row is reset
 * to white.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;
import com.galrero.bean.RankingBean;

import java.util.List;

@TargetApi(16)

public class RankingTwoAdapter extends BaseAdapter {
	Context context;
	List<RankingBean> list;

	public RankingTwoAdapter(Context context, List<RankingBean> list) {
		super();
		this.context = context;
		this.list = list;
		changeColorUtil=new ChangeColorUtil(context);
	}
	ChangeColorUtil changeColorUtil;

	@Override
	public int getCount() {
		// A null list counts as empty, so an outer row with no children draws nothing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	int selectItem = -1;

	ViewHolder holder;

	@Override
	public View getView(int position, View view,  ViewGroup arg2) {
		// Reuses a recycled row and its tagged holder, so every field below must be set on each
		// bind.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.rankingtwolistview, null);
			holder = new ViewHolder();
			holder.yingxiaobu = (TextView) view.findViewById(R.id.yingxiaobu);
			holder.product_alladd= (TextView) view.findViewById(R.id.product_alladd);
			holder.linearlayout=(LinearLayout) view.findViewById(R.id.linearlayout);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final RankingBean rankingbena = list.get(position);
		holder.yingxiaobu.setText(rankingbena.getGroup_name());
		if (rankingbena.getType().equals("1")) {
			Util.newColorPic(context, holder.product_alladd, R.drawable.yesselect, changeColorUtil.color());
		} else {
			holder.product_alladd.setBackgroundResource(R.drawable.product_noadd);
		}
		// With 3 rows, only position 2 gets xian. The else branch resets white on recycled views
		// that were once the last row.
		if(position==list.size()-1){
			holder.linearlayout.setBackgroundResource(R.drawable.xian);
		}else{
			holder.linearlayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}

		return view;
	}

	class ViewHolder {
		TextView yingxiaobu;
		LinearLayout linearlayout;
		TextView product_alladd;
	}

	/**
	 * Replaces the data and asks the list to redraw right away.
	 */
	public void setData(List<RankingBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void selectItem(int position) {
		selectItem = position;
	}
}
