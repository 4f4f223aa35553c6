/*
 * Builds a home-page block for documents from a caller-supplied list, and the caller takes the
 * result through getView(). A HomeTitleUtil header carrying the title goes into add_view, and the
 * rows use ZuoYeAdapter. Tapping a row opens CaisiZiliaoDetailActivity with that document's id,
 * type name and title. The "again" link opens CaisiDataActivity for the block's class_id.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.ralnenor.ziliao.CaisiZiliaoDetailActivity;
import com.zenvafen.adapter.ZuoYeAdapter;
import com.zenvafen.home.activity.CaisiDataActivity;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class ZiLiaoUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
	View view;
	Context context;
	String title;
	ChangeColorUtil changeColorUtil;
	LinearLayout add_view;
	public View getView(){return view;}
	TextView again;
	NoScrollListView no_scroll_listview;
	List<WorkListModel> docListModels;
	
	/**
	 * The constructor always overwrites this default with the caller's class_id.
	 */
	String class_id="0";
	
	public ZiLiaoUtils(Context context, String title,List<WorkListModel> docListModels,String class_id) {
		super();
		this.context = context;
		this.title = title;
		this.class_id=class_id;
		view = LayoutInflater.from(context).inflate(R.layout.zuoye, null);
		changeColorUtil=new ChangeColorUtil(context);
		this.docListModels=docListModels;
		initVie(view);
	}
	public void initVie(View view) {
		HomeTitleUtil homeTitleUtil=new HomeTitleUtil(context, title);
		add_view=(LinearLayout)view.findViewById(R.id.add_view);
		// Clearing add_view first leaves the new title header as its only child.
		add_view.removeAllViews();
		add_view.addView(homeTitleUtil.getView());
		no_scroll_listview=(NoScrollListView)view.findViewById(R.id.no_scroll_listview);
		no_scroll_listview.setFocusable(false);
		// Type "2" shows each document's title, member and content.
		no_scroll_listview.setAdapter(new ZuoYeAdapter(context,docListModels,"2"));
		
		
		
		again=(TextView)view.findViewById(R.id.again);
		again.setOnClickListener(this);
		no_scroll_listview.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.again:
			Intent intent= new Intent(context, CaisiDataActivity.class);
			// The stored class_id tells CaisiDataActivity which class's documents to list.
			intent.putExtra("class_id", class_id);
			context.startActivity(intent);
			
			
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent2=new Intent(context, CaisiZiliaoDetailActivity.class);
		// Rows have no header offset, so position indexes docListModels directly.
		intent2.putExtra("document_id", docListModels.get(position).getZl_document_id());
		intent2.putExtra("document_type_name", docListModels.get(position).getZl_document_type_name());
		intent2.putExtra("title", docListModels.get(position).getZl_document_title());
		context.startActivity(intent2);
		
		
		
		
	}
	
	
}
