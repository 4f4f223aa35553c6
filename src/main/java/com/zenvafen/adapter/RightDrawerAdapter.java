/*
 * Lists RightDrawerBean groups in a drawer, each showing the group name, a role badge and a check
 * mark. The check mark appears only on the group whose id equals selectItem. The caller changes
 * the selection with setSelectItem and changes rows with reloadData, and only reloadData triggers
 * a redraw.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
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
import com.galrero.bean.RightDrawerBean;

import java.util.List;

@TargetApi(16)

public class RightDrawerAdapter extends BaseAdapter {
	Context context;
	List<RightDrawerBean> list;
	/**
	 * Holds a group id string, compared with getGroup_id, not a row index.
	 */
	String selectItem;

	public RightDrawerAdapter(Context context, List<RightDrawerBean> list, String selectItem) {
		super();
		this.context = context;
		this.list = list;
		this.selectItem = selectItem;
		changeColorUtil=new ChangeColorUtil(context);
	}
	ChangeColorUtil changeColorUtil;

	@Override
	public int getCount() {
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

	ViewHolder holder;

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position,  View view,  ViewGroup arg2) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.rightdrawer_listview, null);
			holder = new ViewHolder();
			holder.salesoffice_name = (TextView) view.findViewById(R.id.salesoffice_name);
			holder.salesoffice_xz = (TextView) view.findViewById(R.id.salesoffice_xz);
			holder.biaoshi = (TextView) view.findViewById(R.id.biaoshi);
			holder.linearlayout = (LinearLayout) view.findViewById(R.id.linearlayout);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final RightDrawerBean rightDrawerBena = list.get(position);
		// Role "1" shows the manager icon and "2" shows the staff icon. Any other role keeps the
		// staff drawable but is INVISIBLE, so the name stays aligned with the other rows.
		if (rightDrawerBena.getRole_type().equals("1")) {
			holder.biaoshi.setBackgroundResource(R.drawable.mamage_people);
			holder.biaoshi.setVisibility(View.VISIBLE);
		} else if(rightDrawerBena.getRole_type().equals("2")){
			holder.biaoshi.setBackgroundResource(R.drawable.staff);
			holder.biaoshi.setVisibility(View.VISIBLE);
		}else{
			holder.biaoshi.setBackgroundResource(R.drawable.staff);
			holder.biaoshi.setVisibility(View.INVISIBLE);
		}
		holder.salesoffice_name.setText(rightDrawerBena.getGroup_name());

		// The selected row shows its check mark, while other rows use GONE and take no space for
		// it.
		if (rightDrawerBena.getGroup_id().equals(selectItem)) {
			holder.salesoffice_xz.setVisibility(View.VISIBLE);
			holder.linearlayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			holder.salesoffice_xz.setVisibility(View.GONE);
			holder.linearlayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		// The check drawable is tinted with the theme color on every bind, whether or not it is
		// visible.
		Util.newColorPic(context, holder.salesoffice_xz, R.drawable.xuanz_new_press, changeColorUtil.color());
		return view;
	}

	class ViewHolder {
		TextView salesoffice_name;
		TextView biaoshi;
		TextView salesoffice_xz;
		LinearLayout linearlayout;
	}

	/**
	 * Replaces the rows and redraws. This is the call that makes a new selection appear.
	 */
	public void reloadData(List<RightDrawerBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Only stores the id. It does not call notifyDataSetChanged itself.
	 */
	public void setSelectItem(String position) {
		selectItem = position;
	}
}
