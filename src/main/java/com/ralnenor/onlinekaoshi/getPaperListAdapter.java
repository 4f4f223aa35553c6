/*
 * Renders each paper as its name plus a status line. A row reads as in progress when the server
 * marks it kept or when a local shared-preferences file for that subject and exam exists.
 * Otherwise the row shows how many times the paper was taken. Views are recycled through a
 * ViewHolder stored in the row's tag.
 */
package com.ralnenor.onlinekaoshi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;

import java.io.File;
import java.util.List;

public class getPaperListAdapter extends BaseAdapter {
	List<getCertificateListBean> list;
	Context context;
	String subject_id = "";

	public getPaperListAdapter(Context context, List<getCertificateListBean> list, String subject_id) {
		this.context = context;
		this.list = list;
		this.subject_id = subject_id;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty ListView rather than throwing.
		return (list == null) ? 0 : list.size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.getpaperlistactivity_item, null);
			// 实例化一个ViewHolder对象
			holder = new ViewHolder();
			holder.exam_name = (TextView) convertView.findViewById(R.id.exam_name);
			holder.jinxing = (TextView) convertView.findViewById(R.id.jinxing);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 赋值操作
		holder.exam_name.setText(list.get(position).getExam_name());
		// The name joins subject_id and exam_id directly, for example subject "12" and exam "5"
		// give 125.xml in the app's shared_prefs folder.
		File file = new File("/data/data/" + context.getPackageName().toString() + "/shared_prefs", subject_id + "" + list.get(position).getExam_id() + ".xml");
		// getIskeeped must not be null, and only the value "1" counts as kept.
		if (list.get(position).getIskeeped().equals("1") || file.exists()) {
			holder.jinxing.setText("进行中");
			holder.jinxing.setTextColor(context.getResources().getColor(R.color.EB347));
		} else {
			// The text reads as done N times, with N taken from the times field.
			holder.jinxing.setText("已做过" + list.get(position).getTimes() + "次");
			holder.jinxing.setTextColor(context.getResources().getColor(R.color.text));
		}

		return convertView;
	}

	/* 存放控件 */
	class ViewHolder {
		TextView exam_name;
		TextView jinxing;
	}

}
