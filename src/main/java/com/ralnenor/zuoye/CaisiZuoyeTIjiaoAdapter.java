/*
 * Binds a list of TeacherListBean rows to views: each row shows the bean's teacher name, and a
 * second text view gets a background chosen by the bean's type, a fixed drawable for "0" and
 * otherwise a bitmap recolored with ChangeColorUtil's rgb values. A static position-to-boolean map
 * is filled with false for every index when the adapter is built and is reachable through static
 * accessors, so all instances share it and each new adapter replaces the previous map.
 */
package com.ralnenor.zuoye;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;

import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class CaisiZuoyeTIjiaoAdapter extends BaseAdapter {

	Context context;
	List<TeacherListBean> list;
	private LayoutInflater inflater = null;
    /**
     * Static, so it belongs to the class rather than to one adapter; building a second adapter
     * discards the first one's map.
     */
    private static HashMap<Integer, Boolean> isSelected;
    ChangeColorUtil changeColorUtil;

	@SuppressLint("UseSparseArrays")
	public CaisiZuoyeTIjiaoAdapter(List<TeacherListBean> list, Context context) {
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);

		inflater = LayoutInflater.from(context);
		isSelected = new HashMap<Integer, Boolean>();

		// 初始化数据
		initDate();
	}

	/**
	 * Keys are positions 0 to size-1, each false. The list must be non-null here because
	 * list.size() is called directly, even though getCount tolerates null.
	 */
	private void initDate() {
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	public int getCount() {
		int count = 0;
		if (list == null) {
			count = 0;
		} else {
			count = list.size();
		}
		return count;
	}

	public Object getItem(int i) {
		return list.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public static class ViewHolder {
		TextView tv;
		TextView textview_buutton;
		public CheckBox cb;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) // 复用的对象为空
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_caisitijiao_listview, null);
				holder.tv = (TextView) convertView.findViewById(R.id.tv_item_teacher);
				holder.textview_buutton = (TextView) convertView.findViewById(R.id.textview_buutton);
				holder.cb = (CheckBox) convertView.findViewById(R.id.radioButton);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		final TeacherListBean bean = list.get(position);
		holder.tv.setText(list.get(position).getTeacher_name());
		 // A null type or any type other than "0" takes the recolored branch, because
		 // "0".equals(null) is false.
		 if("0".equals(bean.getType())){
			 holder.textview_buutton.setBackgroundResource(R.drawable.noselect);
		 }else{
			 // Passes the first three entries of rgb() to Util.ChangeBitmap along with the decoded
			 // yesselect bitmap.
			 holder.textview_buutton.setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.yesselect), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1] , changeColorUtil.rgb()[2]));
		 }
		return convertView;
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		CaisiZuoyeTIjiaoAdapter.isSelected = isSelected;
	}
}
