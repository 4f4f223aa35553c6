/*
 * Fills one page of a paged grid of button entries, each cell showing a name and a picture loaded
 * with the application's image options. The constructor copies the entries from
 * index*pageItemCount to the end of the list. getCount then limits the page to pageItemCount
 * cells, or to the remainder on the last page.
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
import com.bean.CollegeBean;
import com.zenvafen.application.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewPager_GV_ItemAdapter extends BaseAdapter {

	MyApplication application;


	   
	private int index;
	private int pageItemCount;
	private int totalSize;
	private Context context; 
	private List<CollegeBean.ButtonListBean> list_info= new ArrayList<CollegeBean.ButtonListBean>();
 
 
	public ViewPager_GV_ItemAdapter(Context context,List<CollegeBean.ButtonListBean> list_info, int index, int pageItemCount){
		super();
		this.context = context;
		this.index = index;
		this.pageItemCount = pageItemCount;
		this.totalSize = list_info.size();
		application = (MyApplication) context.getApplicationContext();

		// Copies everything from the page's first entry to the end, not just one page; getCount
		// keeps the grid from asking for more.
		for (int i = index*pageItemCount; i < list_info.size(); i ++){
			
			this.list_info.add(list_info.get(i));
		}
	}
	@Override
	public int getCount() {
		// With 10 entries at 4 per page, count is 2: pages 0 and 1 show 4 cells, page 2 shows 10 -
		// 8 = 2. A pageItemCount of 0 throws ArithmeticException here.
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
			 convertView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
			holder.logo_image=(ImageView) convertView.findViewById(R.id.logo_image);
		    convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
	
		holder.tv_name.setText(list_info.get(position).getModule_name()); 

		// Loads the picture into the cell with the options held by the application object; the
		// null listener means no load callbacks.
		ImageLoader.getInstance().displayImage(list_info.get(position).getModule_pic(),holder.logo_image,application.getOptions(), null);

		return convertView;
	}

	class ViewHolder{
		TextView tv_name;  
		ImageView logo_image;
	}
	 
}
