/*
 * Shows themes in a grid, optionally split into pages, and highlights the theme whose index in the
 * full list equals posi. Highlighted names use the color from ChangeColorUtil; all others use a
 * fixed color resource. The first constructor shows the whole list as one page; the second keeps
 * entries from the page's start offset onward. setData moves the highlight and redraws.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ThemeListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewPager_kcb_ItemAdapter extends BaseAdapter {
	MyApplication application;
	private List<ThemeListModel> list_info= new ArrayList<ThemeListModel>();
	ChangeColorUtil changeColorUtil;
	private int index;
	private int pageItemCount;
	private int totalSize;
	private Context context;
	int posi;

	/**
	 * Keeps the caller's list itself and leaves index and pageItemCount at 0, so getCount returns
	 * the whole size and posi is compared with the position directly.
	 */
	public ViewPager_kcb_ItemAdapter(Context context,List<ThemeListModel> colors,int posi) {

		this.context=context;
		this.list_info = colors;
		this.posi=posi;
		changeColorUtil = new ChangeColorUtil(context);
		application= (MyApplication) context.getApplicationContext();
	}
	public ViewPager_kcb_ItemAdapter(Context context,List<ThemeListModel> list_info, int index, int pageItemCount,int posi) {
		super();
		this.context=context;
		this.index=index;
		this.pageItemCount =pageItemCount;
		this.posi=posi;
		changeColorUtil = new ChangeColorUtil(context);
		this.totalSize=list_info.size();
		application= (MyApplication) context.getApplicationContext();
		// Copies from the page's first theme to the end; getCount limits how many are shown.
		for (int i = index*pageItemCount; i <list_info.size(); i ++){

			this.list_info.add(list_info.get(i));
		}
	}

	@Override
	public int getCount() {
		// With pageItemCount 0 the whole list is one page. For example, 10 themes at 4 per page gives 4, 4 and then
		// 2 on page 2.
		if(pageItemCount == 0){
			return list_info.size();
		}
		int count = totalSize/pageItemCount;
		if(index == count){
			return totalSize-pageItemCount*index;
		}else{
			return pageItemCount;
		}

	}


	@Override
	public Object getItem(int item) {
		return list_info.get(item);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item_kcb, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
			holder.logo_image=(ImageView) convertView.findViewById(R.id.logo_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}


		// Position counts within the page, so index*pageItemCount + position turns it into an
		// index in the full list: page 1 at 4 per page, position 2, gives 6.
		if(posi==index*pageItemCount+position){
			holder.tv_name.setTextColor(changeColorUtil.color());
		}else{
			// Both branches set a color because a reused view keeps the color it was last given.
			holder.tv_name.setTextColor(convertView.getResources().getColor(R.color.three_six));
		}
		holder.tv_name.setText(list_info.get(position).getTheme_name());

		// The theme's picture path is appended to a fixed base URL.
		ImageLoader.getInstance().displayImage("http://cdn.example/"+list_info.get(position).getTheme_pic(),holder.logo_image,application.getOptions(), null);

		return convertView;
	}
	/**
	 * Takes an index in the full list, not a page position, and redraws so only that theme is
	 * highlighted.
	 */
	public void setData(int posi) {
		this.posi = posi;

		notifyDataSetChanged();
	}
	class ViewHolder{
		TextView tv_name;  
		ImageView logo_image;
	}
	 
}
