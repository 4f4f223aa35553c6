/*
 * Builds a home-page block listing tests from a caller-supplied list, and the caller retrieves the
 * result through getView(). The list uses NewTikuAdapter in mode "2", and the layout's divider
 * line is hidden. The "again" link opens CeShiListActivity with the block title. Tapping a test
 * sends a GetCharacterListasyn request on the caller's RequestQueue, choosing "1" or "2" by the
 * test id.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.ceping.GetCharacterListasyn;
import com.zenvafen.adapter.NewTikuAdapter;
import com.zenvafen.model.CertificateListModel;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class ZhuanyeCeshiUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
	View view;
	Context context;
	String title;
	public View getView(){return view;}
	TextView title_tv,again;
	ImageView line;
	NoScrollListView no_scroll_listview;
	List<CertificateListModel> careerTestListModels;
	/**
	 * Kept only so item taps can send their request on the caller's queue.
	 */
	RequestQueue mQueue;
	public ZhuanyeCeshiUtils(Context context, String title,List<CertificateListModel> careerTestListModels,RequestQueue mQueue) {
		super();
		this.context = context;
		this.title = title;
		view = LayoutInflater.from(context).inflate(R.layout.kecheng_tuijian, null);
		this.careerTestListModels=careerTestListModels;
		this.mQueue=mQueue;
		initView(view);
	}
	public void initView(View view) {
		line=(ImageView)view.findViewById(R.id.line);
		line.setVisibility(View.GONE);
		title_tv=(TextView)view.findViewById(R.id.title);
		title_tv.setText(title);
		no_scroll_listview=(NoScrollListView)view.findViewById(R.id.no_scroll_listview);
		no_scroll_listview.setFocusable(false);
		// The list receives the caller's list directly, so row positions index
		// careerTestListModels with no offset.
		NewTikuAdapter adapter =new NewTikuAdapter(context, "2",careerTestListModels);
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		again=(TextView)view.findViewById(R.id.again);
		again.setOnClickListener(this);
		no_scroll_listview.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.again:
			Intent intent=new Intent(context, CeShiListActivity.class);
			intent.putExtra("title", title);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A test id of "1" sends "1", and any other id sends "2". For example, an id of "3" still
		// requests "2".
		if(careerTestListModels.get(position).getTest_id().equals("1")){
			new GetCharacterListasyn(context).postHttp(mQueue, "1");
		}else{
			new GetCharacterListasyn(context).postHttp(mQueue, "2");
		}
		
		
		
		
		
	}
	
	
}
