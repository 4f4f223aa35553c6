/*
 * Binds a list of DirectoryItemModel rows to the row views of a course directory, mixing each
 * row's own string codes with series-wide price and payment data from GetSeriesCourseDetailModel.
 * getView inflates a row or reuses a recycled one, then sets the connector line, type label,
 * access label, progress label, title colour and icon in a fixed order, and later steps override
 * earlier ones. A host registers OnDetailsClickListener through setOnDetailsClickListener, which
 * also stores an outer index that every details click reports back with the row position.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.model.GetSeriesCourseDetailModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.Util;

import java.util.List;

/**
 * Lint's InflateParams warning is silenced because getView inflates rows with a null parent, so
 * layout_* attributes on the row's root element are not applied.
 */
@SuppressLint("InflateParams")
public class DirectoryItemAdapter extends BaseAdapter {

	// 填充数据的List
	List<DirectoryItemModel> list;
	/**
	 * Holds the holder of whichever row was bound last; getView reassigns it on every call, so its
	 * value means something only within a single getView call.
	 */
	ViewHolder holder;
	GetSeriesCourseDetailModel getSeriesCourseDetailModel;
	// 上下文
	Context context;
	/**
	 * Optional callback plus the outer index it reports; both are set together by
	 * setOnDetailsClickListener, and top_position stays 0 until then.
	 */
	OnDetailsClickListener onDetailsClickListener;
	int top_position;

	/**
	 * Called with the index given at registration and the row's position in this list when the
	 * details link of a type "3" row is tapped.
	 */
	public interface OnDetailsClickListener {
		void click(int top_position, int position);
	}

