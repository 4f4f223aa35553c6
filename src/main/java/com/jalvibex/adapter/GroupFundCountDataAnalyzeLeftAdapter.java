/*
 * Feeds one column of a data-analysis list with one row per GroupFundCountBean, showing the fund
 * name and code on a row background taken from the ql colour resource. getCount calls size
 * directly, with no null check, so the list passed in must not be null. Rows are recycled through
 * a ViewHolder kept as each view's tag.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.GroupFundCountBean;

import java.util.List;

public class GroupFundCountDataAnalyzeLeftAdapter extends BaseAdapter{
	Context context;
	List<GroupFundCountBean> list;
	public GroupFundCountDataAnalyzeLeftAdapter(Context context,List<GroupFundCountBean> list) {
		super();
		this.context=context;
		this.list=list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView=inflater.inflate(R.layout.groupdataanalyze_listview,null);
			holder=new ViewHolder();
			holder.tv_groupcount_fundname=(TextView) convertView.findViewById(R.id.tv_groupcount_fundname);
			holder.tv_groupcount_fundcode=(TextView) convertView.findViewById(R.id.tv_groupcount_fundcode);
			// The cast requires the view with id groupfund_linear in this layout to be a
			// RelativeLayout; otherwise inflating the first row throws ClassCastException.
			holder.groupfund_linear= (RelativeLayout) convertView.findViewById(R.id.groupfund_linear);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		GroupFundCountBean bean = list.get(position);
		// The background is set on every bind, so new and recycled rows alike get the same colour.
		holder.groupfund_linear.setBackgroundColor(context.getResources().getColor(R.color.ql));
		holder.tv_groupcount_fundname.setText(bean.getFundName());
		holder.tv_groupcount_fundcode.setText(bean.getFundCode());
	
		return convertView;
	}
	public class ViewHolder {
		RelativeLayout groupfund_linear;
		TextView tv_groupcount_fundname;
		TextView tv_groupcount_fundcode;
		View line;
	}
}
