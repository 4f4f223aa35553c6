/*
 * Adapter for the label grid on the course screen: each cell shows a label's theme name. The cell
 * at selectItem is painted with the theme color from ChangeColorUtil and white text, while the
 * others get a white background, with the theme color also passed to the drawing call and used for
 * their text. setSelectItem and addData both call notifyDataSetChanged so the grid redraws at
 * once.
 */
package com.zenvafen.kecheng;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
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
public class CaiSiCourseGridview extends BaseAdapter {

	Context context;
	List<getLabelListBean> list;
	ChangeColorUtil changeColorUtil;
	String type;
	/**
	 * Starts at 0, so the first cell is highlighted before any tap.
	 */
	private int selectItem = 0;
	public CaiSiCourseGridview(Context context,
			List<getLabelListBean> list) {
		super();
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid rather than failing.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Views are reused through the ViewHolder tag, so every bind sets the selected or
		// unselected style again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.course_gridview, null);
			viewHolder = new ViewHolder();
			viewHolder.textview_post = (TextView) convertView.findViewById(R.id.textview_post);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		getLabelListBean model = list.get(position);
		
		if (position == selectItem) {
			changeColorUtil.BitmapDra(viewHolder.textview_post,changeColorUtil.color(),200);
			viewHolder.textview_post.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			changeColorUtil.BitmapDraS(viewHolder.textview_post,Color.parseColor("#ffffffff"),200,2,changeColorUtil.color());
			viewHolder.textview_post.setTextColor(changeColorUtil.color());
		}
		viewHolder.textview_post.setText(model.getLabel_theme_name());
		return convertView;
	}

	public void addData(List<getLabelListBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
		notifyDataSetChanged();
	}
	class ViewHolder {
		TextView textview_post;
	}
}
