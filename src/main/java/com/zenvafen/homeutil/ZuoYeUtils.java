/*
 * Builds a home-page homework block from a caller-supplied list, and the caller takes the result
 * through getView(). An image title header goes into add_view, and the rows use ZuoYeAdapter2 in
 * mode "1". Tapping a row opens CaisiZuoyeDetailActivity with the work's id, author, title and the
 * block's class_id. It also passes a type that marks whether the stored member id matches the
 * author. The "again" link opens CaiSiZuoyeActivity for the same class_id.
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
import com.ralnenor.zuoye.CaisiZuoyeDetailActivity;
import com.zenvafen.adapter.ZuoYeAdapter2;
import com.zenvafen.home.activity.CaiSiZuoyeActivity;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.SPFUtile;
import com.weltevel.utils.ImageTitleUtil;

import java.util.List;

public class ZuoYeUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
	View view;
	Context context;
	String title;
	ChangeColorUtil changeColorUtil;
	LinearLayout add_view;
	public View getView(){return view;}
	TextView again;
	NoScrollListView no_scroll_listview;
	List<WorkListModel> workListModels;
	
	/**
	 * The constructor always replaces this default with the caller's class_id.
	 */
	String class_id="0";
	
	public ZuoYeUtils(Context context, String title,List<WorkListModel> workListModels,String class_id) {
		super();
		this.context = context;
		this.title = title;
		this.class_id=class_id;
		view = LayoutInflater.from(context).inflate(R.layout.view_utils_home_work, null);
		changeColorUtil=new ChangeColorUtil(context);
		this.workListModels=workListModels;
		initVie(view);
	}
	public void initVie(View view) {
		ImageTitleUtil homeTitleUtil=new ImageTitleUtil(context, R.drawable.icon_title_zuoye);
		add_view=(LinearLayout)view.findViewById(R.id.add_view);
		// Clearing first leaves the image header as add_view's only child.
		add_view.removeAllViews();
		add_view.addView(homeTitleUtil.getView());
		no_scroll_listview=(NoScrollListView)view.findViewById(R.id.no_scroll_listview);
		no_scroll_listview.setFocusable(false);
		
		ZuoYeAdapter2 adapter=new ZuoYeAdapter2(context,workListModels,"1");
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
			Intent intent= new Intent(context, CaiSiZuoyeActivity.class);
			// The block's class_id tells CaiSiZuoyeActivity which class's homework to list.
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
		Intent intent=new Intent();
		intent.setClass(context, CaisiZuoyeDetailActivity.class);
		// Rows have no header offset, so position indexes workListModels directly.
		intent.putExtra("work_id", workListModels.get(position).getWork_id());
		// getMemid()+"" turns the author id into text so it can be compared with the saved "memid"
		// preference. For example, an author 42 with saved "42" sends type "1", and any other
		// saved value sends "0".
		if(SPFUtile.getSharePreferensFinals("memid",context).equals(workListModels.get(position).getMemid()+"")){
			intent.putExtra("type", "1");
		}else{
			intent.putExtra("type", "0");
		}
		intent.putExtra("memid", workListModels.get(position).getMemid());
		// num is always "1" from this block, and class_id goes along so the detail screen knows
		// the work's class.
		intent.putExtra("num", "1");
		intent.putExtra("class_id", class_id);
		intent.putExtra("title", workListModels.get(position).getWork_title());
		context.startActivity(intent);
	}
	
	
}
