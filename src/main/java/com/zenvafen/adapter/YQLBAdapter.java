/*
 * Lists invited members, each row showing the invitee's number, the creation time, a fixed
 * 20-point reward, and the count of people that invitee has invited with the extra reward. Counts
 * and rewards are colored with HTML font spans. The layout holding the second-level details is
 * hidden when that count is "0".
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.model.YQLBModel;

import java.util.List;

public class YQLBAdapter extends BaseAdapter {
	
	Context context;
	List<YQLBModel> list ;
	/**
	 * Holds the model of the row being bound; it is overwritten at the start of each getView call.
	 */
	YQLBModel bean_right;
	int type;

	public YQLBAdapter(Context context, List<YQLBModel> list) {
		super();
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		 
		// There is no null check, so a null list fails here.
		return list.size() ;
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		bean_right = list.get(position);
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			//为ListItem加载对应的布局
			view = LayoutInflater.from(context).inflate(R.layout.activity_yqlb_item, null);
			holder.isgone= (RelativeLayout) view.findViewById(R.id.isgone);
			holder.phone_item= (TextView) view.findViewById(R.id.phone_item);
			holder.isff_item= (TextView) view.findViewById(R.id.isff_item);

			holder.yyq_item= (TextView) view.findViewById(R.id.yyq_item);
			holder.again_item= (TextView) view.findViewById(R.id.again_item);

			holder.jinmi_item= (TextView) view.findViewById(R.id.jinmi_item);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.phone_item.setText(bean_right.getInvite_memno());

		// The 20 points are fixed text, not read from the model.
		holder.jinmi_item.setText(Html.fromHtml("<font color='#980303'>20</font>" + "积分"));
		holder.isff_item.setText(bean_right.getCreatetime());

		// Comparing from the literal means a null count does not throw; it simply shows the
		// layout.
		if("0".equals(bean_right.getInvitesecondnum())){
			holder.isgone.setVisibility(View.GONE);
		}else {
			holder.isgone.setVisibility(View.VISIBLE);
		}
		// The texts are set even when the layout is hidden, so a reused row stays correct once
		// shown again.
		holder.yyq_item.setText(Html.fromHtml("该好友已邀请" + "<font color='#980303'>" + bean_right.getInvitesecondnum() + "</font>" + "人"));
		holder.again_item.setText(Html.fromHtml("再奖励您"+ "<font color='#980303'>" + bean_right.getInvitesecondprice() + "</font>" + "积分"));


		return view;
	}
	/**
	 * 刷新数据
	 */
	public void reloadData(List<YQLBModel> list) {
		// Replaces the list and redraws; the new list must not be null, as getCount does not check
		// it.
		this.list = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView phone_item;
		TextView isff_item;
		TextView jinmi_item;

		TextView yyq_item;
		TextView again_item;

		RelativeLayout isgone;

	}

}
