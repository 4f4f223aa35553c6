/*
 * Backs a grid of numbered cells, one per string in list, each labelled with its 1-based position.
 * A status of "0" gets a fixed button drawable, and any other status gets a button drawable
 * coloured with the theme colour from ChangeColorUtil. The cell at selectItem also gets a tinted
 * ring behind it. setAdapter replaces the data and redraws, while setSelectItem only stores the
 * index, so the caller must refresh the adapter for a new highlight to appear.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;

import java.util.List;

/**
 * View.setBackground, used throughout getView, is an API 16 method.
 */
@TargetApi(16)
public class PostPopWindowAdapter extends BaseAdapter{
	Context context;
	List<String> list;
	List<String> list_item;
	/**
	 * Defaults to 0, so the first cell is highlighted until setSelectItem is called.
	 */
	private int selectItem = 0;
	ChangeColorUtil changeColorUtil;
	public class ViewHolder{
		TextView tv_postadapter;
		RelativeLayout relative;
	}

	public PostPopWindowAdapter(Context context,List<String> list){
		this.context=context;
		this.list=list;
		changeColorUtil=new ChangeColorUtil(context);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Swaps in a new status list and redraws immediately; getCount follows the new list's size.
	 */
	public void setAdapter(List<String> list){
		this.list=list;
		this.notifyDataSetChanged();
	}
	
	public void setAdapter_listitem(List<String> list_item){
		this.list_item=list_item;
		this.notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.postgridview, null);
			holder=new ViewHolder();
			holder.tv_postadapter=(TextView)convertView.findViewById(R.id.tv_postadapter);
			holder.relative=(RelativeLayout) convertView.findViewById(R.id.relative);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
	
		// Labels are positions, not list values; for example, position 0 shows "1".
		holder.tv_postadapter.setText(""+(position+1));
		
		if("0".equals(list.get(position).toString())){
			holder.tv_postadapter.setBackground(context.getResources().getDrawable(R.drawable.register_radiobuttons));
			holder.tv_postadapter.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			// Every non-"0" status takes this branch. The theme colour is read from
			// changeColorUtil at bind time, so a colour change shows on the next redraw.
			Util.newColorPic(context, holder.tv_postadapter, R.drawable.register_radiobutton, changeColorUtil.color());
			holder.tv_postadapter.setTextColor(context.getResources().getColor(R.color.white));
		}
		
		// Both branches set the background so that a recycled cell never keeps an old highlight.
		// The ring bitmap is decoded and recoloured with the three rgb() components on each bind
		// of the selected cell.
		if(position == selectItem){
			holder.relative.setBackground(Util.ChangeBitmap(
					BitmapFactory.decodeResource(context.getResources(), R.drawable.grid_yuna), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
		}else{
			holder.relative.setBackground(null);
		}
		
		return convertView;
	}

	
	 /**
	  * Does not call notifyDataSetChanged; pair it with a refresh.
	  */
	 public void setSelectItem(int selectItem) {
		 this.selectItem = selectItem;
	    }
}
