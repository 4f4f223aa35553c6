/*
 * Binds hotListBean items to list rows, using a view holder so child views are looked up once per
 * inflated row. Each row shows the title, brief, teacher name, creation time and an optional
 * image. The list reference is shared with the caller, and reloadData swaps it out and redraws.
 */
package com.ralnenor.kechengku;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.CircleImageView;
import com.galrero.bean.hotListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MoPuWenZhangAdapter extends BaseAdapter {

	Context context;
	List<hotListBean> list;
	MyApplication application;

	public MoPuWenZhangAdapter(Context context, List<hotListBean> list) {
		this.context = context;
		this.list = list;
		application = (MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows rather than throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A recycled view is reused only when it carries a holder tag; otherwise a fresh row is
		// inflated.
		if (converView == null || converView.getTag() == null) {
			converView = LayoutInflater.from(context).inflate(R.layout.mopuwenzhang_listview, null);
			holder = new ViewHolder();

			holder.wenzhang_title = (TextView) converView.findViewById(R.id.wenzhang_title);

			holder.wenzhang_content = (TextView) converView.findViewById(R.id.wenzhang_content);

			holder.wenzhang_mome = (TextView) converView.findViewById(R.id.wenzhang_mome);

			holder.wenzhang_time = (TextView) converView.findViewById(R.id.wenzhang_time);

			holder.wenzhang_image = (CircleImageView) converView.findViewById(R.id.wenzhang_image);
			
			converView.setTag(holder);
		}else{

			holder = (ViewHolder) converView.getTag();
		}

		hotListBean model = list.get(position);
		
		holder.wenzhang_title.setText(model.getTitle());
		
		holder.wenzhang_content.setText(model.getCourse_brief());
		
		holder.wenzhang_mome.setText(model.getTeacher_name());
		
		holder.wenzhang_time.setText(model.getCreate_time());
		
		// The image is requested only when pic_path is non-empty. An empty path cancels any pending
		// load for the view and clears its current image.
		if (!TextUtils.isEmpty(model.getPic_path())) {
			// The image URL is built by prefixing pic_path with a fixed base address.
			ImageLoader.getInstance().displayImage("http://images.example/" + model.getPic_path(), holder.wenzhang_image, application.getOptions(), null);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.wenzhang_image);
			holder.wenzhang_image.setImageDrawable(null);
		}
		return converView;
	}
	
	/**
	 * Replaces the backing list reference and redraws; the activity passes the same list_bean it
	 * gave the constructor.
	 */
	public void reloadData(List<hotListBean> list){
		
		this.list = list;
		notifyDataSetChanged();
	}
	

	/**
	 * Caches the five row children so that getView only calls findViewById on newly inflated rows.
	 */
	class ViewHolder {

		TextView wenzhang_title , wenzhang_content , wenzhang_mome , wenzhang_time;
		
		CircleImageView wenzhang_image;
		
	}

}
