/*
 * Binds each member model to a recycled row through a view holder kept in the row's tag, setting
 * name, phone number and post on every bind. The arrow's visibility depends only on role_type, so
 * either every row shows it or none does.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.galrero.model.NewGetGroupInfoModel;

import java.util.List;

/**
 * The members of a performance group (one list per role): name, phone and post. role_type is the
 * viewer's own role; only an administrator ("1") sees the arrow that leads to editing a member.
 */
public class GroupInformationAdapter extends BaseAdapter {
	Context context;
	List<NewGetGroupInfoModel> list;
	String role_type;

	public GroupInformationAdapter(Context context, List<NewGetGroupInfoModel> list, String role_type) {
		this.context = context;
		this.list = list;
		this.role_type = role_type;
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than failing.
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

	class ViewHolder {
		TextView textview_name, textview_phone, textview_job;
		ImageView imageview_arrow;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated once and then reused; the holder saves looking up the four views on
		// each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.groupinformation_item, null);
			holder = new ViewHolder();
			holder.textview_name = (TextView) convertView.findViewById(R.id.textview_name);
			holder.textview_phone = (TextView) convertView.findViewById(R.id.textview_phone);
			holder.textview_job = (TextView) convertView.findViewById(R.id.textview_job);
			holder.imageview_arrow = (ImageView) convertView.findViewById(R.id.imageview_arrow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NewGetGroupInfoModel model = list.get(position);
		holder.textview_name.setText(model.getMemname());
		// The phone column shows the member's memno field.
		holder.textview_phone.setText(model.getMemno());
		holder.textview_job.setText(model.getJob_name());
		// Only role_type "1" shows the arrow; any other value, null included, hides it.
		holder.imageview_arrow.setVisibility("1".equals(role_type) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
