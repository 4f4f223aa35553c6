/*
 * Adapts a list of certificate beans for a list widget, showing each bean's subject name in a row
 * inflated from activity_only_item. It reuses recycled rows through a Holder stored as the row's
 * tag.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class OnlineexamAdapter extends BaseAdapter{
	private Context context;
	private List<getCertificateListBean> list;
	ChangeColorUtil changeColorUtil;

	public OnlineexamAdapter(Context context, List<getCertificateListBean> list) {
		super();
		this.context = context;
		this.list = list;
		changeColorUtil=new ChangeColorUtil(context);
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
		Holder holder = null;
		// A new row is inflated and its Holder attached only when no recycled view is offered. A
		// recycled row gets its Holder back from the tag, so findViewById runs once per row.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_only_item, null);

			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.tv_title.setText(list.get(position).getSubject_name());

		return convertView;
	}

	public class Holder {
		TextView tv_title;
	}

}
