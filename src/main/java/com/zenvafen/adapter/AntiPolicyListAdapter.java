/*
 * Binds ZSIndexModel.ZSlist items to activity_zs_ttzx_item rows with a picture, title, colored
 * view count and upload time. setData replaces the backing list and triggers a redraw; rows reuse
 * views through a ViewHolder tag.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AntiPolicyListAdapter extends BaseAdapter {


	/**
	 * Holder for the row being bound; overwritten on every getView call.
	 */
	ViewHolder holder;
	
	Context context;
	List<ZSIndexModel.ZSlist> list;
    ChangeColorUtil changeColorUtil;
	public AntiPolicyListAdapter(Context context, List<ZSIndexModel.ZSlist> list) {
		super();
		this.context = context;
		this.list = list;
        changeColorUtil = new ChangeColorUtil(context);
	}


	@Override
	public int getCount() {
		// A null list counts as empty.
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		if (convertview == null) {
			convertview = LayoutInflater.from(context).inflate(
					R.layout.activity_zs_ttzx_item, null);
			holder = new ViewHolder();
			holder.image_iv = (ImageView) convertview.findViewById(R.id.image_iv);
			holder.title_tv = (TextView) convertview.findViewById(R.id.title_tv);
			holder.look_tv = (TextView) convertview.findViewById(R.id.look_tv);
			holder.like_tv = (TextView) convertview.findViewById(R.id.like_tv);
			convertview.setTag(holder);
		} else {
			holder = (ViewHolder) convertview.getTag();
		}

		holder.title_tv.setText(list.get(position).getTitle());
        // The image loader loads the picture URL into the row using the application's shared
        // display options.
        ImageLoader.getInstance().displayImage(list.get(position).getPic_url(),
                holder.image_iv, MyApplication.getInstance().getOptions(), null);
        holder.title_tv.setText(list.get(position).getTitle());
        // The click count is shown in ChangeColorUtil's color, followed by plain suffix text.
        holder.look_tv.setText(Html.fromHtml("<font color='"+changeColorUtil.getColors()+"'>"
                + list.get(position).getClick_num()+"</font>人已看"));
        // The like_tv view receives the upload time string.
        holder.like_tv.setText(list.get(position).getUpload_time());

		return convertview;
	}
    /**
     * Stores the given list reference and redraws; a null list then yields zero rows through
     * getCount.
     */
    public void setData(List<ZSIndexModel.ZSlist> lst){
        this.list=lst;
        this.notifyDataSetChanged();
    }

	class ViewHolder {

		TextView title_tv, look_tv,like_tv;
        ImageView image_iv;
	}

}
