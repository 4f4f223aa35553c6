/*
 * Shows a two-level checklist where each outer row holds a nested list of child rows drawn by
 * RankingTwoAdapter. The outer row at a given position uses list.get(position), and its children
 * come from listtwo.get(position), so the two lists must line up by index. Tapping a child
 * switches its type between "1" and "0" and adds or removes its group id in liststring. The outer
 * row's type is then recomputed from all its children. The outside textview's icon is switched by
 * comparing the selected count with size, and both adapters are then refreshed.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CustomListview;
import com.renrolin.util.Util;
import com.galrero.bean.RankingBean;

import java.util.ArrayList;
import java.util.List;

public class RankingFirstAdapter extends BaseAdapter{
Context context;
List<RankingBean> list;
List<List<RankingBean>> listtwo;
RankingTwoAdapter  twoadapter;
ViewHolder holder;
/**
 * Selected child group ids, each stored with a trailing comma (id 12 is kept as "12,"). Callers
 * read the list through getList and can swap it through changeString.
 */
List<String>liststring=new ArrayList<>();
/**
 * Rebuilt on each child click as the children's types joined together, for example "101".
 */
StringBuffer sb=new StringBuffer();
/**
 * textview is an outside view that gets a new background after every child click, and size is the
 * selected-id count at which it shows the selected icon.
 */
public RankingFirstAdapter(Context context, List<RankingBean> list,List<List<RankingBean>> listtwo,TextView textview,int size) {
	super();
	this.context = context;
	this.list = list;
	this.listtwo=listtwo;
	this.textview=textview;
	this.size=size;
	changeColorUtil = new ChangeColorUtil(context);
}
TextView textview;
int size;
public List<String> getList(){
	return liststring;
}
public void changeString(List<String>liststring){
	this.liststring=liststring;
}
@Override
public int getCount() {
	return list == null ? 0 : list.size();
}

@Override
public Object getItem(int arg0) {
	return list.get(arg0);
}

@Override
public long getItemId(int arg0) {
	return arg0;
}
StringBuffer sbstring=new StringBuffer();
ChangeColorUtil changeColorUtil ;
@Override
public View getView(final int position,  View view,  ViewGroup arg2) {
	RankingBean rankingbean=list.get(position);
	if (view == null) {
		view = LayoutInflater.from(context).inflate(R.layout.rankingfirstlistview, null);
		holder = new ViewHolder();
		holder.city=(TextView) view.findViewById(R.id.city);
		holder.top_rl=(RelativeLayout) view.findViewById(R.id.top_rl);
		holder.city_pic=(TextView) view.findViewById(R.id.city_pic);
		holder.twolistview=(CustomListview) view.findViewById(R.id.twolistview);
		
		view.setTag(holder);
	} else {
		holder = (ViewHolder) view.getTag();
	}
	// Tints the row header with the current theme color and passes 10 dp, converted to pixels, to
	// the drawing helper.
	changeColorUtil.BitmapDraSb(holder.top_rl, changeColorUtil.color(), DensityUtil.dip2px(context, 10));
	holder.city.setText(rankingbean.getAreaname());
// An outer type of "1" means no child of this row is "0", as set by the click handler below.
if(rankingbean.getType().equals("1")){
	holder.city_pic.setBackgroundResource(R.drawable.product_yesadd);
}else{
	holder.city_pic.setBackgroundResource(R.drawable.noallselect);
}

	// A new nested adapter is built on every bind so it always shows this position's children.
	twoadapter=new RankingTwoAdapter(context, listtwo.get(position));
	holder.twolistview.setAdapter(twoadapter);
	
	holder.twolistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arga2, long arg3) {
			// Clears the buffer so the types from earlier clicks do not pile up.
			sb.delete(0,sb.toString().length());
	if(listtwo.get(position).get(arga2).getType().equals("1")){
		listtwo.get(position).get(arga2).setType("0");
		// The match uses the same "id," format that the add branch stores.
		for(int i=0;i<liststring.size();i++){
			if(liststring.get(i).equals(listtwo.get(position).get(arga2).getGroup_id()+",")){
				liststring.remove(i);
				
			}
		}
	}else{
		listtwo.get(position).get(arga2).setType("1");
		liststring.add(listtwo.get(position).get(arga2).getGroup_id()+",");
	}
			// For example, child types 1, 0, 1 give "101", which contains "0", so the outer row
			// becomes "0". All "1" gives "1", and an empty child list also gives "1".
			for(int i=0;i<listtwo.get(position).size();i++){
				sb.append(listtwo.get(position).get(i).getType());
			}
			if(sb.toString().contains("0")){
				list.get(position).setType("0");
			}else{
				
				list.get(position).setType("1");
				
			}
			// Shows the tinted yesselect icon only when the number of selected ids equals size,
			// and the noallselect background otherwise.
			if(liststring.size()==size){
				Util.newColorPic(context, textview, R.drawable.yesselect, changeColorUtil.color());
			
			}else{
				textview.setBackgroundResource(R.drawable.noallselect);
			}
			// Both adapters are notified so the child check icons and the outer row icon redraw
			// together.
			twoadapter.notifyDataSetChanged();
			notifyDataSetChanged();
			
		}

		
		
	});
	return view;
}
class ViewHolder{
	TextView city_pic;
	TextView city;
	RelativeLayout top_rl;

	private CustomListview twolistview;
}
}
