/*
 * Binds a list of strings to single-text rows for dropdown lists. The type string chooses the
 * styling: "1" gives white text over a translucent btn_qiehuan background, and any other value
 * uses the shurukuang background.
 */
package com.ralnenor.shapan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

public class PubupAdapter extends BaseAdapter {
	Context context;
	List<String> list;
	ChangeColorUtil changeColorUtil;
	String types;
	public PubupAdapter(Context context, List<String> list,String type) {
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);
		this.types=type;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Viewholder viewholder = null;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.pupitem, null);
			viewholder = new Viewholder();
			viewholder.textview = (TextView) v.findViewById(R.id.textview);
			v.setTag(viewholder);
		} else {
			viewholder = (Viewholder) v.getTag();
		}
		// Styling is applied on every bind, so a recycled row always matches the adapter's type.
		if("1".equals(types)){
		viewholder.textview.setTextColor(context.getResources().getColor(R.color.white));	
		viewholder.textview.setBackgroundResource(R.drawable.btn_qiehuan);
		// 220 out of 255 leaves the background slightly see-through.
		viewholder.textview.getBackground().setAlpha(220);//0~255透明度值 
		}else{
		viewholder.textview.setBackgroundResource(R.drawable.shurukuang);
		}
		viewholder.textview.setText(list.get(position));
		return v;

	}

	class Viewholder {
		TextView textview;
	}
}
