/*
 * Binds SearchIndexModel search results to rows showing a title, a label and a type number. The
 * title may carry a bracketed prefix in the theme color. The count view is hidden on every bind,
 * so recycled rows never show it.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.model.SearchIndexModel;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

public class SearchListAdapter extends BaseAdapter{

private	Context context;
List<SearchIndexModel> list;
ChangeColorUtil changeColorUtil;
public SearchListAdapter(Context context, List<SearchIndexModel> list) {
	super();
	this.context = context;
	this.list = list;
	changeColorUtil=new ChangeColorUtil(context);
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

@Override
public View getView(int position,  View view,  ViewGroup arg2) {
	ViewHolder holder;
	// Inflates and tags a holder only for a new row, and a reused row reads its holder back from
	// the tag.
	if(view==null){
		view=LayoutInflater.from(context).inflate(R.layout.search_listview_item, null);
		holder=new ViewHolder();
		holder.item_comment=(TextView) view.findViewById(R.id.item_comment);
		holder.item_name=(TextView) view.findViewById(R.id.item_name);
		holder.item_number=(TextView) view.findViewById(R.id.item_number);
		holder.item_count=(TextView) view.findViewById(R.id.item_count);
		view.setTag(holder);
	}else{
		holder=(ViewHolder) view.getTag();
	}
		// Content types "1" and "2" get a tagged title; any other type (读书会, 问答) its plain title.
		if(list.get(position).getContent_type().equals("1")){
			// Html.fromHtml renders the prefix in the color string from getColors(), for example
			// "[课程]  " in the theme color followed by the title in the default color.
			holder.item_comment.setText(Html.fromHtml("<font color='"+ changeColorUtil.getColors() +"'>[" + "课程" + "]" + "  " + "</font>" + list.get(position).getTitle()));
		}else if(list.get(position).getContent_type().equals("2")){
			holder.item_comment.setText(Html.fromHtml("<font color='"+ changeColorUtil.getColors() +"'>[" + "资讯" + "]" + "  " + "</font>" + list.get(position).getTitle()));
		}else{
			holder.item_comment.setText(list.get(position).getTitle());
		}
		// Hidden on every bind, because a recycled row might otherwise keep an earlier visibility.
		holder.item_count.setVisibility(View.GONE);
		holder.item_number.setText(list.get(position).getType_num());
		holder.item_name.setText(list.get(position).getLabel());
	
	return view;
}
/**
 * Replaces the results and redraws the list.
 */
public void setData(List<SearchIndexModel> list){
	this.list=list;
	notifyDataSetChanged();
}
class ViewHolder{
	TextView item_comment;
	TextView item_name;
	TextView item_number;
	TextView item_count;
}
}
