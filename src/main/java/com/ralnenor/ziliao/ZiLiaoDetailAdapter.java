/*
 * Builds the grid cells for the detail screen from its list of path and type pairs, one cell per
 * ZiLiaoDetailBean. Each cell reuses a recycled view through a ViewHolder kept in its tag. A cell
 * shows a fixed thumbnail whenever its path is set and picks a type icon from its code string. The
 * list is kept by reference, so it is the same list the activity filled.
 */
package com.ralnenor.ziliao;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZiLiaoDetailAdapter extends BaseAdapter {
	Context  context;
	List<ZiLiaoDetailBean> list_bean;
	MyApplication application;
	public ZiLiaoDetailAdapter(Context context, List<ZiLiaoDetailBean> list_bean) {
		super();
		this.context = context;
		this.list_bean = list_bean;
		application = (MyApplication) context.getApplicationContext(); 
	}
	@Override
	public int getCount() {
		// A null list gives an empty grid.
		return list_bean == null ? 0 : list_bean.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list_bean.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id.
		return arg0;
	}
	/**
	 * Shared across calls; getView reassigns it before each use.
	 */
	ViewHolder holder;
	String[] image;
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) { 
		ZiLiaoDetailBean bean=list_bean.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ziliaodetail_gridview, null); 
			holder = new ViewHolder();
			holder.image_ziliaodetail_gridview=(ImageView)convertView.findViewById(R.id.image_ziliaodetail_gridview);
			holder.image_ziliaodetail_gridview_below=(ImageView)convertView.findViewById(R.id.image_ziliaodetail_gridview_below);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both backgrounds are cleared first, so a recycled cell does not keep the icons of the
		// item it last showed.
		holder.image_ziliaodetail_gridview.setBackground(null);
		holder.image_ziliaodetail_gridview_below.setBackground(null);
		if(!TextUtils.isEmpty(bean.getImage_ziliaodetail_gridview())){
			holder.image_ziliaodetail_gridview.setBackground(context.getResources().getDrawable(R.drawable.wenjian_suoluo));
		}
		// The codes map to icons as 1 word_pic, 2 excel_pic, 3 ppt_pic, 4 pdf, 5 yinyue_pic, 6
		// shipin_pic and 7 tupian_pic; any other code leaves the lower icon blank.
		if(!TextUtils.isEmpty(bean.getImage_ziliaodetail_gridview_below())){
			if("1".equals(bean.getImage_ziliaodetail_gridview_below())){
				holder.image_ziliaodetail_gridview_below.setBackground(context.getResources().getDrawable(R.drawable.word_pic));
			}
			if("3".equals(bean.getImage_ziliaodetail_gridview_below())){
				holder.image_ziliaodetail_gridview_below.setBackground(context.getResources().getDrawable(R.drawable.ppt_pic));
			}
			if("2".equals(bean.getImage_ziliaodetail_gridview_below())){
				holder.image_ziliaodetail_gridview_below.setBackground(context.getResources().getDrawable(R.drawable.excel_pic));
			}
			if("4".equals(bean.getImage_ziliaodetail_gridview_below())){
				holder.image_ziliaodetail_gridview_below.setBackground(context.getResources().getDrawable(R.drawable.pdf));
			}
			if("5".equals(bean.getImage_ziliaodetail_gridview_below())){
				holder.image_ziliaodetail_gridview_below.setBackground(context.getResources().getDrawable(R.drawable.yinyue_pic));
			}
			if("6".equals(bean.getImage_ziliaodetail_gridview_below())){
				holder.image_ziliaodetail_gridview_below.setBackground(context.getResources().getDrawable(R.drawable.shipin_pic));
			}
			if("7".equals(bean.getImage_ziliaodetail_gridview_below())){
				holder.image_ziliaodetail_gridview_below.setBackground(context.getResources().getDrawable(R.drawable.tupian_pic));
			}
		}
		return convertView;
	}
	class ViewHolder{
		ImageView image_ziliaodetail_gridview;//资料详情图片
		ImageView image_ziliaodetail_gridview_below;//文档类型图片
	}
}
