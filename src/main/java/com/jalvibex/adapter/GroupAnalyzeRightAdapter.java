/*
 * Feeds a ListView with one row per DiagnosegroupModel, each row showing seven of the model's text
 * fields. getCount treats a null list as empty, but getItem and getView index the list directly,
 * so the list must hold every position the ListView asks for. getView inflates the row layout only
 * when no recycled view is passed in, and caches the seven TextViews in a ViewHolder stored as the
 * view's tag.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.DiagnosegroupModel;

import java.util.List;

public class GroupAnalyzeRightAdapter extends BaseAdapter{
	Context context;
	List<DiagnosegroupModel> list;
	public GroupAnalyzeRightAdapter(Context context,List<DiagnosegroupModel> list) {
		super();
		this.context=context;
		this.list=list;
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
		// A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
		// run once per inflated row, not on each scroll.
		if(convertView==null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView=inflater.inflate(R.layout.activity_groupanalyze_right_listview,null);
			holder=new ViewHolder();
			holder.textView1=(TextView) convertView.findViewById(R.id.textview1);
			holder.textView2=(TextView) convertView.findViewById(R.id.textview2);
			holder.textView3=(TextView) convertView.findViewById(R.id.textview3);
			holder.textView4=(TextView) convertView.findViewById(R.id.textview4);
			holder.textView5=(TextView) convertView.findViewById(R.id.textview5);
			holder.textView6=(TextView) convertView.findViewById(R.id.textview6);
			holder.textView7=(TextView) convertView.findViewById(R.id.textview7);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// All seven fields are written on every call, so a recycled row never keeps text from the
		// position it showed before.
		DiagnosegroupModel model=list.get(position);
			holder.textView1.setText(model.getFund_name());
			holder.textView2.setText(model.getUnit_net());
			holder.textView3.setText(model.getFund_type());
			holder.textView4.setText(model.getFund_manager());
			holder.textView5.setText(model.getAsset_size());
			holder.textView6.setText(model.getComp_score());
			holder.textView7.setText(model.getRatio());
		return convertView;
	}
	class ViewHolder {
		TextView textView1,textView2,textView3,textView4,textView5,textView6,textView7;
	}
}