	public DirectoryItemAdapter(Context context,
								GetSeriesCourseDetailModel getSeriesCourseDetailModel,
								List<DirectoryItemModel> list) {
		super();
		this.context = context;
		this.list = list;
		this.getSeriesCourseDetailModel = getSeriesCourseDetailModel;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view never asks getView or getItem for a
		// position.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable id, so the position itself is returned.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// Only a fresh inflation looks up child views; a recycled row gets its ViewHolder back
		// from the tag, which avoids findViewById on every scroll.
		if (view == null) {

			view = LayoutInflater.from(context).inflate(
					R.layout.acrivity_directory_item_adapter, null);

			holder = new ViewHolder();
			holder.yuan_tv = (TextView) view.findViewById(R.id.yuan_tv);
			holder.line_top = (ImageView) view.findViewById(R.id.line_top);
			holder.title_tv = (TextView) view.findViewById(R.id.title_tv);
			holder.lable_one = (TextView) view.findViewById(R.id.lable_one);
			holder.lable_two = (TextView) view.findViewById(R.id.lable_two);
			holder.lable_three = (TextView) view.findViewById(R.id.lable_three);
			holder.tv_details = (TextView) view.findViewById(R.id.tv_details);
			holder.type_iv = (ImageView) view.findViewById(R.id.type_iv);
			view.setTag(holder);

		} else {

			holder = (ViewHolder) view.getTag();
		}

		// The first row hides the connector line above it, and INVISIBLE keeps its space so row
		// contents stay aligned. Both branches set visibility because a recycled view may carry
		// the other state.
		if (position == 0) {

			holder.line_top.setVisibility(View.INVISIBLE);

		} else {
			holder.line_top.setVisibility(View.VISIBLE);
		}

		// Reset before the type check because only type "3" shows the details link; without this,
		// a view recycled from a type "3" row would keep its link.
		holder.tv_details.setVisibility(View.GONE);

		// Type codes "1", "2", "3", "4" and "6" each set the first label's text; any other code,
		// including the empty default, leaves the text unchanged.
		if (list.get(position).getCourse_type().equals("2")) {

			holder.lable_one.setText("PPT");
		} else if (list.get(position).getCourse_type().equals("4")) {

			holder.lable_one.setText("视频");
		} else if (list.get(position).getCourse_type().equals("6")) {

			holder.lable_one.setText("音频");
		} else if (list.get(position).getCourse_type().equals("1")) {

			holder.lable_one.setText("图文");
		} else if (list.get(position).getCourse_type().equals("3")) {

			holder.lable_one.setText("图文音频");
			holder.tv_details.setText("课程详情");
			holder.tv_details.setVisibility(View.VISIBLE);
			holder.tv_details.setTextColor(SkinPackageUtil.getSkin_color());
			// The listener captures this bind's final position and is reattached each time a type
			// "3" row is bound, so a recycled view reports the row it currently shows.
			holder.tv_details.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if (onDetailsClickListener != null) {

						onDetailsClickListener.click(top_position, position);
					}

				}
			});

		}

		holder.lable_two.setPadding(10, 1, 10, 1);

		// Codes "0" and "1" pick two title colours. The is_speed step below replaces this with the
		// skin colour for any value other than "0".
		if (list.get(position).getIs_click().equals("0")) {

			holder.title_tv.setTextColor(context.getResources().getColor(
					R.color.three_six));
		} else if (list.get(position).getIs_click().equals("1")) {

			holder.title_tv.setTextColor(context.getResources().getColor(
					R.color.six_d));
		}

		// 0:不能免费 1：本章可以免费 2：已购买 3:已定制
		if (list.get(position).getIs_free().equals("0")) {

			// Code "0" hides the second label and shows the lock icon, while "1" to "3" show it
			// with their own text and the play icon. The series check further down can still hide
			// it.
			holder.lable_two.setVisibility(View.GONE);
			holder.type_iv.setBackgroundResource(R.drawable.suo_kcb);
			ChangeColorUtil.getBitmap(holder.lable_two, context.getResources()
					.getColor(R.color.six_d),
					DensityUtil.dip2px(context, 3),
					DensityUtil.dip2px(context, 1), SkinPackageUtil
							.getSkin_color());

		} else if (list.get(position).getIs_free().equals("1")) {

			holder.lable_two.setVisibility(View.VISIBLE);
			holder.lable_two.setText("可试看");
			holder.type_iv.setBackgroundResource(R.drawable.bofang_kcb);

			ChangeColorUtil.getBitmap(holder.lable_two, context.getResources()
					.getColor(R.color.white), DensityUtil.dip2px(context, 3),
					DensityUtil.dip2px(context, 1), context.getResources()
							.getColor(R.color.gray6));

		} else if (list.get(position).getIs_free().equals("2")) {

			holder.lable_two.setVisibility(View.VISIBLE);
			holder.lable_two.setText("已购买");
			holder.type_iv.setBackgroundResource(R.drawable.bofang_kcb);

			ChangeColorUtil.getBitmap(holder.lable_two, context.getResources()
					.getColor(R.color.white), DensityUtil.dip2px(context, 3),
					DensityUtil.dip2px(context, 1), context.getResources()
							.getColor(R.color.gray6));

		} else if (list.get(position).getIs_free().equals("3")) {

			holder.lable_two.setVisibility(View.VISIBLE);
			holder.lable_two.setText("已定制");
			holder.type_iv.setBackgroundResource(R.drawable.bofang_kcb);

			ChangeColorUtil.getBitmap(holder.lable_two, context.getResources()
					.getColor(R.color.white), DensityUtil.dip2px(context, 3),
					DensityUtil.dip2px(context, 1), context.getResources()
							.getColor(R.color.gray6));

		}

		// Any is_speed other than "0", including the empty default, counts as watched: the title
		// colour and icon switch to the skin colour, replacing what the earlier steps set.
		if (list.get(position).getIs_speed().equals("0")) {

			ChangeColorUtil.BitmapDra(holder.yuan_tv, context.getResources()
					.getColor(R.color.six_d), DensityUtil.dip2px(context, 200));
		} else {

			holder.title_tv.setTextColor(SkinPackageUtil.getSkin_color());
			holder.type_iv.setBackgroundResource(R.drawable.bf_kcb);
			Util.newColorPic(context, holder.type_iv, R.drawable.bf_kcb,
					SkinPackageUtil.getSkin_color());

			ChangeColorUtil.BitmapDra(holder.yuan_tv,
					SkinPackageUtil.getSkin_color(),
					DensityUtil.dip2px(context, 200));

		}

		// The first label is always drawn in the skin colour, after the type branch has chosen its
		// text.
		holder.lable_one.setTextColor(SkinPackageUtil.getSkin_color());
		ChangeColorUtil.getBitmap(holder.lable_one, context.getResources()
				.getColor(R.color.white), DensityUtil.dip2px(context, 3),
				DensityUtil.dip2px(context, 1),
				SkinPackageUtil.getSkin_color());
		holder.lable_one.setPadding(10, 1, 10, 1);

		holder.title_tv.setText(list.get(position).getMenu_title());
		// 已购买或免费时隐藏标签
		if (getSeriesCourseDetailModel.getIs_payed().equals("1")
				|| getSeriesCourseDetailModel.getGold_cost().equals("0")
				|| getSeriesCourseDetailModel.getGold_cost().equals("0.00")) {

			// Series-level override: if the series is paid ("1") or costs "0" or "0.00", the
			// per-row label is hidden whatever is_free said. For example, is_free "1" with gold
			// cost "0.00" ends with no label, because this runs after the is_free branch.
			holder.lable_two.setVisibility(View.GONE);

		}

		// Putting the constant first means a null status does not throw. Statuses "0", "1" and "2"
		// each get their own border and text colour, and anything else hides the third label.
		if ("0".equals(list.get(position).getCourse_status())) {

			ChangeColorUtil.getBitmap(holder.lable_three, context
							.getResources().getColor(R.color.white),
					DensityUtil.dip2px(context, 3),
					DensityUtil.dip2px(context, 1), ContextCompat.getColor(context,R.color.color_d45551));
			holder.lable_three.setTextColor(context.getResources()
					.getColor(R.color.color_d45551));
			holder.lable_three.setVisibility(View.VISIBLE);
			holder.lable_three.setPadding(10, 1, 10, 1);
			holder.lable_three.setText("未学");

		} else if ("1".equals(list.get(position).getCourse_status())) {

			ChangeColorUtil.getBitmap(holder.lable_three, context
							.getResources().getColor(R.color.white),
					DensityUtil.dip2px(context, 3),
					DensityUtil.dip2px(context, 1), ContextCompat.getColor(context,R.color.color_4f993b));
			holder.lable_three.setTextColor(context.getResources()
					.getColor(R.color.color_4f993b));
			holder.lable_three.setVisibility(View.VISIBLE);
			holder.lable_three.setPadding(10, 1, 10, 1);
			holder.lable_three.setText("学习中");

		} else if ("2".equals(list.get(position).getCourse_status())) {

			ChangeColorUtil.getBitmap(holder.lable_three, context
							.getResources().getColor(R.color.white),
					DensityUtil.dip2px(context, 3),
					DensityUtil.dip2px(context, 1), ContextCompat.getColor(context,R.color.color_5eadda));
			holder.lable_three.setTextColor(context.getResources()
					.getColor(R.color.color_5eadda));
			holder.lable_three.setVisibility(View.VISIBLE);
			holder.lable_three.setPadding(10, 1, 10, 1);
			holder.lable_three.setText("已学");
		} else {
			holder.lable_three.setVisibility(View.GONE);
		}

		return view;
	}

	class ViewHolder {
		ImageView type_iv, line_top;

		TextView lable_one, lable_two, lable_three, tv_details, yuan_tv;

		TextView title_tv;

	}

	/**
	 * The given top_position is reported unchanged with every click, alongside the row position.
	 */
	public void setOnDetailsClickListener(
			OnDetailsClickListener onDetailsClickListener, int top_position) {
		this.onDetailsClickListener = onDetailsClickListener;
		this.top_position = top_position;
	}
}
