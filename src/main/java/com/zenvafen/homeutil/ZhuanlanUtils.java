/*
 * Builds a home-page block that shows a titled grid of columns from a list supplied by the caller,
 * who takes the result through getView(). The constructor inflates the layout and wires the grid
 * before returning. Tapping a cell opens ColumnInformationActivity for that column. The "again"
 * link opens ZhuanlanListActivity with class_id "0", so taps on that screen also lead to
 * ColumnInformationActivity.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.ZhuanLanGridViewAdapter;
import com.zenvafen.found.activity.ColumnInformationActivity;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MyGridView;

import java.util.List;

@SuppressLint("InflateParams")
public class ZhuanlanUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
	View view;
	Context context;
	String title;
	ChangeColorUtil changeColorUtil;
	public View getView(){return view;}
	TextView title_tv,again;
	MyGridView grid_view;
	ZhuanLanGridViewAdapter adapter;
	/**
	 * The caller's list is kept and handed to the adapter as is, and grid positions index it
	 * directly with no offset.
	 */
	List<ColumnListModel> columnListModels;
	public ZhuanlanUtils(Context context, String title,List<ColumnListModel> columnListModels) {
		super();
		this.context = context;
		this.title = title;
		view = LayoutInflater.from(context).inflate(R.layout.activity_zhuanlan, null);
		changeColorUtil=new ChangeColorUtil(context);
		this.columnListModels=columnListModels;
		// Runs last, since it needs context, title and the list already assigned.
		initVie(view);
	}
	public void initVie(View view) {
		title_tv=(TextView)view.findViewById(R.id.title);
		title_tv.setText(title);
		grid_view=(MyGridView)view.findViewById(R.id.grid_view);
		grid_view.setSelector(new ColorDrawable(Color.TRANSPARENT));
		grid_view.setFocusable(false);
		grid_view.setOnItemClickListener(this);
		adapter =new ZhuanLanGridViewAdapter(context, columnListModels);
		grid_view.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		again=(TextView)view.findViewById(R.id.again);
		again.setOnClickListener(this);
		// An empty list hides only the title. The grid and the "again" link stay in place.
		if(columnListModels.size()<=0){
			title_tv.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.again:
			Intent intent= new Intent(context, ZhuanlanListActivity.class);
			intent.putExtra("title", title);
			// Class id "0" makes ZhuanlanListActivity open ColumnInformationActivity for its rows.
			intent.putExtra("class_id", "0");
			context.startActivity(intent);
			
			
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, ColumnInformationActivity.class);
		// Grid positions start at 0 with no header row, so position indexes the list directly.
		intent.putExtra("column_id",columnListModels.get(position).getColumn_id());
		intent.putExtra("column_name",columnListModels.get(position).getColumn_name());
		intent.putExtra("isSubscription",columnListModels.get(position).getIs_subscribe());
		intent.putExtra("type", "2");
		context.startActivity(intent);
		
	}
	
}
