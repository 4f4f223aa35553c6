/*
 * Binds PerformancerankingLeftBean items to ListView rows that show the product name, with the
 * unit in parentheses when present. When the type is "0", a row can also show a warning icon
 * tinted with the theme color. reloadData swaps in a new list and asks the ListView to redraw.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;
import com.galrero.bean.PerformancerankingLeftBean;

import java.util.List;

@TargetApi(16)
public class JiXiaoListviewAdapter extends BaseAdapter {
	Context context;
	
	List<PerformancerankingLeftBean> list;

	String type;
	ChangeColorUtil changeColorUtil;
	
	public JiXiaoListviewAdapter(Context context,
			List<PerformancerankingLeftBean> list, String type) {
		this.context = context;
		this.list = list;
		this.type = type;
		changeColorUtil = new ChangeColorUtil(context);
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.performanceranking_right, null);
			holder = new ViewHolder();
			holder.textview_product = (TextView) convertView
					.findViewById(R.id.textview_product);
			holder.warm = (TextView) convertView
					.findViewById(R.id.warm);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PerformancerankingLeftBean bean = list.get(position);
		// A null or empty unit shows the name alone; otherwise name X with unit Y is shown as
		// "X(Y)".
		if (TextUtils.isEmpty(bean.getUnit())) {
			holder.textview_product.setText(bean.getPro_name());

		} else {
			holder.textview_product.setText(bean.getPro_name() + "("
					+ bean.getUnit() + ")");

		}

		// The icon is touched only when type is "0": short_term "1" tints and shows it, and
		// anything else hides it. For other types, its visibility stays as inflated or as a
		// previous bind left it.
		if(type.equals("0")){
			if (bean.getShort_term().equals("1")) {
				Util.newColorPic(context, holder.warm, R.drawable.warm, changeColorUtil.color());
				holder.warm.setVisibility(View.VISIBLE);

			} else {
				holder.warm.setVisibility(View.GONE);

			}
			
		}
		return convertView;
	}

	/**
	 * Replaces the list reference rather than copying it. notifyDataSetChanged then makes the
	 * ListView call getCount and getView again.
	 */
	public void reloadData(List<PerformancerankingLeftBean> list) {
		this.list = list;
		notifyDataSetChanged();
		
	}

	class ViewHolder {
		TextView textview_product;
		TextView warm;
	}
}
