/*
 * Binds each ZSIndexModel.LearnHistorys entry to a row. The row shows an image loaded through
 * ImageLoader, the series name, a last-title line or fallback text, and a completion line built
 * from getWcd. A bar View is then sized to getWcd percent of the title's width inside a posted
 * Runnable, because that width is only known after layout. getView also writes "0" into the model
 * itself when getWcd is empty, so the change stays in the list.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LearnHistorysAdapter extends BaseAdapter {

	ChangeColorUtil changeColorUtil;

	Context context;
	List<ZSIndexModel.LearnHistorys> list;

	public LearnHistorysAdapter(Context context, List<ZSIndexModel.LearnHistorys> list) {
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);
	}

	@Override
	public int getCount() {
		// There is no null check here, so list must be non-null before the ListView queries the
		// adapter.
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_learn_historys, null);
			holder = new ViewHolder();
			holder.head_tv = (TextView) view.findViewById(R.id.head_tv);
			holder.image_iv = (ImageView) view.findViewById(R.id.image_iv);
			holder.look_tv = (TextView) view.findViewById(R.id.look_tv);
			holder.like_tv = (TextView) view.findViewById(R.id.like_tv);
			holder.view_progress = view
					.findViewById(R.id.view_progress);
			holder.view_progress_background = view
					.findViewById(R.id.view_progress_background);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final ZSIndexModel.LearnHistorys model = list.get(i);
		ImageLoader.getInstance().displayImage(model.getPic_path(),
				holder.image_iv, MyApplication.getInstance().getOptions(),
				null);
		// Writing "0" back into the model means later Integer.parseInt calls on getWcd never see
		// an empty or null string.
		if (TextUtils.isEmpty(model.getWcd())) {
			model.setWcd("0");
		}
		holder.head_tv.setText(model.getSeries_name());
		if (!TextUtils.isEmpty(model.getTitle())) {
			holder.look_tv.setText("上次学习到:" + model.getTitle());
		} else {
			holder.look_tv.setText("您还未学习本系列课程");
		}
		// getWcd must hold an integer string; a value such as "12.5" makes Integer.parseInt throw
		// NumberFormatException here and again in the posted runnable.
		if (!TextUtils.isEmpty(model.getWcd())
				&& Integer.parseInt(model.getWcd()) != 0) {
			holder.like_tv.setText(model.getStudy_time() + "观看至"
					+ model.getWcd() + "%");
		} else {
			holder.like_tv.setText("观看至" + model.getWcd() + "%");
		}

		// holder is assigned in two branches, so this final copy is what the anonymous Runnable
		// can capture.
		final ViewHolder finalHolder = holder;
		// size the progress bar once the title has been laid out
		holder.view_progress.post(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) finalHolder.view_progress
						.getLayoutParams();
				int width = finalHolder.head_tv.getWidth();
				// Multiplying before dividing keeps integer precision. A 300px title with wcd 40
				// gives 300 * 40 / 100 = 120px, whereas computing 40 / 100 first would give 0.
				ll.width = width * Integer.parseInt(model.getWcd()) / 100;
				finalHolder.view_progress.setLayoutParams(ll);

				// The sized bar gets changeColorUtil.color() and the background view gets
				// R.color.background, both with 5dp converted to pixels.
				ChangeColorUtil.BitmapDra(finalHolder.view_progress,
						changeColorUtil.color(),
						DensityUtil.dip2px(context, 5));

				ChangeColorUtil.BitmapDra(finalHolder.view_progress_background,
						ContextCompat.getColor(context, R.color.background),
						DensityUtil.dip2px(context, 5));
			}
		});

		return view;
	}

	public void setData(List<ZSIndexModel.LearnHistorys> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView head_tv;
		ImageView image_iv;
		TextView look_tv;
		TextView like_tv;
		View view_progress;
		View view_progress_background;
	}
}
