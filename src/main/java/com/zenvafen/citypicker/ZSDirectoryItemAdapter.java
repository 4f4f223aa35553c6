/*
 * Lists the lessons of one chapter. Each row shows a dot, the lesson title and a duration label.
 * Rows whose is_speed is not "0" draw the dot and title in the color from ChangeColorUtil, and all
 * other rows are gray. Rows are reused through a ViewHolder kept in each view's tag.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.model.GetSeriesCourseDetailModel;
import com.zenvafen.model.ZSGetStCourseDetailModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.List;

/**
 * 职教目录的自适应
 */
@SuppressLint("InflateParams")
public class ZSDirectoryItemAdapter extends BaseAdapter {

	List<ZSGetStCourseDetailModel.Pmenu.Cmenu> list;
	Context context;
	/**
	 * getView overwrites this on every call, so it is valid only for the row being bound at that
	 * moment.
	 */
	ViewHolder holder;
	GetSeriesCourseDetailModel getSeriesCourseDetailModel;
	ChangeColorUtil changeColorUtil;
	public ZSDirectoryItemAdapter(Context context,
			List<ZSGetStCourseDetailModel.Pmenu.Cmenu> list) {
		changeColorUtil = new ChangeColorUtil(context);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of failing.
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
        
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.acrivity_directory_item_adapter, null);
			holder = new ViewHolder();
			holder.yuan_tv = (TextView) convertView.findViewById(R.id.yuan_tv);
			holder.line_top = (ImageView) convertView
					.findViewById(R.id.line_top);
			holder.title_tv = (TextView) convertView
					.findViewById(R.id.title_tv);
			holder.lable_one = (TextView) convertView
					.findViewById(R.id.lable_one);
			holder.lable_two = (TextView) convertView
					.findViewById(R.id.lable_two);
			holder.type_iv = (ImageView) convertView.findViewById(R.id.type_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The connecting line above the dot is hidden on the first row only. Recycled views set it
		// both ways, so it never carries over from a reused row.
		if (position==0) {
			holder.line_top.setVisibility(View.INVISIBLE);
		}else {
			holder.line_top.setVisibility(View.VISIBLE);
		}
		
		// The duration is a string of seconds that is turned into time text. An empty or null
		// value shows "00:00:00", and a non-numeric value makes Long.valueOf throw.
		if (!TextUtils.isEmpty(list.get(position).getDuration())) {
			holder.lable_one.setText(DensityUtil.convertSecToTimeString(Long.valueOf(list.get(position).getDuration())));
		}
		else {
			holder.lable_one.setText("00:00:00");
		}
		
		holder.lable_two.setPadding(10, 1, 10, 1);
		// Only "0" counts as not playing; any other value gets the highlight color.
		if (list.get(position).getIs_speed().equals("0")) {
			ChangeColorUtil.BitmapDra(holder.yuan_tv, ContextCompat.getColor(context, R.color.six_d),DensityUtil.dip2px(context,200));
			holder.title_tv.setTextColor(ContextCompat.getColor(context, R.color.three_six));
		} else {
			holder.title_tv.setTextColor(changeColorUtil.color());
			ChangeColorUtil.BitmapDra(holder.yuan_tv, changeColorUtil.color(),DensityUtil.dip2px(context,200));
		}
		// The type icon and the second label are hidden on every row, so only the first label
		// shows the duration.
		holder.type_iv.setVisibility(View.GONE);
		holder.lable_one.setTextColor(ContextCompat.getColor(context, R.color.nine_six));
		holder.title_tv.setText(list.get(position).getTitle());
		holder.lable_two.setVisibility(View.GONE);
		return convertView;
	}

	class ViewHolder {
		TextView yuan_tv;
		ImageView line_top;
		TextView title_tv;
		TextView lable_one;
		TextView lable_two;
		ImageView type_iv;
	}

}
