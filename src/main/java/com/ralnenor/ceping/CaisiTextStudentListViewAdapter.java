/*
 * Binds a list of GetMyEvaluationModel comments to rows that show time, text, author name and
 * avatar, reusing rows through a ViewHolder kept in the row's tag. getIsAnonymous decides the
 * author part: "0" shows memno and the member's avatar, while "1" shows an anonymous label over
 * the logo. reloadData swaps in a new list and redraws.
 */
package com.ralnenor.ceping;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaisiTextStudentListViewAdapter extends BaseAdapter {   

	Context context;
	List<GetMyEvaluationModel> list;
	MyApplication application;
	
	public CaisiTextStudentListViewAdapter(Context context,
			List<GetMyEvaluationModel> list) {
		super();
		this.context = context;
		this.list = list;
		// The application context is cast to MyApplication for the image-loading options used in
		// getView.
		application = (MyApplication) context.getApplicationContext();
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
		// The row position doubles as the item id, so ids change whenever the list does.
		return position;
	}

	public class ViewHolder {
		TextView tv_zuoyedetail_review_time, tv_zuoyedetail_review_content,tv_zuoyedetail_review_teacher;
		CircleImageView image_zuoyedetail_review;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.caisizuoyedetail_listview, null);
			holder = new ViewHolder();
			holder.tv_zuoyedetail_review_time = (TextView) convertView.findViewById(R.id.tv_zuoyedetail_review_time);
			holder.tv_zuoyedetail_review_content = (TextView) convertView.findViewById(R.id.tv_zuoyedetail_review_content);
			holder.tv_zuoyedetail_review_teacher = (TextView) convertView.findViewById(R.id.tv_zuoyedetail_review_teacher);
			holder.image_zuoyedetail_review = (CircleImageView) convertView.findViewById(R.id.image_zuoyedetail_review);
			// The tag holds the position that currently uses this view.
			holder.image_zuoyedetail_review.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.image_zuoyedetail_review.setTag(position);
		}
		GetMyEvaluationModel class_model = list.get(position);
		holder.tv_zuoyedetail_review_time.setText(class_model.getCreatetime());
		holder.tv_zuoyedetail_review_content.setText(class_model.getComment());
		if (list.get(position).getIsAnonymous().equals("0")) {
			holder.tv_zuoyedetail_review_teacher.setText(class_model.getMemno());
			// A recycled row may still carry the logo background from an anonymous row, so it is
			// cleared here. A blank memimg then falls back to the bundled default avatar.
			holder.image_zuoyedetail_review.setBackgroundResource(0);
			if (TextUtils.isEmpty(list.get(position).getMemimg())) {
				holder.image_zuoyedetail_review.setImageResource(R.drawable.moren_touxiang);
			} else {

				// The avatar is loaded only when the current position equals the position stored
				// in the tag.
				if (position == (Integer) holder.image_zuoyedetail_review.getTag()) {
					ImageLoader.getInstance().displayImage(
							"http://files.example/" + list.get(position).getMemimg(),
							holder.image_zuoyedetail_review,application.getOptions());
				}
			}
		}
		// For anonymous rows, any image load still pending on this recycled view is cancelled
		// first, so it cannot land after the image is cleared and the logo set. Values other than
		// "0" and "1" change neither the name nor the image, leaving what the recycled row last
		// showed.
		if (list.get(position).getIsAnonymous().equals("1")) {
			holder.tv_zuoyedetail_review_teacher.setText("匿名者");
			ImageLoader.getInstance().cancelDisplayTask(holder.image_zuoyedetail_review);
			holder.image_zuoyedetail_review.setImageDrawable(null);
			holder.image_zuoyedetail_review.setBackgroundResource(R.drawable.logo);
		}

		return convertView;
	}
	/**
	 * 处理数据
	 * @param list2
	 */
	public void reloadData(List<GetMyEvaluationModel> list2) {
		// Keeps the given list itself, not a copy, so later changes to it show on the next redraw.
		this.list = list2;
		notifyDataSetChanged();
	}
	
}
