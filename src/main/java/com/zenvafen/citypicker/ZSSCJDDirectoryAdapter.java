/*
 * Binds the list of chapters. Each row has a title, an optional duration, an open/close area and
 * an inner non-scrolling list of lessons shown by ZSSCJDDirectoryItemAdapter. A tap on the
 * open/close area goes to the owner's updataTextView callback, which flips is_close and calls
 * setDate. Lesson taps, collect taps and material taps are passed to the hosting
 * ZSSCJDInformationActivity with the chapter and lesson indexes. This happens only when the
 * context is that activity and it is not finishing.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.homeutil.ZSSCJDInformationActivity;
import com.zenvafen.model.ZSGetMarketDetailModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

@SuppressLint("InflateParams")
public class ZSSCJDDirectoryAdapter extends BaseAdapter {

	List<ZSGetMarketDetailModel.Plist> list;
	Context context;
	ViewHolder holder;
	updataTextView textView;
	// 判断 哪一行的下标
	int posi = -1;

	public ZSSCJDDirectoryAdapter(Context context,
			List<ZSGetMarketDetailModel.Plist> list, updataTextView textView) {
		this.context = context;
		this.list = list;
		this.textView = textView;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.acrivity_directory_adapter, null);
			holder = new ViewHolder();
			holder.title_tv = (TextView) convertView
					.findViewById(R.id.title_tv);
			holder.close_iv = (RelativeLayout) convertView
					.findViewById(R.id.close_iv);
			holder.no_listview = (NoScrollListView) convertView
					.findViewById(R.id.no_listview);
			holder.close_pic = (ImageView) convertView
					.findViewById(R.id.close_pic);
			holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The time label is shown only when the chapter has a duration; otherwise it is hidden.
		if (!TextUtils.isEmpty(list.get(position).getDuration())) {
			holder.time_tv.setVisibility(View.VISIBLE);
			holder.time_tv.setText(DensityUtil.convertSecToTimeString(Long.valueOf(list.get(position).getDuration())));
		} else {
			holder.time_tv.setVisibility(View.GONE);
			holder.time_tv.setText("00:00:00");
		}
		// A new listener is attached on each bind, so a recycled row reports the chapter it shows
		// now, not the one it showed before.
		holder.close_iv.setOnClickListener(new ImageClickListener(position,holder.close_iv));
		holder.title_tv.setText(list.get(position).getMenu_title());
		// 视频播放加载item的时候
		ZSSCJDDirectoryItemAdapter adapter = new ZSSCJDDirectoryItemAdapter(
				context, list.get(position).getClist(), new ZSSCJDDirectoryItemAdapter.updataClickTextView() {

					@Override
					public void updataAdapter(int position_List_Item,
							TextView title_tv) {
						// When the context is not the information activity, or it is finishing,
						// lesson clicks are ignored.
						if (context instanceof ZSSCJDInformationActivity
								&&!((Activity) context).isFinishing()) {

							((ZSSCJDInformationActivity) context)
									.setClickVideoItem(position,position_List_Item);
						}
					}
				},new ZSSCJDDirectoryItemAdapter.updataClickSCTextView() {

					@Override
					public void updataAdapter(int position_List_Item, ImageView iv) {
						if (context instanceof ZSSCJDInformationActivity
								&&!((Activity) context).isFinishing()) {
							((ZSSCJDInformationActivity) context).setClickSCItem(position,position_List_Item);
						}
					}
				},new ZSSCJDDirectoryItemAdapter.updataClickWebTextView() {

					@Override
					public void updataAdapter(int position_List_Item, TextView title_tv) {
				 
						if (context instanceof ZSSCJDInformationActivity
								&&!((Activity) context).isFinishing()) {
							((ZSSCJDInformationActivity) context).setWeb(position,position_List_Item);
						}
					

					}
				});
		holder.no_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// A value of "0" shows the lessons with the open icon, and "1" hides them with the closed
		// icon. Any other value leaves the recycled row's previous visibility and icon.
		if (list.get(position).getIs_close().equals("0")) {
			holder.no_listview.setVisibility(View.VISIBLE);
            holder.close_pic.setBackgroundResource(R.drawable.paixu_sanjiao_pic);
		}else if (list.get(position).getIs_close().equals("1")) {
			holder.no_listview.setVisibility(View.GONE);
			holder.close_pic.setBackgroundResource(R.drawable.sj_kcb);
		}
		return convertView;
	}
    /**
     * 点击关闭 或打开列表
     */
	public interface updataTextView {
		/**
		 * The implementer gets the chapter index and the tapped area, and is expected to change
		 * the chapter's is_close state and then call setDate.
		 */
		public void updataAdapter(int position, RelativeLayout image_pic);
	}

	class ViewHolder {
		TextView title_tv;
		RelativeLayout close_iv;
		NoScrollListView no_listview;
		ImageView close_pic;
		TextView time_tv;
	}

	private final class ImageClickListener implements View.OnClickListener {

		private int position;
		private RelativeLayout imageView;

		public ImageClickListener(int position,RelativeLayout imageView) {
			this.position = position;
			this.imageView = imageView;
		}

		@Override
		public void onClick(View v) {

			// The adapter does not change any state itself; all toggling is left to the owner's
			// callback.
			textView.updataAdapter(position,imageView);
		}

	}
	
	/**
	 * Replaces the list and redraws every row, which also rebuilds each row's inner lesson
	 * adapter.
	 */
	public void setDate(List<ZSGetMarketDetailModel.Plist> list) {
		this.list = list;
		notifyDataSetChanged();

	}
}
