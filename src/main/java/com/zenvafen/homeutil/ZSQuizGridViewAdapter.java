/*
 * Binds a list of theme tags to grid cells showing each theme name. The single cell whose index
 * equals selectItem gets a themed rounded background and themed text color, and every other cell
 * gets a grey drawable and grey text. Callers change the highlight with setSelectItem and must
 * refresh the adapter themselves for it to show.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.fenvilor.activity.getTagListModel;

import java.util.ArrayList;
import java.util.List;

public class ZSQuizGridViewAdapter extends BaseAdapter {
	Context context;
	List<getTagListModel.Theme_list> list = new ArrayList<>();
	ViewHolder holder;
	String type = "0";
	/**
	 * Index of the highlighted cell; -1 matches no position, so nothing is highlighted until
	 * setSelectItem is called.
	 */
	int selectItem = -1;
	ChangeColorUtil changeColorUtil;
	public ZSQuizGridViewAdapter(Context context, List<getTagListModel.Theme_list> list) {
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);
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

	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
	public View getView(int i, View convertView, ViewGroup parent) {
		// Recycled cells reuse the ViewHolder stored in their tag, which avoids repeating
		// findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.quiz_gridview_item, null);
			holder = new ViewHolder();
			holder.tv_quiz_item = (TextView) convertView
					.findViewById(R.id.tv_quiz_item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_quiz_item.setText(list.get(i).getTheme_name());
		// Both branches set background and text color, so a recycled cell never keeps the
		// highlight of its previous position.
		if (i == selectItem) {
			// Draws the selected cell with a white fill, a 5dp corner radius converted to pixels,
			// a stroke width argument of 2 and the theme color.
			ChangeColorUtil.getBitmap(holder.tv_quiz_item,
					ContextCompat.getColor(context, R.color.white),
					DensityUtil.dip2px(context, 5.0f), 2,
					changeColorUtil.color());
			holder.tv_quiz_item.setTextColor(changeColorUtil.color());

		} else {
			holder.tv_quiz_item.setBackgroundResource(R.drawable.huibian_two);
			holder.tv_quiz_item.setTextColor(ContextCompat.getColor(context, R.color.nine_six));
		}

		return convertView;
	}

	public void setString(String type) {
		this.type = type;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public class ViewHolder {
		TextView tv_quiz_item;

	}

}
