/*
 * Renders the child replies of one comment as one text line each, and serves as the inner list
 * adapter that PLlistAdapter creates per row. Each line is built as HTML, so the sender and
 * recipient prefix takes the color from ChangeColorUtil and the reply text follows in the default
 * color.
 */
package com.zenvafen.kecheng;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.model.childCommentModel;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class PLlistItemAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<childCommentModel> list = new ArrayList<childCommentModel>();
	/**
	 * Reassigned in every getView call; it only describes the row being bound at that moment.
	 */
	ViewHolder holder = null;
	ChangeColorUtil changeColorUtil;

	public PLlistItemAdapter(Context context, List<childCommentModel> list) {
		this.context = context;
		// The passed list replaces the initial empty ArrayList, so getCount reads the caller's
		// list directly.
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		changeColorUtil = new ChangeColorUtil(context);

	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse the holder from the view tag, so only the text below changes per
		// position.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.acrivity_pl_list_item, null);

			holder.comment_item = (TextView) convertView
					.findViewById(R.id.comment_item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Example: memno "A", to_memno "B" and comment "ok" give a colored "A:@B" followed by
		// "ok"; Html.fromHtml turns the font tag into a color span.
		holder.comment_item.setText(Html.fromHtml("<font color='"
				+ changeColorUtil.getColors() + "'>"
				+ list.get(position).getMemno() + ":@"
				+ list.get(position).getTo_memno() + "</font>"
				+ list.get(position).getComment()));

		return convertView;
	}

	private final class ViewHolder {
		TextView comment_item;

	}
}
