/*
 * Supplies a list view with statistics rows, one per SingFundCountBean. It gives each of the first
 * six positions a fixed label and fills three value columns from the bean at the same index.
 * getView inflates a new row or reuses an old one, and caches the row's TextViews in a ViewHolder
 * stored as the view tag. It then picks the label by position and hands the value columns to
 * getData. Rows past index 5 get neither a label nor values, so a reused view keeps whatever text
 * it last showed.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.SingFundCountBean;

import java.util.List;

/**
 * 数据统计
 * 
 */
public class SingFundCountDataAnalyzeAdapter extends BaseAdapter {

	List<SingFundCountBean> list;
	Context context;

	public SingFundCountDataAnalyzeAdapter(Context context,
			List<SingFundCountBean> list) {
		super();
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
		ViewHolder holder;
		// Only a newly inflated row has its views looked up; a reused row gets its holder back
		// from the tag set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dataanalyze_listview, null);
			holder = new ViewHolder();
			holder.tv_dataanalyze_name = (TextView) convertView
					.findViewById(R.id.tv_dataanalyze_name);
			holder.tv_pledge = (TextView) convertView
					.findViewById(R.id.tv_pledge);
			holder.tv_disposable_pledge = (TextView) convertView
					.findViewById(R.id.tv_disposable_pledge);
			holder.tv_pledge_one = (TextView) convertView
					.findViewById(R.id.tv_pledge_one);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The label depends only on the index: 0 is the count, 1 total input, 2 total return, 3
		// principal plus return, 4 total return rate and 5 annualized return rate. Some labels
		// carry leading or trailing spaces.
		if (position == 0) {
			holder.tv_dataanalyze_name.setText("次数");
			getData(holder,position);
		}else if (position == 1) {
			holder.tv_dataanalyze_name.setText("总投入 ");
			getData(holder,position);
		}else if (position == 2) {
			holder.tv_dataanalyze_name.setText(" 总收益");
			getData(holder,position);
		}else if (position == 3) {
			holder.tv_dataanalyze_name.setText("本利总和 ");
			getData(holder,position);
		}else if (position == 4) {
			holder.tv_dataanalyze_name.setText("总收益率 ");
			getData(holder,position);
		}else if (position == 5) {
			holder.tv_dataanalyze_name.setText("年化收益率 ");
			getData(holder,position);
		}
		return convertView;
	}
	
	
	/**获取数据*/
	public void getData(ViewHolder holder, int position){
		// The bean is read at the same index as the label, so the list must hold at least position
		// + 1 entries or list.get throws IndexOutOfBoundsException.
		SingFundCountBean bean = list.get(position);
		holder.tv_pledge.setText(bean.getPledge());
		holder.tv_disposable_pledge.setText(bean.getDisposable_pledge());
		holder.tv_pledge_one.setText(bean.getPledge_one());
	}

	/**
	 * Holds the four TextViews of one inflated row, so findViewById runs once per row rather than
	 * on every bind.
	 */
	public class ViewHolder {
		TextView tv_disposable_pledge, tv_dataanalyze_name, tv_pledge,
				tv_pledge_one;
	}
}
