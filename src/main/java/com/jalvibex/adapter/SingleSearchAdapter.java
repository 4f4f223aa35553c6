/*
 * Lists search-result funds with name, code and type, plus a tap target whose icon and label show
 * whether the fund is followed. getView binds each row from a SearchHistoryModel and tints a minus
 * or an add drawable with the current skin color, depending on whether isfollow is "1". It also
 * attaches a new click listener for that position. A tap changes nothing here. It passes the
 * position, both TextViews and the flipped follow value to the changeTextBac callback given at
 * construction, and that callback updates the model and the views.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.SearchHistoryModel;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;

import java.util.List;

public class SingleSearchAdapter extends BaseAdapter {

	Context context;
	List<SearchHistoryModel> list;
	ViewHolder holder;
	/**
	 * Set once in the constructor; if it is null, a tap throws NullPointerException in onClick.
	 */
	changeTextBac textBac;

	/**
	 * Receives the row position, the icon view, the label view and the requested follow flag,
	 * which is "0" or "1".
	 */
	public interface changeTextBac {
		abstract void changeTextBack(int position, TextView add, TextView tv_add, String isfollow);
	}

	public SingleSearchAdapter(Context context, List<SearchHistoryModel> list,
			changeTextBac textBac) {
		super();
		this.context = context;
		this.list = list;
		this.textBac = textBac;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_single_search_listview, null);
			holder = new ViewHolder();
			holder.tv_search_fundname = (TextView) convertView.findViewById(R.id.tv_search_fundname);
			holder.tv_search_fundcode = (TextView) convertView.findViewById(R.id.tv_search_fundcode);
			holder.tv_search_fundtype = (TextView) convertView.findViewById(R.id.tv_search_fundtype);
			holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
			holder.image_add = (TextView) convertView.findViewById(R.id.image_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SearchHistoryModel searchHistoryModel = list.get(position);
		holder.tv_search_fundname.setText(searchHistoryModel.getFund_short_name());
		holder.tv_search_fundcode.setText(searchHistoryModel.getFund_code());
		holder.tv_search_fundtype.setText(searchHistoryModel.getFund_type());
		// A new listener is made on every bind, so a recycled row drops its old listener and
		// reports its current position.
		holder.image_add.setOnClickListener(new setOnClickListener(context, position, holder.image_add, holder.tv_add));
		// isfollow "1" means followed. Because the literal is on the left, a null isfollow goes to
		// the not-followed branch instead of throwing.
		if ("1".equals(searchHistoryModel.getIsfollow())) {
			Util.newColorPic(context, holder.image_add, R.drawable.minus,SkinPackageUtil.getSkin_color());
			holder.tv_add.setVisibility(View.VISIBLE);
		} else {
			Util.newColorPic(context, holder.image_add, R.drawable.add,SkinPackageUtil.getSkin_color());
			// INVISIBLE rather than GONE keeps the label's space in the layout, so the row does
			// not shift when the follow state changes.
			holder.tv_add.setVisibility(View.INVISIBLE);
		}
		// The label color is set on every bind, so rows pick up the skin color current at that
		// time.
		holder.tv_add.setTextColor(SkinPackageUtil.getSkin_color());
		return convertView;
	}

	class ViewHolder {
		TextView tv_search_fundname, tv_search_fundcode, tv_search_fundtype,
				tv_add, image_add;
	}

	/**
	 * Remembers the row position and the two views at bind time for the callback.
	 */
	class setOnClickListener implements View.OnClickListener {

		TextView textView, view;
		Context context;
		int position;

		public setOnClickListener(Context context, int position,
				TextView textView, TextView view) {
			super();
			this.context = context;
			this.position = position;
			this.textView = textView;
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			// isfollow is read from the list at tap time, not at bind time, so it reflects any
			// change the callback has made since. For example, "1" makes it request "0".
			if ("1".equals(list.get(position).getIsfollow())) {
				textBac.changeTextBack(position, textView, view, "0");
			} else {
				textBac.changeTextBack(position, textView, view, "1");
			}
		}
	}

}
