/*
 * Shows each VipModel as a row with the member name and the position label decoded from its
 * two-digit job code. The row whose index was last passed to position() is highlighted in the
 * theme color. Row taps go back through changeTextBac with the index, the row's label TextView and
 * its RelativeLayout, so the caller can anchor a chooser there. Because the adapter keeps the
 * caller's list, edits to those models appear on the next notifyDataSetChanged.
 */
package com.ralnenor.shapan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

public class PostSelectTwoAdapter extends BaseAdapter {
	Context context;
	List<VipModel> list;
	ChangeColorUtil changeColorUtil;
	changeTextBac textBac;
	/**
	 * Set to -1 so that no row matches before the first tap, since row indices start at 0.
	 */
	int pos = -1;

	public PostSelectTwoAdapter(Context context, List<VipModel> members,
			changeTextBac textBac) {

		this.context = context;
		this.list = members;
		this.textBac = textBac;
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

	/**
	 * The caller receives the tapped index together with the views it needs to update the label
	 * and size a dropdown.
	 */
	public interface changeTextBac {
		public void changeTextBack(int postion, TextView textview,
				RelativeLayout rl);
	}

	/**
	 * Only records the index; the caller must call notifyDataSetChanged to repaint the highlight.
	 */
	public void position(int position) {
		pos = position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates a row only when nothing is recycled, and reuses the holder stored in the tag
		// otherwise.
		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.postlistview_two, null);
			viewHolder = new ViewHolder();
			viewHolder.phone_textview = (TextView) v
					.findViewById(R.id.phone_textview);
			viewHolder.post_textview = (TextView) v
					.findViewById(R.id.post_textview);
			viewHolder.total_layout = (LinearLayout) v
					.findViewById(R.id.total_layout);
			viewHolder.xiabiao = (TextView) v.findViewById(R.id.xiabiao);
			viewHolder.rl = (RelativeLayout) v.findViewById(R.id.rl);

			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}
		VipModel model = list.get(position);
		viewHolder.phone_textview.setText(model.getMember_name());
		// Cleared first so a recycled row shows no stale label; an empty or unknown code leaves it
		// blank.
		viewHolder.post_textview.setText("");
		if ("01".equals(model.getMember_job())) {
			viewHolder.post_textview.setText("封闭柜员");

		}
		if ("02".equals(model.getMember_job())) {
			viewHolder.post_textview.setText("开放柜员");
		}

		if ("03".equals(model.getMember_job())) {

			viewHolder.post_textview.setText("大堂经理");
		}

		if ("04".equals(model.getMember_job())) {

			viewHolder.post_textview.setText("对私客户经理");
		}
		if ("05".equals(model.getMember_job())) {
			viewHolder.post_textview.setText("对公客户经理");
		}
		if ("06".equals(model.getMember_job())) {
			viewHolder.post_textview.setText("外拓团队");

		}
		if ("07".equals(model.getMember_job())) {
			viewHolder.post_textview.setText("副行长(对公)");

		}
		if ("08".equals(model.getMember_job())) {

			viewHolder.post_textview.setText("副行长(对私)");
		}
		if ("09".equals(model.getMember_job())) {

			viewHolder.post_textview.setText("运营主管");
		}
		if ("10".equals(model.getMember_job())) {

			viewHolder.post_textview.setText("支行长");
		}
		// Reset to white on every bind for the same reason, so only the row at pos stays
		// highlighted.
		viewHolder.total_layout.setBackgroundColor(context.getResources()
				.getColor(R.color.white));
		if (pos == position) {

			viewHolder.total_layout.setBackgroundColor(changeColorUtil
					.color());
		}
		// A new listener is attached per bind, so it carries this row's current index rather than
		// a recycled one.
		viewHolder.total_layout.setOnClickListener(new setOnClickListener(context, position,
				viewHolder.post_textview, viewHolder.rl));
		return v;
	}

	class ViewHolder {
		TextView phone_textview, post_textview;
		LinearLayout total_layout;
		TextView xiabiao;
		RelativeLayout rl;
		ImageView xiala_image, shangla_image;
	}

	class setOnClickListener implements View.OnClickListener {
		int position;
		Context context;
		TextView textView;
		RelativeLayout rl;

		public setOnClickListener(Context context1, int position1,
				TextView textView1, RelativeLayout rl) {

			this.context = context1;
			this.position = position1;
			this.textView = textView1;
			this.rl = rl;

		}

		@Override
		public void onClick(View v) {
			// Hands the tap back to the owner, which decides which labels to offer.
			textBac.changeTextBack(position, textView, rl);

		}

	}
}
