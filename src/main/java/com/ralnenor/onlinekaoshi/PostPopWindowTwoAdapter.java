/*
 * Same numbered-grid adapter as PostPopWindowAdapter, but without runtime colouring. Status
 * strings "0", "1" and "2" each map to their own fixed background drawable, and the selected cell
 * gets the untinted grid_yuna ring. setAdapter redraws at once, while setSelectItem only stores
 * the index and needs a later refresh.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

@TargetApi(16)
public class PostPopWindowTwoAdapter extends BaseAdapter{
	Context context;
	List<String> list;
	List<String> list_item;
	/**
	 * Starts at 0, so the first cell is highlighted until the caller chooses another.
	 */
	private int selectItem = 0;
	ChangeColorUtil changeColorUtil;
	public class ViewHolder{
		TextView tv_postadapter;
		RelativeLayout relative;
	}

	public PostPopWindowTwoAdapter(Context context,List<String> list){
		this.context=context;
		this.list=list;
		changeColorUtil=new ChangeColorUtil(context);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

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
	
		holder.tv_postadapter.setText(""+(position+1));
		
		// "0", "1" and "2" select gridview_three, gridview_two and gridview_one respectively. Any
		// other status leaves the background that a recycled cell already had, and the text colour
		// is never set here.
		if("0".equals(list.get(position).toString())){
			holder.tv_postadapter.setBackground(context.getResources().getDrawable(R.drawable.gridview_three));
		}else if ("1".equals(list.get(position).toString())){
			holder.tv_postadapter.setBackground(context.getResources().getDrawable(R.drawable.gridview_two));
		}else if ("2".equals(list.get(position).toString())){
			holder.tv_postadapter.setBackground(context.getResources().getDrawable(R.drawable.gridview_one));
		}
		
		// Resetting to null in the else branch stops a recycled view from carrying the highlight
		// to another position.
		if(position == selectItem){
			holder.relative.setBackground(context.getResources().getDrawable(R.drawable.grid_yuna));
		}else{
			holder.relative.setBackground(null);
		}
		
		return convertView;
	}
	
	 /**
	  * Stores the index only; the grid repaints with the new highlight on its next
	  * notifyDataSetChanged.
	  */
	 public void setSelectItem(int selectItem) {
		 this.selectItem = selectItem;
	    }
}
