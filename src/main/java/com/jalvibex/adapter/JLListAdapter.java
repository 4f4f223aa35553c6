/*
 * Binds a list of GetFundInfoModer.List_list entries to ListView rows, reusing recycled rows
 * through a ViewHolder kept in each row's tag. Each row shows the entry's fund manager profile
 * rendered from HTML and a second text, and two labels are tinted with SkinPackageUtil's skin
 * color on every bind, so a skin change appears once the rows are rebound.
 */
package com.jalvibex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.GetFundInfoModer;
import com.jalvibex.utils.SkinPackageUtil;

import java.util.List;

public class JLListAdapter extends BaseAdapter {

	Context context;
	List<GetFundInfoModer.List_list> list;

	public JLListAdapter(Context context, List<GetFundInfoModer.List_list> list) {
		this.context = context;
		this.list = list;

	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView stays empty instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list contents change.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This fresh holder is used only when a row is inflated; on a recycled row it is replaced
		// by the tag.
		ViewHolder holder = new ViewHolder();

		if (convertView == null) {
			// Inflating with a null root drops the row root's layout_ attributes; the lint
			// annotation above silences that warning.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_jl_list_item, null);
			holder.jjjl_tv = (TextView) convertView
					.findViewById(R.id.jjjl_tv);
			holder.jjjlwdx_tv = (TextView) convertView
					.findViewById(R.id.jjjlwdx_tv);
			holder.tv_skin_color1=(TextView) convertView
					.findViewById(R.id.tv_skin_color1);
			holder.tv_skin_color2=(TextView) convertView
					.findViewById(R.id.tv_skin_color2);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The profile string is parsed as HTML, so any markup in it is shown as styled text rather
		// than literally.
		holder.jjjl_tv.setText(Html.fromHtml(list.get(position)
				.getFund_manager_profile()));
		holder.jjjlwdx_tv.setText(list.get(position).getJjjlwdx());
		
		// The color is reapplied on every bind, so recycled rows also pick up the current skin.
		holder.tv_skin_color1.setTextColor(SkinPackageUtil.getSkin_color());
		holder.tv_skin_color2.setTextColor(SkinPackageUtil.getSkin_color());
		
		return convertView;
	}

	class ViewHolder {
		TextView jjjl_tv;
		TextView jjjlwdx_tv;
		TextView tv_skin_color1;
		TextView tv_skin_color2;
	}
}
