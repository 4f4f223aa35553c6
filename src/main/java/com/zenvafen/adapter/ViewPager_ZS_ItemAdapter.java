/*
 * Shows one page of a paged grid of module entries, each cell with a module name and a picture.
 * The constructor keeps the entries from the page's start offset, index*pageItemCount, onward.
 * getCount caps the page at pageItemCount, giving the last page only what is left over.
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
import com.zenvafen.model.ZSIndexModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewPager_ZS_ItemAdapter extends BaseAdapter {

	MyApplication application;


	   
	private int index;
	private int pageItemCount;
	private int totalSize;
	private Context context; 
	private List<ZSIndexModel.Top_modlist> list_info= new ArrayList<ZSIndexModel.Top_modlist>();
 
 
	public ViewPager_ZS_ItemAdapter(Context context,List<ZSIndexModel.Top_modlist> list_info, int index, int pageItemCount){
		super();
		this.context=context;
		this.index = index;
		this.pageItemCount = pageItemCount;
		this.totalSize = list_info.size();
		application = (MyApplication) context.getApplicationContext();

		// Takes all entries from the page start onward; only getCount bounds how many become
		// cells.
		for (int i = index*pageItemCount; i < list_info.size(); i ++){
			
			this.list_info.add(list_info.get(i));
		}
	}
	@Override
	public int getCount() {
		// Example: 7 entries at 3 per page give count 2, so pages 0 and 1 show 3 cells and page 2
		// shows 7 - 6 = 1. Zero per page throws ArithmeticException.
		int count = totalSize/pageItemCount;
		if(index == count){
			return totalSize-pageItemCount*index;
		}else{
			return pageItemCount;
		}
		
	}


	@Override
	public Object getItem(int position) {

		return list_info.get(position);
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
			 convertView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item_zs, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
			holder.logo_image=(ImageView) convertView.findViewById(R.id.logo_image);
		    convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
	
		holder.tv_name.setText(list_info.get(position).getModule_name()); 

		// The picture is loaded with the application's shared display options and no listener.
		ImageLoader.getInstance().displayImage(list_info.get(position).getModule_pic(),holder.logo_image,application.getOptions(), null);

		return convertView;
	}

	class ViewHolder{
		TextView tv_name;  
		ImageView logo_image;
	}
	 
}
